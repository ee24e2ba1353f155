/*
 * Fetches the person's terms-of-use state through GetTermsOfUseUseCase on the background scheduler
 * and publishes each resulting AccountEvent to termsOfUse on the main thread. Every call starts a
 * new request, and all subscriptions share one CompositeDisposable that is cleared in onCleared.
 */
package net.lanmeza.android.identity.presentation.auth.terms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import net.lanmeza.android.identity.domain.AccountEvent
import net.lanmeza.android.identity.domain.auth.model.Person
import net.lanmeza.android.identity.domain.auth.usecase.GetTermsOfUseUseCase
import net.lanmeza.android.identity.domain.util.IScheduler

class TermsOfUseViewModel(
    private val scheduler: IScheduler,
    private val getTermsOfUseUseCase: GetTermsOfUseUseCase
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val _termsOfUse = MutableLiveData<AccountEvent<Person>>()
    val termsOfUse: LiveData<AccountEvent<Person>> get() = _termsOfUse

    fun getTermsOfUse() {
        getTermsOfUseUseCase.execute()
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe { _termsOfUse.value = it }
            .addTo(disposables)
    }

    override fun onCleared() {
        disposables.clear()
    }
}
