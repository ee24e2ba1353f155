package net.lanmeza.android.presentation.initialization

import android.Manifest
import android.accounts.AccountManager
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.VideoView
import androidx.core.os.bundleOf
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.RuntimeEnvironment
import net.lanmeza.android.LanmezaApplication
import net.lanmeza.android.AppUnderTest
import net.lanmeza.android.R
import net.lanmeza.android.fcm.LanmezaMessagingService
import net.lanmeza.android.identity.presentation.auth.AccountActivity
import net.lanmeza.android.identity.presentation.auth.authentication.LanmezaAuthenticatorService
import net.lanmeza.android.presentation.home.HomeActivity
import net.lanmeza.android.presentation.message.MessageActivity
import net.lanmeza.android.presentation.message.detail.MessageDetailActivity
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

/** First start with no account: Splash plays its intro, then the app asks AccountManager for an account of its type; a push's tap leads through sign-in to its screen. */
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

    @Test
    fun pushTapOpensItsMessageOverHomeOnceSignedIn() {
        AppUnderTest.start(AppUnderTest.sampleSeed())
        // The system's part: the push arrives at the app's messaging service, which posts its notification; the tap's intent.
        fun push(vararg data: Pair<String, String>): Intent {
            Robolectric.buildService(LanmezaMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(bundleOf(*data)))
            val id = data.toMap()["id"]!!.toInt()
            return shadowOf(shadowOf(AppUnderTest.app.getSystemService(NotificationManager::class.java)).getNotification(id).contentIntent).savedIntent
        }
        val tap = push("service" to "messaging", "id" to "5", "item_id" to "1", "item_title" to "Bem-vindos", "title" to "Nova mensagem")

        // The person taps it: the system starts Splash with the tap's intent; with no account the person signs in.
        val splash = AppUnderTest.signInFromSplash(tap)
        AppUnderTest.waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        // The message on top (the most recent start), Home under it.
        val message = shadowOf(splash).nextStartedActivity
        assertEquals(MessageDetailActivity::class.java.name, message.component!!.className)
        assertEquals(1, message.getIntExtra("id", 0))
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
        assertTrue(splash.isFinishing)

        // The person reads the message and goes back: the message list takes its place, so back from the list leads Home.
        val detail = Robolectric.buildActivity(MessageDetailActivity::class.java, message).setup().get()
        detail.onBackPressed()
        assertEquals(MessageActivity::class.java.name, shadowOf(detail).nextStartedActivity?.component?.className)
        assertTrue(detail.isFinishing)

        // A push with no screen of its own (lanmeza://init), tapped while signed in: Home, nothing over it.
        val again = Robolectric.buildActivity(SplashActivity::class.java, push("service" to "novidades", "id" to "6", "title" to "Novidades")).setup().get()
        AppUnderTest.waitFor { shadowOf(again).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(again).nextStartedActivity?.component?.className)
        assertEquals(null, shadowOf(again).nextStartedActivity)
    }

    @Test
    fun aPushWhoseIdIsNoNumberIsStillShown() {
        AppUnderTest.start(AppUnderTest.sampleSeed())
        Robolectric.buildService(LanmezaMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(bundleOf("service" to "messaging", "id" to "msg-5", "item_id" to "1", "title" to "Nova mensagem")))
        val shown = shadowOf(AppUnderTest.app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(listOf("Nova mensagem"), shown.map { shadowOf(it).contentTitle.toString() })
    }
}
