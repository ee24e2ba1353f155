/*
 * Implements the Android account authenticator, answering AccountManager calls with result bundles
 * or with an AccountActivity intent. getAuthToken first takes a cached token. Failing that, it
 * signs in again with the stored username and password through an ILoginRemoteData taken from a
 * short-lived Koin scope. The init block loads the login Koin module, or starts Koin itself when
 * getKoin throws, so that getRefreshToken can resolve its dependency later. addAccount and a
 * failed getAuthToken both return an intent that carries the caller's response, so AccountActivity
 * can finish the request.
 */
package net.lanmeza.android.identity.presentation.auth.authentication

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import net.lanmeza.android.identity.AuthenticationSettings
import net.lanmeza.android.identity.data.auth.remote.ILoginRemoteData
import net.lanmeza.android.identity.presentation.auth.AccountActivity
import net.lanmeza.android.identity.presentation.auth.loginModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.KoinComponent
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

class LanmezaAccountAuthenticator(private val context: Context) : AbstractAccountAuthenticator(context), KoinComponent {
    /**
     * Returns null when the scope can't be created, when ILoginRemoteData can't be resolved or
     * when refreshToken yields null. Those failures are caught here rather than thrown to
     * AccountManager.
     */
    private fun getRefreshToken(email: String, password: String): String? {
        var token: String? = null
        var loginScope: Scope?
        loginScope = null
        try{
            // The id is fixed, so getOrCreateScope hands back the already-open scope with this id
            // if one exists.
            loginScope = getKoin().getOrCreateScope("login_id", named("loginScope"))
        } catch (e: Exception) {

        }
        val iLoginRemoteData: ILoginRemoteData? =
            try {
                loginScope?.get()
            } catch (e: Exception) {
                KoinApplication.logger.error("Can't get instance for ${ILoginRemoteData::class.getFullName()}")
                null
            }
        val refreshToken = iLoginRemoteData?.refreshToken(
            username = email,
            password = password
        )
        if (refreshToken != null) token = refreshToken
        // Closing the scope means the next call builds fresh scoped instances.
        loginScope?.close()
        return token
    }

    /**
     * getKoin throws when no global Koin exists. In that case a new Koin is started with
     * loginModule only; otherwise the module is added to the running instance.
     */
    init {
        try {
            getKoin()
            loadKoinModules(loginModule)
        } catch (e: Exception) {
            startKoin {
                androidLogger(Level.DEBUG)
                androidContext(context.applicationContext)
                modules(loginModule)
            }
        }
    }
    override fun hasFeatures(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        features: Array<out String>?
    ): Bundle {
        // Reports every requested feature as unsupported, whatever was asked.
        return Bundle().apply { putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false) }
    }

    override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle? {
        return null
    }

    override fun updateCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?
    ): Bundle? {
        return null
    }

    /**
     * Any other type gets its own name with "(Label)" appended, so "read" becomes "read(Label)"
     * and a null type gives "null(Label)".
     */
    override fun getAuthTokenLabel(authTokenType: String?): String {
        // give a label to 'full_access'
        return if ("full_access" == authTokenType) {
            "Full access to account"
        } else "$authTokenType(Label)"
    }

    override fun confirmCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        options: Bundle?
    ): Bundle? {
        return null
    }

    override fun getAuthToken(
        response: AccountAuthenticatorResponse,
        account: Account,
        authTokenType: String,
        options: Bundle
    ): Bundle? {
        // Extract the username and password from the Account Manager, and ask
        // the server for an appropriate AuthToken.
        val accountManager = AccountManager.get(context)
        // peekAuthToken returns only a cached token. A null or empty result falls through to a
        // fresh login below.
        var authToken = accountManager.peekAuthToken(account, authTokenType)

        // Lets give another try to authenticate the user
        if (TextUtils.isEmpty(authToken)) {
            var username: String?
            var password: String?
            try {
                username = accountManager.getUserData(account, "username")
                password = accountManager.getPassword(account)
            } catch (e: Exception){
                // When reading the user data or the password throws, blank strings make the check
                // below skip the login.
                username = ""
                password = ""
            }
            // Both values must be non-blank. Otherwise authToken keeps its peeked value, and the
            // removal intent further down is returned.
            if(!username.isNullOrBlank() && !password.isNullOrBlank()){
                // The new token goes back to the caller in the bundle; it is not cached with the
                // AccountManager here.
                authToken = getRefreshToken(email = username, password =  password)
            }
        }

        // If we got an authToken - we return it
        if (!TextUtils.isEmpty(authToken)) {
            val result = Bundle()
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
            result.putString(AccountManager.KEY_AUTHTOKEN, authToken)
            return result
        }

        // If we get here, then we couldn't get a token - so we return an
        // intent that opens AccountActivity to remove the account.
        val intent = AccountActivity.buildIntent(context, "removeAccount")
        // The intent carries the caller's response so AccountActivity can reply to the waiting
        // AccountManager request.
        intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, AuthenticationSettings.ACCOUNT_TYPE)
        intent.putExtra(AccountManager.KEY_AUTHENTICATOR_TYPES, authTokenType)
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
        val bundle = Bundle()
        bundle.putParcelable(AccountManager.KEY_INTENT, intent)
        return bundle
    }

    override fun addAccount(
        response: AccountAuthenticatorResponse?,
        accountType: String?,
        authTokenType: String?,
        requiredFeature: Array<out String>?,
        options: Bundle?
    ): Bundle? {
        // An accountAction string in options overrides the automatic choice and is passed to
        // AccountActivity unchanged.
        val accountAction: String? = options?.getString("accountAction")
        val intent = if (accountAction == null) {
            // Without an explicit action: sign in when there is no account yet, otherwise add one
            if(AccountManager.get(context)
                    .getAccountsByType(AuthenticationSettings.ACCOUNT_TYPE).isEmpty()) {
                AccountActivity.buildIntent(context, "getAccount")
            } else {
                AccountActivity.buildIntent(context, "addAccount")
            }
        } else {
            AccountActivity.buildIntent(context, accountAction)
        }
        // Forwards the accountType argument, whereas getAuthToken puts in the
        // AuthenticationSettings.ACCOUNT_TYPE constant.
        intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, accountType)
        intent.putExtra(AccountManager.KEY_AUTHENTICATOR_TYPES, authTokenType)
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
        val bundle = Bundle()
        // A bundle holding KEY_INTENT tells AccountManager to launch that activity instead of
        // completing the request now.
        bundle.putParcelable(AccountManager.KEY_INTENT, intent)
        return bundle
    }
}
