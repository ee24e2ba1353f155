package net.lanmeza.android.identity

import android.accounts.AccountManager
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import net.lanmeza.android.AppUnderTest
import net.lanmeza.android.AppUnderTest.app
import net.lanmeza.android.AppUnderTest.waitFor
import net.lanmeza.android.R
import net.lanmeza.android.identity.presentation.auth.AccountActivity
import net.lanmeza.android.identity.presentation.auth.web.WebLoginFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Sign-in with e-mail and password on the account screen, and its error paths. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @After
    fun tearDown() = AppUnderTest.stop()

    private fun signIn(email: String, password: String, seed: JsonObject = AppUnderTest.sampleSeed()): AccountActivity {
        AppUnderTest.start(seed)
        return AppUnderTest.signIn(email, password)
    }

    /** Whether a text view on screen shows [text] (the snackbar's message). */
    private fun shows(activity: Activity, text: String): Boolean {
        fun find(v: View): Boolean = (v is TextView && v.text.toString() == text) ||
            (v is ViewGroup && (0 until v.childCount).any { find(v.getChildAt(it)) })
        return find(activity.window.decorView)
    }

    private fun accounts() = AccountManager.get(app).getAccountsByType(app.getString(R.string.account_type))

    @Test
    fun signInWithEmailAndPassword() {
        val activity = signIn(AppUnderTest.EMAIL, AppUnderTest.PASSWORD)
        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals(1, accounts().size)
    }

    @Test
    fun emptyFieldsAreMarkedOnTheirInputs() {
        val activity = signIn("", "")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.account_error_empty_username),
            activity.findViewById<TextInputLayout>(R.id.loginInputLayout).error?.toString())
        assertEquals(app.getString(R.string.account_error_empty_password),
            activity.findViewById<TextInputLayout>(R.id.passwordInputLayout).error?.toString())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun wrongPasswordShowsTheServerMessage() {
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
        val message = app.getString(R.string.generic_error)
        waitFor { shows(activity, message) }
        assertTrue(shows(activity, message))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun accountStatus3OpensTheSignUpPage() {
        val seed = AppUnderTest.sampleSeed().apply {
            getAsJsonArray("users")[0].asJsonObject.getAsJsonObject("person").addProperty("personStatusId", 3)
        }
        val activity = signIn(AppUnderTest.EMAIL, AppUnderTest.PASSWORD, seed)
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.container) is WebLoginFragment }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is WebLoginFragment)
        assertFalse(activity.isFinishing)
    }
}
