/*
 * Fetches a student's contents for one content list, filtered by status, as a stream: first a
 * loading event, then a data event with the list or an error event.
 */
package net.lanmeza.android.domain.myactivities.usecase.content

import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.myactivities.IMyActivitiesContentsRepository
import net.lanmeza.android.domain.myactivities.model.ContentStatus
import net.lanmeza.android.domain.myactivities.model.content.ContentInfo

class GetContentsUseCase(val repository: IMyActivitiesContentsRepository) {

    /**
     * concat subscribes to the repository call only after the loading event is emitted, so
     * subscribers see loading before any result.
     */
    fun execute(
        studentId: String,
        contentListId: String,
        status: ContentStatus
    ): Observable<Event<List<ContentInfo>>> =
        Observable.concat(
            Observable.just(Event.loading()),
            getActivities(studentId, contentListId, status)
        )

    private fun getActivities(
        studentId: String,
        contentListId: String,
        status: ContentStatus
    ): Observable<Event<List<ContentInfo>>> {
        return repository.getContents(studentId, contentListId, status)
            .map { Event.data(it) }
            .onErrorReturn { Event.error(it) }
            .toObservable()
    }
}
