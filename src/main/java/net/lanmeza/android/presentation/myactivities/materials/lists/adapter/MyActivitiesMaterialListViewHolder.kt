/*
 * Holds one bound material row: bind stores the item and hands it to the layout, and onClick,
 * which the layout reaches through binding.holder, forwards that item to the listener.
 */
package net.lanmeza.android.presentation.myactivities.materials.lists.adapter

import androidx.recyclerview.widget.RecyclerView
import net.lanmeza.android.databinding.ActivityMyActivitiesMaterialListItemBinding
import net.lanmeza.android.domain.myactivities.model.materiallist.MaterialList

class MyActivitiesMaterialListViewHolder(
    private val binding:
    ActivityMyActivitiesMaterialListItemBinding,
    private val listener: MaterialListListener?
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var item: MaterialList

    init {
        binding.holder = this
    }

    fun bind(item: MaterialList) {
        this.item = item
        binding.materialList = item
    }

    /**
     * Must follow bind, since item is lateinit and reading it earlier throws; with a null listener
     * the tap is ignored.
     */
    fun onClick() {
        listener?.onMaterialListClick(item)
    }
}
