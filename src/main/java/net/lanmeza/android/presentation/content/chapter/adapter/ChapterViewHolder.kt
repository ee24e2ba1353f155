/*
 * Shows a content item's title in a list row and turns row taps into emissions of the bound item,
 * exposed as an Observable for the adapter to subscribe to.
 */
package net.lanmeza.android.presentation.content.chapter.adapter

import android.view.View
import android.widget.TextView

import io.reactivex.Observable

import net.lanmeza.android.R
import net.lanmeza.android.domain.content.model.ContentItem
import net.lanmeza.android.presentation.base.adapter.BaseViewHolder

class ChapterViewHolder(view: View) : BaseViewHolder<ContentItem>(view) {

    private val titleText: TextView by lazy { itemView.findViewById<TextView>(R.id.titleText) }

    init {
        // A tap before the first bind emits nothing, because currentItem is still null.
        itemView.setOnClickListener { currentItem?.let { notifyItemClick.onNext(it) } }
    }

    override fun bindItem(item: ContentItem) {
        super.bindItem(item)

        currentItem = item

        currentItem?.let { titleText.text = it.title }
    }

    val notifyItemClickViewHolder: Observable<ContentItem>
        get() = notifyItemClick
}
