/*
 * Loads doubts matching caller-supplied query options, emitted as a loading event followed by the
 * DoubtList or an error event.
 */
package net.lanmeza.android.domain.doubt.usecase

import io.reactivex.Observable

import java.util.HashMap

import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.doubt.IDoubtRepository
import net.lanmeza.android.domain.doubt.model.DoubtList

class GetDoubtListUseCase(private val repository: IDoubtRepository) {

    fun execute(queryOptions: HashMap<String, Any>): Observable<Event<DoubtList>> {
        return Observable.concat(
            Observable.just(Event.loading()),
            getDoubts(queryOptions)
        )
    }

    /**
     * onErrorReturn keeps failures inside the stream, so a subscriber handles them as an Event
     * rather than in onError.
     */
    private fun getDoubts(queryOptions: HashMap<String, Any>): Observable<Event<DoubtList>> {
        return repository.getDoubtList(queryOptions)
            .map { Event.data(it) }
            .onErrorReturn { Event.error(it) }
            .toObservable()
    }
}
