/*
 * Robolectric tests of e-mail and password sign-in and password recovery, each run against a
 * backend started from a JSON seed. A test changes the seed to produce its case, such as a broken
 * user list, a wrong password, a user status or GraphQL answers for recovery. It then drives the
 * screen, waits with waitFor for work done off the main thread, and checks views, the activity
 * result or the accounts stored in AccountManager. tearDown stops the app after each test.
 */
package net.lanmeza.android.identity

import android.accounts.AccountManager
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import net.lanmeza.android.AppUnderTest
import net.lanmeza.android.AppUnderTest.app
import net.lanmeza.android.AppUnderTest.waitFor
import net.lanmeza.android.R
import net.lanmeza.android.identity.presentation.auth.AccountActivity
import net.lanmeza.android.identity.presentation.auth.web.WebLoginFragment
import net.lanmeza.android.identity.presentation.recoverpassword.RecoverPasswordActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Sign-in with e-mail and password on the account screen, and its error paths. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @After
    fun tearDown() = AppUnderTest.stop()

    /**
     * Starts the app from the seed and submits the two fields through AppUnderTest.signIn.
     */
    private fun signIn(email: String, password: String, seed: JsonObject = AppUnderTest.sampleSeed()): AccountActivity {
        AppUnderTest.start(seed)
        return AppUnderTest.signIn(email, password)
    }

    /** Whether a text view on screen shows [text] (the snackbar's message). */
    private fun shows(activity: Activity, text: String): Boolean {
        // Depth-first search through the view tree from the window's decor view, matching exact
        // text only.
        fun find(v: View): Boolean = (v is TextView && v.text.toString() == text) ||
            (v is ViewGroup && (0 until v.childCount).any { find(v.getChildAt(it)) })
        return find(activity.window.decorView)
    }

    /**
     * Accounts of the app's own account type; a successful sign-in adds one.
     */
    private fun accounts() = AccountManager.get(app).getAccountsByType(app.getString(R.string.account_type))

    @Test
    fun signInWithEmailAndPassword() {
        val activity = signIn(AppUnderTest.EMAIL, AppUnderTest.PASSWORD)
        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals(1, accounts().size)
    }

    /**
     * Goes from the sign-in screen through the three recovery steps and checks what the recovery
     * screen hands back.
     */
    @Test
    fun passwordRecoveryInThreeStepsHandsBackTheNewPassword() {
        val seed = AppUnderTest.sampleSeed()
        val steps = listOf("requestRecoveryPasswordCode", "checkRecoveryPasswordCode", "changePasswordByCode")
        // Example: joinToString turns the three names into the JSON text
        // ["requestRecoveryPasswordCode", "checkRecoveryPasswordCode", "changePasswordByCode"].
        seed.add("graphqlPublic", JsonParser.parseString(steps.joinToString(prefix = "[\"", separator = "\", \"", postfix = "\"]")))
        // Gives each of the three operations the value true in the seed's graphql object.
        seed.add("graphql", JsonObject().apply { steps.forEach { addProperty(it, true) } })
        AppUnderTest.start(seed)
        val login = Robolectric.buildActivity(AccountActivity::class.java, AccountActivity.buildIntent(app, AccountActivity.ADD_ACCOUNT)).setup().get()
        waitFor { login.findViewById<View>(R.id.password_forgotten) != null }
        AppUnderTest.tap(login.findViewById(R.id.password_forgotten))
        val started = shadowOf(login).nextStartedActivityForResult
        // The tap must start the recovery screen for a result; Robolectric does not launch it, so
        // the test builds it from the same intent.
        assertEquals(RecoverPasswordActivity::class.java.name, started.intent.component!!.className)
        val recover = Robolectric.buildActivity(RecoverPasswordActivity::class.java, started.intent).setup().get()
        // Each step: the person fills the step's fields and taps its button.
        fun step(button: Int, vararg fields: Pair<Int, String>) {
            // Each step's button appears only after the previous step finishes off the main
            // thread.
            waitFor { recover.findViewById<View>(button) != null }
            fields.forEach { (id, text) -> recover.findViewById<EditText>(id).setText(text) }
            AppUnderTest.tap(recover.findViewById(button))
        }
        step(R.id.recoverButton, R.id.recoverEditText to AppUnderTest.EMAIL)
        step(R.id.checkButton, R.id.checkEditText to "1234")
        step(R.id.changeButton, R.id.newPasswordEditText to "novaSenha1", R.id.confirmPasswordEditText to "novaSenha1")
        waitFor { recover.isFinishing }
        // On success the screen finishes with RESULT_OK and returns the e-mail and the new
        // password as the "username" and "password" extras.
        assertEquals(Activity.RESULT_OK, shadowOf(recover).resultCode)
        assertEquals(AppUnderTest.EMAIL, shadowOf(recover).resultIntent.getStringExtra("username"))
        assertEquals("novaSenha1", shadowOf(recover).resultIntent.getStringExtra("password"))
    }

    @Test
    fun passwordRecoveryKeepsItsStepWhenTheScreenTurns() {
        val seed = AppUnderTest.sampleSeed()
        seed.add("graphqlPublic", JsonParser.parseString("[\"requestRecoveryPasswordCode\"]"))
        seed.add("graphql", JsonObject().apply { addProperty("requestRecoveryPasswordCode", true) })
        AppUnderTest.start(seed)
        val login = Robolectric.buildActivity(AccountActivity::class.java, AccountActivity.buildIntent(app, AccountActivity.ADD_ACCOUNT)).setup().get()
        waitFor { login.findViewById<View>(R.id.password_forgotten) != null }
        AppUnderTest.tap(login.findViewById(R.id.password_forgotten))
        val screen = Robolectric.buildActivity(RecoverPasswordActivity::class.java, shadowOf(login).nextStartedActivityForResult.intent).setup()
        waitFor { screen.get().findViewById<View>(R.id.recoverButton) != null }
        screen.get().findViewById<EditText>(R.id.recoverEditText).setText(AppUnderTest.EMAIL)
        AppUnderTest.tap(screen.get().findViewById(R.id.recoverButton))
        waitFor { screen.get().findViewById<View>(R.id.checkButton) != null }
        // The person turns the device: the screen is made again from its saved state.
        screen.recreate()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(screen.get().findViewById<View>(R.id.checkButton)?.isShown == true)
    }

    @Test
    fun emptyFieldsAreMarkedOnTheirInputs() {
        val activity = signIn("", "")
        waitFor { listOf(R.id.loginInputLayout, R.id.passwordInputLayout).all { activity.findViewById<TextInputLayout>(it).error != null } }
        assertEquals(app.getString(R.string.account_error_empty_username),
            activity.findViewById<TextInputLayout>(R.id.loginInputLayout).error?.toString())
        assertEquals(app.getString(R.string.account_error_empty_password),
            activity.findViewById<TextInputLayout>(R.id.passwordInputLayout).error?.toString())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun wrongPasswordShowsTheServerMessage() {
        // The server's own message appears on screen, and no account is added.
        val activity = signIn(AppUnderTest.EMAIL, "errada")
        waitFor { shows(activity, "Usuário ou senha inválidos") }
        assertTrue(shows(activity, "Usuário ou senha inválidos"))
        assertFalse(activity.isFinishing)
        assertEquals(0, accounts().size)
    }

    @Test
    fun serverErrorShowsTheGenericMessage() {
        // A user list that is no list makes the backend stand-in fail the login with HTTP 500.
        val activity = signIn(AppUnderTest.EMAIL, AppUnderTest.PASSWORD, AppUnderTest.sampleSeed().apply { addProperty("users", "broken") })
        // The generic error text shows when the failure carries no server message.
        val message = app.getString(R.string.generic_error)
        waitFor { shows(activity, message) }
        assertTrue(shows(activity, message))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun accountStatus3OpensTheSignUpPage() {
        val seed = AppUnderTest.sampleSeed().apply {
            // With the seed user's personStatusId set to 3, a correct sign-in opens
            // WebLoginFragment and leaves the activity open instead of finishing it.
            getAsJsonArray("users")[0].asJsonObject.getAsJsonObject("person").addProperty("personStatusId", 3)
        }
        val activity = signIn(AppUnderTest.EMAIL, AppUnderTest.PASSWORD, seed)
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.container) is WebLoginFragment }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is WebLoginFragment)
        assertFalse(activity.isFinishing)
    }
}
