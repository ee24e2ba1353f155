/*
 * Loads a list of material items that matches caller-supplied query options. It emits a loading
 * event, then a single event carrying either the list model or the repository's error.
 */
package net.lanmeza.android.domain.task.usecase

import io.reactivex.Observable

import java.util.HashMap

import net.lanmeza.android.domain.base.BaseListModel
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.task.ITaskRepository
import net.lanmeza.android.domain.task.model.MaterialItem

class GetMaterialListUseCase(
    private val repository: ITaskRepository
) {
    /**
     * queryOptions is handed to the repository as is, and this class does not check or change its
     * keys or values.
     */
    fun execute(queryOptions: HashMap<String, Any>): Observable<Event<BaseListModel<MaterialItem>>> {
        return Observable.concat(
            Observable.just(Event.loading()),
            getMaterials(queryOptions)
        )
    }

    private fun getMaterials(queryOptions: HashMap<String, Any>): Observable<Event<BaseListModel<MaterialItem>>> {
        // Each result or failure becomes exactly one event, so the stream emits two events in
        // total and then completes.
        return repository
            .getMaterialList(queryOptions)
            .map { Event.data(it) }
            .onErrorReturn { Event.error(it) }
            .toObservable()
    }
}
