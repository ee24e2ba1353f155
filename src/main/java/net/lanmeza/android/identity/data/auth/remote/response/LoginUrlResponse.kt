/*
 * Holds the single redirect URL carried by this reply.
 */
package net.lanmeza.android.identity.data.auth.remote.response

data class LoginUrlResponse(
    val urlRedirect: String,
)
