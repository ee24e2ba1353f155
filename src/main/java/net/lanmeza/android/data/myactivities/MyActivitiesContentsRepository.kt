/*
 * Gives the domain layer read access to one content list: all its contents filtered by status,
 * only the seen ones, the list's own details and its performance figures. Each method forwards its
 * arguments to the remote source and returns that Single as it is. Nothing is kept between calls,
 * so they can be made in any order.
 */
package net.lanmeza.android.data.myactivities

import io.reactivex.Single
import net.lanmeza.android.data.myactivities.remote.IMyActivitiesRemoteData
import net.lanmeza.android.domain.myactivities.IMyActivitiesContentsRepository
import net.lanmeza.android.domain.myactivities.model.ContentStatus
import net.lanmeza.android.domain.myactivities.model.content.ContentInfo
import net.lanmeza.android.domain.myactivities.model.content.ContentListPerformance
import net.lanmeza.android.domain.myactivities.model.contentlist.ContentListInfo

class MyActivitiesContentsRepository(
    private val remoteData: IMyActivitiesRemoteData
) : IMyActivitiesContentsRepository {

    /**
     * Unlike getContents, this takes no status filter.
     */
    override fun getSeenContents(
        studentId: String,
        contentListId: String
    ): Single<List<ContentInfo>> = remoteData.getSeenContents(studentId, contentListId)

    override fun getContents(
        studentId: String,
        contentListId: String,
        status: ContentStatus
    ): Single<List<ContentInfo>> =
        remoteData.getContents(studentId, contentListId, status)

    override fun getContentListById(contentListId: String): Single<ContentListInfo> =
        remoteData.getContentListById(contentListId)

    override fun getPerformance(contentListId: String): Single<ContentListPerformance> =
        remoteData.getPerformance(contentListId)

}
