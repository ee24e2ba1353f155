/*
 * Loads a content's history through GetHistoryUseCase on the background scheduler and handles its
 * events on the main thread. Results are republished on histories as Data or Error events. The
 * loading and refreshing flags track progress for the first load and for pull-to-refresh. Each
 * subscription is added to the disposables of BaseViewModel.
 */
package net.lanmeza.android.presentation.myactivities.contents.history

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.rxkotlin.addTo

import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.myactivities.model.history.ContentHistory
import net.lanmeza.android.domain.myactivities.usecase.history.GetHistoryUseCase
import net.lanmeza.android.domain.util.ISchedulerProvider
import net.lanmeza.android.presentation.base.BaseViewModel

class MyActivitiesContentHistoryViewModel(
    scheduler: ISchedulerProvider,
    private val getHistoryUseCase: GetHistoryUseCase
) : BaseViewModel(scheduler) {

    /**
     * Starts as idle so the first observer receives an event that carries no list.
     */
    private val _histories = MutableLiveData<Event<List<ContentHistory>>>().apply {
        this.value = Event.idle()
    }
    val histories: LiveData<Event<List<ContentHistory>>>
        get() = _histories

    val loading = ObservableBoolean(false)
    var refreshing = ObservableBoolean(false)

    /**
     * Each call starts a new subscription; showLoading only decides which flag a Loading event
     * raises.
     */
    fun getHistory(
        userId: String,
        contentId: String,
        contentType: String,
        showLoading: Boolean = true
    ) {
        getHistoryUseCase.execute(userId, contentId, contentType)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe {
                // Data and Error both clear both flags before publishing, so whichever spinner is
                // running stops.
                when (it) {
                    is Event.Data -> {
                        loading.set(false)
                        refreshing.set(false)
                        _histories.value = Event.data(it.data)
                    }
                    is Event.Error -> {
                        loading.set(false)
                        refreshing.set(false)
                        _histories.value = Event.error(it.error)
                    }
                    is Event.Loading -> {
                        // For example, showLoading false gives loading false and refreshing true;
                        // true gives the reverse.
                        loading.set(showLoading)
                        refreshing.set(!showLoading)
                    }
                }
            }.addTo(disposables)
    }
}
