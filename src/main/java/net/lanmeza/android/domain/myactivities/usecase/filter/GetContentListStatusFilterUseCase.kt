package net.lanmeza.android.domain.myactivities.usecase.filter

import io.reactivex.Observable

import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.filter.model.Filter
import net.lanmeza.android.domain.filter.model.FilterOption
import net.lanmeza.android.domain.myactivities.model.ContentStatus

/**
 * Builds the status filter offered for content lists from already-translated titles.
 */
class GetContentListStatusFilterUseCase {

    fun execute(
        status: List<String>,
        headerName: String
    ): Observable<Event<Filter>> {
        return Observable.concat(
            Observable.just(Event.loading()),
            getSubjectFilter(
                status = status,
                headerName = headerName
            )
        )
    }

    /**
     * status must hold at least five titles in the order ALL, EXPIRED_SOON, EXPIRED, NOT_ANSWERED,
     * REVIEWED; fewer throws IndexOutOfBoundsException while execute is still being called.
     */
    private fun getSubjectFilter(
        status: List<String>,
        headerName: String
    ) : Observable<Event<Filter>> {
        // Each option id is the ordinal of its ContentStatus as text, so reordering the enum
        // changes the ids.
        val subjectFilters = mutableListOf<FilterOption>()
        subjectFilters.add(
            FilterOption(
                id = ContentStatus.ALL.ordinal.toString(),
                title = status[0],
                filterId = ""
            )
        )
        subjectFilters.add(
            FilterOption(
                id = ContentStatus.EXPIRED_SOON.ordinal.toString(),
                title = status[1],
                filterId = ""
            )
        )
        subjectFilters.add(
            FilterOption(
                id = ContentStatus.EXPIRED.ordinal.toString(),
                title = status[2],
                filterId = ""
            )
        )
        subjectFilters.add(
            FilterOption(
                id = ContentStatus.NOT_ANSWERED.ordinal.toString(),
                title = status[3],
                filterId = ""
            )
        )
        subjectFilters.add(
            FilterOption(
                id = ContentStatus.REVIEWED.ordinal.toString(),
                title = status[4],
                filterId = ""
            )
        )

        // The list is built before subscription, so onErrorReturn cannot catch a bad status list.
        return Observable.just(
            Filter(
                headerId = "",
                headerName = headerName,
                options = subjectFilters
            )
        ).map { Event.data(it) }
            .onErrorReturn { Event.error(it) }
    }
}
