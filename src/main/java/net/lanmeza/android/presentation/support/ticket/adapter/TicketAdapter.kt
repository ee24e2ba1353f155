/*
 * Lists support tickets through the paging base adapter and exposes the ticket of any tapped row
 * as notifyItemClick. createItemView inflates a ticket row and relays its holder's click stream
 * into notifyClick. bindItemView binds the ticket at the position, and DIFF_CALLBACK tells the
 * base adapter how to compare old and new tickets.
 */
package net.lanmeza.android.presentation.support.ticket.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import net.lanmeza.android.R
import net.lanmeza.android.domain.support.model.Ticket
import net.lanmeza.android.presentation.base.adapter.PagedAdapter

class TicketAdapter :
    PagedAdapter<Ticket, TicketViewHolder>(DIFF_CALLBACK) {

    private val notifyClick = PublishSubject.create<Ticket>()
    val notifyItemClick: Observable<Ticket> = notifyClick

    override fun createItemView(parent: ViewGroup): TicketViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_ticket, parent, false
        )
        return TicketViewHolder(view).apply {
            notifyItemClickViewHolder.subscribe { notifyClick.onNext(it) }
        }
    }

    override fun bindItemView(holder: TicketViewHolder, position: Int) =
        holder.bindItem(getItem(position))

    private companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Ticket>() {
            // Tickets with the same id count as one row, so an edited ticket updates in place;
            // areContentsTheSame then uses Ticket's equals to decide whether that row is rebound.
            override fun areItemsTheSame(oldItem: Ticket, newItem: Ticket): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Ticket, newItem: Ticket): Boolean {
                return oldItem == newItem
            }
        }
    }
}
