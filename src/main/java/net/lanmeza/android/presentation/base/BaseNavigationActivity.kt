/*
 * Base activity for screens with the navigation toolbar: it places each subclass layout inside the
 * shared activity_nav frame, sets up the toolbar, and routes the home button to HomeActivity. In
 * onCreate it may ask RateViewModel whether to show the rate dialog, and handles the answer in
 * onRateDialog. When BaseActivity reports the user is ready, subclasses get onNavigationReady
 * first. After that, if a token is present, a TermsOfUseTask runs and a non-cancelable terms
 * dialog opens if the terms were not accepted.
 */
package net.lanmeza.android.presentation.base

import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout
import io.reactivex.rxkotlin.addTo
import java.util.Calendar
import net.lanmeza.android.R
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.identity.data.remote.ITokenManager
import net.lanmeza.android.identity.presentation.auth.terms.TermsOfUseDialog
import net.lanmeza.android.identity.presentation.auth.terms.TermsOfUseTask
import net.lanmeza.android.presentation.home.HomeActivity
import net.lanmeza.android.presentation.rate.RateCountDown
import net.lanmeza.android.presentation.rate.RateDialog
import net.lanmeza.android.presentation.rate.RateViewModel
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import timber.log.Timber

abstract class BaseNavigationActivity : BaseActivity() {

    /**
     * Inflated without a parent on first use, so the same frame is reused; each setContentView
     * call appends another layout to it rather than replacing the previous one.
     */
    private val container: FrameLayout by lazy {
        layoutInflater.inflate(R.layout.activity_nav, null) as FrameLayout
    }

    private val rateCountDown: RateCountDown by inject()
    private val rateViewModel: RateViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so it is in effect before any view is
        // created.
        setTheme(R.style.NavigationTheme)
        super.onCreate(savedInstanceState)
        // When the count-down flag is false, the view model is never observed or asked, so no rate
        // dialog can appear from this activity.
        if (rateCountDown.showRateDialog) {
            rateViewModel.openRateDialog.observe(this) {
                onRateDialog(it)
            }
            rateViewModel.shouldOpenRateApp(Calendar.getInstance())
        }
    }

    /**
     * Data(true) shows the dialog, Data(false) does nothing, an Error is only logged, and any
     * other Event subtype falls through the when untouched.
     */
    private fun onRateDialog(it: Event<Boolean>) {
        when (it) {
            is Event.Data -> {
                if (it.data) {
                    RateDialog.newInstance().show(supportFragmentManager, "RateDialog")
                }
            }
            is Event.Error -> Timber.e("Could not open Rate Dialog")
        }
    }

    abstract fun onNavigationReady()

    override fun setContentView(layoutResID: Int) {
        // The subclass layout is attached into the container (attachToRoot true), and then the
        // whole container becomes the content view.
        layoutInflater.inflate(layoutResID, container, true)
        super.setContentView(container)

        // findViewById only finds the toolbar after the container is set as content, so these
        // steps must follow super.setContentView; the up indicator is replaced by a menu icon.
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_menu_white_24dp)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home/menu icon opens HomeActivity with "menu" and consumes the event;
        // every other item goes to the default handling.
        return if (item.itemId == android.R.id.home) {
            startActivity(HomeActivity.buildIntent(this, "menu"))
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onUserReady() {
        onNavigationReady()
        // getOrNull yields null when no ITokenManager is registered, so the terms check is skipped
        // both then and when hasToken is not true.
        if (getKoin().getOrNull<ITokenManager>()?.hasToken() == true) {
            val task = TermsOfUseTask(this)
            // The listener is subscribed before execute and added to disposables, so it is in
            // place when the task runs and is disposed together with the activity's other
            // subscriptions.
            task.notifyAcceptedTermsOfUse.subscribe {
                if (!it) {
                    val termsOfUseDialog = TermsOfUseDialog.newInstance(
                        task.getKoin().getOrNull<ITokenManager>()?.accessToken()
                    )
                    // Not cancelable, so back presses and outside touches cannot dismiss the terms
                    // dialog.
                    termsOfUseDialog.isCancelable = false
                    termsOfUseDialog.show(supportFragmentManager, "TermsOfUse")
                }
            }.addTo(disposables)
            task.execute()
        }
    }

}
