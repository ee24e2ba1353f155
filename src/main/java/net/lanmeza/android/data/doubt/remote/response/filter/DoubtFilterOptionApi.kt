/*
 * Single filter option from the JSON response; toFilterOption copies id, name and total unchanged
 * into a domain FilterOption.
 */
package net.lanmeza.android.data.doubt.remote.response.filter

import net.lanmeza.android.domain.filter.model.FilterOption

class DoubtFilterOptionApi(
        var id: String = "",
        var name: String = "",
        var total: String = ""
) {
    fun toFilterOption(): FilterOption {
        return FilterOption(id, name, total)
    }
}
