/*
 * Shows a sync screen that observes the user stream from UserHelper, with this activity as
 * lifecycle owner, and routes each event through onUserEvent. Tapping refresh sets the sync flag
 * and asks UserHelper to sync. A later data event with a non-empty menu then opens the first menu
 * entry and finishes this screen. Error events show a message and log the user out.
 */
package net.lanmeza.android.presentation.initialization

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout

import net.lanmeza.android.R
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.user.model.User
import net.lanmeza.android.navigation.AppNavigator
import net.lanmeza.android.presentation.base.BaseNavigationActivity
import net.lanmeza.android.presentation.base.showSnackBar
import net.lanmeza.android.presentation.user.UserHelper

import org.koin.android.ext.android.inject

@Suppress("TooManyFunctions", "LongMethod")
class HomeActivity : BaseNavigationActivity() {

    private val animationProgress: ProgressBar by lazy { findViewById(R.id.animationProgress) }
    private val layoutSync: ConstraintLayout by lazy { findViewById(R.id.layout_sync) }
    private val refreshButton: Button by lazy { findViewById<Button>(R.id.refreshButton) }
    private val userHelper: UserHelper by inject()
    /**
     * Stays false until refresh is tapped, so data that arrives earlier never navigates away.
     */
    private var sync: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nav_home)
        this.title
        userHelper.user.observe(this, { event -> onUserEvent(event) })
    }

    /**
     * The refresh handler is attached only here, so there is no sync before navigation is ready.
     */
    override fun onNavigationReady() {
        refreshButton.setOnClickListener {
            sync = true
            userHelper.syncUser()
        }
    }

    private fun showLoadingView(showLoading: Boolean) {
        if (showLoading) {
            animationProgress.visibility = View.VISIBLE
            layoutSync.visibility = View.GONE
        } else {
            animationProgress.visibility = View.GONE
            layoutSync.visibility = View.VISIBLE
        }
    }

    private fun onUserEvent(event: Event<User>?) {
        // A null event, or one that is not loading, hides the progress bar and shows the sync
        // layout.
        showLoadingView(event?.isLoading ?: false)

        when (event) {
            is Event.Data -> {
                // Without a non-empty menu the user has no accessible service
                event.data.menu?.takeIf { it.isNotEmpty() }?.let {
                    if (sync) {
                        // The target is the first entry's path and name joined by '#', e.g. path
                        // "home" and name "Main" give "home#Main".
                        AppNavigator.launch(this, "${it[0].path}#${it[0].name}")
                        finish()
                    }
                } ?: showSnackBar(findViewById(R.id.layout_sync),
                        R.string.service_access_denyed, R.color.color_grey_darkest)
            }

            is Event.Error -> {
                showSnackBar(this, findViewById(R.id.layout_sync), R.string.error_sync_data_user, R.color.color_red_light)
                // The error snackbar is shown first, and then the session is ended.
                AppNavigator.logout(this)
            }

            else -> {
                // ignored
            }
        }
    }

    companion object {
        fun buildIntent(context: Context): Intent {
            return Intent(context, HomeActivity::class.java)
        }
    }
}
