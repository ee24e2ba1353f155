/*
 * Loads the doubts for one anchor, filtered by caller-supplied query options, as an event stream:
 * loading first, then the list or an error event.
 */
package net.lanmeza.android.domain.doubt.usecase

import io.reactivex.Observable

import java.util.HashMap

import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.doubt.IDoubtRepository
import net.lanmeza.android.domain.doubt.model.DoubtList

class GetDoubtAnchorListUseCase(private val repository: IDoubtRepository) {

    /**
     * queryOptions is passed to the repository unchanged, so its keys and values are whatever the
     * repository accepts.
     */
    fun execute(anchorId: Int, queryOptions: HashMap<String, Any>): Observable<Event<DoubtList>> {
        return Observable.concat(
            Observable.just(Event.loading()),
            getDoubtAnchors(anchorId, queryOptions)
        )
    }

    private fun getDoubtAnchors(anchorId: Int, queryOptions: HashMap<String, Any>)
            : Observable<Event<DoubtList>> {
        return repository.getDoubtAnchorList(anchorId, queryOptions)
            .map { Event.data(it) }
            .onErrorReturn { Event.error(it) }
            .toObservable()
    }
}
