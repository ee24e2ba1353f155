/*
 * Fetches a single content item by its identifier straight from the remote source and returns one
 * ContentInfo rather than a list.
 */
package net.lanmeza.android.data.myactivities

import io.reactivex.Single
import net.lanmeza.android.data.myactivities.remote.IMyActivitiesRemoteData
import net.lanmeza.android.domain.myactivities.IMyActivitiesOpenContentRepository
import net.lanmeza.android.domain.myactivities.model.content.ContentInfo

class MyActivitiesOpenContentRepository(
    private val remoteData: IMyActivitiesRemoteData
) : IMyActivitiesOpenContentRepository {

    override fun getContentsById(contentId: String): Single<ContentInfo> =
        remoteData.getContentById(contentId)

}
