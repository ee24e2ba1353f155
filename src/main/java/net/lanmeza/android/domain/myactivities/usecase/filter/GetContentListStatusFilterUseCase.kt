/*
 * Builds the content list status filter locally, without a repository: five options, one per
 * ContentStatus value, labelled with names the caller supplies under the given header. execute
 * emits a loading event, then the finished filter as a data event.
 */
package net.lanmeza.android.domain.myactivities.usecase.filter

import io.reactivex.Observable

import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.filter.model.Filter
import net.lanmeza.android.domain.filter.model.FilterOption
import net.lanmeza.android.domain.myactivities.model.ContentStatus

class GetContentListStatusFilterUseCase {

    fun execute(
        status: List<String>,
        headerName: String
    ): Observable<Event<Filter>> {
        // getSubjectFilter runs while the concat arguments are built, so the options are created
        // when execute is called, not on subscription.
        return Observable.concat(
            Observable.just(Event.loading()),
            getSubjectFilter(
                status = status,
                headerName = headerName
            )
        )
    }

    private fun getSubjectFilter(
        status: List<String>,
        headerName: String
    ) : Observable<Event<Filter>> {
        // status is read by position: entries 0 to 4 label ALL, EXPIRED_SOON, EXPIRED,
        // NOT_ANSWERED and REVIEWED, in that order. A list shorter than five throws
        // IndexOutOfBoundsException from execute itself rather than as an error event, and extra
        // entries are ignored.
        val subjectFilters = mutableListOf<FilterOption>()
        subjectFilters.add(
            FilterOption(
                id = ContentStatus.ALL.ordinal.toString(),
                name = status[0],
                total = ""
            )
        )
        subjectFilters.add(
            FilterOption(
                id = ContentStatus.EXPIRED_SOON.ordinal.toString(),
                name = status[1],
                total = ""
            )
        )
        subjectFilters.add(
            FilterOption(
                id = ContentStatus.EXPIRED.ordinal.toString(),
                name = status[2],
                total = ""
            )
        )
        subjectFilters.add(
            FilterOption(
                id = ContentStatus.NOT_ANSWERED.ordinal.toString(),
                name = status[3],
                total = ""
            )
        )
        subjectFilters.add(
            FilterOption(
                id = ContentStatus.REVIEWED.ordinal.toString(),
                name = status[4],
                total = ""
            )
        )

        return Observable.just(
            Filter(
                paramName = "",
                name = headerName,
                options = subjectFilters
            )
        ).map { Event.data(it) }
            .onErrorReturn { Event.error(it) }
    }
}
