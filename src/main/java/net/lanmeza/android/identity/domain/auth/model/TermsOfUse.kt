/*
 * Holds a terms-of-use id and its acceptance flag, which default to 0 and false.
 */
package net.lanmeza.android.identity.domain.auth.model

data class TermsOfUse  (
        val id: Int? = 0,
        val accepted: Boolean? = false
)
