/*
 * Emits a loading event, then fetches one content item by id from the repository and wraps it, or
 * any error, as an event. When the content has no start date, it takes the start date, end date
 * and time limit from the given content list.
 */
package net.lanmeza.android.domain.myactivities.usecase.opencontent

import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.myactivities.IMyActivitiesOpenContentRepository
import net.lanmeza.android.domain.myactivities.model.content.ContentInfo
import net.lanmeza.android.domain.myactivities.model.contentlist.ContentList

class GetContentByIdUseCase(private val repository: IMyActivitiesOpenContentRepository) {

	/**
	 * The loading event always comes first. The repository's result or error event follows it,
	 * because concat subscribes to the second source only after the first completes.
	 */
	fun execute(contentId: String, listInfo: ContentList): Observable<Event<ContentInfo>> {

		return Observable
				.concat(
						Observable.just(Event.loading()),
						getContentById(contentId, listInfo)
				)
	}

	private fun getContentById(contentId: String, listInfo: ContentList): Observable<Event<ContentInfo>> {
		return repository.getContentsById(contentId)
				.map { content ->
					// Fall back to the list's schedule when the content has none of its own
					if (content.startDate == null) {
						content.setDateTimeInfo(listInfo.startDate, listInfo.endDate, listInfo.timeLimit)
					}
					content
				}
				.map { Event.data(it) }
				.onErrorReturn { Event.error(it) }
				.toObservable()
	}
}
