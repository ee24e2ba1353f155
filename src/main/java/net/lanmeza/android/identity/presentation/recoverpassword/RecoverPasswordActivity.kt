/*
 * Drives a three-step password recovery flow (request a code, check the code, set a new password)
 * by swapping fragments in one container and reacting to results from a Koin-scoped
 * RecoverPasswordViewModel. onCreate starts or extends Koin, fetches the view model, observes its
 * three step streams, and shows the first fragment. Each Data event moves the flow one step
 * forward, adds a back stack entry, and updates the toolbar title. The last step returns the
 * username and new password to the caller with RESULT_OK.
 */
package net.lanmeza.android.identity.presentation.recoverpassword

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable
import net.lanmeza.android.identity.R
import net.lanmeza.android.identity.domain.AccountEvent
import net.lanmeza.android.identity.domain.recoverpassword.model.RecoverPassword
import net.lanmeza.android.identity.presentation.auth.web.WebSupportActivity
import net.lanmeza.android.identity.presentation.base.showSnackBar
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.unloadKoinModules
import org.koin.core.logger.Level
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class RecoverPasswordActivity : AppCompatActivity() {

    private lateinit var viewModel: RecoverPasswordViewModel
    private val disposable = CompositeDisposable()

    /**
     * Nullable and lazy, so it is looked up only after setContentView has run; it serves only as
     * the anchor view for snackbars.
     */
    private val container: FrameLayout? by lazy {
        findViewById<FrameLayout>(R.id.container)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.recover_password_activity)
        buildToolbar()
        // initKoin assigns the lateinit viewModel, so it must run before setupViewModel reads that
        // field; the returned scope is not used.
        initKoin().let {
            setupViewModel(viewModel)
        }
    }

    private fun setupViewModel(viewModel: RecoverPasswordViewModel) {
        viewModel.requestRecoverPassword.observe(this) { onDataEvent(it) }
        viewModel.checkRecoverPassword.observe(this) { onDataEvent(it) }
        viewModel.changeRecoverPassword.observe(this) { onDataEvent(it) }

        // Adds the first fragment only when the container is empty, so after recreation the
        // restored fragments are kept. The first fragment is never put on the back stack, so the
        // count stays 0 on that screen.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.container, RequestRecoverPasswordFragment())
            }.commitAllowingStateLoss()
        }
    }

    /**
     * Ignores every event that is not Data. The flags are tested in order and the first true one
     * wins; null data or all-false flags fall through to the generic error snackbar.
     */
    private fun onDataEvent(event: AccountEvent<RecoverPassword>) {
        if (event is AccountEvent.Data) {
            val requestRecover = event.data?.requestRecoveryPasswordCode ?: false
            val checkRecover = event.data?.checkRecoveryPasswordCode ?: false
            val loginByCode = event.data?.changePasswordByCode ?: false
            when {
                requestRecover -> {
                    // A count of 1 means the check screen is already showing, because only that
                    // fragment has added a back stack entry so far. A new code request there is
                    // treated as a resend and only confirms success.
                    if (supportFragmentManager.backStackEntryCount == 1) {
                        container?.showSnackBar(getString(R.string.code_success))
                    } else {
                        supportActionBar?.setTitle(R.string.toolbar_check_recover_password)
                        val fragment = CheckRecoverPasswordFragment()
                        Bundle().apply {
                            // The entered user text is read from the current screen before the
                            // replace removes it. It is passed to the check fragment under
                            // PASSWORD_USER.
                            putString(PASSWORD_USER, findViewById<EditText>(R.id.recoverEditText)?.text.toString())
                        }.also { bundle ->
                            fragment.arguments = bundle
                        }
                        addFragment(fragment, "checkRecoverPassword")
                    }
                }
                checkRecover -> {
                    supportActionBar?.setTitle(R.string.toolbar_change_recover_password)
                    addFragment(ChangePasswordByCodeFragment(), "changeRecoverPassword")
                }
                loginByCode -> {
                    // These are the user and new password that the view model stored during the
                    // flow; they are handed back to the launching activity.
                    val loginOptions = viewModel.loginOptions
                    val intent = Intent()
                    val bundle = Bundle()
                    bundle.putString("username", loginOptions["username"])
                    bundle.putString("password", loginOptions["password"])
                    intent.putExtras(bundle)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                else ->
                    container?.showSnackBar(getString(R.string.error_try_again))
            }
        }
    }

    /**
     * Each step is pushed on the back stack, so back or up returns to the previous step.
     */
    private fun addFragment(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .addToBackStack(tag)
            .commitAllowingStateLoss()
    }

    override fun onDestroy() {
        disposable.clear()
        // Unloads the module that initKoin loaded, so the next creation can load it again.
        unloadKoinModules(recoverPasswordModule)
        super.onDestroy()
    }

    /**
     * getKoin throws when no Koin application is running. In that case a new one is started with
     * this module already included, so loadKoinModules is skipped.
     */
    private fun initKoin(): Scope {
        try {
            getKoin()
            loadKoinModules(recoverPasswordModule)
        } catch (e: Exception) {
            // Koin not running yet: start it with this module
            startKoin {
                androidLogger(Level.DEBUG)
                androidContext(this@RecoverPasswordActivity.applicationContext)
                modules(recoverPasswordModule)
            }
        }

        // A fixed scope id means getOrCreateScope returns the existing scope while it is still
        // open.
        val scope = getKoin().getOrCreateScope(
            "recover_id",
            named("recoverPasswordScope")
        )

        // The view model is tied to this activity as its owner, so it survives configuration
        // changes.
        viewModel = scope.getViewModel(this, RecoverPasswordViewModel::class)
        return scope
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_support, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            // There is no return here, so the result of super is returned.
            R.id.menu_support -> {
                startActivity(WebSupportActivity.buildIntent(this@RecoverPasswordActivity))
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Pops one step at a time and finishes once only the first screen is left (count 0); super is
     * not called.
     */
    override fun onBackPressed() {
        val fragmentManager = supportFragmentManager
        val count = fragmentManager.backStackEntryCount
        if (count > 0) fragmentManager.popBackStack()
        else finish()
    }

    private fun buildToolbar() {
        supportActionBar?.setTitle(R.string.toolbar_recover_password)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24px)
        supportActionBar?.setHomeActionContentDescription(R.string.close_pop)
    }

    companion object {
        /**
         * Argument key under which the check fragment receives the user text.
         */
        const val PASSWORD_USER = "passwordUser"
        fun buildIntent(context: Context): Intent = Intent(context, RecoverPasswordActivity::class.java)
    }

}
