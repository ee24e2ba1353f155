/*
 * Loads the materials of one list for a user, optionally including excluded ones, and emits a
 * loading event followed by either a data event with the list or an error event.
 */
package net.lanmeza.android.domain.myactivities.usecase.material

import io.reactivex.Observable
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.myactivities.IMyActivitiesMaterialRepository
import net.lanmeza.android.domain.myactivities.model.material.MaterialInfo

class GetMaterialUseCase(
    private val repository: IMyActivitiesMaterialRepository
) {

    fun execute(userId: String, listId: String, bringExcludedMaterials: Boolean): Observable<Event<List<MaterialInfo>>> {
        return Observable.concat(
            Observable.just(Event.loading()),
            getMaterials(userId, listId, bringExcludedMaterials)
        )
    }

    private fun getMaterials(userId: String, listId: String, bringExcludedMaterials: Boolean): Observable<Event<List<MaterialInfo>>> {
        // The bringExcludedMaterials flag goes unchanged to the repository call.
        return repository.getMaterial(userId, listId, bringExcludedMaterials)
            .map { Event.data(it) }
            .onErrorReturn { Event.error(it) }
            .toObservable()
    }

}
