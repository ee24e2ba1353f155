/*
 * Turns a paged list of content items into rows and merges every row's clicks into one
 * adapter-wide stream of (position, item) pairs. Each holder's click stream is subscribed once,
 * when the holder is created. The position is read when the click happens, not when the holder is
 * made. The diff callback matches rows by id and redraws a row only when its item no longer equals
 * the old one.
 */
package net.lanmeza.android.presentation.content.questionlist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import net.lanmeza.android.R
import net.lanmeza.android.domain.content.model.ContentItem
import net.lanmeza.android.presentation.base.adapter.PagedAdapter

/**
 * Paged list of questions; a tapped row emits its position with its question.
 */
class QuestionListAdapter : PagedAdapter<ContentItem, QuestionListViewHolder>(DIFF_CALLBACK) {

    private val notifyClick = PublishSubject.create<Pair<Int, ContentItem>>()

    val notifyItemClick: Observable<Pair<Int, ContentItem>>
        get() = notifyClick

    override fun createItemView(parent: ViewGroup): QuestionListViewHolder {
        val holder = QuestionListViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_content, parent, false))
        // adapterPosition is read at click time, so a row that has moved reports where it is now;
        // while a row is being removed it can be RecyclerView.NO_POSITION (-1).
        holder.itemClickObservable.subscribe { notifyClick.onNext(Pair(holder.adapterPosition, it)) }
        return holder
    }

    override fun bindItemView(holder: QuestionListViewHolder, position: Int) {
        holder.bindItem(getItem(position))
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ContentItem>() {
            // Equal ids mean the same row, so a changed question is updated in place rather than
            // removed and inserted again.
            override fun areItemsTheSame(oldItem: ContentItem, newItem: ContentItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ContentItem, newItem: ContentItem) = oldItem == newItem
        }
    }
}
