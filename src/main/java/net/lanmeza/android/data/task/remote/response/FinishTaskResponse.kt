/*
 * Reply of both finish endpoints. data defaults to null when absent.
 */
package net.lanmeza.android.data.task.remote.response

data class FinishTaskResponse(
        val data: DataApi? = null
)
