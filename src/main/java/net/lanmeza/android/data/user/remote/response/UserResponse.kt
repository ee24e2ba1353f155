/*
 * Response body that pairs a token, empty by default, with the required user payload.
 */
package net.lanmeza.android.data.user.remote.response

class UserResponse(
    val token: String = "",
    val user: UserApi
)
