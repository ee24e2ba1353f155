/*
 * Turns the flat rows of an activity history reply, one row per answer, into ContentHistory items
 * grouped by attempt. toContentHistoryList walks the rows in the given order. It opens a new item
 * when the try id changes, and otherwise appends the row's answer to the item it just opened. A
 * last pass sorts every item's answers by sequence, so an item's attempt-level fields come from
 * the first row of its run and later rows add only their answer.
 */
package net.lanmeza.android.data.myactivities.remote.response

import com.squareup.moshi.Json

import net.lanmeza.android.domain.myactivities.model.ContentStatusResponse
import net.lanmeza.android.domain.myactivities.model.history.ContentAnswer
import net.lanmeza.android.domain.myactivities.model.history.ContentAttachment
import net.lanmeza.android.domain.myactivities.model.history.ContentHistory

class ContentHistoryResponse (

    @Json(name = "activities_list_id") val activitiesListId: String,
    @Json(name = "activities_list_title") val activitiesListTitle: String,
    @Json(name = "answer") val answer: String?,
    @Json(name = "answer_date") val answerDate: String?,
    @Json(name = "answer_detail") val answerDetail: String?,
    @Json(name = "expired") val expired: Boolean,
    @Json(name = "expired_by") val expiredBy: String?,
    @Json(name = "group_id") val groupId: String,
    @Json(name = "group_name") val groupName: String,
    @Json(name = "score") val score: String?,
    @Json(name = "seen_date") val seenDate: String?,
    @Json(name = "sent_activity_student_try_id") val sentActivityStudentTryId: String,
    @Json(name = "sequence") val sequence: Int?,
    @Json(name = "status") val status: Int,
    @Json(name = "subject_id") val subjectId: String,
    @Json(name = "subject_name") val subjectName: String,
    @Json(name = "success") val success: Boolean?,
    @Json(name = "teacher_name") val teacherName: String,
    @Json(name = "teacher_person_id") val teacherPersonId: String,
    @Json(name = "try_number") val tryNumber: Int,
    @Json(name = "feedback") val feedback: String?,
    @Json(name = "student_answer_filename") val studentAnswerFilename: String?,
    @Json(name = "student_answer_file_url") val studentAnswerFileUrl: String?,
    @Json(name = "student_answer_filesize") val studentAnswerFileSize: Long?,
    @Json(name = "attachments") var attachments: MutableList<ContentHistoryAttachmentResponse> = mutableListOf()
){

    companion object{
        fun toContentHistoryList(
            contentResponseList: List<ContentHistoryResponse>,
            contentType: String
        ): List<ContentHistory>{

            // Items are appended here, and the last one is changed in place as later rows with the
            // same try id arrive.
            val contentHistoryList = mutableListOf<ContentHistory>()
            // Grouping looks only at the previous item, so each try's rows must be adjacent: try
            // ids A, A, B, A give three items, A with two answers, then B, then a second A.
            contentResponseList.forEach{ content ->
                val lastContentHistoryItem = if (contentHistoryList.isEmpty()) null else
                    contentHistoryList[contentHistoryList.size - 1]

                // Every row yields exactly one answer, whether it opens a new item or joins the
                // previous one; contentType is handed to every answer unchanged.
                val contentAnswer = ContentAnswer.toContentAnswer(
                    answer = content.answer,
                    detail = content.answerDetail,
                    sequence = content.sequence,
                    success = content.success,
                    expired = content.expired,
                    contentType = contentType,
                    answerDate = content.answerDate
                )

                // The try ids are compared by their characters, not by reference.
                if (lastContentHistoryItem != null &&
                    lastContentHistoryItem.tryId.contentEquals(content.sentActivityStudentTryId)){

                    //When the answers for the same try_id are different answers
                    lastContentHistoryItem.answers.add(contentAnswer)

                } else {

                    // A null score stays null and "7.5" becomes 7.5f, and a null expiredBy becomes
                    // an empty string. Feedback, score, attachments and the student file fields
                    // are taken only from this first row of the run.
                    val historyItem = ContentHistory(
                        feedback = content.feedback,
                        score = content.score?.toFloat(),
                        expired = content.expired,
                        expiredBy = content.expiredBy ?: "",
                        status = ContentStatusResponse.from(content.status),
                        tryId = content.sentActivityStudentTryId,
                        contentListName = content.activitiesListTitle,
                        tryNumber = content.tryNumber,
                        tryDate = content.answerDate,
                        seenDate = content.seenDate,
                        attachments = content.attachments.map {
                            ContentAttachment(
                                url = it.url,
                                name = it.name,
                                size = it.size
                            )
                        },
                        studentAnswerFilename = content.studentAnswerFilename,
                        studentAnswerFileUrl = content.studentAnswerFileUrl,
                        studentAnswerFileSize = content.studentAnswerFileSize
                    )

                    historyItem.answers.add(contentAnswer)
                    contentHistoryList.add(historyItem)
                }
            }


            // Answers were added in row order, so each list is re-sorted by sequence. The sort is
            // stable and puts null sequences first, so sequences 2, null, 1 become null, 1, 2.
            contentHistoryList.forEach{ contentHistory ->
                contentHistory.answers = contentHistory.answers.sortedBy { it.sequence }.toMutableList()
            }

            return contentHistoryList
        }
    }


}
