/*
 * Shows a ticket's comments as a chat-like list and gathers attachment taps from all rows into one
 * stream. getItemViewType picks the sent or received layout from each comment's isAuthor flag.
 * onCreateViewHolder inflates that layout and forwards the new holder's click URLs into
 * notifyItemClickSubject, and onBindViewHolder hands the comment at each position to its holder.
 * itemList is the only data source, and setContentList replaces it as a whole.
 */
package net.lanmeza.android.presentation.support.ticket.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import net.lanmeza.android.R
import net.lanmeza.android.domain.support.model.Comment

class CommentAdapter(private var itemList: List<Comment>) :
    RecyclerView.Adapter<CommentViewHolder>() {

    /**
     * Codes returned by getItemViewType and read back in onCreateViewHolder, where any value other
     * than the sent code gets the received layout.
     */
    private companion object {
        const val VIEW_TYPE_MESSAGE_SENT = 0
        const val VIEW_TYPE_MESSAGE_RECEIVED = 1
    }

    /**
     * Subscribers to notifyItemClick get the attachment URL from any row without tracking holders;
     * as a PublishSubject it gives late subscribers only later taps.
     */
    private val notifyItemClickSubject = PublishSubject.create<String>()
    val notifyItemClick: Observable<String> = notifyItemClickSubject

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        return if (viewType == VIEW_TYPE_MESSAGE_SENT) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_comment_sent, parent, false
            )
            CommentViewHolder(view).apply {
                getNotifyItemClickViewHolder().subscribe {
                    notifyItemClickSubject.onNext(it)
                }
            }
        } else {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_comment_received, parent, false
            )
            CommentViewHolder(view).apply {
                getNotifyItemClickViewHolder().subscribe {
                    notifyItemClickSubject.onNext(it)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) = holder.setList(itemList[position])

    override fun getItemCount() = itemList.size

    /**
     * Redraws every row with no per-item change calculation, and keeps the caller's list itself
     * rather than a copy.
     */
    fun setContentList(contentList: List<Comment>) {
        itemList = contentList
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        val item = itemList[position]
        return if (item.isAuthor) {
            VIEW_TYPE_MESSAGE_SENT
        } else {
            VIEW_TYPE_MESSAGE_RECEIVED
        }
    }
}
