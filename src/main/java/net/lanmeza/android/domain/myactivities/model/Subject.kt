package net.lanmeza.android.domain.myactivities.model

import net.lanmeza.android.domain.filter.model.FilterOption

/**
 * A school subject; as a filter option it is chosen by its id and shown by its name.
 */
data class Subject(
    val id: String,
    val name: String
) {
    /**
     * Argument order matters: id first, then name.
     */
    fun toFilterOption(): FilterOption = FilterOption(id, name)
}
