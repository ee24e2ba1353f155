/*
 * Wraps an optional GraphQL login result and maps it to a UserAccount.
 */
package net.lanmeza.android.identity.data.auth.remote.response

import net.lanmeza.android.identity.domain.auth.model.UserAccount

data class LoginGraphqlResponse(
    val login: LoginGraphql? = null,
) {
    /**
     * Every missing level falls back: the id and token become empty and the status id becomes
     * null, so a reply without login still yields an account.
     */
    fun toUserAccount(): UserAccount {
        return UserAccount(
            this.login?.person?.id ?: "",
            this.login?.token ?: "",
            this.login?.person?.personStatusId
        )
    }
}
