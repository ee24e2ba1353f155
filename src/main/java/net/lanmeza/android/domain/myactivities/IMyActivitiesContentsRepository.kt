/*
 * Declares the queries about one content list: its performance, its own details, its contents for
 * a student filtered by status, and the contents that student has seen. Each query returns a
 * Single, so a caller gets either one result or one error.
 */
package net.lanmeza.android.domain.myactivities

import io.reactivex.Single
import net.lanmeza.android.domain.myactivities.model.ContentStatus
import net.lanmeza.android.domain.myactivities.model.content.ContentInfo
import net.lanmeza.android.domain.myactivities.model.content.ContentListPerformance
import net.lanmeza.android.domain.myactivities.model.contentlist.ContentListInfo

interface IMyActivitiesContentsRepository {

    fun getPerformance(contentListId : String) : Single<ContentListPerformance>
    fun getContentListById(contentListId : String) : Single<ContentListInfo>
    fun getContents(studentId: String, contentListId: String, status: ContentStatus) : Single<List<ContentInfo>>
    fun getSeenContents(studentId: String, contentListId: String) : Single<List<ContentInfo>>

}
