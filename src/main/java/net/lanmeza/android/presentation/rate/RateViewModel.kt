/*
 * Decides whether to open the rating prompt. shouldOpenRateApp passes the caller's date to the
 * show-rate use case on the background scheduler, then on the main thread turns its Data or Error
 * event into a new event on openRateDialog for the view to observe. Subscriptions join the
 * inherited disposables.
 */
package net.lanmeza.android.presentation.rate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.addTo
import java.util.Calendar
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.rate.usecase.ShouldShowRateUseCase
import net.lanmeza.android.domain.util.ISchedulerProvider
import net.lanmeza.android.presentation.base.BaseViewModel

class RateViewModel(
    scheduler: ISchedulerProvider,
    private val ratingUseCase: ShouldShowRateUseCase
) : BaseViewModel(scheduler) {

    private val _openRateDialog: MutableLiveData<Event<Boolean>> = MutableLiveData()

    init {
        // Until the first check completes, observers see idle rather than a missing value.
        _openRateDialog.value = Event.idle()
    }

    val openRateDialog: LiveData<Event<Boolean>>
        get() = _openRateDialog

    /**
     * The date comes from the caller and goes to the use case unchanged.
     */
    fun shouldOpenRateApp(currentDate: Calendar) {
        ratingUseCase.execute(currentDate)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe { event ->
                when (event) {
                    is Event.Data -> {
                        // The Boolean result is re-wrapped in a new Data event and assigned
                        // directly on the main thread.
                        _openRateDialog.value = Event.data(event.data)
                    }
                    is Event.Error -> {
                        // Errors are passed on as new Error events, and any other event type is
                        // ignored.
                        _openRateDialog.value = Event.error(event.error)
                    }
                }
            }
            .addTo(disposables)
    }
}
