/*
 * Checks, with a real Koin graph under Robolectric, that each RateDialog button writes a
 * next-prompt time to the "lanmeza" preferences and closes the dialog. setUp builds a bare
 * activity, then starts Koin with that activity's application and the rate modules. tearDown stops
 * Koin after every test. Each test hands one button, its expected label and a calendar offset to
 * tap, which shows the dialog, clicks the button, waits for the background save and checks the
 * stored time against a window. The store test also reads the intent that "rate now" started.
 */
package net.lanmeza.android.presentation.rate

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import net.lanmeza.android.AppUnderTest
import net.lanmeza.android.R
import net.lanmeza.android.di.rateModule
import net.lanmeza.android.domain.util.AppSchedulerProvider
import net.lanmeza.android.domain.util.ISchedulerProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar

/** RateDialog with the app's rate modules: each button stores the next date; "rate now" opens the store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RatePromptTest {
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        // The activity must exist before startKoin, because androidContext is given its
        // application.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        startKoin {
            androidContext(activity.application)
            // The inline module binds ISchedulerProvider as a single AppSchedulerProvider.
            // rateDialogModule has no import, so it is declared in this package.
            modules(listOf(module { single<ISchedulerProvider> { AppSchedulerProvider() } }, rateModule, rateDialogModule))
        }
    }

    @After
    fun tearDown() = stopKoin()

    /** Taps [button] (showing [label]); the stored next date must lie [amount] [field]s after the tap, and the dialog closes. */
    private fun tap(button: Int, label: Int, field: Int, amount: Int) {
        // The tag shown here is the one the fragment lookups below search for.
        RateDialog.newInstance().show(activity.supportFragmentManager, "RateDialog")
        // Idling runs the pending fragment transaction, so the dialog exists before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (activity.supportFragmentManager.findFragmentByTag("RateDialog") as RateDialog).dialog as AlertDialog
        assertEquals(activity.getString(label), dialog.getButton(button).text)
        // These are the preferences the app's save writes next_date into.
        val prefs = activity.getSharedPreferences("lanmeza", Context.MODE_PRIVATE)
        // The app computes its date at some moment after this line and before the line that sets
        // after. For example, with YEAR and 1, the stored value must fall between one year after
        // the tap and one year after the wait ends.
        val before = Calendar.getInstance().apply { add(field, amount) }.timeInMillis
        AppUnderTest.tap(dialog.getButton(button))
        // Only the click runs now: idling would also run the dismissal, whose cleared view model cancels the save
        // before the io pool (loading its classes in a cold JVM) starts it; on a device the save starts first.
        shadowOf(Looper.getMainLooper()).runOneTask()
        // The save runs off the main thread, so the test polls every 10 ms for up to 30 s. If the
        // key never appears, the range check below fails.
        val end = System.currentTimeMillis() + 30000
        while (!prefs.contains("next_date") && System.currentTimeMillis() < end) Thread.sleep(10)
        val after = Calendar.getInstance().apply { add(field, amount) }.timeInMillis
        // The remaining main-looper work, including the dismissal, runs only after the save has
        // been seen.
        shadowOf(Looper.getMainLooper()).idle()
        // The default of 0 can never fall in the window, so a missing key fails here.
        assertTrue(prefs.getLong("next_date", 0) in before..after)
        assertTrue(!dialog.isShowing)
        // Dismissal must also remove the fragment from the manager.
        assertNull(activity.supportFragmentManager.findFragmentByTag("RateDialog"))
    }

    @Test
    fun rateNowStoresOneYearAndOpensTheStore() {
        tap(DialogInterface.BUTTON_POSITIVE, R.string.rate_dialog_positive_button, Calendar.YEAR, 1)
        // nextStartedActivity returns, and removes, the first intent the activity started.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        // The store URI names the app's own package id.
        assertEquals("market://details?id=net.lanmeza.android", started.dataString)
    }

    @Test
    fun notNowStoresSixMonths() {
        tap(DialogInterface.BUTTON_NEGATIVE, R.string.rate_dialog_neutral_button, Calendar.MONTH, 6)
        // A null here means this button started no activity.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun rateLaterStoresOneWeek() {
        // Only the stored one-week date and the closed dialog are checked for this button.
        tap(DialogInterface.BUTTON_NEUTRAL, R.string.rate_dialog_negative_button, Calendar.WEEK_OF_YEAR, 1)
    }
}
