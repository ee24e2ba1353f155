/*
 * Runs the account-authenticator flow. On create it loads the Koin login module, starting Koin
 * first if that fails, and takes a scoped LoginViewModel. It then observes the view model's
 * userAccount after asking checkUser. Each emitted account, combined with the requested action,
 * picks the next step: the login fragment, a warning with logout and cancel buttons, a logout, or
 * an account bundle passed to setAccountAuthenticatorResult before finishing. Social login pushes
 * a web fragment onto the back stack, and web callbacks come back through WebInterface. All
 * subscriptions share one CompositeDisposable, which onDestroy clears before unloading the module.
 */
package net.lanmeza.android.identity.presentation.auth

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import net.lanmeza.android.identity.AuthenticationSettings
import net.lanmeza.android.identity.R
import net.lanmeza.android.identity.data.remote.LanmezaTokenManager
import net.lanmeza.android.identity.domain.auth.model.UserAccount
import net.lanmeza.android.identity.domain.auth.usecase.GetLoginUrlUseCase
import net.lanmeza.android.identity.presentation.auth.web.WebInterface
import net.lanmeza.android.identity.presentation.auth.web.WebLoginFragment
import net.lanmeza.android.identity.presentation.base.AccountAuthenticatorActivity
import net.lanmeza.android.identity.presentation.base.setVisible
import net.lanmeza.android.identity.presentation.base.showSnackBar
import net.lanmeza.android.identity.presentation.notification.NotificationTask
import org.json.JSONException
import org.json.JSONObject
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.android.scope.bindScope
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.unloadKoinModules
import org.koin.core.logger.Level
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class AccountActivity : AccountAuthenticatorActivity() {

    companion object {
        const val ACCOUNT_ACTION = "accountAction"
        const val GET_ACCOUNT = "getAccount"
        const val ADD_ACCOUNT = "addAccount"
        const val REMOVE_ACCOUNT = "removeAccount"
        const val USERNAME = "username"
        const val PASSWORD = "password"
        const val RECOVER_PASSWORD_REQUEST = 0x0A

        /**
         * The action defaults to GET_ACCOUNT and is read back under ACCOUNT_ACTION by the action
         * property.
         */
        fun buildIntent(context: Context, action: String = GET_ACCOUNT) =
            Intent(context, AccountActivity::class.java).apply {
                putExtra(ACCOUNT_ACTION, action)
            }
    }

    /**
     * These views are resolved on first use, so they must not be touched before setContentView in
     * onCreate; only the observer and web callbacks reach them, and those run later.
     */
    private val hasUserWarning by lazy { findViewById<View>(R.id.has_user_warning) }
    private val progress by lazy { findViewById<ProgressBar>(R.id.progress) }
    private val container by lazy { findViewById<View>(R.id.container)}
    private val logout by lazy { findViewById<Button>(R.id.logout) }
    private val cancel by lazy { findViewById<Button>(R.id.cancel) }

    private val disposable = CompositeDisposable()

    /**
     * One instance is built lazily and handed to every WebLoginFragment made in initWebLogin, so
     * all web actions reach onWebAction.
     */
    private val wInterface by lazy{ WebInterface().apply {
            notifyAction.subscribe { onWebAction(it) }
        }
    }

    /**
     * Falls back to AuthenticationSettings.ACCOUNT_TYPE when the intent has no "accountType"
     * extra; the value is only used in the success bundle.
     */
    private val accountType by lazy{
        intent.getStringExtra("accountType") ?: AuthenticationSettings.ACCOUNT_TYPE
    }

    /**
     * A blank backing field means the extra has not been read yet. The first get copies the intent
     * extra, or GET_ACCOUNT, into the field. Later assignments of GET_ACCOUNT make the next
     * account emission finish with success instead of warning or logging out again.
     */
    private var action: String = ""
        get(){
            return if(field.isBlank()){
                val action = intent.getStringExtra(ACCOUNT_ACTION) ?: GET_ACCOUNT
                field = action
                action
            } else {
                field
            }
        }

    /**
     * Both are set in onCreate before setupViewModel, and every callback that uses them runs after
     * that.
     */
    private lateinit var viewModel: LoginViewModel
    private lateinit var loginFragment: LoginFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The order matters: scope, view model, then fragment subscriptions, then layout. The
        // observer comes last, so onUser can only run once the views and the fragment exist.
        val loginScope: Scope = initKoin()
        bindScope(loginScope)
        viewModel = loginScope.getViewModel(this)
        // After recreation the fragment manager restores the saved instance. Subscribing to that
        // instance, instead of a new one, keeps the fragment shown in the container wired to this
        // activity.
        loginFragment = getLoginFragment(savedInstanceState?.let { supportFragmentManager.getFragment(it, "loginFragment") as? LoginFragment })
        setContentView(R.layout.account_activity)

        setupViewModel(viewModel)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // putFragment throws for a fragment the manager does not hold, so it is only stored once
        // added.
        if(loginFragment.isAdded){
            supportFragmentManager.putFragment(outState, "loginFragment", loginFragment)
        }
    }

    override fun onDestroy() {
        disposable.clear()
        unloadKoinModules(loginModule)
        super.onDestroy()
    }

    /**
     * With an empty back stack, back abandons the flow with an "actionCanceled" result. With the
     * web fragment stacked, super pops it instead.
     */
    override fun onBackPressed() {
        if(supportFragmentManager.backStackEntryCount<=0){
            cancelLogin()
        }
        super.onBackPressed()
    }

    private fun initKoin(): Scope {
        // getKoin throws when no global Koin has been started, and the catch then starts one with
        // the same module.
        try {
            getKoin().run{
                loadKoinModules(loginModule)
            }
        } catch (e: Exception) {
            startKoin {
                androidLogger(Level.DEBUG)
                androidContext(applicationContext)
                modules(loginModule)
            }
        }
        // getOrCreateScope returns an existing scope under "login_id" when one is already open.
        return getKoin().getOrCreateScope("login_id", named("loginScope"))
    }

    private fun setupViewModel(viewModel: LoginViewModel) {
        viewModel.run {
            userAccount.observe(this@AccountActivity, Observer { onUser(it) })
            // Triggers the first userAccount emission that onUser reacts to.
            checkUser()
        }
    }

    /**
     * Subscribes to the login fragment kept in the saved state, or to a new one when none was
     * kept. Both subscriptions go into the composite disposable, which is cleared in onDestroy.
     */
    private fun getLoginFragment(saved: LoginFragment? = null): LoginFragment {
        return (saved ?: LoginFragment()).also { fragment ->
            fragment.notifySocialLogin.subscribe(this::initWebLogin).addTo(disposable)
            // The intent is started from the fragment, so the result is delivered to the
            // fragment's own onActivityResult.
            fragment.notifyActionIntent.subscribe { pair ->
                with(pair) { fragment.startActivityForResult(first, second) }
            }.addTo(disposable)
        }
    }

    /**
     * A null account always resets the action and shows login, whatever action was requested.
     */
    private fun onUser(userAccount: UserAccount?){
        if(userAccount == null){
            action = GET_ACCOUNT
            initLogin()
            return
        }
        when(action){
            // For example, with ADD_ACCOUNT and a signed-in user, the warning shows; choosing
            // logout later leads to a null emission and the login screen.
            ADD_ACCOUNT -> warnUser()
            REMOVE_ACCOUNT -> logout()
            GET_ACCOUNT -> onLoginSuccess(userAccount)
        }
    }

    /**
     * Switches to the warning screen and wires its buttons each time it is shown.
     */
    private fun warnUser(){
        setVisible(progress, false)
        setVisible(hasUserWarning, true)
        setVisible(container, false)

        logout.setOnClickListener { logout() }
        cancel.setOnClickListener { cancelLogin() }
    }

    private fun initWebLogin(url: String?) {
        // A null or empty URL is ignored, leaving the current screen as it is.
        url?.run webUrl@{
            if (length > 0) {
                setVisible(progress, false)
                setVisible(hasUserWarning, false)
                setVisible(container, true)

                LanmezaTokenManager.getInstance(application).run {
                    // The web page receives the current access token from the token manager.
                    WebLoginFragment.newInstance(this@webUrl, accessToken())
                }.apply {
                    webInterface = wInterface
                    notifyLogin.subscribe(this@AccountActivity::onLoginSuccess).addTo(disposable)
                }.also {
                    with(supportFragmentManager){
                        beginTransaction().apply {
                            replace(R.id.container, it)
                            // Pushing onto the back stack lets back presses and returnToLogin pop
                            // back to the login fragment.
                            addToBackStack("webView")
                            commit()
                        }
                    }
                }
            }
        }
    }

    private fun callSupport(){
        val bundle = Bundle()
        bundle.putString("keyAction", "actionSupport")
        setAccountAuthenticatorResult(bundle)
        finish()
    }

    private fun cancelLogin(){
        val bundle = Bundle()
        bundle.putString("keyAction", "actionCanceled")
        setAccountAuthenticatorResult(bundle)
        finish()
    }

    /**
     * A null account still finishes with "actionDone", but with null token and user id.
     */
    private fun onLoginSuccess(userAccount: UserAccount?){
        if(userAccount?.statusId == 3) {
            // status 3: load the sign-up page instead of finishing
            viewModel.getLoginUrl(GetLoginUrlUseCase.Provider.SIGN_UP)
            return
        }
        val bundle = Bundle()
        bundle.apply {
            // These keys match the AccountManager result keys for account name, account type and
            // auth token.
            putString("authAccount", AuthenticationSettings.ACCOUNT_NAME)
            putString("accountType", accountType)
            putString("authtoken", userAccount?.token)
            putString("keyUserId", userAccount?.userId)
            putString("keyAction", "actionDone")
        }

        setAccountAuthenticatorResult(bundle)
        finish()
    }

    private fun initLogin(){
        setVisible(progress, false)
        setVisible(hasUserWarning, false)
        setVisible(container, true)

        // The check stops a repeated call from replacing the same fragment instance again.
        if(!supportFragmentManager.fragments.contains(loginFragment)){

            with(supportFragmentManager){
                beginTransaction().apply {
                    replace(R.id.container, loginFragment)
                    commit()
                }
            }
        }

        // Notifications are fetched again on every call, including each return to login from the
        // web flow.
        NotificationTask(this).apply {
            notifyFinish.subscribe { response->
                if(!response.show)  return@subscribe
                // Only the first notification whose service is "login" is shown, and only when the
                // response has show set.
                val notification = response.notification.firstOrNull { it.service == "login" }?: return@subscribe
                val title = notification.title
                val body = notification.body
                val contentUrl = notification.contentUrl
                val alertDialog = AlertDialog.Builder(this@AccountActivity, R.style.AlertDialogTheme).create()
                alertDialog.setMessage(body)
                alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Ok") { _, _ -> }
                val text = TextView(alertDialog.context)
                text.setPadding(30, 30, 30, 0)
                text.text = title
                text.setTextColor(ContextCompat.getColor(text.context, android.R.color.black))
                text.textSize = 18.0f
                text.setTypeface(text.typeface, Typeface.BOLD)
                text.gravity = Gravity.CENTER_HORIZONTAL
                alertDialog.setCustomTitle(text)

                if (!contentUrl.isNullOrBlank()) {
                    alertDialog.setButton(
                        DialogInterface.BUTTON_POSITIVE,
                        "Ver mais"
                    ) { _, _ ->
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(contentUrl)))
                    }
                }
                // With cancelable off, the dialog closes only through its buttons.
                alertDialog.setCancelable(false)
                alertDialog.show()
                // Dialog buttons exist only after show(), so the neutral button is widened and
                // centered here.
                val dialogButton = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL)
                val layoutParams = dialogButton.layoutParams as ViewGroup.MarginLayoutParams
                dialogButton.gravity = Gravity.CENTER
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT

                val textView = alertDialog.findViewById<TextView>(android.R.id.message)?:return@subscribe
                textView.gravity = Gravity.CENTER
            }.addTo(disposable)
        }.execute()

    }

    private fun logout(){
        // A missing or blank token does nothing, and the warning screen stays up.
        val token = viewModel.userAccount.value?.token ?: ""
        if(token.isNotBlank()){
            // The action is reset first, so the next account emission is handled as a plain
            // GET_ACCOUNT.
            action = GET_ACCOUNT
            viewModel.logout(token)
        }
    }

    private fun onWebAction(wAction: Pair<WebInterface.Action, String>?){
        // Both values stay empty when the payload is null, blank or not valid JSON. For example,
        // {"message":"Done","token":"abc"} yields message "Done" and token "abc".
        var message = ""
        var token = ""
        wAction?.second?.let {
            if (it.isNotBlank()) it else null
        }?.let {
            try {
                with(JSONObject(it)) {
                    message = if (has("message")) get("message").toString() else ""
                    with(JSONObject(it)) { token = if (has("token")) get("token").toString() else "" }
                }
            } catch (e: JSONException) {
                message = ""
            }
        }
        when(wAction?.first){
            WebInterface.Action.REGISTRATION_FINISHED->{
                val pTokenM = LanmezaTokenManager.getInstance(application)
                // With a stored token, checkUser may emit an account and finish the activity
                // through onUser. Otherwise a snackbar appears only when the payload carried a
                // token, using the default text when there is no message.
                if(pTokenM.hasToken()){
                    viewModel.checkUser()
                } else if(token.isNotBlank()) {
                    message.takeIf{ !it.isNullOrBlank() }?.let {
                        container.showSnackBar(it)
                    } ?: container.showSnackBar(getString(R.string.social_login_update))
                }
                returnToLogin()
            }
            WebInterface.Action.RETURN->{
                message.takeIf{ !it.isNullOrBlank() }?.let {
                    container.showSnackBar(it)
                }
                returnToLogin()
            }
            else -> {}
        }
    }

    private fun returnToLogin(){
        // Pops the web fragment if it is stacked; otherwise the login screen is rebuilt.
        if(supportFragmentManager.backStackEntryCount>0){
            supportFragmentManager.popBackStack()
        } else {
           initLogin()
        }
    }

}
