/*
 * Shows the user's name, a coupon code field whose submissions go through ProfileViewModel, and,
 * when the profile flag is set, a button that opens PiscoRegistrationDialog. The token, name, user
 * id and flag come in the arguments built by newInstance. The view model lives in a Koin scope
 * bound to this fragment; the code LiveData drives the button, progress bar and snackbars, and the
 * Koin module is unloaded in onDestroy.
 */
package net.lanmeza.android.identity.presentation.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import net.lanmeza.android.identity.R
import net.lanmeza.android.identity.domain.AccountEvent
import net.lanmeza.android.identity.presentation.base.getMessageCode
import net.lanmeza.android.identity.presentation.base.hideKeyboard
import net.lanmeza.android.identity.presentation.base.setVisible
import net.lanmeza.android.identity.presentation.base.showSnackBar
import net.lanmeza.android.identity.presentation.pisco.PiscoRegistrationDialog
import org.koin.android.ext.android.getKoin
import org.koin.android.scope.bindScope
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.error.DefinitionOverrideException
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * The user's profile: name, coupon code entry and, for users with PISCO access, the PISCO code
 * registration.
 */
class ProfileFragment : Fragment() {

    companion object {
        private const val TOKEN = "token"
        private const val NAME = "name"
        private const val USER_ID = "userId"
        private const val PROFILE = "profile"

        fun newInstance(token: String, name: String, userId: Int, profile: Boolean) = ProfileFragment().apply {
            arguments = Bundle().apply {
                putString(TOKEN, token)
                putString(NAME, name)
                putInt(USER_ID, userId)
                putBoolean(PROFILE, profile)
            }
        }
    }

    private lateinit var viewModel: ProfileViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading throws DefinitionOverrideException when the module is already loaded; that case
        // is ignored and the definitions already loaded are used.
        try {
            loadKoinModules(profileModule)
        } catch (e: DefinitionOverrideException) {
        }
        val scope = getKoin().getOrCreateScope("profile_id", named(PROFILE_SCOPE))
        // bindScope closes the scope when this fragment is destroyed, so a later getOrCreateScope
        // with the same id builds a new one.
        bindScope(scope)
        // The token becomes the view model's userToken, with a missing one passed as an empty
        // string; the view model is kept by this fragment, not the activity.
        viewModel = scope.getViewModel(this, ProfileViewModel::class) { parametersOf(arguments?.getString(TOKEN) ?: "") }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.profile_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val codeEditText = view.findViewById<EditText>(R.id.couponEditText)
        val codeButton = view.findViewById<Button>(R.id.couponButton)
        val progress = view.findViewById<ProgressBar>(R.id.progress)
        view.findViewById<TextView>(R.id.nameText).text = arguments?.getString(NAME)
        view.findViewById<Button>(R.id.piscoButton).apply {
            // Only an explicit true shows the button; a missing flag or missing arguments hide it.
            setVisible(arguments?.getBoolean(PROFILE) == true)
            setOnClickListener {
                // A missing user id gives 0; the dialog is shown on the parent fragment manager,
                // next to this fragment rather than inside it.
                PiscoRegistrationDialog.newInstance(arguments?.getInt(USER_ID) ?: 0).show(parentFragmentManager, "Pisco")
            }
        }
        codeButton.setOnClickListener {
            it.hideKeyboard()
            // The field is sent as typed, blank included, with no check here; any rejection comes
            // back as an Error event.
            viewModel.processCode(codeEditText.text.toString())
        }
        viewModel.code.observe(viewLifecycleOwner) { event ->
            codeButton.setVisible(!event.isLoading)
            progress.setVisible(event.isLoading)
            when (event) {
                is AccountEvent.Data -> {
                    // Clearing the field on success lets the next code be typed without deleting
                    // the last one.
                    codeEditText.text = null
                    view.showSnackBar(R.string.account_code_saved)
                }
                is AccountEvent.Error -> view.showSnackBar(event.getMessageCode())
                else -> {}
            }
        }
    }

    override fun onDestroy() {
        unloadKoinModules(profileModule)
        super.onDestroy()
    }
}
