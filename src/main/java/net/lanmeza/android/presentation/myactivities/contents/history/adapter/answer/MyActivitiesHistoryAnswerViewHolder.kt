/*
 * Holds one answer row: bind stores the ContentAnswer and passes it, with the adapter's
 * contentType, into the binding for the layout to read.
 */
package net.lanmeza.android.presentation.myactivities.contents.history.adapter.answer

import androidx.recyclerview.widget.RecyclerView

import net.lanmeza.android.databinding.ActivityMyActivitiesHistoryAnswerItemBinding
import net.lanmeza.android.domain.myactivities.model.history.ContentAnswer

class MyActivitiesHistoryAnswerViewHolder(
    private val binding: ActivityMyActivitiesHistoryAnswerItemBinding,
    private val contentType: String
) :
    RecyclerView.ViewHolder(binding.root) {

    private var item: ContentAnswer? = null

    init {
        // Set once at creation, so the layout can reach this holder even before the first bind.
        binding.holder = this
    }

    fun bind(item: ContentAnswer) {
        this.item = item
        binding.item = item
        binding.contentType = contentType
    }
}
