package net.lanmeza.android.presentation.components.expandablerecyclerview.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A group row: a click toggles the group through the adapter, then [expand] or [collapse] is
 * called with the new state.
 */
open class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The click listener below does nothing until the adapter sets this callback.
     */
    internal var onGroupClick: ((Int) -> Boolean)? = null

    init {
        itemView.setOnClickListener {
            // The callback's result is the group's new expanded state.
            onGroupClick?.let { toggle -> if (toggle(bindingAdapterPosition)) expand() else collapse() }
        }
    }

    open fun expand() {}

    open fun collapse() {}
}
