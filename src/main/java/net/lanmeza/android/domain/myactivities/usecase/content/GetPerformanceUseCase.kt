/*
 * Loads the performance of one content list, emitting a loading event and then one data or error
 * event.
 */
package net.lanmeza.android.domain.myactivities.usecase.content

import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.myactivities.IMyActivitiesContentsRepository
import net.lanmeza.android.domain.myactivities.model.content.ContentListPerformance

class GetPerformanceUseCase(private val repository: IMyActivitiesContentsRepository) {

    fun execute(listId: String): Observable<Event<ContentListPerformance>> =
        Observable.concat(
            Observable.just(Event.loading()),
            getPerformance(listId)
        )

    private fun getPerformance(listId: String): Observable<Event<ContentListPerformance>> {
        // onErrorReturn turns a repository failure into an error event, so the stream completes
        // normally and does not end with onError.
        return repository.getPerformance(listId)
            .map { Event.data(it) }
            .onErrorReturn { Event.error(it) }
            .toObservable()
    }
}
