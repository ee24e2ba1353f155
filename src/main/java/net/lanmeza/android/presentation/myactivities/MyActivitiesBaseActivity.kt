/*
 * Base for the my-activities screens that fixes the order of setup. Subclasses prepare their
 * structures in setupStructures during onCreate, and start their work in startProcess once the
 * BaseActivity onUserReady callback runs. Each subclass layout is inflated inside the shared
 * activity_nav frame.
 */
package net.lanmeza.android.presentation.myactivities

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import net.lanmeza.android.R
import net.lanmeza.android.databinding.ActivityNavBinding
import net.lanmeza.android.presentation.base.BaseActivity

abstract class MyActivitiesBaseActivity:BaseActivity() {

    /**
     * Holds the activity_nav binding; it stays null until setContentViewByDatabinding has run.
     */
    protected var baseActivityBinding: ActivityNavBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupStructures()
    }

    abstract fun setupStructures()

    override fun onUserReady() {
        startProcess()
    }

    abstract fun startProcess()

    /**
     * Sets activity_nav as the content view, then inflates layoutResID into its containerLayout,
     * attached, and returns that inner binding typed as the caller's T.
     */
    fun <T : ViewDataBinding> setContentViewByDatabinding(layoutResID: Int): T {
        baseActivityBinding = DataBindingUtil.setContentView(this, R.layout.activity_nav)
        val layoutInflater: LayoutInflater = layoutInflater
        return DataBindingUtil.inflate(layoutInflater, layoutResID, baseActivityBinding?.containerLayout, true)
    }

    private fun showExitDialog() {
        val activity = this
        AlertDialog.Builder(this, R.style.RoundedAlertDialog)
            .setMessage(R.string.logoutMessageText)
            .setPositiveButton("Sim") { _, _ ->
                activity.logout()
            }
            .setNegativeButton("Não") { _, _ ->
            }
            .show()

    }
}
