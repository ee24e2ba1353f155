/*
 * Robolectric tests that run the sign-in screen against a seeded backend and check each path that
 * does not type a password. The shadow SystemAccountManager plays the system's part in token
 * requests by calling the app's authenticator service, which callAfterTheTokenEnds binds and
 * stores in the companion. Each test starts the app from a JSON seed, changes the seed to set up
 * its case, then drives views and waits with waitFor. tearDown stops the app and clears the Google
 * test account so that no state carries over.
 */
package net.lanmeza.android.identity

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.observers.TestObserver
import io.reactivex.schedulers.Schedulers
import net.lanmeza.android.AppUnderTest
import net.lanmeza.android.AppUnderTest.app
import net.lanmeza.android.AppUnderTest.waitFor
import net.lanmeza.android.R
import net.lanmeza.android.data.menu.remote.response.MenuResponse
import net.lanmeza.android.data.user.remote.api.IUserApiClient
import net.lanmeza.android.identity.presentation.auth.AccountActivity
import net.lanmeza.android.identity.presentation.auth.authentication.LanmezaAuthenticatorService
import net.lanmeza.android.identity.presentation.auth.web.WebLoginFragment
import net.lanmeza.android.identity.presentation.auth.web.WebSupportActivity
import net.lanmeza.backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAccountManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The sign-in screen's other ways: token refresh, notice popup, Google sign-in, support and sign-up pages. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AccountPagesTest.SystemAccountManager::class])
class AccountPagesTest {

    /** The system's part in a token request: it asks the app's bound authenticator for a token and keeps the answer. */
    @Implements(AccountManager::class)
    class SystemAccountManager : ShadowAccountManager() {
        /**
         * Robolectric calls this in place of AccountManager.blockingGetAuthToken for every token
         * request the app makes.
         */
        @Implementation
        override fun blockingGetAuthToken(account: Account, authTokenType: String, notifyAuthFailure: Boolean): String? {
            // Only an answer given during the getAuthToken call is seen; a reply sent later
            // through the response is not waited for, and the token stays null.
            var token: String? = null
            authenticator!!.getAuthToken(object : IAccountAuthenticatorResponse.Stub() {
                override fun onResult(value: Bundle?) { token = value?.getString(AccountManager.KEY_AUTHTOKEN) }
                override fun onRequestContinued() {}
                override fun onError(code: Int, message: String?) {}
            }, account, authTokenType, Bundle())
            // Stores the token so that a later peekAuthToken returns it, as the refresh test
            // checks at 572.
            token?.let { setAuthToken(account, authTokenType, it) }
            return token
        }
    }

    /**
     * Robolectric creates the shadow itself, so the authenticator reaches it through this static
     * field.
     */
    companion object { var authenticator: IAccountAuthenticator? = null }

    @After
    fun tearDown() {
        // Clears the Google test account that googleSignInNeedsTheAccountThePersonPicks sets, so
        // it cannot leak into other tests.
        GoogleSignIn.setTestAccount(null)
        AppUnderTest.stop()
    }

    /**
     * Opens the account screen in add-account mode and returns once the sign-in button exists.
     */
    private fun login(seed: JsonObject = AppUnderTest.sampleSeed()): AccountActivity {
        AppUnderTest.start(seed)
        val login = Robolectric.buildActivity(AccountActivity::class.java, AccountActivity.buildIntent(app, AccountActivity.ADD_ACCOUNT)).setup().get()
        waitFor { login.findViewById<View>(R.id.sign_in) != null }
        return login
    }

    private fun accounts() = AccountManager.get(app).getAccountsByType(app.getString(R.string.account_type))

    /** Signed in, then the server forgets every token and the password is [password]: a call of the app's own client, off the main thread as the app makes it. */
    private fun callAfterTheTokenEnds(password: String): TestObserver<MenuResponse> {
        val seed = AppUnderTest.sampleSeed()
        AppUnderTest.start(seed)
        val login = AppUnderTest.signIn()
        waitFor { login.isFinishing }
        val bind = Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)
        // Binds the authenticator service the way the system would, through
        // ACTION_AUTHENTICATOR_INTENT, and wraps the binder for the shadow above.
        authenticator = IAccountAuthenticator.Stub.asInterface(Robolectric.buildService(LanmezaAuthenticatorService::class.java, bind).create().get().onBind(bind))
        // The new password is written to the seed user and sent to the server before the call, so
        // the refresh uses the stored credentials against it.
        seed.getAsJsonArray("users")[0].asJsonObject.addProperty("password", password)
        BackendServer.seed(seed.toString())
        // The app's own API client is taken from Koin so that its token handling runs, and the
        // call is subscribed on the io scheduler.
        val call = GlobalContext.get().koin.get<IUserApiClient>().fetchUserMenu().subscribeOn(Schedulers.io()).test()
        // Waits for the first value or error, since the call runs off the main thread.
        waitFor { call.valueCount() + call.errorCount() > 0 }
        return call
    }

    @Test
    fun aCallWithAnEndedTokenRefreshesItAndGetsItsAnswer() {
        val call = callAfterTheTokenEnds(AppUnderTest.PASSWORD)
        // The menu arrives after the refresh, and its first item is the one named in the seed.
        assertEquals("Avisos", call.values()[0].menu.items[0].name)
        val token = AccountManager.get(app).peekAuthToken(accounts()[0], "full_access")
        // The refreshed token is also accepted by the server directly: the request returns status
        // 200.
        assertEquals(200, AppUnderTest.get("https://api.learnhub.example/api/menus/menu-app-flutter", token).first)
    }

    @Test
    fun aFailedRefreshEndsTheSession() {
        // The password no longer matches the stored one, so the refresh fails, the call errors and
        // the account is removed.
        val call = callAfterTheTokenEnds("trocada")
        assertEquals(1, call.errorCount())
        assertEquals(0, accounts().size)
    }

    @Test
    fun theSignInScreenShowsTheLoginNotice() {
        val seed = AppUnderTest.sampleSeed()
        // Adds a public notification file to the seed with one notice for the "login" service,
        // which the screen shows as a dialog.
        seed.getAsJsonObject("entries").add("assets.cdn.identity.example/static/error-pages/system-error-notifications.json", JsonParser.parseString(
            """{"public": true, "body": {"show": true, "notification": [{"service": "login", "title": "Aviso", "body": "Manutenção às 22h"}]}}"""))
        login(seed)
        waitFor { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("Manutenção às 22h", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun googleSignInNeedsTheAccountThePersonPicks() {
        val seed = AppUnderTest.sampleSeed()
        // The user's Google id token in the seed; sign-in succeeds only when the chosen Google
        // account carries the same value.
        seed.getAsJsonArray("users")[0].asJsonObject.addProperty("google", "codigo-google")
        seed.getAsJsonObject("entries").add("assets.cdn.example/ft/oauth/google-domains.json", JsonParser.parseString(
            """{"public": true, "body": {"providers": {"google": [{"domain": "escola.example", "description": "Conta da escola", "submit": "Entrar com Google", "error": "Erro"}]}}}"""))
        val login = login(seed)
        login.findViewById<EditText>(R.id.login_input).setText(AppUnderTest.EMAIL)
        // The school's domains arrive off the main thread; the screen then offers Google's sign-in.
        waitFor { login.findViewById<View>(R.id.via_google_text).isShown }
        // The person taps "sign in", Google's screen opens and answers.
        fun google() {
            AppUnderTest.tap(login.findViewById(R.id.sign_in))
            // Idling the main looper lets the tap's work finish so the started activity is
            // recorded before it is read.
            shadowOf(Looper.getMainLooper()).idle()
            val started = shadowOf(login).nextStartedActivityForResult
            // An OK result with an empty intent, so the outcome depends only on which Google
            // account is set for the test.
            shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, Intent())
        }
        google()
        // Without a test account the sign-in fails with a toast and adds no account.
        assertEquals(app.getString(R.string.get_google_token_error), ShadowToast.getTextOfLatestToast())
        assertEquals(0, accounts().size)

        // Now the account carries the seed user's Google id token, so the same steps sign in and
        // add one account.
        GoogleSignIn.setTestAccount(GoogleSignInAccount(AppUnderTest.EMAIL, "codigo-google"))
        google()
        waitFor { login.isFinishing }
        assertTrue(login.isFinishing)
        assertEquals(1, accounts().size)
    }

    @Test
    fun supportAndSignUpOpenTheirWebPages() {
        val login = login()
        AppUnderTest.tap(login.findViewById(R.id.support))
        // The support page is an activity started for a result; it is built from that intent to
        // read the URL its WebView loaded.
        val support = Robolectric.buildActivity(WebSupportActivity::class.java, shadowOf(login).nextStartedActivityForResult.intent).setup().get()
        assertEquals("https://assets.cdn.identity.example/widget-suport.html?environment=production",
            shadowOf(support.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)

        // The person scrolls the form to its sign-up link and taps it.
        login.findViewById<View>(R.id.sign_up).run { requestRectangleOnScreen(Rect(0, 0, width, height), true) }
        AppUnderTest.tap(login.findViewById(R.id.sign_up))
        // Sign-up replaces the container with WebLoginFragment instead of starting an activity.
        waitFor { login.supportFragmentManager.findFragmentById(R.id.container) is WebLoginFragment }
        val page = login.supportFragmentManager.findFragmentById(R.id.container)!!.requireView().findViewById<WebView>(R.id.web_view)
        assertEquals("https://login.identity.example/login/informacoes", shadowOf(page).lastLoadedUrl)
    }
}
