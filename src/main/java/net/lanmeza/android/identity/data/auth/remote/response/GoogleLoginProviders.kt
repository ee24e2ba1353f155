/*
 * Gson model for a providers object whose google key holds a list of GoogleLoginProvider entries.
 */
package net.lanmeza.android.identity.data.auth.remote.response

import com.google.gson.annotations.SerializedName

data class GoogleLoginProviders(
  @SerializedName("providers") val providers: Providers
) {

  data class Providers(
    @SerializedName("google") val google: List<GoogleLoginProvider>
  )
}
