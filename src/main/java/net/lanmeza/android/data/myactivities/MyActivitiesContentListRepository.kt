/*
 * Supplies a page of content lists for the domain layer by passing the teacher, student, group and
 * subject identifiers, the paging offset, the search text and the status filter to the remote
 * source.
 */
package net.lanmeza.android.data.myactivities

import io.reactivex.Single
import net.lanmeza.android.data.myactivities.remote.IMyActivitiesRemoteData
import net.lanmeza.android.domain.myactivities.IMyActivitiesContentListRepository
import net.lanmeza.android.domain.myactivities.model.ContentStatus
import net.lanmeza.android.domain.myactivities.model.contentlist.ContentListInfo

class MyActivitiesContentListRepository(
    private val remoteData: IMyActivitiesRemoteData
) : IMyActivitiesContentListRepository {

    /**
     * No checks or caching happen here: whatever offset and search text arrive, including an empty
     * string, reach the remote source unchanged.
     */
    override fun getContentList(
        teacherId: String,
        studentId: String,
        subjectId: String,
        groupId: String,
        offset: Int,
        textToBeSearched: String,
        status: ContentStatus
    ): Single<ContentListInfo> =
        remoteData.getContentList(
            teacherId,
            studentId,
            groupId,
            subjectId,
            offset,
            textToBeSearched,
            status
        )

}
