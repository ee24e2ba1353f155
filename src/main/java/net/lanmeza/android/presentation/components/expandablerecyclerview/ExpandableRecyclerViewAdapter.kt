/*
 * Adapts an ExpandableList to RecyclerView. Every adapter position is a flat position, which
 * getUnflattenedPosition turns into a group index and a child index (-1 for the group row); these
 * pick the view type and the bind call. The expanded flags live in the shared expandableList, so
 * toggleGroup flips a flag, notifies the inserted or removed rows, and getItemCount follows at
 * once. Subclasses create and bind both holder kinds, while this class wires group rows to
 * toggleGroup and child rows to the child listener.
 */
package net.lanmeza.android.presentation.components.expandablerecyclerview

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.lanmeza.android.presentation.components.expandablerecyclerview.listeners.OnChildClickListener
import net.lanmeza.android.presentation.components.expandablerecyclerview.models.ExpandableGroup
import net.lanmeza.android.presentation.components.expandablerecyclerview.models.ExpandableList
import net.lanmeza.android.presentation.components.expandablerecyclerview.viewholders.ChildViewHolder
import net.lanmeza.android.presentation.components.expandablerecyclerview.viewholders.GroupViewHolder

/**
 * Shows groups whose children appear below them while the group is expanded (all start
 * collapsed). A click on a group row toggles it; a click on a child goes to the child listener.
 */
abstract class ExpandableRecyclerViewAdapter<GVH : GroupViewHolder, CVH : ChildViewHolder>(
        groups: List<ExpandableGroup<*>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public, so callers can read groups and flags. Setting expandedGroups directly bypasses the
     * notify calls made in toggleGroup.
     */
    val expandableList = ExpandableList(groups)

    private var childClickListener: OnChildClickListener? = null

    abstract fun onCreateGroupViewHolder(parent: ViewGroup?, viewType: Int): GVH

    abstract fun onCreateChildViewHolder(parent: ViewGroup?, viewType: Int): CVH

    abstract fun onBindGroupViewHolder(holder: GVH, flatPosition: Int, group: ExpandableGroup<*>?)

    abstract fun onBindChildViewHolder(holder: CVH, flatPosition: Int, group: ExpandableGroup<*>, childIndex: Int)

    fun setOnChildClickListener(listener: OnChildClickListener?) {
        childClickListener = listener
    }

    /**
     * Example: with groups of 2 and 3 items and the first expanded, flat positions 0–2 belong to
     * group 0, so position 3 is group 1's row and reads expandedGroups[1].
     */
    fun isGroupExpanded(flatPosition: Int) =
            expandableList.expandedGroups[expandableList.getUnflattenedPosition(flatPosition).groupPos]

    /** Expands or collapses the group at [flatPosition]; returns true when it is now expanded. */
    fun toggleGroup(flatPosition: Int): Boolean {
        val group = expandableList.getUnflattenedPosition(flatPosition).groupPos
        // The flag is flipped before notifying, so getItemCount already reports the new size when
        // RecyclerView applies the range change.
        val expanded = !expandableList.expandedGroups[group]
        expandableList.expandedGroups[group] = expanded
        val count = expandableList.groups[group].items.size
        notifyItemChanged(flatPosition)
        // Children sit right after their group row, so the range starts at flatPosition + 1.
        // Example: expanding a 3-item group at flat position 4 inserts positions 5–7.
        if (expanded) notifyItemRangeInserted(flatPosition + 1, count) else notifyItemRangeRemoved(flatPosition + 1, count)
        return expanded
    }

    override fun getItemCount() = expandableList.visibleItemCount

    override fun getItemViewType(position: Int) =
            if (expandableList.getUnflattenedPosition(position).isGroup) GROUP else CHILD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            if (viewType == GROUP) {
                // The row's click calls toggleGroup, and GroupViewHolder then calls expand or
                // collapse with the returned state.
                onCreateGroupViewHolder(parent, viewType).apply { onGroupClick = ::toggleGroup }
            } else {
                onCreateChildViewHolder(parent, viewType).apply {
                    // The position is read at click time; it is RecyclerView.NO_POSITION (-1)
                    // while the holder awaits a layout after a change.
                    itemView.setOnClickListener { childClickListener?.onChildClick(bindingAdapterPosition) }
                }
            }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts rely on getItemViewType: a group row's holder came from
        // onCreateGroupViewHolder and a child row's holder from onCreateChildViewHolder.
        val listPosition = expandableList.getUnflattenedPosition(position)
        val group = expandableList.groups[listPosition.groupPos]
        if (listPosition.isGroup) onBindGroupViewHolder(holder as GVH, position, group)
        else onBindChildViewHolder(holder as CVH, position, group, listPosition.childPos)
    }

    companion object {
        /**
         * Only their being different matters; they route onCreateViewHolder.
         */
        const val GROUP = 1
        const val CHILD = 2
    }
}
