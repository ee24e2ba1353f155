/*
 * Wraps an optional GraphQL terms-of-use payload and converts it to the domain Applications model,
 * leaving the terms null when absent.
 */
package net.lanmeza.android.identity.data.auth.remote.response

import net.lanmeza.android.identity.domain.auth.model.Applications

data class ApplicationsGraphql(
    val termsOfUse: TermsOfUseGraphql? = null,
) {
    fun toApplications(): Applications {
        return Applications(termsOfUse = this.termsOfUse?.toTerms())
    }
}
