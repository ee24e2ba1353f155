/*
 * Builds a Filter from the groups the repository returns for a person, and emits a loading event
 * followed by either a data event or an error event. The groups are copied into a local list
 * inside the flatMap, and the final map reads that list.
 */
package net.lanmeza.android.domain.myactivities.usecase.materiallist

import io.reactivex.Observable
import io.reactivex.Single
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.filter.model.Filter
import net.lanmeza.android.domain.filter.model.FilterOption
import net.lanmeza.android.domain.myactivities.IMyActivitiesMaterialListRepository

class GetStudentGroupsUseCase(
    private val repository: IMyActivitiesMaterialListRepository
) {

    fun execute(personId: String): Observable<Event<Filter>> {
        return Observable.concat(
            Observable.just(Event.loading()),
            getGroupInfo(personId).toObservable()
        )
    }

    private fun getGroupInfo(personId: String): Single<Event<Filter>> {
        // This list is created once per getGroupInfo call, before any subscription, and the
        // doOnNext below fills it.
        val filterList = ArrayList<FilterOption>()
        return repository.getGroupInfo(personId)
            .flatMap<List<FilterOption>> { groupInfoList ->
                if (groupInfoList.isEmpty()) {
                    // With no groups the list stays empty, so the Filter has no options.
                    Single.just(emptyList())
                } else {
                    Observable.fromIterable(groupInfoList)
                        .doOnNext { group ->
                            filterList.add(
                                FilterOption(id = group.id, name = group.name, total = "")
                            )
                        }
                        .ignoreElements()
                        .andThen(Single.just(filterList.toList()))
                }
            }
            .map { Filter(paramName = "", name = "", options = filterList, selectedOption = null) }
            .map<Event<Filter>> { Event.data(it) }
            .onErrorReturn { Event.error(it) }
    }

}
