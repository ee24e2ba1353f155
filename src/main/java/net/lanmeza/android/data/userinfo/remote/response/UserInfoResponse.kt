/*
 * Holds the name and sub fields of the user info body as mutable, non-null strings.
 */
package net.lanmeza.android.data.userinfo.remote.response

data class UserInfoResponse(
    var name: String,
    var sub: String
)
