/*
 * Runs GetNotificationListUseCase and exposes each event it emits as LiveData. The subscription is
 * kept in a CompositeDisposable that is cleared when the view model is.
 */
package net.lanmeza.android.identity.presentation.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import net.lanmeza.android.identity.domain.AccountEvent
import net.lanmeza.android.identity.domain.notification.model.NotificationList
import net.lanmeza.android.identity.domain.notification.usecase.GetNotificationListUseCase
import net.lanmeza.android.identity.domain.util.IScheduler

class NotificationViewModel(
    private val scheduler: IScheduler,
    private val getNotificationListUseCase: GetNotificationListUseCase

) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val _notificationList = MutableLiveData<AccountEvent<NotificationList>>()
    val notificationList: LiveData<AccountEvent<NotificationList>>
        get() = _notificationList

    fun getNotificationList() {
        getNotificationListUseCase.execute()
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe({

                // Setting value directly is only allowed on the main thread, which is why results
                // are observed on scheduler.mainThread() first.
                _notificationList.value = it

            })
            .addTo(disposables)
    }

    override fun onCleared() {
        // clear() disposes the pending subscriptions but leaves the container usable for later
        // calls.
        disposables.clear()
    }

}
