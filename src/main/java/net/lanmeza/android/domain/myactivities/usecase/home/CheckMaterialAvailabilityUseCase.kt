/*
 * Asks the repository whether material is available for a person, and emits a loading event
 * followed by either a data event with the boolean or an error event if the call fails.
 */
package net.lanmeza.android.domain.myactivities.usecase.home

import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.myactivities.IMyActivitiesRepository

class CheckMaterialAvailabilityUseCase(
    private val repository: IMyActivitiesRepository
) {

    fun execute(personId: String): Observable<Event<Boolean>> {
        return Observable.concat(
            Observable.just(Event.loading()),
            checkMaterialAvailability(personId)
        )
    }

    private fun checkMaterialAvailability(personId: String): Observable<Event<Boolean>> {
        return repository.checkMaterialAvailability(personId)
            .map<Event<Boolean>> { Event.data(it) }
            .onErrorReturn { Event.error(it) }
            .toObservable()
    }

}
