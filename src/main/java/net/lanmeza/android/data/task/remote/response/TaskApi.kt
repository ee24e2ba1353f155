/*
 * Holds a task as Moshi reads it from the JSON response, with snake_case keys mapped by the Json
 * annotations, and turns it into the domain Task through toTask.
 */
package net.lanmeza.android.data.task.remote.response

import com.squareup.moshi.Json
import net.lanmeza.android.data.remote.response.FileItemApi
import net.lanmeza.android.domain.task.model.PDateFormat
import net.lanmeza.android.domain.task.model.Task
import net.lanmeza.android.domain.task.model.TaskProgress

/**
 * Every property has a default, so a TaskApi can be built with no arguments; several text fields
 * are nullable even though they default to an empty string.
 */
data class TaskApi(
    @Json(name = "node_id") var nodeId: String = "",
    @Json(name = "end_date") var endDate: Long? = null,
    var title: String? = "",
    var subtitle: String = "",
    var id: Int = 0,
    var name: String = "",
    @Json(name = "official_answer_in_words") var officialAnswerInWords: String? = "",
    var progress: TaskProgress = TaskProgress(),
    @Json(name = "status_in_words") var statusInWords: String? = "",
    var status: String = "",
    var video: FileItemApi? = null,
    @Json(name = "subtask_groups") var subTasksGroup: List<SubtaskGroupApi> = emptyList(),
    @Json(name = "subtasks") var quickAnswerSubTasks: List<SubtaskApi> = emptyList(),
    @Json(name = "finish_task_in_words") var finishTaskInWords: String? = null,
    @Json(name = "receipt_link") var receiptLink: FileItemApi? = null,
    @Json(name = "user_task_id") var userTaskId: Int? = null,
    @Json(name = "progress_in_words") var progressInWords: String? = null,
    var description: String = "",
    @Json(name = "official_answer_available_at") var officialAnswerAvailableAt: PDateFormat = PDateFormat()
) {

    /**
     * Turns each null text into an empty string and converts the nested lists and files with their
     * own converters, so Task gets no null strings.
     */
    fun toTask(): Task {
        // Arguments are positional and must stay in Task's constructor order; finishTaskInWords
        // and receiptLink each also set a flag, so a null receiptLink gives false and a null file.
        return Task(
            nodeId,
            endDate,
            title ?: "",
            subtitle,
            id,
            name,
            officialAnswerInWords ?: "",
            progress,
            statusInWords ?: "",
            status,
            video?.toFile(),
            subTasksGroup.map { it.toSubtaskGroup() },
            quickAnswerSubTasks.map { it.toSubtask() },
            finishTaskInWords != null,
            finishTaskInWords ?: "",
            receiptLink != null,
            receiptLink?.toFile(),
            userTaskId,
            progressInWords ?: "",
            description,
            officialAnswerAvailableAt
        )
    }
}
