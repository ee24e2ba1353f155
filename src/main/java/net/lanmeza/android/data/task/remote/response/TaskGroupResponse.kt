/*
 * Holds a single-group reply: result, message and an optional group.
 */
package net.lanmeza.android.data.task.remote.response

data class TaskGroupResponse(var result: String = "",
                             var message: String = "",
                             var data: TaskGroupApi? = null)
