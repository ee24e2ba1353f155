/*
 * Emits a loading event, then loads a person's activities grouped by subject, including excluded
 * ones when asked. It reorders the subject entries and wraps the result, or any error, as an
 * event.
 */
package net.lanmeza.android.domain.myactivities.usecase.subject

import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.myactivities.IMyActivitiesRepository
import net.lanmeza.android.domain.myactivities.model.subject.SubjectActivity

class GetPendingActivitiesUseCase(
		val repository: IMyActivitiesRepository) {


	fun execute(personId: String, bringExcludedActivities: Boolean): Observable<Event<SubjectActivity>> {

		return Observable.concat(
				Observable.just(Event.loading()),
				getPendingActivities(personId, bringExcludedActivities)
		)
	}

	private fun getPendingActivities(personId: String, bringExcludedActivities: Boolean): Observable<Event<SubjectActivity>> {
		return repository.getActivitiesSubject(personId, bringExcludedActivities)
				.map { subjectActivity ->
					// Most activities first, then by subject name
					subjectActivity.activitiesItem = subjectActivity.activitiesItem.sortedWith(compareBy({ -it.activitiesNumber }, { it.subject.name })).toMutableList()
					subjectActivity
				}
				.map { Event.data(it) }
				.onErrorReturn { Event.error(it) }
	}
}
