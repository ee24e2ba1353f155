/*
 * Data-binding counterpart of the navigation base activity. onCreate sets the theme, calls
 * super.onCreate, then the abstract setupStructures, and then runs the optional rate-dialog check.
 * setContentViewByDatabinding builds the activity_nav frame, inflates a subclass layout into its
 * containerLayout, and sets up the toolbar. When the user is ready, control goes straight to
 * startProcess, with no terms-of-use check.
 */
package net.lanmeza.android.presentation.base

import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import java.util.Calendar
import net.lanmeza.android.R
import net.lanmeza.android.databinding.ActivityNavBinding
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.presentation.home.HomeActivity
import net.lanmeza.android.presentation.rate.RateCountDown
import net.lanmeza.android.presentation.rate.RateDialog
import net.lanmeza.android.presentation.rate.RateViewModel
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import timber.log.Timber

abstract class BaseNavigationDataBindingActivity : BaseActivity() {

    /**
     * Stays null until setContentViewByDatabinding has run.
     */
    protected var baseActivityBinding: ActivityNavBinding? = null

    private val rateCountDown: RateCountDown by inject()
    private val rateViewModel: RateViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.NavigationTheme)
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate and before the rate check, so structures are set up before any
        // rate dialog can be requested.
        setupStructures()
        if (rateCountDown.showRateDialog) {
            rateViewModel.openRateDialog.observe(this) {
                onRateDialog(it)
            }
            rateViewModel.shouldOpenRateApp(Calendar.getInstance())
        }
    }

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

    abstract fun setupStructures()

    /**
     * Each call sets a fresh activity_nav as the content view. The caller's layout goes into
     * containerLayout, and its binding is returned. T is chosen by the caller and must match the
     * binding class generated for layoutResID.
     */
    fun <T : ViewDataBinding> setContentViewByDatabinding(@LayoutRes layoutResID: Int): T {
        baseActivityBinding = DataBindingUtil.setContentView(
            this, R.layout.activity_nav)
        val binding = DataBindingUtil.inflate<T>(
            layoutInflater, layoutResID, baseActivityBinding?.containerLayout, true)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_menu_white_24dp)
        }
        // Throws a NullPointerException if the inflate call returned null.
        return binding!!
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            startActivity(HomeActivity.buildIntent(this, "menu"))
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Only forwards to startProcess, with no token or terms-of-use handling.
     */
    override fun onUserReady() {
        startProcess()
    }

    abstract fun startProcess()
}
