/*
 * Loads the seen contents of one content list for a student, emitting a loading event followed by
 * either one data event with the list or one error event.
 */
package net.lanmeza.android.domain.myactivities.usecase.content

import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.myactivities.IMyActivitiesContentsRepository
import net.lanmeza.android.domain.myactivities.model.content.ContentInfo

class GetSeenContentsUseCase(val repository: IMyActivitiesContentsRepository) {

    fun execute(
        studentId: String,
        contentListId: String
    ): Observable<Event<List<ContentInfo>>> =
        Observable.concat(
            Observable.just(Event.loading()),
            getActivities(studentId, contentListId)
        )

    private fun getActivities(
        studentId: String,
        contentListId: String
    ): Observable<Event<List<ContentInfo>>> {
        // Follows the same flow as the status-filtered contents load but takes no status argument;
        // a failure becomes an error event instead of an onError signal.
        return repository.getSeenContents(studentId, contentListId)
            .map { Event.data(it) }
            .onErrorReturn { Event.error(it) }
            .toObservable()
    }
}
