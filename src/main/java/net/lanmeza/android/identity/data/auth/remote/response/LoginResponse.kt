/*
 * Moshi model for a login reply whose idUser key is read into userId; only userId and token are
 * passed to UserAccount.
 */
package net.lanmeza.android.identity.data.auth.remote.response

import com.squareup.moshi.Json

import net.lanmeza.android.identity.domain.auth.model.UserAccount

data class LoginResponse(
    val token: String = "",
    @Json(name = "idUser")
    val userId: String,
) {
    fun toUserAccount(): UserAccount {
        return UserAccount(this.userId, this.token)
    }
}
