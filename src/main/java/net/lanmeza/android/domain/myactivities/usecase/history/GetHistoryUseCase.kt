/*
 * Fetches the content history for one user, content id and content type, and turns it into an
 * event stream: first a loading event, then either a data event with the list or an error event.
 */
package net.lanmeza.android.domain.myactivities.usecase.history

import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.myactivities.IMyActivitiesContentHistoryRepository
import net.lanmeza.android.domain.myactivities.model.history.ContentHistory

class GetHistoryUseCase(
    private val repository: IMyActivitiesContentHistoryRepository
) {

    fun execute(userId: String, contentId: String, contentType: String): Observable<Event<List<ContentHistory>>> {
        return Observable.concat(
            Observable.just(Event.loading()),
            getContentById(userId, contentId, contentType)
        )
    }

    private fun getContentById(userId: String, contentId: String, contentType: String): Observable<Event<List<ContentHistory>>> {
        return repository.getContentHistory(userId, contentId, contentType)
            .map<Event<List<ContentHistory>>> { Event.data(it) }
            .onErrorReturn { Event.error(it) }
            .toObservable()
    }

}
