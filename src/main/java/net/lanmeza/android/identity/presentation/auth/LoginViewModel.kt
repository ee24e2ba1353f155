/*
 * Exposes account state to the UI as LiveData by running each auth use case on the background
 * scheduler and delivering its AccountEvent stream on the main scheduler. Each public method
 * subscribes once and maps Data, Error and loading flags onto the private mutable fields. Every
 * subscription joins one CompositeDisposable, which onCleared clears. Errors pass through
 * reportError, which sets the error field and then nulls it. checkUser and login bracket their
 * work with the Espresso idling counter and decrement it only when a Data or Error event arrives.
 */
package net.lanmeza.android.identity.presentation.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import net.lanmeza.android.identity.domain.AccountEvent
import net.lanmeza.android.identity.domain.auth.model.UserAccount
import net.lanmeza.android.identity.domain.auth.usecase.GetLoginUrlUseCase
import net.lanmeza.android.identity.domain.auth.usecase.GetUserAccountUseCase
import net.lanmeza.android.identity.domain.auth.usecase.LoginUseCase
import net.lanmeza.android.identity.domain.auth.usecase.LogoutUseCase
import net.lanmeza.android.identity.domain.auth.usecase.ValidateTokenUseCase
import net.lanmeza.android.identity.domain.util.IScheduler
import net.lanmeza.android.identity.presentation.util.EspressoIdlingResource

class LoginViewModel(
    private val scheduler: IScheduler,
    private val getUserAccountUseCase: GetUserAccountUseCase,
    private val loginUseCase: LoginUseCase,
    private val getLoginUrlUseCase: GetLoginUrlUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val validateTokenUseCase: ValidateTokenUseCase
) : ViewModel() {

    /**
     * Drops every tracked subscription when the view model is discarded, so no later callback
     * writes to its LiveData.
     */
    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Holds every subscription started by the public methods until onCleared.
     */
    private val disposables = CompositeDisposable()

    /**
     * Null means no signed-in account. It is set this way by a failed checkUser or a successful
     * logout.
     */
    private val _userAccount = MutableLiveData<UserAccount?>()
    val userAccount: LiveData<UserAccount?>
        get() = _userAccount

    private val _error = MutableLiveData<AccountEvent.Error?>()
    val error: LiveData<AccountEvent.Error?>
        get() = _error

    /**
     * Starts at false so observers see a defined value before any request runs.
     */
    private val _loading = MutableLiveData<Boolean>().also { it.value = false }
    val loading: LiveData<Boolean>
        get() = _loading

    /**
     * Receives a URL and then an empty string right after it; see getLoginUrl.
     */
    private val _loginUrl = MutableLiveData<String>()
    val loginUrl: LiveData<String>
        get() = _loginUrl

    /**
     * Loads the stored account. An Error event is treated as signed out: it sets the account to
     * null rather than going through reportError.
     */
    fun checkUser() {
        EspressoIdlingResource.increment()
        getUserAccountUseCase.execute()
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe { event ->
                when (event) {
                    is AccountEvent.Data -> {
                        _userAccount.value = event.data
                        EspressoIdlingResource.decrement()
                    }
                    is AccountEvent.Error -> {
                        _userAccount.value = null
                        EspressoIdlingResource.decrement()
                    }
                    else -> {}
                }
            }.addTo(disposables)
    }

    /**
     * Unlike login and checkUser, this method leaves the idling counter untouched. Every event,
     * including Idle and Loading, updates the loading field first.
     */
    fun onGetToken(token: String) {
        validateTokenUseCase.execute(token)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe { event ->
                _loading.value = event.isLoading
                when (event) {
                    is AccountEvent.Data -> {
                        _userAccount.value = event.data
                    }
                    is AccountEvent.Error -> reportError(event)
                    else -> {}
                }
            }.addTo(disposables)
    }

    /**
     * Every event, Idle and Loading included, first copies its isLoading flag into loading before
     * the branch below runs.
     */
    fun login(email: String, password: String, isGoogleLogin: Boolean) {
        EspressoIdlingResource.increment()
        loginUseCase.execute(email, password, isGoogleLogin)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe { event ->
                _loading.value = event.isLoading
                // The idling counter is released only on the terminal Data or Error events, so
                // Idle and Loading keep it raised.
                when (event) {
                    is AccountEvent.Data -> {
                        _userAccount.value = event.data
                        EspressoIdlingResource.decrement()
                    }
                    is AccountEvent.Error -> {
                        reportError(event)
                        EspressoIdlingResource.decrement()
                    }
                    AccountEvent.Idle, AccountEvent.Loading -> {
                        // Nothing to do
                    }
                }
            }.addTo(disposables)
    }

    /**
     * Each Data event is re-emitted as itself followed by Data(""), so loginUrl holds the URL for
     * one delivery and then resets to empty. For example, an upstream Data(u) yields u and then
     * "". Other events pass through unchanged.
     */
    fun getLoginUrl(provider: GetLoginUrlUseCase.Provider) {
        getLoginUrlUseCase.execute(provider)
            .subscribeOn(scheduler.backgroundThread())
            .flatMap { event ->
                if (event.isData) {
                    // Follow the URL with an empty one
                    Observable.just(event, AccountEvent.data(""))
                } else {
                    Observable.just(event)
                }
            }
            .observeOn(scheduler.mainThread())
            .subscribe { event ->
                _loading.value = event.isLoading
                when (event) {
                    is AccountEvent.Data -> _loginUrl.value = event.data
                    is AccountEvent.Error -> reportError(event)
                    else -> {}
                }
            }.addTo(disposables)
    }

    /**
     * A Data event means the session ended, so the account is cleared whatever the payload. The
     * loading flag is not updated here.
     */
    fun logout(token: String) {
        logoutUseCase.execute(token)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe { event ->
                when (event) {
                    is AccountEvent.Data -> _userAccount.value = null
                    is AccountEvent.Error -> reportError(event)
                    else -> {}
                }
            }.addTo(disposables)
    }

    /**
     * Active observers get the error synchronously on the first assignment. Nulling it straight
     * after means an observer that subscribes later reads null instead of replaying a stale error.
     */
    private fun reportError(errorEvent: AccountEvent.Error) {
        _error.value = errorEvent
        _error.value = null
    }
}
