/*
 * Maps a filter entry from a response into the domain Filter, with Moshi reading the "param_name"
 * and "values" keys into paramName and options.
 */
package net.lanmeza.android.data.content.remote.response.filter

import com.squareup.moshi.Json
import net.lanmeza.android.domain.filter.model.Filter
import net.lanmeza.android.domain.filter.model.FilterOption

class ContentFilterApi(
    @Json(name = "param_name") val paramName: String = "",
    val name: String = "",
    @Json(name = "values") val options: List<ContentFilterOptionApi> = listOf()
) {

    /**
     * Options are converted in order, and selectedOption starts as a FilterOption built with its
     * defaults.
     */
    fun toFilter() : Filter =
        Filter(
            paramName = paramName,
            name = name,
            options = options.map { contentFilterOptionApi ->  contentFilterOptionApi.toFilterOption() },
            selectedOption = FilterOption()
        )

}
