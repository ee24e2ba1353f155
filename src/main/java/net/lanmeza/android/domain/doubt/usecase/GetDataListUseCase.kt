/*
 * Fetches the repository's list of doubt info as an event stream that starts with loading and ends
 * with either the data or an error event.
 */
package net.lanmeza.android.domain.doubt.usecase

import io.reactivex.Observable

import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.doubt.IDoubtRepository
import net.lanmeza.android.domain.doubt.model.DoubtInfo

class GetDataListUseCase(private var repository: IDoubtRepository) {

    fun execute(): Observable<Event<List<DoubtInfo>>> {
        // concat subscribes to the fetch only after the loading event has been emitted.
        return Observable.concat(
            Observable.just(Event.loading()),
            getDataList()
        )
    }

    private fun getDataList(): Observable<Event<List<DoubtInfo>>> {
        return repository.getDataList()
            .map { Event.data(it) }
            .onErrorReturn { Event.error(it) }
            .toObservable()
    }

}
