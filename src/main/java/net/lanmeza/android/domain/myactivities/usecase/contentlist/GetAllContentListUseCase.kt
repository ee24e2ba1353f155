/*
 * Fetches one page of content lists for the given teacher, student, subject, group, search text
 * and status, and exposes it as an event stream. The public method emits a loading event, then the
 * private fetch's result, marked as load-more when the offset is non-zero and wrapped as a data or
 * error event.
 */
package net.lanmeza.android.domain.myactivities.usecase.contentlist

import io.reactivex.Observable

import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.myactivities.IMyActivitiesContentListRepository
import net.lanmeza.android.domain.myactivities.model.ContentStatus
import net.lanmeza.android.domain.myactivities.model.contentlist.ContentListInfo

class GetAllContentListUseCase(
    private val repository: IMyActivitiesContentListRepository
) {

    fun execute(
        teacherId: String,
        studentId: String,
        subjectId: String,
        groupId: String,
        offset: Int,
        textToBeSearched: String,
        status: ContentStatus
    ): Observable<Event<ContentListInfo>> {
        // concat subscribes to the repository call only after the loading event is emitted, so
        // callers always see loading before data or error.
        return Observable.concat(
            Observable.just(Event.loading()),
            getContentList(
                teacherId = teacherId,
                studentId = studentId,
                subjectId = subjectId,
                groupId = groupId,
                offset = offset,
                textToBeSearched = textToBeSearched,
                status = status
            )
        )
    }

    private fun getContentList(
        teacherId: String,
        studentId: String,
        subjectId: String,
        groupId: String,
        offset: Int,
        textToBeSearched: String,
        status: ContentStatus
    ): Observable<Event<ContentListInfo>> {
        // Offset 0 marks a first page (loadMoreMode false), while any other offset, such as 20,
        // sets it true. A failure becomes an error event, so the stream completes normally.
        return repository.getContentList(
            teacherId = teacherId,
            studentId = studentId,
            subjectId = subjectId,
            groupId = groupId,
            offset = offset,
            status = status,
            textToBeSearched = textToBeSearched
        )
            .map { it.apply { it.loadMoreMode = offset != 0 } }
            .map { Event.data(it) }
            .onErrorReturn { Event.error(it) }
            .toObservable()
    }

}
