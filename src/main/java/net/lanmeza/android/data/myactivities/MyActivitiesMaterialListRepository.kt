/*
 * Fetches two things from the remote source: the groups for a person, and a searchable material
 * list for one group, paged by offset. A group identifier from the first call can feed the second,
 * but neither method requires the other to run first.
 */
package net.lanmeza.android.data.myactivities

import io.reactivex.Single
import net.lanmeza.android.data.myactivities.remote.IMyActivitiesRemoteData
import net.lanmeza.android.domain.myactivities.IMyActivitiesMaterialListRepository
import net.lanmeza.android.domain.myactivities.model.Group
import net.lanmeza.android.domain.myactivities.model.materiallist.MaterialListInfo

class MyActivitiesMaterialListRepository(
    private val remoteData: IMyActivitiesRemoteData
) : IMyActivitiesMaterialListRepository {

    override fun getGroupInfo(personId: String): Single<List<Group>> {
        return remoteData.getGroups(personId)
    }

    override fun getMaterialList(
        groupId: String,
        offset: Int,
        textToBeSearched: String
    ): Single<MaterialListInfo> {
        return remoteData.getMaterials(groupId, offset, textToBeSearched)
    }

}
