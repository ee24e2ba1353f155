/*
 * Mirrors one subtask as Moshi reads it, mapping snake_case JSON keys to properties, and toSubtask
 * turns it into the domain Subtask. Nullable text fields become empty strings and a missing
 * options list becomes empty, while userMessage and answerType stay nullable.
 */
package net.lanmeza.android.data.task.remote.response

import com.squareup.moshi.Json
import net.lanmeza.android.domain.task.model.Subtask
import net.lanmeza.android.domain.task.model.UserMessage

class SubtaskApi(
        var id: Int = 0,
        var title: String = "",
        var url: String = "",
        @Json(name = "user_answer") var userAnswer: String? = null,
        var answer: String? = null,
        var status: String? = null,
        @Json(name = "status_in_words") var statusInWords: String? = null,
        var type: String? = null,
        @Json(name = "type_in_words") var typeInWords: String? = null,
        var options: List<SubtaskOptionsApi>? = null,
        @Json(name = "user_message") var userMessage: UserMessage? = null,
        @Json(name = "task_type") var taskType: String = "open_response",
        @Json(name = "answer_type") var answerType: String? = null,
        @Json(name = "show_status") var isShowStatus: Boolean = false,
        @Json(name = "send_answer_enabled") var isSendAnswerEnabled: Boolean = false
) {
    fun toSubtask() = Subtask(
            id = id,
            title = title,
            url = url,
            userAnswer = userAnswer ?: "",
            answer = answer ?: "",
            status = status ?: "",
            statusInWords = statusInWords ?: "",
            type = type ?: "",
            typeInWords = typeInWords ?: "",
            options = options?.map { it.toSubtaskOptions() } ?: emptyList(),
            userMessage = userMessage,
            taskType = taskType,
            answerType = answerType,
            isShowStatus = isShowStatus,
            isSendAnswerEnabled = isSendAnswerEnabled
    )
}
