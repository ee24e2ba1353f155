/*
 * Declares a searchable content-list lookup for a teacher, student, subject and group, narrowed by
 * content status, with an offset for paging.
 */
package net.lanmeza.android.domain.myactivities

import io.reactivex.Single
import net.lanmeza.android.domain.myactivities.model.ContentStatus
import net.lanmeza.android.domain.myactivities.model.contentlist.ContentListInfo

interface IMyActivitiesContentListRepository {

    fun getContentList(teacherId : String, studentId : String, subjectId: String, groupId : String, offset : Int, textToBeSearched : String, status: ContentStatus) : Single<ContentListInfo>

}
