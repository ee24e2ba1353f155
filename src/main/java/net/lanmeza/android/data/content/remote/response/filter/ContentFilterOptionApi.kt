/*
 * Response filter option, converted into the domain FilterOption.
 */
package net.lanmeza.android.data.content.remote.response.filter

import net.lanmeza.android.domain.filter.model.FilterOption

class ContentFilterOptionApi(var id: String = "", var value: String = "", var total: String = "") {

    /**
     * value becomes the option's name; total stays a string.
     */
    fun toFilterOption() : FilterOption =
        FilterOption(
            id = id,
            name = value,
            total = total
        )

}
