/*
 * Top-level filter response whose JSON data array becomes the filter list.
 */
package net.lanmeza.android.data.task.remote.response.filter

import com.squareup.moshi.Json

class TaskGroupFilterResponse(
        @Json(name = "data")
        val filters: List<TaskGroupFilterApi> = listOf()
)
