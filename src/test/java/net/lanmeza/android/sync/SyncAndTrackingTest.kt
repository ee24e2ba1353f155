package net.lanmeza.android.sync

import android.accounts.AccountManager
import android.content.ISyncAdapter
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

/** Around a signed-in session: the account's background sync and the event tracking. */
@RunWith(RobolectricTestRunner::class)
class SyncAndTrackingTest {

    @After
    fun tearDown() = AppUnderTest.stop()

    private fun signedIn(seed: com.google.gson.JsonObject = AppUnderTest.sampleSeed()) {
        AppUnderTest.start(seed)
        val login = AppUnderTest.signIn()
        waitFor { login.isFinishing }
    }

    @Test
    fun syncAdapterStoresTheUsersData() {
        val seed = AppUnderTest.sampleSeed()
        seed.userEntries().add("api.learnhub.example/api/networks/0/roles/0/users/0/units",
            JsonParser.parseString("""{"body": [{"id": "u1", "name": "Unidade Centro"}]}"""))
        signedIn(seed)
        val account = AccountManager.get(app).getAccountsByType(app.getString(R.string.account_type)).single()

        // The system's part: bind the account's sync service and start a sync on the app's authority.
        LanmezaSyncService.syncAdapter = null // one process holds one app: the adapter of an earlier test's app is let go
        val bind = Intent("android.content.SyncAdapter")
        val binder = Robolectric.buildService(LanmezaSyncService::class.java, bind).create().get().onBind(bind)
        var result: SyncResult? = null
        ShadowBinder.setCallingUid(Process.SYSTEM_UID) // the adapter takes syncs from the system only
        ISyncAdapter.Stub.asInterface(binder).startSync(object : ISyncContext.Stub() {
            override fun sendHeartbeat() {}
            override fun onFinished(r: SyncResult) { result = r }
        }, app.getString(R.string.content_provider), account, Bundle())
        ShadowBinder.reset()

        val local = GlobalContext.get().koin.get<IUserLocalData>()
        fun units() = try { local.getUser(1001).subscribeOn(Schedulers.io()).blockingGet().units.map { it.name } } catch (e: Exception) { emptyList() }
        waitFor { units().isNotEmpty() }
        assertEquals("sync result: $result", listOf("Unidade Centro"), units())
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
        waitFor { events().contains(LanmezaLogController.LANMEZA_MY_DOUBTS) && events().contains("user:activate:section") }
        assertTrue(events(), events().contains("\"event_name\":\"user:activate:section\""))
        assertTrue(events(), events().contains("\"event_name\":\"lanmeza:my_doubts\""))
    }

    @Test
    fun warningsWithAnErrorReachCrashlytics() {
        val recorded = FirebaseCrashlytics.getInstance().recordedExceptions
        val warning = IllegalStateException("aviso")
        val info = IllegalStateException("info")
        LanmezaLogController.log().w(warning, "aviso")
        LanmezaLogController.log().i(info, "info")
        assertTrue(warning in recorded)
        assertTrue(info !in recorded)
    }
}
