/*
 * Holds a titled group of subtasks from the server and converts it, together with every subtask it
 * contains, into the domain SubtaskGroup.
 */
package net.lanmeza.android.data.task.remote.response

import com.squareup.moshi.Json
import net.lanmeza.android.domain.task.model.SubtaskGroup

class SubtaskGroupApi(
        var description: String? = "",
        var title: String = "",
        @Json(name = "layout_type") var layoutType: String = "grid",
        var subtasks: List<SubtaskApi> = emptyList()
) {
    fun toSubtaskGroup() = SubtaskGroup(
            description = description ?: "",
            title = title,
            layoutType = layoutType,
            subtasks = subtasks.map { it.toSubtask() }
    )
}
