/*
 * One material filter, whose items are read from the JSON values key.
 */
package net.lanmeza.android.data.task.remote.response

import com.squareup.moshi.Json

data class MaterialApi(
    @Json(name = "param_name") var paramName: String = "",
    var name: String = "",
    @Json(name = "values") var items: List<MaterialItemApi> = emptyList()
)
