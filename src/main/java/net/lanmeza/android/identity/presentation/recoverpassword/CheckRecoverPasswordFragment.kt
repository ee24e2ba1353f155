/*
 * Drives the screen where a user enters a password recovery code. The screen shows the account
 * identifier with part of it masked, sends the typed code or a resend request to the shared
 * RecoverPasswordViewModel, and reflects its loading and error LiveData. Observers are attached in
 * onCreateView and removed in onDestroyView. The view lookups in onViewCreated must run before the
 * texts and listeners that use them.
 */
package net.lanmeza.android.identity.presentation.recoverpassword

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import net.lanmeza.android.identity.R
import net.lanmeza.android.identity.domain.AccountEvent
import net.lanmeza.android.identity.domain.recoverpassword.RecoverPassordError
import net.lanmeza.android.identity.presentation.base.getMessageCode
import net.lanmeza.android.identity.presentation.base.hideKeyboard
import net.lanmeza.android.identity.presentation.base.setVisible
import net.lanmeza.android.identity.presentation.base.showSnackBar
import net.lanmeza.android.identity.presentation.base.ui.PinEntryEditText
import net.lanmeza.android.identity.presentation.base.unmask
import org.koin.android.viewmodel.ext.android.sharedViewModel

class CheckRecoverPasswordFragment : Fragment() {

    private var checkHeaderText: android.widget.TextView? = null
    private var checkTitleText: android.widget.TextView? = null
    private var checkEditText: PinEntryEditText? = null
    private var checkButton: android.widget.Button? = null
    private var resendCode: android.widget.Button? = null
    private var progress: ProgressBar? = null

    private val viewModel: RecoverPasswordViewModel by sharedViewModel()
    /**
     * Read once from the fragment arguments, falling back to an empty string when the key is
     * absent.
     */
    private val passwordUser: String by lazy {
        arguments?.getString("passwordUser") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The fragment itself is the lifecycle owner. A null loading value throws because of the
        // forced unwrap.
        viewModel.error.observe(this) { onError(it) }
        viewModel.loading.observe(this) { onLoading(it!!) }
        return inflater.inflate(R.layout.check_recover_password_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkButton = view.findViewById(R.id.checkButton)
        resendCode = view.findViewById(R.id.resendCode)
        checkHeaderText = view.findViewById(R.id.checkHeaderText)
        checkTitleText = view.findViewById(R.id.checkTitleText)
        checkEditText = view.findViewById(R.id.checkEditText)
        progress = view.findViewById(R.id.progress)

        val replacedPassword: String
        val identifierType: String

        // The phone path masks every digit up to and including the seventh while keeping
        // separators. For example, "(11) 98765-4321" matches "(11) 98765" and becomes "(**)
        // *****-4321".
        if (TextUtils.isDigitsOnly(passwordUser.unmask())) {
            val regex = "^(?:\\D*\\d){7}".toRegex() // 7 numbers from begin.
            replacedPassword = regex.replace(passwordUser) {
                val asterisk = "*"
                it.value.replace("\\d".toRegex(), asterisk)
            }
            identifierType = getString(R.string.cell_text)
        } else {
            val regex = "(?<=.{2}).(?=.*@)".toRegex() // Email text
            replacedPassword = regex.replace(passwordUser) {
                val asterisk = "*"
                it.value.replace(".".toRegex(), asterisk)
            }
            identifierType = getString(R.string.email_text)
        }

        // The layout's current text serves as the format pattern, so its placeholders must match
        // the arguments passed here.
        checkHeaderText?.text = String.format(
            checkHeaderText?.text.toString(),
            identifierType
        )

        checkTitleText?.text = String.format(
            checkTitleText?.text.toString(),
            identifierType,
            replacedPassword
        )

        checkButton?.setOnClickListener {
            it.hideKeyboard()
            // A blank code is sent as 0
            val code = checkEditText?.text
                ?.takeIf { it.isBlank() }?.let { 0 }
                ?: checkEditText?.text.toString().toInt()

            // Any non-blank text goes through toInt, so input that is not numeric or exceeds Int
            // range throws here.
            viewModel.checkRecoveryPasswordCode(code)
        }

        resendCode?.setOnClickListener {
            viewModel.requestRecoveryPasswordCode()
        }
    }

    /**
     * Listeners and observers are detached before the view is torn down, so no callback reaches
     * the released views.
     */
    override fun onDestroyView() {
        checkButton?.setOnClickListener(null)
        resendCode?.setOnClickListener(null)
        viewModel.error.removeObservers(this)
        viewModel.loading.removeObservers(this)
        super.onDestroyView()
    }

    /**
     * The button and the progress bar swap visibility, which blocks a second submit while a
     * request runs.
     */
    private fun onLoading(loading: Boolean) {
        checkButton?.setVisible(!loading)
        progress?.setVisible(loading)
    }

    private fun onError(error: AccountEvent.Error?) {
        error ?: return

        // A non-blank cause message takes priority, and otherwise the string resource from
        // getMessageCode is used.
        val code = error.cause?.message?.takeIf { it.isNotBlank() } ?: run {
            getString(error.getMessageCode())
        }

        // An empty-code error is shown inline on the field. Every other error is shown as a
        // snackbar anchored to the check button.
        if (error.type == RecoverPassordError.EMPTY_CODE) {
            checkEditText?.error = code
        } else {
            checkButton?.showSnackBar(code)
        }
    }
}
