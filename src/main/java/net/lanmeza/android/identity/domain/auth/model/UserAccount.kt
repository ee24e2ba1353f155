/*
 * Holds a user's id, token and optional status id; it implements Serializable, and the id and
 * token default to empty strings.
 */
package net.lanmeza.android.identity.domain.auth.model

import java.io.Serializable

data class UserAccount(
    val userId: String = "",
    val token: String = "",
    val statusId: Int? = null
) : Serializable {
    /**
     * A token-type key for full account access, paired with its readable label.
     */
    companion object {
        const val AUTH_TOKEN_TYPE_FULL_ACCESS = "full_access"
        const val AUTH_TOKEN_TYPE_FULL_ACCESS_LABEL = "Full access to account"
    }
}
