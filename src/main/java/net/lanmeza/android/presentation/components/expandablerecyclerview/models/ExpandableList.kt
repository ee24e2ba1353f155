package net.lanmeza.android.presentation.components.expandablerecyclerview.models

/**
 * The groups of an expandable list with their expanded flags, and the mapping between flat list
 * positions (group rows plus the children of expanded groups) and group/child positions.
 */
class ExpandableList(val groups: List<ExpandableGroup<*>>) {

    /**
     * All groups start collapsed; the array always has one flag per group.
     */
    val expandedGroups = BooleanArray(groups.size)

    private fun visibleCount(group: Int) = if (expandedGroups[group]) groups[group].items.size + 1 else 1

    val visibleItemCount: Int
        get() = groups.indices.sumOf { visibleCount(it) }

    /** childPos is -1 for a group row. */
    fun getUnflattenedPosition(flatPos: Int): ExpandableListPosition {
        var left = flatPos
        for (group in groups.indices) {
            val count = visibleCount(group)
            // Each group takes one row, plus its children when expanded. With groups of 2 and 3
            // children and only the first expanded, flat 2 is group 0, child 1, and flat 3 is
            // group 1's own row.
            if (left < count) return ExpandableListPosition(group, left - 1)
            left -= count
        }
        throw IndexOutOfBoundsException("Flat position $flatPos outside the list")
    }
}

class ExpandableListPosition(val groupPos: Int, val childPos: Int) {
    val isGroup: Boolean get() = childPos < 0
}
