/*
 * Drives a signed-in session end to end under Robolectric. The setup seeds the fake backend with a
 * menu built from the services map, a Pisco record and an account notice, then starts the app,
 * signs in from Splash and waits until Splash has launched its next screen. Each test builds the
 * Flutter Home from that launch intent and plays Dart's side by sending method calls on the app
 * channel. It then checks which activity the call started, what the backend recorded or which
 * dialog appeared. Started intents are popped one at a time, so each test reads Splash's launch at
 * most once and reads later starts from the screen that made them.
 */
package net.lanmeza.android.presentation.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.appcompat.app.AlertDialog
import com.google.firebase.FirebaseApp
import com.google.gson.JsonParser
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import net.lanmeza.android.AppUnderTest
import net.lanmeza.android.AppUnderTest.userEntries
import net.lanmeza.android.presentation.initialization.SplashActivity
import net.lanmeza.android.presentation.profile.ProfileActivity
import net.lanmeza.android.presentation.doubt.DoubtActivity
import net.lanmeza.android.presentation.message.MessageActivity
import net.lanmeza.android.presentation.task.material.MaterialActivity
import net.lanmeza.android.presentation.support.SupportActivity
import net.lanmeza.android.presentation.content.contenttype.ContentTypeActivity
import net.lanmeza.android.presentation.bookshelf.BookshelfActivity
import net.lanmeza.android.presentation.myactivities.home.MyActivitiesHomeActivity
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
        // Each services key becomes a menu item whose id, name and link all carry that key, in the
        // map's insertion order. services is a constructor-initialised property, so it is already
        // filled when this @Before method runs, even though it is declared further down.
        seed.userEntries().add("api.learnhub.example/api/menus/menu-app-flutter", JsonParser.parseString(
            "{\"body\": {\"menu\": {\"items\": [" + services.keys.joinToString { "{\"id\": \"$it\", \"name\": \"$it\", \"link_url\": \"http:app.$it\", \"sub_items\": []}" } + "]}}}"))
        // The user may register a Pisco code (none yet); saving answers with the person.
        val graphql = seed.getAsJsonArray("users")[0].asJsonObject.getAsJsonObject("graphql")
        // An empty code with hasAccess true lets the profile offer registration of a new code.
        graphql.getAsJsonObject("person").add("pisco", JsonParser.parseString("""{"code": "", "hasAccess": true}"""))
        // The savePiscoCode mutation is answered with the person object, so the saved code can be
        // read back from the backend's record of that call.
        graphql.add("savePiscoCode", graphql["person"])
        // An "account" notice with a link, as the notice file the app fetches gives it.
        seed.getAsJsonObject("entries").add("assets.cdn.identity.example/static/error-pages/system-error-notifications.json", JsonParser.parseString(
            """{"public": true, "body": {"show": true, "notification": [{"service": "account", "title": "Aviso", "body": "Sua conta vence em 5 dias.", "content_url": "https://portal.example/conta"}]}}"""))
        AppUnderTest.start(seed)
        // The returned Splash is the activity whose started intents home() and the native-home
        // test read.
        splash = AppUnderTest.signInFromSplash()
        // peek leaves the intent queued, so home() can still pop it afterwards.
        AppUnderTest.waitFor { shadowOf(splash).peekNextStartedActivity() != null }
    }

    @After
    fun tearDown() = AppUnderTest.stop()

    /** The menu's service links (profile first: the native home opens the first) and the screen each opens. */
    private val services = linkedMapOf(
        "profile" to ProfileActivity::class, "mydoubts" to DoubtActivity::class, "mymessages" to MessageActivity::class,
        "tasks" to MaterialActivity::class, "help" to SupportActivity::class, "content_search" to ContentTypeActivity::class,
        "reader_adapta" to BookshelfActivity::class, "aps_activities" to MyActivitiesHomeActivity::class)

    /**
     * Pops Splash's pending start, asserts that it targets the Flutter HomeActivity, and builds
     * that activity from the same intent so its extras reach Home. A second call in one test finds
     * the queue empty and fails on the null intent.
     */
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
        // Splash finishes itself once it has handed over to Home.
        assertTrue(splash.isFinishing)
        assertTrue(home.dart("getUser").value.toString().contains("Ana Souza"))
        assertTrue(home.dart("getMenu").value.toString().contains("lanmeza://profile"))
        val token = home.dart("getToken").value as String
        // The token read from Home is the bearer used to ask the backend which device records it
        // holds for this user.
        val (code, devices) = AppUnderTest.get("https://api.learnhub.example/api/users/add_device_information", token)
        assertEquals(200, code)
        // The registered devices must include the push token the Firebase instance holds, which
        // shows that sign-in sent it.
        assertTrue(devices.contains(FirebaseApp.getInstance().localId("fcm_token")))
    }

    @Test
    fun everyMenuItemOpensItsServiceScreen() {
        val home = home()
        // Each start is popped right after its own call, so every check sees only the screen its
        // menu item opened. The link is the assert message, so a failure names the item.
        services.forEach { (link, screen) ->
            home.dart("openMenuItem", mapOf("id" to link))
            assertEquals(link, screen.java.name, shadowOf(home).nextStartedActivity?.component?.className)
        }
    }

    @Test
    fun profileRegistersThePiscoCode() {
        val home = home()
        home.dart("openMenuItem", mapOf("id" to "profile"))
        // The menu call's started intent is used to build a real ProfileActivity.
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // The test waits until the button is visible before tapping it.
        AppUnderTest.waitFor { profile.findViewById<View>(R.id.piscoButton)?.visibility == View.VISIBLE }
        AppUnderTest.tap(profile.findViewById(R.id.piscoButton))
        // Idling runs the queued fragment transaction, so the dialog can then be found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = profile.supportFragmentManager.findFragmentByTag("Pisco") as DialogFragment
        dialog.requireView().findViewById<EditText>(R.id.piscoCodeEditText).setText("1234567")
        // Both fields get the same code, so the confirmation matches.
        dialog.requireView().findViewById<EditText>(R.id.piscoConfirmCodeEditText).setText("1234567")
        AppUnderTest.tap(dialog.requireView().findViewById(R.id.piscoSaveButton))
        // Waiting for the dialog to leave before reading the backend keeps the check below from
        // running ahead of the save.
        AppUnderTest.waitFor { !dialog.isAdded }
        assertTrue(!dialog.isAdded)
        val token = home.dart("getToken").value as String
        // The backend's record of savePiscoCode calls for this token must contain the entered
        // code.
        assertTrue(AppUnderTest.get("https://sso.identity.example/graphql/savePiscoCode", token).second.contains("1234567"))
    }

    @Test
    fun accountNoticeShowsItsBannerWhoseLinkOpens() {
        val home = home()
        home.dart("openMenuItem", mapOf("id" to "profile"))
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // The notice is fetched asynchronously and shows in the error-connection banner.
        AppUnderTest.waitFor { profile.findViewById<View>(R.id.errorConnectionView).isShown }
        // The banner text joins the notice's title and body with a space.
        assertTrue(profile.findViewById<TextView>(R.id.errorConnectionTextView).text.contains("Aviso Sua conta vence em 5 dias."))
        AppUnderTest.tap(profile.findViewById(R.id.errorConnectionButton))
        // The banner button starts a VIEW intent on the notice's content_url.
        val link = shadowOf(profile).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://portal.example/conta", link.dataString)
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
        // When Dart reports an expired token, Home shows an AlertDialog whose positive button
        // leads to logout.
        home.dart("expiredToken")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        AppUnderTest.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        // Idling lets the click handler's start be recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        // Splash is started with the endUserSession flag set, which marks this start as a logout.
        assertTrue(next.getBooleanExtra("endUserSession", false))
    }

    @Test
    fun nativeHomeRefreshOpensTheFirstMenuItem() {
        // Pops Splash's launch of the Flutter Home, which this test does not use, so only the
        // native screen's starts are left to read.
        shadowOf(splash).nextStartedActivity
        // The name is fully qualified because the native HomeActivity in initialization has the
        // same simple name as the Flutter one in this package.
        val native = Robolectric.buildActivity(net.lanmeza.android.presentation.initialization.HomeActivity::class.java).setup().get()
        // The refresh button is tapped only after a click listener has been attached.
        AppUnderTest.waitFor { native.findViewById<View>(R.id.refreshButton).hasOnClickListeners() }
        AppUnderTest.tap(native.findViewById(R.id.refreshButton))
        AppUnderTest.waitFor { shadowOf(native).peekNextStartedActivity() != null }
        // services is a linkedMapOf, so profile is the first menu item and is the screen that
        // refresh opens.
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

        // Setting up Splash from the logout intent starts both the sign-out and a fresh account
        // request.
        Robolectric.buildActivity(SplashActivity::class.java, logout).setup()
        AppUnderTest.waitFor { AppUnderTest.pendingAccountRequest() != null }
        // A pending request for the app's own account type means the person is asked to sign in
        // again.
        assertEquals(AppUnderTest.app.getString(R.string.account_type), AppUnderTest.pendingAccountRequest())
        // The SSO logout (off the main thread) ended the token on the server.
        AppUnderTest.waitFor { AppUnderTest.get("https://api.learnhub.example/api/users/add_device_information", token).first == 401 }
        // The check is asserted again after the wait, so a timeout fails showing the expected and
        // actual codes.
        assertEquals(401, AppUnderTest.get("https://api.learnhub.example/api/users/add_device_information", token).first)
    }
}
