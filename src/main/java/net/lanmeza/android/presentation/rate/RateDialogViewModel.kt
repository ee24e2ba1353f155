/*
 * Keeps the rate dialog's close state. saveRateInfo hands a RateConfigs to the save use case on
 * the background scheduler, switches to the main thread and copies the resulting Data or Error
 * event into closeDialog, which the view observes. Each subscription is added to the inherited
 * disposables.
 */
package net.lanmeza.android.presentation.rate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.addTo
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.rate.model.RateConfigs
import net.lanmeza.android.domain.rate.usecase.SaveRateInfoUseCase
import net.lanmeza.android.domain.util.ISchedulerProvider
import net.lanmeza.android.presentation.base.BaseViewModel

class RateDialogViewModel(
    scheduler: ISchedulerProvider,
    private val saveRateInfoUseCase: SaveRateInfoUseCase
) : BaseViewModel(scheduler) {

    private val _closeDialog: MutableLiveData<Event<Boolean>> = MutableLiveData()

    /**
     * Starting idle gives observers a defined value before any save finishes.
     */
    init {
        _closeDialog.value = Event.idle()
    }

    val closeDialog: LiveData<Event<Boolean>>
        get() = _closeDialog

    /**
     * Each call opens a new subscription, so with repeated calls the last result to arrive sets
     * the final value.
     */
    fun saveRateInfo(rateConfig: RateConfigs) {
        saveRateInfoUseCase.execute(rateConfig)
            .subscribeOn(scheduler.backgroundThread())
            .observeOn(scheduler.mainThread())
            .subscribe { event ->
                when (event) {
                    is Event.Data -> {
                        // The value is assigned, not posted, so this relies on observeOn having
                        // moved delivery to the main thread.
                        _closeDialog.value = Event.data(event.data)
                    }
                    is Event.Error -> {
                        // Any other event type leaves closeDialog unchanged.
                        _closeDialog.value = Event.error(event.error)
                    }
                }
            }
            .addTo(disposables)
    }
}
