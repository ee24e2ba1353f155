/*
 * Holds process-wide identity settings with default values, which init can replace. A null
 * argument leaves its value unchanged, and for the three strings a blank value does too.
 */
package net.lanmeza.android.identity

import net.lanmeza.android.identity.data.remote.IdentityEnvironment

class AuthenticationSettings {
    companion object {
        internal var ENVIRONMENT: IdentityEnvironment = IdentityEnvironment.RELEASE
        internal var ACCOUNT_NAME = "SomosAuthentication"
        internal var ACCOUNT_TYPE = "br.com.somosid.account"
        internal var CONTENT_PROVIDER = "br.com.somosid.provider"

        fun init(
                environment: IdentityEnvironment? = null,
                accountName: String? = null,
                accountType: String? = null,
                contentProvider: String? = null
        ) {
            // The environment has no blank check, so any non-null value replaces it.
            environment?.let { ENVIRONMENT = it }
            accountName?.let { if (it.isNotBlank()) ACCOUNT_NAME = it }
            // For example, init(accountType = " ") keeps the default account type.
            accountType?.let { if (it.isNotBlank()) ACCOUNT_TYPE = accountType }
            contentProvider?.let { if (it.isNotBlank()) CONTENT_PROVIDER = contentProvider }
        }
    }
}
