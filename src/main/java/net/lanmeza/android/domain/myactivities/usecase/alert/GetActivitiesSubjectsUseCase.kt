/*
 * Builds a subject Filter from activity items. It emits a loading event, then one data event whose
 * options are the distinct subjects sorted by name, headed by a default option with an empty id.
 * Errors become an error event.
 */
package net.lanmeza.android.domain.myactivities.usecase.alert

import io.reactivex.Observable

import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.filter.model.Filter
import net.lanmeza.android.domain.filter.model.FilterOption
import net.lanmeza.android.domain.myactivities.model.ActivityItem

class GetActivitiesSubjectsUseCase {

    fun execute(
        activities: List<ActivityItem>,
        subjectDefaultName: String,
        headerTitle: String
    ): Observable<Event<Filter>> {
        return Observable.concat(
            Observable.just(Event.loading()),
            getSubjectFilter(activities, subjectDefaultName, headerTitle)
        )
    }

    private fun getSubjectFilter(
        activities: List<ActivityItem>,
        subjectDefaultName: String,
        headerTitle: String
    ): Observable<Event<Filter>> {
        val filtersOption = mutableListOf<FilterOption>()
        // Keeps the first subject seen for each id, with ids compared ignoring case. For example,
        // ids "m1", "M1", "m2" give two options.
        activities.forEach {
            val optionExit = filtersOption.find { f -> f.id.equals(it.subject.id, true) }
            if (optionExit == null) {
                filtersOption.add(it.subject.toFilterOption())
            }
        }

        filtersOption.sortBy { it.name }
        // The default option is inserted after sorting, so it always stays first. Its empty id is
        // the subjectId for which FilterActivityBySubjectUseCase returns every item unfiltered.
        filtersOption.add(0, FilterOption("", subjectDefaultName, ""))

        return Observable.just(
            Filter(
                "",
                headerTitle,
                filtersOption
            )
        )
            .map { Event.data(it) }
            .onErrorReturn {
                Event.error(it)
            }
    }
}
