/*
 * Adapts a list of modules to an expandable list, with modules as group rows and their items as
 * child rows. It inflates ModuleViewHolder and ItemViewHolder and binds each from the MobyModuleUI
 * it belongs to. It also turns a tap on a child row into group and child indices for the
 * SummaryItemListener.
 */
package net.lanmeza.android.presentation.bookshelf.moby.summary.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import net.lanmeza.android.R
import net.lanmeza.android.presentation.bookshelf.moby.model.MobyModuleUI
import net.lanmeza.android.presentation.components.expandablerecyclerview.ExpandableRecyclerViewAdapter
import net.lanmeza.android.presentation.components.expandablerecyclerview.listeners.OnChildClickListener
import net.lanmeza.android.presentation.components.expandablerecyclerview.models.ExpandableGroup

class ModuleAdapter(groups: List<ExpandableGroup<*>>, private val listener: SummaryItemListener?):
    ExpandableRecyclerViewAdapter<ModuleViewHolder, ItemViewHolder>(groups), OnChildClickListener {

    /**
     * Registers the adapter itself, so that taps on child rows come back to onChildClick.
     */
    init {
        setOnChildClickListener(this)
    }

    override fun onCreateGroupViewHolder(parent: ViewGroup?, viewType: Int): ModuleViewHolder {
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.moby_group_item, parent, false)
        return ModuleViewHolder(view!!, parent.context)
    }

    override fun onCreateChildViewHolder(parent: ViewGroup?, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.moby_child_item, parent, false)
        return ItemViewHolder(view!!, parent.context)
    }

    override fun onBindChildViewHolder(holder: ItemViewHolder, flatPosition: Int, group: ExpandableGroup<*>, childIndex: Int) {
        // Every group must be a MobyModuleUI or this cast throws; childIndex picks from that
        // module's items.
        val module = group as MobyModuleUI
        val item = module.items[childIndex]
        holder.bind(item)
    }

    override fun onBindGroupViewHolder(holder: ModuleViewHolder, flatPosition: Int, group: ExpandableGroup<*>?) {
        // The expanded state is read from the adapter on every bind, so the arrow and folder icons
        // follow it.
        val module = group as MobyModuleUI?
        holder.bind(module, isGroupExpanded(flatPosition))
    }

    /**
     * The flat position counts group and child rows together, so it is converted back to the
     * module index and the item index within it before being passed on. With no listener the tap
     * is ignored.
     */
    override fun onChildClick(flatPos: Int) {
        listener?.let {
            val position = expandableList.getUnflattenedPosition(flatPos)
            listener.onItemClicked(position.groupPos, position.childPos)
        }
    }

}
