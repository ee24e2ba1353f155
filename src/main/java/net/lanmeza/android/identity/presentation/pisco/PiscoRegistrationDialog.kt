/*
 * Collects the PISCO code and its confirmation and hands both to PiscoViewModel, which reports
 * loading, success or an error through its pisco LiveData. onCreate loads the Koin module and
 * takes the view model from a named scope, onViewCreated wires the save button to that LiveData,
 * and onDestroy unloads the module again. Success shows a toast and closes the dialog; an error is
 * set on one of the two fields.
 */
package net.lanmeza.android.identity.presentation.pisco

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import net.lanmeza.android.identity.R
import net.lanmeza.android.identity.domain.AccountEvent
import net.lanmeza.android.identity.domain.pisco.PiscoError
import net.lanmeza.android.identity.presentation.base.getMessageCode
import net.lanmeza.android.identity.presentation.base.setVisible
import org.koin.android.ext.android.getKoin
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.error.DefinitionOverrideException
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * Asks the user for the PISCO code twice and saves it; closes once the server accepted it.
 */
class PiscoRegistrationDialog : DialogFragment() {

    companion object {
        private const val USER_ID = "userId"

        /**
         * The user id travels in the arguments, so it is still there when the fragment is
         * recreated from saved state.
         */
        fun newInstance(userId: Int) = PiscoRegistrationDialog().apply {
            arguments = Bundle().apply { putInt(USER_ID, userId) }
        }
    }

    private lateinit var viewModel: PiscoViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The module may still be loaded by the PiscoTask that opened this dialog.
        try {
            loadKoinModules(piscoModule)
        } catch (e: DefinitionOverrideException) {
        }
        // The scope has a fixed id, so a second call finds the existing scope instead of making a
        // new one; the view model is kept by the activity's ViewModelStore, so reopening the
        // dialog in the same activity gets the same instance.
        val scope = getKoin().getOrCreateScope("pisco_id", named(PISCO_SCOPE))
        // A missing user id argument gives 0.
        viewModel = scope.getViewModel(requireActivity(), PiscoViewModel::class) { parametersOf(arguments?.getInt(USER_ID) ?: 0) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.setTitle(R.string.account_pisco_title)
        return inflater.inflate(R.layout.pisco_registration_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val code = view.findViewById<EditText>(R.id.piscoCodeEditText)
        val confirmCode = view.findViewById<EditText>(R.id.piscoConfirmCodeEditText)
        val saveButton = view.findViewById<Button>(R.id.piscoSaveButton)
        val progress = view.findViewById<ProgressBar>(R.id.progress)
        saveButton.setOnClickListener {
            viewModel.processPiscoCode(code.text.toString(), confirmCode.text.toString())
        }
        // isLoading swaps the save button and the progress bar as a pair, so the code can't be
        // sent again while a request runs.
        viewModel.pisco.observe(viewLifecycleOwner) { event ->
            saveButton.setVisible(!event.isLoading)
            progress.setVisible(event.isLoading)
            when (event) {
                is AccountEvent.Data -> {
                    Toast.makeText(context, R.string.account_code_saved, Toast.LENGTH_LONG).show()
                    // dismissAllowingStateLoss avoids the exception dismiss() throws when the
                    // result arrives after the state has been saved.
                    dismissAllowingStateLoss()
                }
                is AccountEvent.Error -> {
                    // A non-blank message on the cause wins; otherwise the text for the error type
                    // from getMessageCode is used.
                    val message = event.cause?.message?.takeIf { it.isNotBlank() } ?: getString(event.getMessageCode())
                    // Errors about the confirmation (empty or not matching) go on the second
                    // field; every other error goes on the first.
                    val field = if (event.type == PiscoError.EMPTY_CONFIRM_CODE || event.type == PiscoError.CODE_MATCH) confirmCode else code
                    field.error = message
                }
                else -> {}
            }
        }
    }

    override fun onDestroy() {
        unloadKoinModules(piscoModule)
        super.onDestroy()
    }
}
