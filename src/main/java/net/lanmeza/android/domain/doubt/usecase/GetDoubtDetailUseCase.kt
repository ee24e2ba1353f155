/*
 * Loads one doubt's detail by id and reports it as a loading event followed by the doubt or an
 * error event.
 */
package net.lanmeza.android.domain.doubt.usecase

import io.reactivex.Observable

import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.doubt.IDoubtRepository
import net.lanmeza.android.domain.doubt.model.Doubt

class GetDoubtDetailUseCase(private var repository: IDoubtRepository) {

    /**
     * Because concat waits for the loading source to complete, subscribers see loading before the
     * result.
     */
    fun execute(doubtId: Int): Observable<Event<Doubt>> {
        return Observable.concat(
            Observable.just(Event.loading()),
            getDoubt(doubtId)
        )
    }

    private fun getDoubt(doubtId: Int): Observable<Event<Doubt>> {
        return repository.getDoubtDetail(doubtId)
            .map { Event.data(it) }
            .onErrorReturn { Event.error(it) }
            .toObservable()
    }

}
