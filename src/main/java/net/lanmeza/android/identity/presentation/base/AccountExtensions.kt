package net.lanmeza.android.identity.presentation.base

import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import net.lanmeza.android.identity.AuthenticationSettings
import net.lanmeza.android.identity.R
import net.lanmeza.android.identity.data.auth.local.ILoginLocalData
import net.lanmeza.android.identity.domain.AccountEvent
import net.lanmeza.android.identity.domain.auth.error.LoginError
import net.lanmeza.android.identity.domain.auth.model.UserAccount
import net.lanmeza.android.identity.domain.pisco.PiscoError
import net.lanmeza.android.identity.domain.profile.ProfileError
import net.lanmeza.android.identity.domain.recoverpassword.RecoverPassordError

/** Shows the view when [visible], otherwise removes it from the layout (GONE). */
@JvmName("setViewVisible")
fun setVisible(view: View?, visible: Boolean) {
    view?.visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setVisible(visible: Boolean) = setVisible(this, visible)

fun View.showSnackBar(message: String) = Snackbar.make(this, message, Snackbar.LENGTH_LONG).show()

fun View.showSnackBar(@StringRes message: Int) = Snackbar.make(this, message, Snackbar.LENGTH_LONG).show()

/**
 * Does nothing when the service is not an InputMethodManager or the view has no window.
 */
fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(windowToken, 0)
}

@DrawableRes
fun ImageView.getLogo(): Int = R.drawable.logo_lanmeza

/** Text shown for the error's type; errors without a known type get the generic text. */
@StringRes
fun AccountEvent.Error.getMessageCode(): Int = when (type) {
    // Values from different error enums that mean the same thing share one string.
    LoginError.EMPTY_USERNAME -> R.string.account_error_empty_username
    LoginError.EMPTY_PASSWORD, RecoverPassordError.EMPTY_PASSWORD -> R.string.account_error_empty_password
    LoginError.INVALID_LOGIN -> R.string.account_error_invalid_login
    LoginError.INACTIVE_ACCOUNT -> R.string.account_error_inactive
    RecoverPassordError.EMPTY_VALUE -> R.string.account_error_empty_value
    RecoverPassordError.EMPTY_CODE, PiscoError.EMPTY_CODE, ProfileError.EMPTY_CODE -> R.string.account_error_empty_code
    RecoverPassordError.EMPTY_CONFIRM_PASSWORD -> R.string.account_error_empty_confirm_password
    RecoverPassordError.LENGTH_PASSWORD -> R.string.account_error_length_password
    RecoverPassordError.PASSWORD_MATCH -> R.string.account_error_password_match
    RecoverPassordError.INVALID_CODE, PiscoError.INVALID_CODE, ProfileError.INVALID_CODE -> R.string.account_error_invalid_code
    PiscoError.EMPTY_CONFIRM_CODE -> R.string.account_error_empty_confirm_code
    PiscoError.LENGTH_CODE -> R.string.account_error_length_code
    PiscoError.CODE_MATCH -> R.string.account_error_code_match
    else -> R.string.generic_error
}

/** Drops the mask characters of a phone or document number: "(11) 9 8765-4321" gives "11987654321". */
fun String.unmask(): String = replace(Regex("[.\\-/() ]"), "")

/**
 * Asks the AccountManager for a new account of the app's type; the authenticator opens the login
 * screen, and [onResult] gets the bundle it finishes with, or null when the request fails or is
 * canceled.
 */
fun requestNewAccount(activity: Activity, onResult: (Bundle?) -> Unit) {
    // Passing the activity lets the AccountManager start the authenticator's screen itself. With a
    // null handler the callback runs on the main thread, and reading the result throws when the
    // request failed or was canceled.
    AccountManager.get(activity).addAccount(
        AuthenticationSettings.ACCOUNT_TYPE, UserAccount.AUTH_TOKEN_TYPE_FULL_ACCESS, null, null, activity,
        { future -> onResult(try { future.result } catch (e: Exception) { null }) }, null
    )
}

/** Gives [onResult] the user id stored with the app's account, or null when there is no account. */
fun requestAccountId(context: Context, onResult: (String?) -> Unit) {
    val accountManager = AccountManager.get(context)
    // Only the first account of the type is read. The user id is null when nothing was stored
    // under that key.
    val account = accountManager.getAccountsByType(AuthenticationSettings.ACCOUNT_TYPE).firstOrNull()
    onResult(account?.let { accountManager.getUserData(it, ILoginLocalData.USER_ID) })
}
