/*
 * Maps list entries from the JSON reply into domain ContentList objects and wraps them, with a
 * record count, in ContentListInfo. toListOfContentList calls toContentList once per entry and
 * keeps the input order.
 */
package net.lanmeza.android.data.myactivities.remote.response

import com.squareup.moshi.Json

import net.lanmeza.android.domain.myactivities.model.contentlist.ContentList
import net.lanmeza.android.domain.myactivities.model.contentlist.ContentListInfo

class ContentListResponse (
    @Json(name = "contents_count") val contentsCount: Int,
    @Json(name = "group_id") val groupId: String,
    @Json(name = "group_name") val groupName: String,
    @Json(name = "id") val id: String,
    @Json(name = "subject_id") val subjectId: String,
    @Json(name = "subject_name") val subjectName: String,
    @Json(name = "teacher_id") val teacherId: String,
    @Json(name = "teacher_name") val teacherName: String,
    @Json(name = "tenant_id") val tenantId: String,
    @Json(name = "title") val title: String,
    @Json(name = "start_date") val startDate: String?,
    @Json(name = "end_date") val endDate: String?,
    @Json(name = "time_limit") val timeLimit: Long?
){
    companion object{
        /**
         * totalRecords is not derived from the list. A caller that omits it gets 0 even when
         * entries are present, and an empty list gives a ContentListInfo with no entries.
         */
        fun toListOfContentList(
                contentList: List<ContentListResponse>,
                totalRecords: Int = 0
        ): ContentListInfo{
            // The result has one ContentList per input entry, in the same order.
            val contentListResponse = contentList.map { contentListResponse ->
                toContentList(contentListResponse)
            }

            return ContentListInfo(
                    totalRecords = totalRecords,
                    contentList = contentListResponse
            )
        }

        /**
         * Copies every field one to one and renames id to contentListId; the dates stay strings
         * and a null timeLimit stays null.
         */
        fun toContentList(contentListResponse: ContentListResponse): ContentList{
            return ContentList(
                    contentsCount = contentListResponse.contentsCount,
                    groupId = contentListResponse.groupId,
                    groupName = contentListResponse.groupName,
                    contentListId = contentListResponse.id,
                    subjectId = contentListResponse.subjectId,
                    subjectName = contentListResponse.subjectName,
                    teacherId = contentListResponse.teacherId,
                    teacherName = contentListResponse.teacherName,
                    tenantId = contentListResponse.tenantId,
                    title = contentListResponse.title,
                    startDate = contentListResponse.startDate,
                    endDate = contentListResponse.endDate,
                    timeLimit = contentListResponse.timeLimit
            )

        }

    }
}
