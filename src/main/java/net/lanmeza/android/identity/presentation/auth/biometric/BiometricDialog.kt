/*
 * Shows fingerprint feedback in a dialog and switches between three visual states: hint, success
 * and error. The hint state is applied when the view is created, and it comes back automatically
 * after an error. Success cancels any pending return to the hint state, then calls the caller's
 * callback after a fixed delay. Both delays are posted on the icon view, so they run only while
 * that view exists.
 */
package net.lanmeza.android.identity.presentation.auth.biometric

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import net.lanmeza.android.identity.R

class BiometricDialog : DialogFragment() {
    companion object {
        /**
         * The success state stays on screen this long, 1.3 s, before the caller's callback runs.
         */
        private const val SUCCESS_DELAY_MILLIS = 1300L
        private const val ERROR_TIMEOUT_MILLIS = 1600L
    }

    /**
     * Each lookup must first be read only after the view exists, because lazy keeps whatever the
     * first read returns, including null.
     */
    private val iconStatus: ImageView? by lazy { view?.findViewById<ImageView>(R.id.biometric_icon) }
    private val textStatus: TextView? by lazy { view?.findViewById<TextView>(R.id.biometric_feedback) }
    private val cancelButton: Button? by lazy { view?.findViewById<Button>(R.id.biometric_cancel) }

    /**
     * The same runnable sets the initial hint state and undoes the error state, so both states
     * look identical.
     */
    private val resetErrorRunnable = Runnable {
        iconStatus?.setImageResource(R.drawable.ic_fingerprint_black)
        textStatus?.let {
            it.setTextColor(ContextCompat.getColor(it.context, R.color.fingerprint_hint))
            it.setText(R.string.fingerprint_hint)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.setTitle(R.string.confirm_biometric)
        return inflater.inflate(R.layout.biometric_dialog_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cancelling the dialog fires whatever cancel listener the owner has installed on it.
        cancelButton?.setOnClickListener { dialog?.cancel() }
        // Run directly, not posted, so the hint is visible as soon as the view appears.
        resetErrorRunnable.run()

    }

    fun showAuthenticationSuccess(feedbackDone: () -> Unit) {

        textStatus?.let {
            it.setTextColor(ContextCompat.getColor(it.context, R.color.fingerprint_success))
            it.setText(R.string.fingerprint_success)
        }
        iconStatus?.let {
            it.setImageResource(R.drawable.ic_fingerprint_success)
            // Drops any reset still pending from an earlier failure, so the success icon is not
            // overwritten during the delay.
            it.removeCallbacks(resetErrorRunnable)
            it.postDelayed({
                feedbackDone()
            }, SUCCESS_DELAY_MILLIS)
        }
    }

    /**
     * Show a fingerprint mismatch message and then restore.
     */
    fun showAuthenticationFail() {
        textStatus?.let {
            it.setTextColor(ContextCompat.getColor(it.context, R.color.fingerprint_error))
            it.setText(R.string.fingerprint_not_recognized)
        }

        iconStatus?.let {
            it.setImageResource(R.drawable.ic_fingerprint_error)
            // Each failure posts the reset again without removing earlier posts, so the first one
            // still queued fires 1.6 s after its own failure.
            it.postDelayed(resetErrorRunnable, ERROR_TIMEOUT_MILLIS)
        }
    }

}
