/*
 * Saves a rate configuration through the repository and reports the outcome as one Event. Success
 * gives data(true), and a failure becomes an error Event rather than an onError signal.
 */
package net.lanmeza.android.domain.rate.usecase

import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.rate.IRateRepository
import net.lanmeza.android.domain.rate.model.RateConfigs

class SaveRateInfoUseCase(val repository: IRateRepository) {

    fun execute(rateConfig: RateConfigs): Observable<Event<Boolean>> {
        return saveRateInfo(rateConfig)
    }

    private fun saveRateInfo(rateConfig: RateConfigs): Observable<Event<Boolean>> {
        // Unlike the reader use cases, no loading Event comes first; the Completable becomes a
        // one-item stream only when it completes.
        return repository.saveRateConfig(rateConfig).toSingle { Event.data(true) }
                .onErrorReturn { Event.error(it) }
                .toObservable()
    }
}
