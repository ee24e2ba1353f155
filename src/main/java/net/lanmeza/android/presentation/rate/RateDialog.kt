/*
 * Shows a rate-the-app prompt whose three buttons each save a timestamped choice through the view
 * model, and the positive button also opens the app's store page. The dialog watches the view
 * model's close event and dismisses itself when that event carries data, otherwise logging an
 * error. If no context is available, the parent class's default dialog is returned instead.
 */
package net.lanmeza.android.presentation.rate

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer

import java.util.Calendar

import net.lanmeza.android.R
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.rate.model.RateConfigs

import org.koin.android.viewmodel.ext.android.viewModel

import timber.log.Timber

class RateDialog : DialogFragment() {

    private val viewModel: RateDialogViewModel by viewModel()

    companion object {
        fun newInstance(): RateDialog {
            return RateDialog()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val title = getString(R.string.rate_dialog_title)

        // The close observer is registered only when a context exists, with this fragment as its
        // lifecycle owner.
        val dialog = context?.let { context ->
            viewModel.closeDialog.observe(this, Observer {
                onCloseEvent(it)
            })
            AlertDialog.Builder(context).run {
                setTitle(title)
                setMessage(getString(R.string.rate_dialog_message))
                setPositiveButton(getString(R.string.rate_dialog_positive_button)) { _, _ ->
                    viewModel.saveRateInfo(RateConfigs(Calendar.getInstance().timeInMillis, "rate_now"))
                    // The market scheme targets the store app; if no activity handles it, the web
                    // page for the same package id is opened.
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.packageName)
                            )
                        )
                    } catch (anfe: ActivityNotFoundException) {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + context.packageName)
                            )
                        )
                    }
                }
                setNegativeButton(getString(R.string.rate_dialog_neutral_button)) { _, _ ->
                    viewModel.saveRateInfo(RateConfigs(Calendar.getInstance().timeInMillis, "not_now"))
                }
                setNeutralButton(getString(R.string.rate_dialog_negative_button)) { _, _ ->
                    viewModel.saveRateInfo(RateConfigs(Calendar.getInstance().timeInMillis, "rate_later"))
                }
                create()
            }
        }
        return dialog ?: super.onCreateDialog(savedInstanceState)
    }

    /**
     * Only an Event.Data dismisses the dialog; any other event, including null, is just logged.
     */
    private fun onCloseEvent(it: Event<Boolean>?) {
        if (it is Event.Data) {
            dialog?.dismiss()
        } else {
            Timber.e("Something bad happened")
        }
    }
}
