/*
 * Feeds pages of Doubt items into a RecyclerView and turns each holder's click, favorite and
 * content events into adapter-wide streams. Holders are wired once at creation, forwarding into
 * PublishSubjects that callers reach through the getNotify methods; click and favorite events
 * carry the holder's position. As with any PublishSubject, subscribers see only events sent after
 * they subscribe.
 */
package net.lanmeza.android.presentation.doubt.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import kotlin.Pair

import net.lanmeza.android.R
import net.lanmeza.android.domain.doubt.model.Anchor
import net.lanmeza.android.domain.doubt.model.Doubt
import net.lanmeza.android.presentation.base.adapter.PagedAdapter

class DoubtAdapter : PagedAdapter<Doubt, DoubtViewHolder>(DIFF_CALLBACK) {

    /**
     * This is read only when a holder is created, so call shouldShowTag before the list first lays
     * out; holders already built keep their old value.
     */
    private var showTag = false
    private val notifyClick: PublishSubject<kotlin.Pair<Int, Doubt>> = PublishSubject.create()
    private val notifyFavorite: PublishSubject<kotlin.Pair<Int, Doubt>> = PublishSubject.create()
    private val notifyContent: PublishSubject<Anchor> = PublishSubject.create()

    override fun createItemView(parent: ViewGroup): DoubtViewHolder {
        return DoubtViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_doubt, parent, false),
            showTag
        ).apply {
            getNotifyItemClickViewHolder().subscribe {
                // adapterPosition is read when the event fires, so it follows the holder's current
                // place in the list, not where it was first bound.
                notifyClick.onNext(Pair(adapterPosition, it))
            }
            getNotifyFavoriteViewHolder().subscribe {
                notifyFavorite.onNext(Pair(adapterPosition, it))
            }
            getNotifyContentViewHolder().subscribe {
                this@DoubtAdapter.notifyContent.onNext(it)
            }
        }
    }

    override fun bindItemView(holder: DoubtViewHolder, position: Int) {
        holder.bindItem(getItem(position))
    }

    fun shouldShowTag(showTag: Boolean = false) {
        this.showTag = showTag
    }

    fun getNotifyItemClick(): Observable<Pair<Int, Doubt>> = notifyClick

    fun getNotifyFavorite(): Observable<Pair<Int, Doubt>> = notifyFavorite

    fun getNotifyContent(): Observable<Anchor> = notifyContent

    private companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<Doubt> = object : DiffUtil.ItemCallback<Doubt>() {
            // Items match by id, so an edited doubt is updated in place, and their contents are
            // compared with Doubt's equals.
            override fun areItemsTheSame(oldItem: Doubt, newItem: Doubt): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Doubt, newItem: Doubt): Boolean = oldItem == newItem
        }
    }

}
