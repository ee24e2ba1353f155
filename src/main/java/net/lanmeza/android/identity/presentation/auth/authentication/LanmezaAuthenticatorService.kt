/*
 * Hosts the account authenticator, binding only for the authenticator intent action and creating a
 * new LanmezaAccountAuthenticator on each bind.
 */
package net.lanmeza.android.identity.presentation.auth.authentication

import android.accounts.AccountManager
import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Authenticator service that returns a subclass of AbstractAccountAuthenticator in onBind()
 */
class LanmezaAuthenticatorService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        // A missing action or any other action gets null, which refuses the binding.
        return if (intent?.action != null && intent.action == AccountManager.ACTION_AUTHENTICATOR_INTENT)
            LanmezaAccountAuthenticator(this).iBinder else null
    }
}
