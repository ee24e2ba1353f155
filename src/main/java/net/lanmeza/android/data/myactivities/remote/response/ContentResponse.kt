/*
 * Converts the activity entries of a JSON reply into domain ContentInfo objects. toContentInfoList
 * sends each entry through toContentInfo in input order, so the output has one item per entry.
 */
package net.lanmeza.android.data.myactivities.remote.response

import com.squareup.moshi.Json

import net.lanmeza.android.domain.myactivities.model.ContentStatusResponse
import net.lanmeza.android.domain.myactivities.model.content.ContentInfo

class ContentResponse (

    @Json(name = "activity_id") val activityId: String,
    @Json(name = "activity_origin") val activityOrigin: String,
    @Json(name = "activity_title") val activityTitle: String,
    @Json(name = "activity_type") val activityType: String,
    @Json(name = "correction_available") val correctionAvailable: String,
    @Json(name = "end_date") val endDate: String?,
    @Json(name = "expired") val expired: Boolean,
    @Json(name = "expired_by") val expiredBy: String?,
    @Json(name = "feedback") val feedback: String?,
    @Json(name = "group_id") val groupId: String,
    @Json(name = "score") val score: Float?,
    @Json(name = "sent_activity_id") val sentActivityId: String,
    @Json(name = "sent_activity_student_id") val sentActivityStudentId: String,
    @Json(name = "sent_activity_student_try_id") val sentActivityStudentTryId: String,
    @Json(name = "sent_date") val sentDate: String,
    @Json(name = "show_activity_answer") val showActivityAnswer: Boolean,
    @Json(name = "start_date") val startDate: String?,
    @Json(name = "status") val status: Int,
    @Json(name = "subject_id") val subjectId: String = "",
    @Json(name = "supertype") val supertype: String = "",
    @Json(name = "time_limit") val timeLimit: Long?,
    @Json(name = "tries_count") val triesCount: Int
){
    companion object{
        /**
         * An empty input list gives an empty result, and duplicate entries each produce their own
         * ContentInfo.
         */
        fun toContentInfoList(activityResponseList: List<ContentResponse>): List<ContentInfo>{
            return activityResponseList.map { toContentInfo(it) }.toList()
        }

        /**
         * Most fields are copied unchanged. score is already a Float, so nothing is parsed, a null
         * expiredBy becomes an empty string, and the numeric status goes through
         * ContentStatusResponse.from. triesCount and the sent-activity ids are passed on without
         * checks.
         */
        fun toContentInfo(activityResponse: ContentResponse): ContentInfo {
            return ContentInfo(
                feedback = activityResponse.feedback,
                score = activityResponse.score,
                expired = activityResponse.expired,
                expiredBy = activityResponse.expiredBy ?: "",
                status = ContentStatusResponse.from(activityResponse.status),
                supertype = activityResponse.supertype,
                activityOrigin = activityResponse.activityOrigin,
                activityType = activityResponse.activityType,
                activityId = activityResponse.activityId,
                activityTitle = activityResponse.activityTitle,
                correctionAvailable = activityResponse.correctionAvailable,
                endDate = activityResponse.endDate,
                groupId = activityResponse.groupId,
                sentActivityId = activityResponse.sentActivityId,
                sentActivityStudentId = activityResponse.sentActivityStudentId,
                sentActivityStudentTryId = activityResponse.sentActivityStudentTryId,
                sentDate = activityResponse.sentDate,
                showActivityAnswer = activityResponse.showActivityAnswer,
                startDate = activityResponse.startDate,
                subjectId = activityResponse.subjectId,
                timeLimit = activityResponse.timeLimit,
                triesCount = activityResponse.triesCount
            )
        }
    }

}
