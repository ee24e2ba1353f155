package net.lanmeza.android.presentation.home

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.firebase.FirebaseApp
import com.google.gson.JsonParser
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import net.lanmeza.android.AppUnderTest
import net.lanmeza.android.AppUnderTest.userEntries
import net.lanmeza.android.presentation.initialization.SplashActivity
import net.lanmeza.android.presentation.profile.ProfileActivity
import net.lanmeza.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** After sign-in: Home (Flutter) with the user's menu, routes through AppNavigator, and sign-out. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    private lateinit var splash: SplashActivity

    @Before
    fun signIn() {
        val seed = AppUnderTest.sampleSeed()
        seed.userEntries().add("api.learnhub.example/api/menus/menu-app-flutter", JsonParser.parseString(
            """{"body": {"menu": {"items": [{"id": "p1", "name": "Perfil", "link_url": "http:app.profile", "sub_items": []}]}}}"""))
        AppUnderTest.start(seed)
        splash = AppUnderTest.signInFromSplash()
        AppUnderTest.waitFor { shadowOf(splash).peekNextStartedActivity() != null }
    }

    @After
    fun tearDown() = AppUnderTest.stop()

    private fun home(): HomeActivity {
        val started = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, started.component!!.className)
        return Robolectric.buildActivity(HomeActivity::class.java, started).setup().get()
    }

    /** Dart's part: a call on the app's channel. */
    private fun HomeActivity.dart(method: String, args: Any? = null): MethodChannel.RecordingResult =
        flutterEngine!!.dartExecutor.send("lanmeza_flutter", MethodCall(method, args)).also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun signInFromSplashRegistersTheDeviceAndOpensHomeWithTheMenu() {
        val home = home()
        assertTrue(splash.isFinishing)
        assertTrue(home.dart("getUser").value.toString().contains("Ana Souza"))
        assertTrue(home.dart("getMenu").value.toString().contains("lanmeza://profile"))
        val token = home.dart("getToken").value as String
        val (code, devices) = AppUnderTest.get("https://api.learnhub.example/api/users/add_device_information", token)
        assertEquals(200, code)
        assertTrue(devices.contains(FirebaseApp.getInstance().localId("fcm_token")))
    }

    @Test
    fun profileMenuItemOpensProfile() {
        val home = home()
        home.dart("openMenuItem", mapOf("id" to "p1"))
        assertEquals(ProfileActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun outsideLinkOpensInTheBrowser() {
        val home = home()
        home.dart("openScreen", mapOf("service" to "https://portal.example/aulas"))
        val started = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://portal.example/aulas", started.dataString)
    }

    @Test
    fun expiredTokenDialogLeadsToLogout() {
        val home = home()
        home.dart("expiredToken")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("endUserSession", false))
    }

    @Test
    fun nativeHomeRefreshOpensTheFirstMenuItem() {
        shadowOf(splash).nextStartedActivity
        val native = Robolectric.buildActivity(net.lanmeza.android.presentation.initialization.HomeActivity::class.java).setup().get()
        AppUnderTest.waitFor { native.findViewById<View>(R.id.refreshButton).hasOnClickListeners() }
        native.findViewById<View>(R.id.refreshButton).performClick()
        AppUnderTest.waitFor { shadowOf(native).peekNextStartedActivity() != null }
        assertEquals(ProfileActivity::class.java.name, shadowOf(native).nextStartedActivity.component!!.className)
        assertTrue(native.isFinishing)
    }

    @Test
    fun logoutEndsTheSessionAndAsksForSignInAgain() {
        val home = home()
        val token = home.dart("getToken").value as String
        home.dart("openScreen", mapOf("service" to "lanmeza://logout"))
        val logout = shadowOf(home).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, logout.component!!.className)

        Robolectric.buildActivity(SplashActivity::class.java, logout).setup()
        AppUnderTest.waitFor { AppUnderTest.pendingAccountRequest() != null }
        assertEquals(AppUnderTest.app.getString(R.string.account_type), AppUnderTest.pendingAccountRequest())
        // The SSO logout ended the token on the server.
        assertEquals(401, AppUnderTest.get("https://api.learnhub.example/api/users/add_device_information", token).first)
    }
}
