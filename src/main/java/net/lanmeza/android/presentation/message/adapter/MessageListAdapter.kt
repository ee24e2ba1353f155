/*
 * Binds a paged list of messages to RecyclerView rows, and inflates each row from item_message.
 * Clicks from every view holder go through one PublishSubject, which is exposed as
 * messageClickObservable. A row gets a month header when its publish month differs from that of
 * the row above it. DiffUtil treats messages with the same id as the same item and compares their
 * contents with equals.
 */
package net.lanmeza.android.presentation.message.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.Calendar
import net.lanmeza.android.R
import net.lanmeza.android.domain.message.model.Message
import net.lanmeza.android.presentation.base.adapter.PagedAdapter

class MessageListAdapter : PagedAdapter<Message, MessageViewHolder>(DIFF_CALLBACK) {

    private val notifyMessageClick: PublishSubject<Message> = PublishSubject.create()

    val messageClickObservable: Observable<Message> get() = notifyMessageClick

    override fun createItemView(parent: ViewGroup): MessageViewHolder {
        return MessageViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_message, parent, false)
        ).apply {
            // The holder's click stream is subscribed once, when the holder is created, not on
            // each bind.
            getItemClickObservable().subscribe {
                notifyMessageClick.onNext(it)
            }
        }
    }

    override fun bindItemView(holder: MessageViewHolder, position: Int) {
        getItem(position)?.apply {
            holder.bindItem(this, shouldShowHeader(position))
        }
    }

    /**
     * Position 0 always shows a header. Only Calendar.MONTH is compared, so the same month in
     * different years counts as equal. When both dates are null, no header is shown, but when only
     * one is null, a header is shown. A NullPointerException, such as one from a missing item,
     * results in no header.
     */
    private fun shouldShowHeader(position: Int): Boolean {
        return when {
            position > 0 -> try {
                getItem(position).announcement.publishDate?.get(Calendar.MONTH) != getItem(position - 1).announcement.publishDate?.get(
                    Calendar.MONTH
                )
            } catch (e: NullPointerException) {
                false
            }
            else -> true
        }
    }

    private companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Message>() {
            override fun areItemsTheSame(oldItem: Message, newItem: Message): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Message, newItem: Message): Boolean {
                return oldItem == newItem
            }

        }
    }

}
