package net.lanmeza.android.presentation.initialization

import android.Manifest
import android.accounts.AccountManager
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.VideoView
import org.robolectric.RuntimeEnvironment
import net.lanmeza.android.LanmezaApplication
import net.lanmeza.android.AppUnderTest
import net.lanmeza.android.R
import net.lanmeza.android.identity.presentation.auth.AccountActivity
import net.lanmeza.android.identity.presentation.auth.authentication.LanmezaAuthenticatorService
import net.lanmeza.backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAccountManager

/** First start with no account: Splash plays its intro, then the app asks AccountManager for an account of its type. */
@RunWith(RobolectricTestRunner::class)
class SplashStartTest {

    @After
    fun tearDown() = AppUnderTest.stop()

    @Test
    fun firstStartAsksForAccount() {
        BackendServer.ensureStarted()
        BackendServer.seed(javaClass.getResource("/backend/sample-seed.json")!!.readText())
        val app = RuntimeEnvironment.getApplication() as LanmezaApplication
        // The person's part: notifications allowed; the system's part: the app holds ACCOUNT_MANAGER for the binder call.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCOUNT_MANAGER)

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // No account: the intro plays; the person lets it end.
        val video = splash.findViewById<VideoView>(R.id.videoSplash)
        assertEquals(View.VISIBLE, video.visibility)
        shadowOf(video).onCompletionListener.onCompletion(null)
        shadowOf(Looper.getMainLooper()).idle()

        // The app asked AccountManager to add an account of its own type (the request waits for the authenticator).
        val pending = ShadowAccountManager::class.java.getDeclaredField("pendingAddFuture").apply { isAccessible = true }.get(null)
        val asked = pending.javaClass.getDeclaredField("accountType").apply { isAccessible = true }.get(pending)
        assertEquals(app.getString(R.string.account_type), asked)

        // The system's part: bind the app's authenticator service and ask it to add that account.
        val bind = Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)
        val binder = Robolectric.buildService(LanmezaAuthenticatorService::class.java, bind).create().get().onBind(bind)
        var answer: Bundle? = null
        IAccountAuthenticator.Stub.asInterface(binder).addAccount(object : IAccountAuthenticatorResponse.Stub() {
            override fun onResult(value: Bundle?) { answer = value }
            override fun onRequestContinued() {}
            override fun onError(code: Int, message: String?) {}
        }, asked as String, "full_access", null, Bundle())

        // ...and it answers with the sign-in screen, which the system then starts.
        val login = answer!!.getParcelable<Intent>(AccountManager.KEY_INTENT)!!
        assertEquals(AccountActivity::class.java.name, login.component!!.className)
        splash.startActivity(login)
        assertTrue(shadowOf(splash).nextStartedActivity.component!!.className == AccountActivity::class.java.name)
    }
}
