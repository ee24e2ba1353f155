/*
 * One filter choice, holding id, name and total as mutable strings that default to empty.
 */
package net.lanmeza.android.domain.filter.model

data class FilterOption(
        var id: String = "",
        var name: String = "",
        var total: String = ""
)
