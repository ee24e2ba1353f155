/*
 * Password-change screen of the recovery flow: it reads a new password and its confirmation and
 * passes both to a view model shared with the host activity. It then reacts to that view model's
 * error and loading streams. Observers added in onCreateView are removed in onDestroyView,
 * together with the click listener. Field validation errors are shown on the matching input; all
 * others appear as a snackbar.
 */
package net.lanmeza.android.identity.presentation.recoverpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import org.koin.android.viewmodel.ext.android.sharedViewModel
import net.lanmeza.android.identity.R
import net.lanmeza.android.identity.domain.AccountEvent
import net.lanmeza.android.identity.domain.recoverpassword.RecoverPassordError
import net.lanmeza.android.identity.presentation.base.getMessageCode
import net.lanmeza.android.identity.presentation.base.hideKeyboard
import net.lanmeza.android.identity.presentation.base.setVisible
import net.lanmeza.android.identity.presentation.base.showSnackBar

class ChangePasswordByCodeFragment : Fragment() {

	private val viewModel by sharedViewModel<RecoverPasswordViewModel>()

	private var changeButton: Button? = null
	private var newPasswordEditText: EditText? = null
	private var confirmPasswordEditText: EditText? = null
	private var progress: ProgressBar? = null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// The fragment itself is the lifecycle owner here, so these observers outlive a destroyed
		// view and must be removed in onDestroyView, or a recreated view would register
		// duplicates.
		viewModel.error.observe(this) { onError(it) }
		// A null loading value throws here.
		viewModel.loading.observe(this) { onLoading(it!!) }

		return inflater.inflate(R.layout.change_recover_password_fragment, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		changeButton = view.findViewById(R.id.changeButton)
		newPasswordEditText = view.findViewById(R.id.newPasswordEditText)
		confirmPasswordEditText = view.findViewById(R.id.confirmPasswordEditText)
		progress = view.findViewById(R.id.progress)

		changeButton?.setOnClickListener {
			it.hideKeyboard()

			val newPassword = newPasswordEditText?.text.toString()
			viewModel.changeRecoveryPasswordCode(
				newPassword,
				confirmPasswordEditText?.text.toString()
			)
		}
	}

	override fun onDestroyView() {
		changeButton?.setOnClickListener(null)
		viewModel.error.removeObservers(this)
		viewModel.loading.removeObservers(this)

		super.onDestroyView()
	}

	private fun onLoading(loading: Boolean) {
		// The button and the progress bar swap visibility, so the button cannot be pressed while a
		// request is running.
		changeButton?.setVisible(!loading)
		progress?.setVisible(loading)
	}

	private fun onError(error: AccountEvent.Error?) {
		// A null error leaves the screen unchanged.
		error ?: return

		// Prefer the cause's own message; fall back to the localized message for the error type
		val message = error.cause?.message?.takeIf { it.isNotBlank() }
			?: getString(error.getMessageCode())

		// For example, PASSWORD_MATCH puts the message on the confirmation field.
		when (error.type) {
			RecoverPassordError.EMPTY_PASSWORD, RecoverPassordError.LENGTH_PASSWORD -> {
				newPasswordEditText?.error = message
			}
			RecoverPassordError.EMPTY_CONFIRM_PASSWORD, RecoverPassordError.PASSWORD_MATCH -> {
				confirmPasswordEditText?.error = message
			}
			else -> {
				changeButton?.showSnackBar(message)
			}
		}
	}
}
