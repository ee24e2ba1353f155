/*
 * Binds one ContentList to a row layout and sends row taps, along with the bound item, to an
 * optional listener.
 */
package net.lanmeza.android.presentation.myactivities.contents.contentlist.adapter

import androidx.recyclerview.widget.RecyclerView

import net.lanmeza.android.databinding.ActivityMyActivitiesContentListItemBinding
import net.lanmeza.android.domain.myactivities.model.contentlist.ContentList
import net.lanmeza.android.presentation.myactivities.contents.contentlist.ContentListListener

class MyActivitiesContentListViewHolder(
    private val binding: ActivityMyActivitiesContentListItemBinding,
    private val listener: ContentListListener?
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var item: ContentList

    init {
        // Gives the layout a reference to this holder so its click binding can call onClick.
        binding.holder = this
    }

    fun bind(item: ContentList) {
        this.item = item
        binding.contentList = item
    }

    /**
     * bind must run first because item is lateinit. With a null listener the tap is ignored.
     */
    fun onClick() {
        listener?.onClick(item)
    }
}
