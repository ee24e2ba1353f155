/*
 * A titled, described list of subtasks whose layout type is grid unless set.
 */
package net.lanmeza.android.domain.task.model

data class SubtaskGroup(
        var description: String = "",
        var title: String = "",
        var layoutType: String = "grid",
        var subtasks: List<Subtask> = listOf()
) : java.io.Serializable {}
