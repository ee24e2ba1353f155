/*
 * Holds the state and network calls behind the password recovery steps and exposes one LiveData
 * per step, plus loading and one-shot error streams. Each public method runs a use case on the
 * background scheduler and observes on the main thread. It then copies the event's loading flag,
 * publishes Data to its step stream, or routes Error through reportError. The user, code and new
 * password are kept between calls, so the steps must be called in order: request, then check, then
 * change.
 */
package net.lanmeza.android.identity.presentation.recoverpassword

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import net.lanmeza.android.identity.domain.AccountEvent
import net.lanmeza.android.identity.domain.recoverpassword.model.RecoverPassword
import net.lanmeza.android.identity.domain.recoverpassword.usecase.ChangePasswordByCodeUseCase
import net.lanmeza.android.identity.domain.recoverpassword.usecase.CheckRecoveryPasswordCodeUseCase
import net.lanmeza.android.identity.domain.recoverpassword.usecase.RequestRecoveryPasswordCodeUseCase
import net.lanmeza.android.identity.domain.util.IScheduler
import net.lanmeza.android.identity.presentation.base.unmask

class RecoverPasswordViewModel(
    private val scheduler: IScheduler,
    private val requestRecoveryPasswordCodeUseCase: RequestRecoveryPasswordCodeUseCase,
    private val checkRecoveryPasswordCodeUseCase: CheckRecoveryPasswordCodeUseCase,
    private val changePasswordByCodeUseCase: ChangePasswordByCodeUseCase
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val _requestRecoverPassword = MutableLiveData<AccountEvent<RecoverPassword>>()
    val requestRecoverPassword: LiveData<AccountEvent<RecoverPassword>> = _requestRecoverPassword

    private val _checkRecoverPassword = MutableLiveData<AccountEvent<RecoverPassword>>()
    val checkRecoverPassword: LiveData<AccountEvent<RecoverPassword>> = _checkRecoverPassword

    private val _changeRecoverPassword = MutableLiveData<AccountEvent<RecoverPassword>>()
    val changeRecoverPassword: LiveData<AccountEvent<RecoverPassword>> = _changeRecoverPassword

    private val _error = MutableLiveData<AccountEvent.Error>()
    val error: LiveData<AccountEvent.Error> = _error

    /**
     * Starts as false, so observers see "not loading" before the first request.
     */
    private val _loading = MutableLiveData<Boolean>().apply { value = false }
    val loading: LiveData<Boolean> = _loading


    /**
     * Step state shared across calls: user is set by the request step, code by the check step, and
     * password by the change step.
     */
    private var user = ""
    private var password = ""
    /**
     * A new map is built on every read from the current user and password.
     */
    val loginOptions: HashMap<String, String>
        get() = HashMap<String, String>().apply {
            put("username", user)
            put("password", password)
        }

    private var code = 0

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Uses the unmasked form only when it consists entirely of digits. For example, a masked
     * numeric id is sent unmasked, while input with letters, such as an email, is sent exactly as
     * typed.
     */
    private fun checkTextUser(user: String): String {
        return if (TextUtils.isDigitsOnly(user.unmask()))
            user.unmask()
        else
            user
    }

    /**
     * The default reuses the stored user, so a resend can be called without arguments.
     */
    fun requestRecoveryPasswordCode(user: String = this.user) {
        this.user = checkTextUser(user)
        requestRecoveryPasswordCodeUseCase.execute(this.user)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe { event ->
                _loading.value = event.isLoading
                when(event) {
                    is AccountEvent.Data -> {
                        _error.value = null
                        // The error is cleared synchronously, while the Data event is queued with
                        // postValue and reaches observers on a later main-thread pass.
                        _requestRecoverPassword.postValue(event)
                    }
                    is AccountEvent.Error -> reportError(event)
                    else -> {}
                }
            }.addTo(disposables)
    }

    fun checkRecoveryPasswordCode(code: Int) {
        // Stored for changeRecoveryPasswordCode, which sends the same user and code again.
        this.code = code
        checkRecoveryPasswordCodeUseCase.execute(user, code)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe { event ->
                _loading.value = event.isLoading
                when(event) {
                    is AccountEvent.Data -> {
                        _error.value = null
                        _checkRecoverPassword.postValue(event)
                    }
                    is AccountEvent.Error -> reportError(event)
                    else -> {}
                }
            }.addTo(disposables)
    }

    fun changeRecoveryPasswordCode(newPassword: String, confirmNewPassword: String) {
        // Stored before the call, so loginOptions can return it once the change succeeds.
        password = newPassword
        changePasswordByCodeUseCase.execute(user, code, newPassword, confirmNewPassword)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe { event ->
                _loading.value = event.isLoading
                when(event) {
                    is AccountEvent.Data -> {
                        _error.value = null
                        _changeRecoverPassword.postValue(event)
                    }
                    is AccountEvent.Error -> reportError(event)
                    else -> {}
                }
            }.addTo(disposables)
    }

    private fun reportError(errorEvent: AccountEvent.Error) {
        // Observers active at this moment receive the error. The immediate reset to null keeps the
        // same error from being redelivered when an observer attaches later.
        _error.value = errorEvent
        _error.value = null
    }
}
