package net.lanmeza.android.identity.presentation.base

import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * AppCompat form of the platform's account authenticator activity: the bundle given to
 * [setAccountAuthenticatorResult] is handed to the AccountManager request that started this screen
 * when it finishes; finishing without one reports the request as canceled.
 */
open class AccountAuthenticatorActivity : AppCompatActivity() {

    private var authenticatorResponse: AccountAuthenticatorResponse? = null
    private var resultBundle: Bundle? = null

    fun setAccountAuthenticatorResult(result: Bundle) {
        resultBundle = result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        authenticatorResponse = intent.getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE)
        // Tells the AccountManager the request is still open while the user works on this screen.
        authenticatorResponse?.onRequestContinued()
    }

    override fun finish() {
        authenticatorResponse?.let { response ->
            resultBundle?.let { response.onResult(it) }
                ?: response.onError(AccountManager.ERROR_CODE_CANCELED, "canceled")
            // Cleared so a second finish() cannot answer the same request twice.
            authenticatorResponse = null
        }
        super.finish()
    }
}
