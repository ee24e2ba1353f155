package net.lanmeza.android

import android.Manifest
import android.accounts.AccountManager
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.VideoView
import androidx.core.content.FileProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.soldebex.pdf.PDFNet
import com.squareup.picasso.PicassoProvider
import net.lanmeza.android.identity.data.remote.LanmezaTokenManager
import net.lanmeza.android.identity.domain.SingletonHolder
import net.lanmeza.android.identity.presentation.auth.AccountActivity
import net.lanmeza.android.identity.presentation.auth.authentication.LanmezaAuthenticatorService
import net.lanmeza.android.navigation.AppNavigator
import net.lanmeza.android.presentation.initialization.SplashActivity
import net.lanmeza.backend.BackendServer
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAccountManager
import java.io.File
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/** The app under Robolectric against the backend stand-in, with the host's part (system, person) the tests play. */
object AppUnderTest {
    const val EMAIL = "ana@escola.example"
    const val PASSWORD = "segredo123"

    val app: Application get() = RuntimeEnvironment.getApplication()

    fun sampleSeed(): JsonObject =
        JsonParser.parseString(javaClass.getResource("/backend/sample-seed.json")!!.readText()).asJsonObject

    /** The seed's first user's own entries. */
    fun JsonObject.userEntries(): JsonObject = getAsJsonArray("users")[0].asJsonObject.getAsJsonObject("entries")

    /**
     * Seeds the backend and grants what the person and the system grant on a device; as on a device, the system creates
     * the manifest's image-loader provider.
     */
    fun start(seed: JsonObject) {
        BackendServer.ensureStarted()
        BackendServer.seed(seed.toString())
        // This also runs before the app's first token request, so the singleton is built for this
        // test's Application and not an earlier one.
        letGoOfTokenManager()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCOUNT_MANAGER)
        // Picasso.get() needs the context this provider captures when it is created.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "net.lanmeza.android.com.squareup.picasso")
    }

    /**
     * One process holds one Application, a test run many: after each test its Koin stops and the token manager
     * singleton bound to its app, the navigator's processors (which hold that Koin) and the file provider's roots (that
     * app's folders) are let go, so the next test's app starts with its own; the PDF engine's licence mark and start
     * (per process) are cleared, so the next test starts behind the licence check. The snackbar queue (per process) is
     * let go too: a test's snackbar is never dismissed (its timeout goes with the looper's reset), so the next test's
     * snackbar would wait in line behind it, held only weakly, and a garbage collection meanwhile drops it unshown.
     */
    fun stop() {
        stopKoin()
        AppNavigator.clearUriProcessors()
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager").apply { isAccessible = true }.set(null, null)
        letGoOfTokenManager()
        listOf("licensed", "initialized").forEach { PDFNet::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, false) }
    }

    private fun letGoOfTokenManager() {
        // LanmezaTokenManager here is the companion object, which holds the SingletonHolder
        // fields.
        SingletonHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(LanmezaTokenManager, null)
        // The new creator calls the private Application constructor, so the next getInstance
        // builds a manager bound to the app it is given.
        val make = LanmezaTokenManager::class.java.getDeclaredConstructor(Application::class.java).apply { isAccessible = true }
        SingletonHolder::class.java.getDeclaredField("creator").apply { isAccessible = true }
            .set(LanmezaTokenManager, { a: Application -> make.newInstance(a) })
    }

    fun waitFor(done: () -> Boolean) {
        // The cap is 30 s. On timeout waitFor returns without failing, so callers assert
        // afterwards to catch a step that never finished.
        val end = System.currentTimeMillis() + 30000
        while (!done() && System.currentTimeMillis() < end) {
            // Main-looper tasks run here. The sleep gives background threads (network, Rx io) time
            // between rounds.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /** A person's tap: [view] must be shown inside its window at a size a finger can reach; then it is clicked. */
    fun tap(view: View) {
        // Idle first so pending layout has run and the sizes below are real.
        shadowOf(Looper.getMainLooper()).idle()
        val seen = Rect()
        // A zero size or no visible rect means a finger could not reach the view, so this fails
        // instead of clicking.
        check(view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(seen)) {
            "not on screen to tap: ${name(view)} ${view.width}x${view.height}"
        }
        view.performClick()
    }

    /**
     * A look at a screen: [window] (an activity's or a dialog's `window.decorView`) is written to
     * target/screens/<name>.png and its view tree printed. A PNG shows what is drawn under @GraphicsMode(NATIVE).
     */
    fun shot(window: View, name: String) {
        shadowOf(Looper.getMainLooper()).idle()
        println("== screen $name")
        dump(window, 0)
        // createBitmap refuses a zero width or height, which a window that was never laid out has.
        val bitmap = Bitmap.createBitmap(window.width.coerceAtLeast(1), window.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot -> ${file.absolutePath}")
    }

    fun shot(activity: Activity, name: String = activity.javaClass.simpleName) = shot(activity.window.decorView, name)

    private fun name(view: View) =
        (if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null)?.let { "id/$it" }
            ?: view.javaClass.simpleName

    private fun dump(view: View, depth: Int) {
        // Views that are not VISIBLE, and their whole subtrees, are left out of the print.
        if (view.visibility != View.VISIBLE) return
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + view.javaClass.simpleName + " " + name(view) + text + " [${view.left},${view.top} ${view.width}x${view.height}]")
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1)
    }

    /** The sign-in screen as the authenticator opens it for a new account: the person types and taps "sign in". */
    fun signIn(email: String = EMAIL, password: String = PASSWORD): AccountActivity {
        val intent = AccountActivity.buildIntent(app, AccountActivity.ADD_ACCOUNT)
        val activity = Robolectric.buildActivity(AccountActivity::class.java, intent).setup().get()
        // The field may not exist right after setup, so wait until it does.
        waitFor { activity.findViewById<EditText>(R.id.login_input) != null }
        activity.findViewById<EditText>(R.id.login_input).setText(email)
        activity.findViewById<EditText>(R.id.password_input).setText(password)
        tap(activity.findViewById(R.id.sign_in))
        return activity
    }

    /**
     * Robolectric keeps the waiting addAccount request in this private static field. It is null
     * when no request waits.
     */
    private val pendingField = ShadowAccountManager::class.java.getDeclaredField("pendingAddFuture").apply { isAccessible = true }

    /** The account type of the AccountManager request waiting for the authenticator, or null. */
    fun pendingAccountRequest(): String? = pendingField.get(null)?.let {
        it.javaClass.getDeclaredField("accountType").apply { isAccessible = true }.get(it) as String
    }

    /**
     * Splash with no account: the intro ends, the system binds the authenticator and starts the sign-in screen it
     * answers with, the person signs in, and the system hands the sign-in result to the app's waiting request.
     * [start] is the intent the system starts Splash with (the launcher's when null).
     */
    fun signInFromSplash(start: Intent? = null): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, start).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Splash moves on when its video completes, so calling the listener acts out that end.
        shadowOf(splash.findViewById<VideoView>(R.id.videoSplash)).onCompletionListener.onCompletion(null)
        shadowOf(Looper.getMainLooper()).idle()
        // The !! fails the run if Splash did not ask AccountManager to add an account.
        val type = pendingAccountRequest()!!

        val answers = ArrayList<Bundle>()
        val bind = Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)
        val binder = Robolectric.buildService(LanmezaAuthenticatorService::class.java, bind).create().get().onBind(bind)
        // The first answer holds the sign-in intent (answers[0]). The second, after the person
        // signs in, holds the sign-in result (answers[1]).
        IAccountAuthenticator.Stub.asInterface(binder).addAccount(object : IAccountAuthenticatorResponse.Stub() {
            override fun onResult(value: Bundle?) { answers.add(value!!) }
            override fun onRequestContinued() {}
            override fun onError(code: Int, message: String?) {}
        }, type, "full_access", null, Bundle())
        val login = Robolectric.buildActivity(AccountActivity::class.java, answers[0].getParcelable(AccountManager.KEY_INTENT)).setup().get()
        waitFor { login.findViewById<EditText>(R.id.login_input) != null }
        login.findViewById<EditText>(R.id.login_input).setText(EMAIL)
        login.findViewById<EditText>(R.id.password_input).setText(PASSWORD)
        tap(login.findViewById(R.id.sign_in))
        // Wait for the second answer: the sign-in has reached the authenticator.
        waitFor { answers.size > 1 }

        val am = shadowOf(AccountManager.get(app))
        // Registers the type with the shadow AccountManager, as an installed authenticator would
        // be.
        am.addAuthenticator(type)
        val pending = pendingField.get(null)
        (pending.javaClass.getDeclaredField("resultBundle").apply { isAccessible = true }.get(pending) as Bundle).putAll(answers[1])
        val base = Class.forName("org.robolectric.shadows.ShadowAccountManager\$BaseRoboAccountManagerFuture")
        // Starting the future runs the app's callback with that bundle. Clearing the field
        // afterwards means no later call sees this request.
        ShadowAccountManager::class.java.getDeclaredMethod("start", base).apply { isAccessible = true }.invoke(am, pending)
        pendingField.set(null, null)
        return splash
    }

    /** GET on the backend stand-in with [token]: the answer's code and body. */
    fun get(url: String, token: String?): Pair<Int, String> {
        val c = URL(url).openConnection() as HttpsURLConnection
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        val code = c.responseCode
        // 4xx and 5xx bodies come on errorStream. A null stream gives an empty string.
        return code to ((if (code < 400) c.inputStream else c.errorStream)?.readBytes()?.let { String(it) } ?: "")
    }
}
