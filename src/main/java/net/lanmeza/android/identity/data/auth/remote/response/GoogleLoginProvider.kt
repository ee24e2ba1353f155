/*
 * Holds one Google login provider entry, read by Gson under matching JSON keys, with its domain,
 * description, submit text and error text.
 */
package net.lanmeza.android.identity.data.auth.remote.response

import com.google.gson.annotations.SerializedName

data class GoogleLoginProvider(
  @SerializedName("domain") val domain: String,
  @SerializedName("description") val description: String,
  @SerializedName("submit") val submit: String,
  @SerializedName("error") val error: String
)
