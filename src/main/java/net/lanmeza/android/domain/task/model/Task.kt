/*
 * Holds one task's data as a serializable record: identity, dates, status and progress text,
 * answer and finish flags, file references and nested subtask lists.
 */
package net.lanmeza.android.domain.task.model

import java.io.Serializable

import net.lanmeza.android.domain.base.model.FileItem

/**
 * Every property is a var with a default, so an empty instance can be built and then filled field
 * by field. The nullable ones stay null when absent. Java serialization also needs the nested
 * types to be serializable.
 */
data class Task(
    var nodeId: String = "",
    var endDate: Long? = null,
    var title: String = "",
    var subtitle: String = "",
    var id: Int = 0,
    var name: String = "",
    var officialAnswerInWords: String = "",
    var progress: TaskProgress = TaskProgress(),
    var statusInWords: String = "",
    var status: String = "",
    var video: FileItem? = null,
    var subTasksGroup: List<SubtaskGroup> = emptyList(),
    var quickAnswerSubTasks: List<Subtask> = emptyList(),
    var isAllowFinishTask: Boolean = false,
    var finishTaskInWords: String = "",
    var isAllowReceiptLink: Boolean = false,
    var receiptLink: FileItem? = null,
    var userTaskId: Int? = null,
    var progressInWords: String = "",
    var description: String = "",
    var officialAnswerAvailableAt: PDateFormat = PDateFormat()
): Serializable
