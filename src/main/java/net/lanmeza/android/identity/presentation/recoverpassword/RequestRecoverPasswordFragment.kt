/*
 * Shows a screen where the user types a phone-masked value and asks for a password recovery code
 * through a view model shared with the host activity. Observers for errors and loading are
 * attached in onCreateView, views are bound in onViewCreated, and onDestroyView removes the click
 * listener and both observers. While loading, the button is hidden and the progress bar shown.
 * EMPTY_VALUE errors appear inline on the field; every other error type appears as a snackbar.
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
import net.lanmeza.android.identity.R
import net.lanmeza.android.identity.domain.AccountEvent
import net.lanmeza.android.identity.domain.recoverpassword.RecoverPassordError
import net.lanmeza.android.identity.presentation.base.hideKeyboard
import net.lanmeza.android.identity.presentation.base.getMessageCode
import net.lanmeza.android.identity.presentation.base.setVisible
import net.lanmeza.android.identity.presentation.base.showSnackBar
import net.lanmeza.android.identity.presentation.base.ui.MaskWatcher
import org.koin.android.viewmodel.ext.android.sharedViewModel

class RequestRecoverPasswordFragment : Fragment() {

	private var progress: ProgressBar? = null
	private var recoverButton: Button? = null
	private var recoverEditText: EditText? = null

	private val viewModel by sharedViewModel<RecoverPasswordViewModel>()

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// The fragment itself is the lifecycle owner here, not the view lifecycle, so the
		// callbacks reach views only through nullable fields with safe calls.
		viewModel.error.observe(this, ::onError)
		viewModel.loading.observe(this, ::onLoading)
		return inflater.inflate(R.layout.request_recover_password_fragment, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		progress = view.findViewById(R.id.progress)
		recoverButton = view.findViewById(R.id.recoverButton)
		recoverEditText = view.findViewById(R.id.recoverEditText)
		// The mask watcher formats the input as it is typed, so the text sent at request time is
		// the formatted field content.
		recoverEditText?.addTextChangedListener(MaskWatcher.buildPhone(recoverEditText))
		recoverButton?.setOnClickListener {
			it.hideKeyboard()
			viewModel.requestRecoveryPasswordCode(recoverEditText?.text.toString())
		}
	}

	override fun onDestroyView() {
		recoverButton?.setOnClickListener(null)
		// The observers are registered again on each onCreateView, so removing them here keeps
		// them from piling up when the view is recreated.
		viewModel.error.removeObservers(this)
		viewModel.loading.removeObservers(this)
		super.onDestroyView()
	}

	private fun onLoading(loading: Boolean) {
		recoverButton?.setVisible(!loading)
		progress?.setVisible(loading)
	}

	private fun onError(error: AccountEvent.Error?) {
		error ?: return
		// The cause's message is used only when it is not blank; a cause message of "  " falls
		// back to the string resource picked by getMessageCode.
		val errorMessage: String? = error.cause?.let {
			it.takeIf { !it.message.isNullOrBlank() }
		}?.message
		val message = errorMessage ?: getString(error.getMessageCode())
		when (error.type) {
			RecoverPassordError.EMPTY_VALUE -> {
				recoverEditText?.error = message
			}
			else -> {
				recoverButton?.showSnackBar(message)
			}
		}
	}

}
