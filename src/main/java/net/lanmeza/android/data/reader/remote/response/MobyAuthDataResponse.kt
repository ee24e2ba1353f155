/*
 * Payload of the auth response, with cookie-style fields; Max-Age is read from its hyphenated JSON
 * key.
 */
package net.lanmeza.android.data.reader.remote.response

import com.squareup.moshi.Json

data class MobyAuthDataResponse(
    val expires: String,
    @Json(name = "Max-Age") val maxAge: String,
    val path: String,
    val domain: String,
    val name: String,
    val value: String
)
