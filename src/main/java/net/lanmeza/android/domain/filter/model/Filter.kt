/*
 * A named filter keyed by paramName, with a mutable selectedOption that may be null.
 */
package net.lanmeza.android.domain.filter.model

data class Filter(
        val paramName: String = "",
        val name: String = "",
        val options: List<FilterOption> = emptyList(),
        var selectedOption: FilterOption? = null
)
