/*
 * Holds a list reply and its message; parseItems converts each TaskGroupApi in data into a
 * TaskGroup, keeping order.
 */
package net.lanmeza.android.data.task.remote.response

import net.lanmeza.android.data.remote.response.BaseListResponse
import net.lanmeza.android.domain.task.model.TaskGroup

class TaskGroupListResponse(var message: String = "", var data: List<TaskGroupApi> = arrayListOf()): BaseListResponse<TaskGroup>(message = message) {

    override fun parseItems(): List<TaskGroup> {
        return data.map { it.toTaskGroup() }
    }
}
