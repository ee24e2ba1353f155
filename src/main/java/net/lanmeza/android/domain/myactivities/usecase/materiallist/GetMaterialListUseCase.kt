/*
 * Loads one page of a group's material list, filtered by search text, and emits a loading event
 * followed by either a data event with the page or an error event.
 */
package net.lanmeza.android.domain.myactivities.usecase.materiallist

import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.myactivities.IMyActivitiesMaterialListRepository
import net.lanmeza.android.domain.myactivities.model.materiallist.MaterialListInfo

class GetMaterialListUseCase(
    private val repository: IMyActivitiesMaterialListRepository
) {

    fun execute(groupId: String, offset: Int, textToBeSearched: String): Observable<Event<MaterialListInfo>> {
        return Observable.concat(
            Observable.just(Event.loading()),
            getContentById(groupId, offset, textToBeSearched)
        )
    }

    private fun getContentById(groupId: String, offset: Int, textToBeSearched: String): Observable<Event<MaterialListInfo>> {
        return repository.getMaterialList(groupId, offset, textToBeSearched)
            .map { it.apply { loadMoreMode = (offset != 0) } }
            .map<Event<MaterialListInfo>> { Event.data(it) }
            .onErrorReturn { Event.error(it) }
            .toObservable()
    }

}
