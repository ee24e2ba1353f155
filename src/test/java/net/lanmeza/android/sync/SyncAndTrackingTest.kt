/*
 * Runs the app under Robolectric through a signed-in session and checks account sync, push
 * handling, device registration, event delivery and Crashlytics reporting. Tests that need a
 * session call signedIn, which starts the app with a seed and waits for the login to finish.
 * tearDown stops the app after every test. The private sync helper plays the system's side of the
 * sync adapter binding. Results are read back through Koin-resolved components or through HTTP
 * reads made with AppUnderTest.get.
 */
package net.lanmeza.android.sync

import android.accounts.AccountManager
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.ISyncAdapter
import android.content.IntentFilter
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.RemoteMessage
import net.lanmeza.android.fcm.LanmezaMessagingService
import net.lanmeza.android.presentation.initialization.SplashActivity
import org.robolectric.Shadows.shadowOf
import android.content.ISyncContext
import android.content.Intent
import android.content.SyncResult
import android.os.Bundle
import android.os.Process
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonParser
import io.reactivex.schedulers.Schedulers
import net.lanmeza.android.AppUnderTest
import net.lanmeza.android.AppUnderTest.app
import net.lanmeza.android.AppUnderTest.userEntries
import net.lanmeza.android.AppUnderTest.waitFor
import net.lanmeza.android.R
import net.lanmeza.android.data.user.local.IUserLocalData
import net.lanmeza.android.identity.data.remote.LanmezaTokenManager
import net.lanmeza.android.log.LanmezaLogController
import net.lanmeza.backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBinder
import timber.log.Timber

/** Around a signed-in session: the account's background sync, push messages and the event tracking. */
@RunWith(RobolectricTestRunner::class)
class SyncAndTrackingTest {

    /**
     * Runs after every test, including failing ones, so each test's start follows the previous
     * test's stop.
     */
    @After
    fun tearDown() = AppUnderTest.stop()

    /**
     * The default seed is built anew on each call, so a caller can add entries to its own seed
     * before passing it in. Login counts as done once the sign-in activity is finishing.
     */
    private fun signedIn(seed: com.google.gson.JsonObject = AppUnderTest.sampleSeed()) {
        AppUnderTest.start(seed)
        val login = AppUnderTest.signIn()
        waitFor { login.isFinishing }
    }

    @Test
    fun syncAdapterStoresTheUsersData() {
        val seed = AppUnderTest.sampleSeed()
        // The units entry is added before start, so the backend already holds it when the sync
        // asks for the user's units.
        seed.userEntries().add("api.learnhub.example/api/networks/0/roles/0/users/0/units",
            JsonParser.parseString("""{"body": [{"id": "u1", "name": "Unidade Centro"}]}"""))
        signedIn(seed)
        val result = sync()

        // The sync reports itself done only once the data is stored.
        val local = GlobalContext.get().koin.get<IUserLocalData>()
        // Any exception becomes an empty list, so a missing or unreadable user 1001 fails the
        // assertion with both lists shown instead of crashing the test.
        fun units() = try { local.getUser(1001).subscribeOn(Schedulers.io()).blockingGet().units.map { it.name } } catch (e: Exception) { emptyList() }
        assertEquals("sync result: $result", listOf("Unidade Centro"), units())
    }

    @Test
    fun aSyncTheServerFailsReportsAnError() {
        signedIn()
        // From here on the server fails every call: a user list that is no list makes it answer HTTP 500.
        BackendServer.seed(AppUnderTest.sampleSeed().apply { addProperty("users", "broken") }.toString())
        val result = sync()
        // Comparing with true lets a null result fail the assertion rather than throw.
        assertTrue("sync result: $result", result?.hasError() == true)
    }

    /** The system's part: bind the account's sync service, start a sync on the app's authority and wait for the result it reports. */
    private fun sync(): SyncResult? {
        // single() throws unless exactly one account of the app's type exists, so signing in must
        // have created exactly one.
        val account = AccountManager.get(app).getAccountsByType(app.getString(R.string.account_type)).single()
        LanmezaSyncService.syncAdapter = null // one process holds one app: the adapter of an earlier test's app is let go
        val bind = Intent("android.content.SyncAdapter")
        // Binding with the SyncAdapter action intent gives the same binder the system would
        // receive.
        val binder = Robolectric.buildService(LanmezaSyncService::class.java, bind).create().get().onBind(bind)
        var result: SyncResult? = null
        // The calling uid is reset right after startSync, so later binder calls in the test are
        // not seen as coming from the system.
        ShadowBinder.setCallingUid(Process.SYSTEM_UID) // the adapter takes syncs from the system only
        ISyncAdapter.Stub.asInterface(binder).startSync(object : ISyncContext.Stub() {
            override fun sendHeartbeat() {}
            override fun onFinished(r: SyncResult) { result = r }
        }, app.getString(R.string.content_provider), account, Bundle())
        ShadowBinder.reset()
        // startSync can return before the sync ends, so result is set only by onFinished and
        // waitFor polls until it arrives.
        waitFor { result != null }
        return result
    }

    @Test
    fun pushMessageNotifiesWithItsLinkAndRefreshesOpenScreens() {
        signedIn()
        var refreshed = false
        GlobalContext.get().koin.get<LocalBroadcastManager>().registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) { refreshed = true }
        }, IntentFilter(LanmezaMessagingService.UPDATE_SCREEN_INTENT))
        // The system's part: the push arrives at the app's messaging service.
        Robolectric.buildService(LanmezaMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(bundleOf(
            "service" to "adapta", "id" to "7", "title" to "Nova lista", "message" to "Veja",
            "params" to """{"activities_list_id": "l1", "activities_list_title": "Lista"}""")))
        // Running the main looper lets queued local broadcasts and notification work finish before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(refreshed)
        // The notification is looked up under 7, the same value as the push's id field.
        val n = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(7)
        assertEquals("Nova lista", shadowOf(n).contentTitle)
        val tap = shadowOf(n.contentIntent).savedIntent
        assertEquals("lanmeza://adapta/listID/l1/Lista", tap.dataString)
        // Resolving the tap intent checks that the link opens SplashActivity.
        assertEquals(SplashActivity::class.java.name, app.packageManager.resolveActivity(tap, 0)!!.activityInfo.name)
    }

    @Test
    fun newPushTokenRegistersTheDevice() {
        signedIn()
        val token = LanmezaTokenManager.getInstance(app).accessToken()
        // Each call fetches the device list again, so waitFor sees registrations made after the
        // token arrives.
        fun devices() = AppUnderTest.get("https://api.learnhub.example/api/users/add_device_information", token).second
        val fcm = FirebaseApp.getInstance().localId("fcm_token")
        // The token must be absent first, so the later check proves onNewToken added it.
        assertTrue(!devices().contains(fcm))
        Robolectric.buildService(LanmezaMessagingService::class.java).create().get().onNewToken(fcm)
        // Registration happens after onNewToken returns, so the list is polled until the token
        // appears.
        waitFor { devices().contains(fcm) }
        assertTrue(devices().contains(fcm))
    }

    @Test
    fun eventsReachTheEventsHost() {
        signedIn()
        // The next start with this account: the log controller starts and marks the session active
        // (a tree planted by an earlier test's app in this process would make it skip).
        Timber.uprootAll()
        val koin = GlobalContext.get().koin
        LanmezaLogController.init(app, koin.get(), koin.get())
        // A screen's action event.
        LanmezaLogController.trackLanmeza(LanmezaLogController.LANMEZA_MY_DOUBTS, hashMapOf("doubt_id" to "7"))

        val token = LanmezaTokenManager.getInstance(app).accessToken()
        fun events() = AppUnderTest.get("https://events.learnhub.example/", token).second
        // Waits for both the session activation event from init and the tracked screen event,
        // since each is posted on its own.
        waitFor { events().contains(LanmezaLogController.LANMEZA_MY_DOUBTS) && events().contains("user:activate:section") }
        // Passing the body as the message prints every stored event if the exact event_name field
        // is missing.
        assertTrue(events(), events().contains("\"event_name\":\"user:activate:section\""))
        assertTrue(events(), events().contains("\"event_name\":\"lanmeza:my_doubts\""))
    }

    @Test
    fun warningsWithAnErrorReachCrashlytics() {
        val recorded = FirebaseCrashlytics.getInstance().recordedExceptions
        val warning = IllegalStateException("aviso")
        val info = IllegalStateException("info")
        // Both calls pass a throwable, so only the log level separates what is recorded: the
        // warning must be recorded and the info must not.
        LanmezaLogController.log().w(warning, "aviso")
        LanmezaLogController.log().i(info, "info")
        assertTrue(warning in recorded)
        assertTrue(info !in recorded)
    }
}
