/*
 * Maps terms data to TermsOfUse; omitted fields default to 0 and false rather than null.
 */
package net.lanmeza.android.identity.data.auth.remote.response

import net.lanmeza.android.identity.domain.auth.model.TermsOfUse

data class TermsOfUseGraphql(
    val id: Int? = 0, val accepted: Boolean? = false
) {
    fun toTerms() = TermsOfUse(id, accepted)
}
