/*
 * Shows one ContentInfo through its data-binding layout and passes taps to the optional listener,
 * along with the holder's current adapter position.
 */
package net.lanmeza.android.presentation.myactivities.contents.content.adapter

import androidx.recyclerview.widget.RecyclerView

import net.lanmeza.android.databinding.ActivityMyActivitiesContentItemBinding
import net.lanmeza.android.domain.myactivities.model.content.ContentInfo
import net.lanmeza.android.presentation.myactivities.contents.content.MyContentsListener

class MyActivitiesContentsViewHolder(
    private val binding: ActivityMyActivitiesContentItemBinding,
    val showDateTimeInfo: Boolean,
    private val listener: MyContentsListener?
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var item: ContentInfo

    init {
        // The layout gets the holder itself so that it can call onClick. Because item is lateinit,
        // bind must run before any click reaches onClick.
        this.binding.holder = this
    }

    fun bind(item: ContentInfo) {
        this.item = item
        binding.item = this.item
    }

    fun onClick() {
        listener?.onContentClick(adapterPosition, item)
    }
}
