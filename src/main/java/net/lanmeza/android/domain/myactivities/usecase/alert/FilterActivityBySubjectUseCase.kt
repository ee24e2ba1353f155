/*
 * Wraps a list of activity items for the alert screen. It emits a loading event, then one data
 * event holding an AlertActivity with either every item or only the items whose subject id
 * matches. Any failure becomes an error event.
 */
package net.lanmeza.android.domain.myactivities.usecase.alert

import io.reactivex.Observable
import io.reactivex.Single

import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.myactivities.model.ActivityItem
import net.lanmeza.android.domain.myactivities.model.alert.AlertActivity

class FilterActivityBySubjectUseCase {

    fun execute(activities: List<ActivityItem>, subjectId: String): Observable<Event<AlertActivity>> {
        return Observable.concat(
                Observable.just(Event.loading()),
                getActivitiesBySubject(activities, subjectId))
    }

    private fun getActivitiesBySubject(activities: List<ActivityItem>, subjectId: String):
            Observable<Event<AlertActivity>> {
        // An empty subject id means no filtering, so the whole list is wrapped as given.
        return if (subjectId.isEmpty()) {
            Observable.just(activities)
                    .flatMap { Observable.just(AlertActivity().apply { activitiesItem = it }) }
                    .map { Event.data(it) }
                    .onErrorReturn { Event.error(it) }
        } else {
            Observable.fromIterable(activities)
                    .filter { it.subject.id.contentEquals(subjectId) }
                    .toList()
                    .flatMap { Single.just(AlertActivity().apply { activitiesItem = it }) }
                    .map { Event.data(it) }
                    .onErrorReturn { Event.error(it) }
                    .toObservable()
        }
    }
}
