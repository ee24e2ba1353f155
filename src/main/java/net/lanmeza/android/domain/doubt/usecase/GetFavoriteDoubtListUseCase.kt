/*
 * Loads the favorite doubts for the given query options and emits a loading event, then the
 * resulting DoubtList or an error event.
 */
package net.lanmeza.android.domain.doubt.usecase

import io.reactivex.Observable

import java.util.HashMap

import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.doubt.IDoubtRepository
import net.lanmeza.android.domain.doubt.model.DoubtList

class GetFavoriteDoubtListUseCase(private val repository: IDoubtRepository) {

    fun execute(queryOptions: HashMap<String, Any>): Observable<Event<DoubtList>> {
        return Observable.concat(
                Observable.just(Event.loading()),
                getFavoriteDoubts(queryOptions)
        )
    }

    /**
     * Data and errors both become Event values, and toObservable converts the repository source so
     * concat can join it after loading.
     */
    private fun getFavoriteDoubts(queryOptions: HashMap<String, Any>): Observable<Event<DoubtList>> {
        return repository.getFavoriteDoubtList(queryOptions)
                .map { Event.data(it) }
                .onErrorReturn { Event.error(it) }
                .toObservable()
    }

}
