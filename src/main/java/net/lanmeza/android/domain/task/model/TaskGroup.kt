/*
 * Describes a group of tasks with display texts, optional file items and an optional end date.
 */
package net.lanmeza.android.domain.task.model

import java.io.Serializable

import net.lanmeza.android.domain.base.model.FileItem

/**
 * Java serialization of this class also needs Task and FileItem to be serializable.
 */
data class TaskGroup(
    var quickAnswer: Boolean = false,
    var nodeId: String = "",
    var title: String = "",
    var subtitle: String = "",
    var rate: String = "",
    var video: FileItem? = null,
    var finishButton: FileItem? = null,
    var receiptButton: FileItem? = null,
    var endDate: Long? = null,
    var tasks: List<Task> = listOf()
): Serializable
