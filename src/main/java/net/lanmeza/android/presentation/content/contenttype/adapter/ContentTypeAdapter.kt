/*
 * Shows content types as a paged list, where each row's clicks are passed on through one shared
 * stream. DiffUtil treats two items as the same row when their ids match, and rebinds the row when
 * the items are not equal. Each view holder's click stream is forwarded into a subject when the
 * holder is created. Callers subscribe to that subject through getNotifyItemClick.
 */
package net.lanmeza.android.presentation.content.contenttype.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import net.lanmeza.android.R
import net.lanmeza.android.domain.content.model.ContentType
import net.lanmeza.android.presentation.base.adapter.PagedAdapter

class ContentTypeAdapter : PagedAdapter<ContentType, ContentTypeViewHolder>(DIFF_CALLBACK) {
    /**
     * One subject gathers clicks from every holder, so a caller subscribes once and not once per
     * row; as a PublishSubject it only delivers clicks made after subscription.
     */
    private val notifyClick = PublishSubject.create<ContentType>()

    companion object {
        private val DIFF_CALLBACK = object: DiffUtil.ItemCallback<ContentType>() {
            // A matching id means the same row, so DiffUtil can move or update it instead of
            // removing and inserting.
            override fun areItemsTheSame(oldItem: ContentType, newItem: ContentType): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: ContentType, newItem: ContentType): Boolean {
                // Uses ContentType's equals, so any field difference for the same id causes a
                // rebind.
                return oldItem == newItem
            }
        }
    }

    override fun createItemView(parent: ViewGroup): ContentTypeViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_content_type, parent, false)
        val contentTypeViewHolder = ContentTypeViewHolder(itemView)
        // The forwarding is wired once per holder at creation, not at bind, so recycled holders do
        // not add more subscriptions.
        contentTypeViewHolder.notifyItemClickViewHolder.subscribe { notifyClick.onNext(it) }
        return contentTypeViewHolder
    }

    override fun bindItemView(holder: ContentTypeViewHolder, position: Int) {
        holder.bindItem(getItem(position))
    }

    fun getNotifyItemClick() : Observable<ContentType> {
        return notifyClick
    }

}
