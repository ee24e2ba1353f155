/*
 * Loads the materials of one list from the remote source and can include materials flagged as
 * excluded. It returns the remote Single unchanged and keeps no result between calls.
 */
package net.lanmeza.android.data.myactivities

import io.reactivex.Single
import net.lanmeza.android.data.myactivities.remote.IMyActivitiesRemoteData
import net.lanmeza.android.domain.myactivities.IMyActivitiesMaterialRepository
import net.lanmeza.android.domain.myactivities.model.material.MaterialInfo

class MyActivitiesMaterialRepository(private val remoteData: IMyActivitiesRemoteData) :
    IMyActivitiesMaterialRepository {

    override fun getMaterial(
        studentId: String,
        listId: String, bringExcludedMaterials: Boolean
    ): Single<List<MaterialInfo>> {
        return remoteData.getMaterial(listId, bringExcludedMaterials)
    }

}
