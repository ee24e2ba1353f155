/*
 * Runs the two pisco use cases for a fixed userId and publishes their events as LiveData. Each
 * call subscribes on the scheduler's background thread, delivers on its main thread, and keeps its
 * subscription in one CompositeDisposable that is cleared along with the view model.
 * processPiscoCode feeds pisco and getPiscoCode feeds piscoCode, so observers of one stream never
 * receive the other's results.
 */
package net.lanmeza.android.identity.presentation.pisco

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import net.lanmeza.android.identity.domain.AccountEvent
import net.lanmeza.android.identity.domain.pisco.model.Pisco
import net.lanmeza.android.identity.domain.pisco.usecase.GetPiscoCodeUseCase
import net.lanmeza.android.identity.domain.pisco.usecase.ProcessPiscoCodeUseCase
import net.lanmeza.android.identity.domain.util.IScheduler

class PiscoViewModel(
    private val scheduler: IScheduler,
    private val processPiscoCodeUseCase: ProcessPiscoCodeUseCase,
    private val getPiscoCodeUseCase: GetPiscoCodeUseCase,
    private val userId: Int
) :
    ViewModel() {

    private val disposables = CompositeDisposable()

    private val _pisco = MutableLiveData<AccountEvent<Pisco>>()
    val pisco: LiveData<AccountEvent<Pisco>>
        get() = _pisco

    private val _piscoCode = MutableLiveData<AccountEvent<Pisco>>()
    val piscoCode: LiveData<AccountEvent<Pisco>>
        get() = _piscoCode

    fun processPiscoCode(code: String, checkCode: String) {
        processPiscoCodeUseCase.execute(code, checkCode, userId)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe {
                // Setting value directly works here because observeOn has moved delivery to the
                // scheduler's main thread.
                _pisco.value = it
            }.addTo(disposables)
    }

    fun getPiscoCode() {
        getPiscoCodeUseCase.execute(userId)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe {
                _piscoCode.value = it
            }.addTo(disposables)
    }

    override fun onCleared() {
        // Clearing disposes every pending subscription, so no result reaches either LiveData after
        // the view model is cleared.
        disposables.clear()
    }
}
