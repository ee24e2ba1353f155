/*
 * Loads a person's alert activities from the repository and turns them into a stream of events:
 * first a loading event, then either one data event with the activities reordered or one error
 * event.
 */
package net.lanmeza.android.domain.myactivities.usecase.alert

import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.myactivities.IMyActivitiesRepository
import net.lanmeza.android.domain.myactivities.model.alert.AlertActivity

class GetMyAlertActivitiesUseCase(val repository: IMyActivitiesRepository) {

    fun execute(
        personId: String,
        bringExcludedActivities: Boolean
    ): Observable<Event<AlertActivity>> {
        return Observable.concat(
            Observable.just(Event.loading()),
            getAlertActivities(personId, bringExcludedActivities)
        )
    }

    private fun getAlertActivities(
        personId: String,
        bringExcludedActivities: Boolean
    ): Observable<Event<AlertActivity>> {
        return repository.getAlertActivities(personId, bringExcludedActivities)
            .map {
                // Sorts by status ordinal ascending, then activitiesNumber descending (it is
                // negated), then subject name, then group name. For example, two items with the
                // same status and counts 5 and 2 come out with 5 first.
                val sortedActivities = it.activitiesItem.sortedWith(
                    compareBy(
                        { it.activityStatus.ordinal },
                        { -it.activitiesNumber },
                        { it.subject.name },
                        { it.group.name }
                    )
                )

                // Puts the sorted list back on the same object and passes that object on.
                it.apply { activitiesItem = sortedActivities }
            }
            .map { Event.data(it) }
            .onErrorReturn { Event.error(it) }
            .toObservable()
    }
}
