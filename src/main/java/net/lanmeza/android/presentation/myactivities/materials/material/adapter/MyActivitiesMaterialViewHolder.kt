/*
 * Binds one material to a row layout and turns row clicks into index-based callbacks on the
 * listener.
 */
package net.lanmeza.android.presentation.myactivities.materials.material.adapter

import androidx.recyclerview.widget.RecyclerView
import net.lanmeza.android.databinding.ActivityMyActivitiesMaterialItemBinding
import net.lanmeza.android.domain.myactivities.model.material.MaterialInfo
import net.lanmeza.android.presentation.myactivities.materials.material.MaterialListener

class MyActivitiesMaterialViewHolder(
    private val binding: ActivityMyActivitiesMaterialItemBinding,
    private val listener: MaterialListener?
) : RecyclerView.ViewHolder(binding.root) {

    private var item: MaterialInfo? = null

    init {
        // Gives the layout a reference to this holder so its bindings can call onClick.
        binding.holder = this
    }

    fun bind(item: MaterialInfo) {
        this.item = item
        binding.item = item
    }

    fun onClick() {
        // Sends the holder's current adapter position, not the item, so the receiver must look the
        // material up in its own list.
        listener?.onMaterialClick(adapterPosition)
    }

}
