/*
 * Filters activity items by a requested status and reports the result as a stream of events.
 * execute emits a loading event, then one event from getActivitiesByStatus: the matching items
 * wrapped in an AlertActivity as data, or an error.
 */
package net.lanmeza.android.domain.myactivities.usecase.alert

import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.myactivities.model.ActivityItem
import net.lanmeza.android.domain.myactivities.model.ContentStatus
import net.lanmeza.android.domain.myactivities.model.alert.AlertActivity

class FilterActivityByStatusUseCase {

    /**
     * concat subscribes to the filter only after loading is emitted, so loading always comes
     * first.
     */
    fun execute(
        activities: List<ActivityItem>,
        status: ContentStatus
    ): Observable<Event<AlertActivity>> = Observable.concat(
            Observable.just(Event.loading<AlertActivity>()),
            getActivitiesByStatus(activities, status))

    /**
     * Each branch collects into one list, so one event results even when nothing matches; errors
     * become an error event.
     */
    private fun getActivitiesByStatus(
        activities: List<ActivityItem>,
        status: ContentStatus
    ): Observable<Event<AlertActivity>> =

            when(status){
                // Keeps items with any nonzero count or REVIEWED status; an unreviewed item with
                // all three counts 0 is dropped.
                ContentStatus.NONE ->

                    Observable.fromIterable(activities)
                            .filter { it.numberOfExpiresSoon != 0
                                    || it.numberOfExpired != 0
                                    ||it.activitiesNumber != 0
                                    || it.activityStatus == ContentStatus.REVIEWED}
                            .toList().toObservable()

                ContentStatus.EXPIRED_SOON -> Observable.fromIterable(activities)
                        .filter { it.numberOfExpiresSoon != 0 }.toList().toObservable()

                ContentStatus.EXPIRED -> Observable.fromIterable(activities)
                        .filter { it.numberOfExpired != 0 }.toList().toObservable()

                // Pending means a nonzero activitiesNumber not yet REVIEWED.
                ContentStatus.NOT_ANSWERED -> Observable.fromIterable(activities)
                        .filter { it.activitiesNumber != 0 && it.activityStatus != ContentStatus.REVIEWED }.toList().toObservable()

                else -> Observable.fromIterable(activities).filter { it.activityStatus == status }.toList().toObservable()
            }.flatMap { list -> Observable.just(AlertActivity().apply { activitiesItem = list }) }
                    .map<Event<AlertActivity>> { Event.data(it) }
                    .onErrorReturn { Event.error(it) }
}
