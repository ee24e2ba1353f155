/*
 * Runs ProcessCodeUseCase for each submitted coupon code with the token given at creation and
 * publishes every event it emits on the code LiveData. Work is subscribed on the background
 * scheduler and delivered on the main thread, and all subscriptions end when the view model is
 * cleared.
 */
package net.lanmeza.android.identity.presentation.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import net.lanmeza.android.identity.domain.AccountEvent
import net.lanmeza.android.identity.domain.profile.usecase.ProcessCodeUseCase
import net.lanmeza.android.identity.domain.util.IScheduler

/**
 * Sends coupon codes typed on the profile screen with the signed-in user's token.
 */
class ProfileViewModel(
    private val scheduler: IScheduler,
    private val processCodeUseCase: ProcessCodeUseCase,
    private val userToken: String
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val _code = MutableLiveData<AccountEvent<Boolean>>()
    val code: LiveData<AccountEvent<Boolean>> get() = _code

    fun processCode(code: String) {
        // Each call starts its own subscription; earlier ones keep running, and whichever emits
        // last sets the value.
        processCodeUseCase.execute(code, userToken)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe { _code.value = it }
            .addTo(disposables)
    }

    override fun onCleared() {
        // clear() disposes the running requests, so no result is posted after the view model is
        // gone.
        disposables.clear()
    }
}
