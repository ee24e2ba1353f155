/*
 * Keeps one signed-in user in the Android AccountManager under a fixed account name and type.
 * insertUser adds a fresh account carrying the password, the user id and an optional username, and
 * stores the token as the "full_access" auth token. getUser and getUserCredential read those
 * values back from the same fixed account, and removeUser deletes it. Every operation is wrapped
 * in an Rx Completable or Single, so it runs only when subscribed.
 */
package net.lanmeza.android.identity.data.auth.local

import android.accounts.Account
import android.accounts.AccountManager
import android.content.ContentResolver
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import io.reactivex.Completable
import io.reactivex.Single
import net.lanmeza.android.identity.AuthenticationSettings
import net.lanmeza.android.identity.data.auth.local.ILoginLocalData.Companion.USERNAME
import net.lanmeza.android.identity.data.auth.local.ILoginLocalData.Companion.USER_ID
import net.lanmeza.android.identity.domain.auth.error.AccountThrowable
import net.lanmeza.android.identity.domain.auth.error.LoginError
import net.lanmeza.android.identity.domain.auth.model.UserAccount
import net.lanmeza.android.identity.domain.auth.model.UserCredential

class LoginLocalData(context: Context) : ILoginLocalData {

    private val accountManager: AccountManager = AccountManager.get(context)

    override fun insertUser(login: UserAccount, username: String?, password: String?): Completable =
            Completable.create { emitter ->
                if (TextUtils.isEmpty(login.token)) {
                    // TextUtils.isEmpty also treats null as empty, so a missing token fails here
                    // before the account store is touched.
                    emitter.onError(AccountThrowable(LoginError.EMPTY_TOKEN))
                    return@create
                }
                val accounts = accountManager.getAccountsByType(AuthenticationSettings.ACCOUNT_TYPE)
                // Only the fixed-name account is removed, even when several accounts of the type
                // exist. addAccountExplicitly returns false for an account that already exists, so
                // leaving it in place would end in UNABLE_TO_CREATE_ACCOUNT.
                if (accounts.isNotEmpty()) removeAccount()
                val account = getAccount()
                with(Bundle()) {
                    putString(USER_ID, login.userId)
                    username?.let {
                        // Null or blank usernames are left out, so USERNAME is then absent from
                        // the stored user data.
                        if (!username.isBlank()) {
                            putString(USERNAME, it)
                        }
                    }
                    // The bundle becomes the account's user data, and the password may be null.
                    val accountCreated = accountManager.addAccountExplicitly(account, password, this)
                    if (accountCreated) {
                        // The token is stored only after the account exists, under the same
                        // "full_access" type that getUser reads back.
                        accountManager.setAuthToken(account, "full_access", login.token)
                        ContentResolver.setSyncAutomatically(account, AuthenticationSettings.CONTENT_PROVIDER, true)
                        emitter.onComplete()
                    } else {
                        emitter.onError(AccountThrowable(LoginError.UNABLE_TO_CREATE_ACCOUNT))
                    }
                }
            }

    /**
     * The result of the removal is ignored, so this completes whether or not an account existed.
     */
    override fun removeUser() = Completable.fromAction { removeAccount() }

    override fun getUser(): Single<UserAccount> =  Single.create { emitter ->
        val account = getAccount()
        try {
            // Null values from peekAuthToken or getUserData are passed into UserAccount as they
            // are. Only a thrown exception maps to NO_USER_ACCOUNT.
            val token = accountManager.peekAuthToken(account, "full_access")
            val userId = accountManager.getUserData(account, USER_ID)
            emitter.onSuccess(UserAccount(userId, token))
        } catch (error: Exception) {
            emitter.onError(AccountThrowable(LoginError.NO_USER_ACCOUNT))
        }
    }

    override fun getUserCredential(): Single<UserCredential> = Single.create { emitter ->
        val account = getAccount()
        try {
            val username = accountManager.getUserData(account, USERNAME)
            // As in getUser, a missing username or password reaches UserCredential as null rather
            // than as an error.
            val password = accountManager.getPassword(account)
            emitter.onSuccess(UserCredential(username, password))
        } catch (error: java.lang.Exception) {
            emitter.onError(AccountThrowable(LoginError.NO_USER_CREDENTIAL))
        }
    }

    private fun removeAccount() {
        val account = getAccount()
        accountManager.removeAccountExplicitly(account)
    }

    /**
     * The account is identified only by its fixed name and type, so each method works on the same
     * single account.
     */
    private fun getAccount(): Account {
        return Account(AuthenticationSettings.ACCOUNT_NAME, AuthenticationSettings.ACCOUNT_TYPE)
    }
}
