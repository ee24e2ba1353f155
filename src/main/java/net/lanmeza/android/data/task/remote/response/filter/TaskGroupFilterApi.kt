/*
 * Converts one Moshi-parsed task group filter, read from the JSON keys param_name, name, suggested
 * and values, into a domain Filter.
 */
package net.lanmeza.android.data.task.remote.response.filter

import com.squareup.moshi.Json

import net.lanmeza.android.domain.filter.model.Filter
import net.lanmeza.android.domain.filter.model.FilterOption

class TaskGroupFilterApi(
        @Json(name = "param_name")
        val paramName: String = "",
        val name: String = "",
        val suggested: Boolean = false,
        @Json(name = "values")
        val options: List<TaskGroupFilterOptionApi> = listOf()
) {
    fun toFilter(): Filter {
        // Suggested filters get null as the last argument, and any other filter gets a
        // FilterOption built with its defaults.
        return Filter(
                paramName,
                name,
                options.map { it.toFilterOption() },
                if (suggested) null else FilterOption())
    }
}
