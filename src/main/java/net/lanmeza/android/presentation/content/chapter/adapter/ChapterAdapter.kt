/*
 * Lists ContentItem chapters page by page through PagedAdapter, inflating item_content rows and
 * diffing items by id, then by equality. The click stream of each holder is forwarded into one
 * subject, which notifyItemClick exposes, so a single subscriber sees taps from every row.
 */
package net.lanmeza.android.presentation.content.chapter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import net.lanmeza.android.R
import net.lanmeza.android.domain.content.model.ContentItem
import net.lanmeza.android.presentation.base.adapter.PagedAdapter

/**
 * Paged list of chapters; a tapped row emits its chapter.
 */
class ChapterAdapter : PagedAdapter<ContentItem, ChapterViewHolder>(DIFF_CALLBACK) {

    /**
     * A PublishSubject, so subscribers get only the taps made after they subscribe.
     */
    private val notifyClick = PublishSubject.create<ContentItem>()

    val notifyItemClick: Observable<ContentItem>
        get() = notifyClick

    override fun createItemView(parent: ViewGroup): ChapterViewHolder {
        val holder = ChapterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_content, parent, false))
        holder.notifyItemClickViewHolder.subscribe { notifyClick.onNext(it) }
        return holder
    }

    override fun bindItemView(holder: ChapterViewHolder, position: Int) {
        holder.bindItem(getItem(position))
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ContentItem>() {
            override fun areItemsTheSame(oldItem: ContentItem, newItem: ContentItem) = oldItem.id == newItem.id
            // Items with the same id but unequal values are rebound in place rather than treated
            // as a new row.
            override fun areContentsTheSame(oldItem: ContentItem, newItem: ContentItem) = oldItem == newItem
        }
    }
}
