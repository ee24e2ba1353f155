/*
 * Shows a content item's title in a single row and emits that item when the row is tapped.
 */
package net.lanmeza.android.presentation.content.questionlist.adapter

import android.view.View
import android.widget.TextView
import io.reactivex.Observable
import net.lanmeza.android.R
import net.lanmeza.android.domain.content.model.ContentItem
import net.lanmeza.android.presentation.base.adapter.BaseViewHolder

class QuestionListViewHolder(view: View) :
    BaseViewHolder<ContentItem>(view) {

    private val titleText by lazy { itemView.findViewById<TextView>(R.id.titleText) }

    override fun bindItem(item: ContentItem) {
        super.bindItem(item)

        currentItem = item

        currentItem?.also {
            item -> titleText.text = item.title
        }
    }

    init {
        // Set once in init, the listener reads currentItem at click time. After a rebind it emits
        // the newest item, and before any bind it emits nothing.
        itemView.setOnClickListener {
            currentItem?.let { contentItem ->
                notifyItemClick.onNext(contentItem)
            }
        }
    }

    val itemClickObservable: Observable<ContentItem> = notifyItemClick
}
