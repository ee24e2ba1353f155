/*
 * Wraps the repository's request for the user's doubt comment list in an event stream. It emits a
 * loading event first, then either the data or the error, so subscribers never receive an error
 * signal.
 */
package net.lanmeza.android.domain.doubt.usecase

import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.doubt.IDoubtRepository
import net.lanmeza.android.domain.doubt.model.DoubtList

class GetMyDoubtCommentListUseCase(private val repository: IDoubtRepository) {

    /**
     * queryOptions passes to the repository unchanged. concat subscribes to the request only after
     * the loading event has been emitted.
     */
    fun execute(queryOptions: HashMap<String, Any>): Observable<Event<DoubtList>> =
            Observable.concat(
                    Observable.just(Event.loading()),
                    getMyDoubtComments(queryOptions)
            )

    private fun getMyDoubtComments(queryOptions: HashMap<String, Any>): Observable<Event<DoubtList>> =
            repository.getMyDoubtCommentList(queryOptions)
                    .map { Event.data(it) }
                    .onErrorReturn { Event.error(it) }
                    .toObservable()
}
