/*
 * Envelope for the auth call, in which data may be absent.
 */
package net.lanmeza.android.data.reader.remote.response

data class MobyAuthResponse(
    val status: String,
    val data: MobyAuthDataResponse?
)
