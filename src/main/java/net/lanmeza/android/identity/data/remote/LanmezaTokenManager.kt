/*
 * Reads and renews the access token that the Android AccountManager keeps, using the first account
 * of the configured type and the full_access token type. Instances are obtained through the
 * companion SingletonHolder, which takes the Application. hasToken and accessToken only peek at
 * the cached token. refreshToken invalidates the cached token, fetches a new one in a blocking
 * call, and removes the account when that yields nothing, unless an IOException occurred.
 */
package net.lanmeza.android.identity.data.remote

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Application
import java.io.IOException

import net.lanmeza.android.identity.AuthenticationSettings
import net.lanmeza.android.identity.domain.SingletonHolder

/**
 * Gerencia o acesso a conta da aplicacao
 */
class LanmezaTokenManager private constructor(application: Application) : ITokenManager {

    companion object : SingletonHolder<LanmezaTokenManager, Application>(::LanmezaTokenManager)

    private val accountManager = AccountManager.get(application)

    override fun hasToken(): Boolean = !accessToken().isNullOrBlank()

    override fun accessToken(): String? {
        val account = getAccount()

        return account?.let {
            accountManager.peekAuthToken(account, "full_access")
        }
    }

    override fun refreshToken(): String? {
        val account = getAccount() ?: return null
        val currentToken = accountManager.peekAuthToken(account, "full_access")

        if (currentToken != null && currentToken.isNotBlank()) {
            accountManager.invalidateAuthToken(account.type, currentToken)
        }

        // blockingGetAuthToken blocks the calling thread, so refreshToken has to run off the main
        // thread.
        val newToken = try {
            accountManager.blockingGetAuthToken(account, "full_access", false)
        } catch (e: IOException) {
            // Returns before the removal step, so the account is kept.
            return null
        } catch (e: Exception) {
            null
        }

        if(newToken.isNullOrBlank()) {
            // If renewal fails for a reason other than a network error, the account is removed,
            // which ends the session and makes hasToken
            // false afterward.
            accountManager.removeAccountExplicitly(account)
        }

        return newToken
    }

    private fun getAccount(): Account? {
        val data = accountManager.getAccountsByType(AuthenticationSettings.ACCOUNT_TYPE)

        // When several accounts of the type exist, only the first is used.
        return if (data.isEmpty()) null else data.first()
    }
}
