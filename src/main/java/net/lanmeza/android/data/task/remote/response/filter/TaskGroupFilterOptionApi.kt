/*
 * Holds one Moshi-parsed filter option, with the JSON key value read into name, and copies its
 * three strings into a domain FilterOption.
 */
package net.lanmeza.android.data.task.remote.response.filter

import com.squareup.moshi.Json

import net.lanmeza.android.domain.filter.model.FilterOption

class TaskGroupFilterOptionApi(
        var id: String = "",
        @Json(name = "value")
        var name: String = "",
        var total: String = ""
) {
    fun toFilterOption(): FilterOption {
        return FilterOption(id, name, total)
    }
}
