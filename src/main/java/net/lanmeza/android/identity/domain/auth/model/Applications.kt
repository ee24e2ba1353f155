package net.lanmeza.android.identity.domain.auth.model

/**
 * Class that holds an application's terms of use
 */

data class Applications  (
        // Terms of use
        val termsOfUse: TermsOfUse? = null
)
