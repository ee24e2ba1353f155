/*
 * Pages ContentItem thumbnails and republishes each holder's item click as (adapter position,
 * item) through notifyItemClick. createItemView inflates and wires the holders, and bindItemView
 * gives each one its item from getItem.
 */
package net.lanmeza.android.presentation.content.material.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlin.Pair
import net.lanmeza.android.R
import net.lanmeza.android.domain.content.model.ContentItem
import net.lanmeza.android.presentation.base.adapter.PagedAdapter

class ContentThumbnailAdapter : PagedAdapter<ContentItem, ContentThumbnailViewHolder>(DIFF_CALLBACK) {

    override fun createItemView(parent: ViewGroup): ContentThumbnailViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_content_thumbnail, parent, false)
        val holder = ContentThumbnailViewHolder(view)
        // The position is read when the tap arrives, so it reflects any moves since the holder was
        // created.
        holder.notifyItemClickViewHolder.subscribe { item ->
            notifyClickSubject.onNext(Pair(holder.adapterPosition, item))
        }
        return holder
    }

    override fun bindItemView(holder: ContentThumbnailViewHolder, position: Int) {
        holder.bindItem(getItem(position))
    }

    /////////////////////
    // Click Observer
    ////////////////////
    private val notifyClickSubject = PublishSubject.create<Pair<Int, ContentItem>>()
    /**
     * Typed as Observable, so callers can subscribe but cannot emit.
     */
    val notifyItemClick: Observable<Pair<Int, ContentItem>>
        get() = notifyClickSubject

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ContentItem>() {
            // Rows with the same id count as the same item, so an edited item is updated in place
            // rather than removed and inserted again.
            override fun areItemsTheSame(oldItem: ContentItem, newItem: ContentItem): Boolean =
                oldItem.id == newItem.id


            // Compared with equals; any difference makes that row rebind.
            override fun areContentsTheSame(oldItem: ContentItem, newItem: ContentItem): Boolean =
                oldItem == newItem
        }
    }
}
