/*
 * Drives a login screen that offers either password login or Google sign-in, chosen by the domain
 * of the typed e-mail. When the view is created it fetches a set of Google login providers in the
 * background. Each edit of the login field matches the text against those domains and switches the
 * layout between standard and Google mode, with googleLoginProvider holding the current match. The
 * sign-in button then either sends the typed credentials to LoginViewModel.login or starts Google
 * sign-in, whose result comes back through onActivityResult and reaches login with the id token
 * and a true flag. Errors, loading state and login URLs arrive from the shared view model, while
 * intents for other screens and social login URLs go out through two subjects for the host to act
 * on.
 */
package net.lanmeza.android.identity.presentation.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.lanmeza.android.identity.AuthenticationSettings
import net.lanmeza.android.identity.R
import net.lanmeza.android.identity.data.auth.remote.api.ILoginApiClient
import net.lanmeza.android.identity.data.auth.remote.response.GoogleLoginProvider
import net.lanmeza.android.identity.data.remote.IdentityEnvironment
import net.lanmeza.android.identity.domain.AccountEvent
import net.lanmeza.android.identity.domain.auth.error.LoginError
import net.lanmeza.android.identity.domain.auth.usecase.GetLoginUrlUseCase
import net.lanmeza.android.identity.presentation.auth.web.WebSupportActivity
import net.lanmeza.android.identity.presentation.base.getLogo
import net.lanmeza.android.identity.presentation.base.getMessageCode
import net.lanmeza.android.identity.presentation.base.hideKeyboard
import net.lanmeza.android.identity.presentation.base.setVisible
import net.lanmeza.android.identity.presentation.base.showSnackBar
import net.lanmeza.android.identity.presentation.recoverpassword.RecoverPasswordActivity

import org.koin.android.viewmodel.ext.android.sharedViewModel

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import timber.log.Timber

class LoginFragment : Fragment() {

    companion object {
        /**
         * Request code for the Google sign-in intent; onActivityResult sends results with this
         * code to getGoogleToken whatever the resultCode is.
         */
        private const val RC_SIGN_IN = 100
    }

    /**
     * Provider whose domain matched the current login text, or null; only
     * updateLayoutBasedOnDomain sets it, and the sign-in click reads it to choose Google over
     * standard login.
     */
    private var googleLoginProvider: GoogleLoginProvider? = null
    @Volatile
    internal var googleLoginProviders: Set<GoogleLoginProvider>? = null
    private val viewModel by sharedViewModel<LoginViewModel>()
    private var progress: ProgressBar? = null
    private var loginInput: TextInputEditText? = null
    private var passwordInput: TextInputEditText? = null
    private var loginInputLayout: TextInputLayout? = null
    private var passwordInputLayout: TextInputLayout? = null
    private var imageLogo: AppCompatImageView? = null
    private var signUpLayout: LinearLayout? = null

    private var signIn: Button? = null
    private var loginViaGoogleDescription: TextView? = null
    private var passwordForgotten: Button? = null
    private var backToStdLogin: Button? = null
    private var support: FloatingActionButton? = null
    private var signUp: Button? = null
    private var signUpText: TextView? = null

    /**
     * Emits an intent and a request code for the host to launch: 10 for password recovery, whose
     * OK result triggers a login in onActivityResult, and 0 for support; a PublishSubject does not
     * replay, so emissions made before the host subscribes are lost.
     */
    private val _notifyActionIntent: PublishSubject<Pair<Intent, Int>> = PublishSubject.create()
    val notifyActionIntent: Observable<Pair<Intent, Int>> = _notifyActionIntent

    /**
     * Carries non-blank login URLs from the view model's loginUrl to the host.
     */
    private val _notifySocialLogin: PublishSubject<String> = PublishSubject.create()
    val notifySocialLogin: Observable<String> = _notifySocialLogin
    internal val TAG = "Google Sign-In"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The view model is shared with the activity, so these observers can receive values posted
        // before this fragment's view existed.
        viewModel.error.observe(viewLifecycleOwner) { error ->
            onLoginError(error)
        }
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            onLoading(loading)
        }
        viewModel.loginUrl.observe(viewLifecycleOwner) { loginUrl ->
            onLoginUrlEvent(loginUrl)
        }
        return inflater.inflate(R.layout.login_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        imageLogo = view.findViewById(R.id.logo_lanmeza)
        imageLogo?.let { logo ->
            logo.setImageResource(logo.getLogo())
        }
        signIn = view.findViewById(R.id.sign_in)
        passwordForgotten = view.findViewById(R.id.password_forgotten)
        support = view.findViewById(R.id.support)
        signUp = view.findViewById(R.id.sign_up)
        signUpText = view.findViewById(R.id.signUpText)
        loginViaGoogleDescription = view.findViewById(R.id.via_google_text)
        progress = view.findViewById(R.id.progress)
        loginInput = view.findViewById(R.id.login_input)
        passwordInput = view.findViewById(R.id.password_input)
        loginInputLayout = view.findViewById(R.id.loginInputLayout)
        passwordInputLayout = view.findViewById(R.id.passwordInputLayout)
        signUpLayout = view.findViewById(R.id.signUpLayout)
        backToStdLogin = view.findViewById(R.id.back_to_std_login)
        // Restores the fields from the keys written in onSaveInstanceState; this runs before
        // initLogin adds the text watcher, so the restored e-mail is matched against providers
        // only once the provider fetch finishes and re-checks the current text.
        savedInstanceState?.let { bundle ->
            loginInput?.setText(bundle.getString("email"))
            passwordInput?.setText(bundle.getString("password"))
        }
        // Must follow the findViewById calls, because initLogin attaches listeners to these views
        // and starts a fetch whose callback reads loginInput.
        initLogin()
    }

    /**
     * Picks the server client id by environment (RELEASE gets the production id, every other
     * environment the staging one) and requests the e-mail and an id token for it; if anything in
     * the try throws, it falls back to default options that do not request an id token.
     */
    private fun createSignInOptions(): GoogleSignInOptions {
        return try {
            val serverClientName: String = if (AuthenticationSettings.ENVIRONMENT == IdentityEnvironment.RELEASE) {
                getString(R.string.server_client_id_production)
            } else {
                getString(R.string.server_client_id_staging)
            }
            Timber.tag(TAG).i("Create Google SingIn Options $serverClientName")
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
                .requestIdToken(serverClientName)
                .build()
        } catch (error: Exception) {
            Timber.e(error)
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the same keys that onViewCreated reads back when the fragment is
        // recreated.
        outState.putString("email", this.loginInput?.text.toString())
        outState.putString("password", this.passwordInput?.text.toString())
    }

    /**
     * Detaches the button click listeners before the view hierarchy is released.
     */
    override fun onDestroyView() {
        this.signIn?.setOnClickListener(null)
        this.passwordForgotten?.setOnClickListener(null)
        this.support?.setOnClickListener(null)
        this.signUp?.setOnClickListener(null)
        viewModel.error.removeObservers(this)
        viewModel.loginUrl.removeObservers(this)
        super.onDestroyView()
    }

    /**
     * true hides the action buttons and the sign-up row and shows the progress bar; false reverses
     * each of them.
     */
    private fun onLoading(loading: Boolean) {
        this.signIn?.let {
            it.setVisible(!loading)
        }
        this.passwordForgotten?.let {
            it.setVisible(!loading)
        }
        this.support?.let {
            it.setVisible(!loading)
        }
        this.signUp?.let {
            it.setVisible(!loading)
        }
        this.signUpLayout?.let {
            it.setVisible(!loading)
        }
        progress?.let {
            it.setVisible(loading)
        }
    }

    /**
     * A null event is ignored, and NO_USER_ACCOUNT returns early without showing anything.
     */
    private fun onLoginError(loginError: AccountEvent.Error?) {
        loginError?.let { error ->

            if (error.type == LoginError.NO_USER_ACCOUNT) {
                // do nothing
                return
            }

            // The cause's message wins when it is non-blank; for example, a cause message of "   "
            // is blank, so the text comes from the resource chosen by getMessageCode.
            val data = (error.cause)?.message?.takeIf { it.isNotBlank() }

            val errorMessage = data ?: getString(error.getMessageCode())

            // Empty-field errors go on the matching input layout; every other type is shown as a
            // snackbar on the fragment's view, if it still has one.
            when {
                error.type == LoginError.EMPTY_USERNAME -> {
                    loginInputLayout?.error = errorMessage
                }
                error.type == LoginError.EMPTY_PASSWORD -> {
                    passwordInputLayout?.error = errorMessage
                }
                else -> {
                    view?.showSnackBar(errorMessage)
                }
            }
        }
    }

    private fun onLoginUrlEvent(loginUrl: String?) {
        // Null or blank URLs are dropped, so subscribers only receive usable values.
        if (!loginUrl.isNullOrBlank()) {
            _notifySocialLogin.onNext(loginUrl)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.tag(TAG).i("On Activity Result: $resultCode")
        // An OK result for request code 10 (the password recovery screen) logs in with its
        // username and password extras, using empty strings for missing ones and false for the
        // Google flag.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                10 -> {
                    viewModel.login(
                        data?.extras?.getString("username") ?: "",
                        data?.extras?.getString("password") ?: "",
                        false
                    )
                }
            }
        }

        // GOOGLE SIGN
        if (requestCode == RC_SIGN_IN) {
            getGoogleToken(data)
        }


    }

    /**
     * Every failure path ends in the same get_google_token_error toast: a null intent, a task that
     * did not succeed, or an ApiException thrown by getResult.
     */
    private fun getGoogleToken(data: Intent?) {
        if (data == null) {
            Timber.tag(TAG).e("Intent nulo ao tentar obter Google Token")
            Toast.makeText(context, getString(R.string.get_google_token_error), Toast.LENGTH_LONG)
                .show()
            return
        }

        // The username extra is used only in the log line below.
        val uname = data.extras?.getString("username") ?: ""

        Timber.tag(TAG).i("GetGoogleToken Intent Values: UserName:$uname")

        val task = GoogleSignIn.getSignedInAccountFromIntent(data)

        if (task.isSuccessful) {
            try {
                handleSignInResult(task.getResult(ApiException::class.java))
            } catch (e: ApiException) {
                Timber.tag(TAG)
                    .e("Erro ao obter resultado da conta do Google: ${e.message}: ${e.statusCode}")
                Toast.makeText(
                    context,
                    getString(R.string.get_google_token_error),
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
            Timber.tag(TAG).e("Task falhou ao tentar obter conta do Google: ${task.exception}")
            Toast.makeText(context, getString(R.string.get_google_token_error), Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * A null account does nothing; otherwise the Google e-mail takes the username slot and the id
     * token the password slot, with true marking a Google login.
     */
    private fun handleSignInResult(acc: GoogleSignInAccount?) {
        if (acc != null) {
            val idToken = acc.idToken
            val email = acc.email

            Timber.tag(TAG).i("Login realizado com sucesso: E-mail: ${acc.email}")

            viewModel.login(email!!, idToken!!, true)
        }
    }

    /**
     * The sign-in intent starts only after signOut completes, so a previously signed-in Google
     * account is cleared first; with no activity attached, the client is null and nothing starts.
     */
    private fun callGoogleSignIn() {
        val options = createSignInOptions()
        val client = activity?.let { GoogleSignIn.getClient(it, options) }

        Timber.tag(TAG).i("Call Google SingIn ${client?.apiKey}")

        client?.signOut()?.addOnCompleteListener {
            val signInIntent: Intent = client.signInIntent
            startActivityForResult(signInIntent, RC_SIGN_IN)
        }
    }

    private fun getGoogleEmailDomains() {
        // Reverse test from createSignInOptions: only STAGING picks the staging endpoint, and
        // every other environment gets the production one.
        val googleDomainEndPoint: String = if (AuthenticationSettings.ENVIRONMENT == IdentityEnvironment.STAGING) {
            getString(R.string.google_email_domains_staging)
        } else {
            getString(R.string.google_email_domains_production)
        }

        Timber.tag(TAG).i("call Google Domain EndPoint $googleDomainEndPoint")

        // Criação do cliente Retrofit
        val retrofit = Retrofit.Builder()
            .baseUrl("https://assets.cdn.example/ft/oauth/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        // Retrofit and the API client are rebuilt on each call with a fixed base URL; the endpoint
        // string and the current time in milliseconds are passed to fetchGoogleLoginProviders.
        val apiService = retrofit.create(ILoginApiClient::class.java)

        // Fetches the providers in the background, then matches the e-mail typed meanwhile. Until
        // the fetch returns, or if it fails, googleLoginProviders stays null and every email goes
        // through the standard login.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = apiService.fetchGoogleLoginProviders(googleDomainEndPoint, System.currentTimeMillis().toString())
                // toSet keeps the response order, so when several provider domains occur in the
                // same text, firstOrNull picks the one listed first.
                googleLoginProviders = response.providers.google.toSet()
                // Re-matches the text already typed on the main thread, because the text watcher
                // fired before any providers were known.
                withContext(Dispatchers.Main) { loginInput?.text?.let { updateLayoutBasedOnDomain(it) } }
            } catch (e: Exception) {
                Timber.tag(TAG).e("Error on getting email domains that will login via google: $e")
            }
        }

    }

    /**
     * Starts the provider fetch before wiring listeners; until the fetch returns, every sign-in
     * click goes to the standard login.
     */
    private fun initLogin() {
        // Chama GoogleDomainEndPoint para pegar os dominíos de email que irão logar via google.
        getGoogleEmailDomains()

        signIn?.setOnClickListener { view ->
            view.hideKeyboard()
            // Decided by the match current at click time, so editing the e-mail away from a
            // provider domain switches back to the standard login.
            if (googleLoginProvider != null){
                Timber.tag(TAG).i("has google provider")
                callGoogleSignIn()
            } else {
                performStandardLogin()
            }
        }


        // Clearing the text fires the watcher, which sets googleLoginProvider to null for an empty
        // string unless a provider's domain is empty; resetLoginLayout then restores the standard
        // layout.
        backToStdLogin?.setOnClickListener {
           loginInput?.setText("")
            resetLoginLayout()
        }

        // The view model answers through loginUrl, which onLoginUrlEvent forwards to
        // notifySocialLogin.
        signUp?.setOnClickListener { viewModel.getLoginUrl(GetLoginUrlUseCase.Provider.SIGN_UP) }

        passwordForgotten?.setOnClickListener {
            context?.let {
                val intent = RecoverPasswordActivity.buildIntent(it)
                _notifyActionIntent.onNext(Pair(intent, 10))
            }
        }

        support?.setOnClickListener {
            context?.let {
                val intent = WebSupportActivity.buildIntent(it)
                _notifyActionIntent.onNext(Pair(intent, 0))
            }
        }

        loginInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                // The error area is enabled only while the field is empty; typing one character
                // turns it off and hides any error set by onLoginError.
                loginInputLayout?.isErrorEnabled = s.isEmpty()

                updateLayoutBasedOnDomain(s)
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    private fun performStandardLogin() {
        val emailStr = this.loginInput?.text.toString()
        val passwordStr = this.passwordInput?.text.toString()

        viewModel.login(emailStr, passwordStr, false)
    }

    private fun updateLayoutBasedOnDomain(emailText: CharSequence) {
        googleLoginProvider = googleLoginProviders?.firstOrNull { provider ->
            emailText.contains(provider.domain)
        }

        if (googleLoginProvider != null) {
            configureGoogleLoginLayout()
        } else {
            resetLoginLayout()
        }
    }

    /**
     * Uses INVISIBLE, not GONE, for the password controls, so they keep their space and the form
     * does not shift when the mode switches; the button label and description come from the
     * matched provider.
     */
    private fun configureGoogleLoginLayout() {
        this.passwordInput?.visibility = View.INVISIBLE
        this.passwordInputLayout?.visibility = View.INVISIBLE
        this.passwordForgotten?.visibility = View.INVISIBLE
        this.signUpText?.visibility = View.INVISIBLE
        this.signUp?.visibility = View.INVISIBLE

        // Back Button
        this.backToStdLogin?.visibility = View.VISIBLE

        // Google Layout
        loginViaGoogleDescription?.visibility = View.VISIBLE
        loginViaGoogleDescription?.setText(googleLoginProvider?.description)
        this.signIn?.setBackgroundResource(R.drawable.bg_purple_button_login_google)
        this.signIn?.setText(googleLoginProvider?.submit)
    }

    /**
     * Restores the standard form; the back button and Google description become GONE, and the
     * sign-in button gets its green background and default label back.
     */
    private fun resetLoginLayout() {
        this.passwordInput?.visibility = View.VISIBLE
        this.passwordInputLayout?.visibility = View.VISIBLE
        this.passwordForgotten?.visibility = View.VISIBLE
        this.signUpText?.visibility = View.VISIBLE
        this.signUp?.visibility = View.VISIBLE

        // Back Button
        this.backToStdLogin?.visibility = View.GONE

        // Google Layout
        this.loginViaGoogleDescription?.visibility = View.GONE
        this.signIn?.setBackgroundResource(R.drawable.bg_green_button)
        this.signIn?.text = getString(R.string.action_sign_in)


    }
}
