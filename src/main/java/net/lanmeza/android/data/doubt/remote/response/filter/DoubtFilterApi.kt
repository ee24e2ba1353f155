/*
 * Moshi models for doubt filters, which toFilter converts into domain Filter objects, mapping each
 * option through DoubtFilterOptionApi.
 */
package net.lanmeza.android.data.doubt.remote.response.filter

import com.squareup.moshi.Json
import net.lanmeza.android.domain.filter.model.Filter
import net.lanmeza.android.domain.filter.model.FilterOption

class DoubtFilterApi(
        @Json(name = "param_name") val paramName: String = "",
        val name: String = "",
        @Json(name = "values") val options: List<DoubtFilterOptionApi> = emptyList()
) {
    fun toFilter(): Filter {
        // Each option is mapped in order, and a default-constructed FilterOption is passed as the
        // last argument.
        return Filter(paramName, name, options.map { it.toFilterOption() }, FilterOption())
    }
}
