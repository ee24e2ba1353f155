/*
 * Binds a ticket to a row showing its subject, status tag, comment count and creation time, the
 * last two each with a tinted icon. bindItem fills every view from the ticket. It hides the count
 * or the date when there is nothing to show, and hides the separator when both are gone. Taps emit
 * the bound ticket, which TicketAdapter reads through notifyItemClickViewHolder.
 */
package net.lanmeza.android.presentation.support.ticket.adapter

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import io.reactivex.Observable
import net.lanmeza.android.R
import net.lanmeza.android.domain.support.model.Ticket
import net.lanmeza.android.presentation.base.adapter.BaseViewHolder
import net.lanmeza.android.presentation.support.ticket.ui.TicketTag
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class TicketViewHolder(
    view: View
) : BaseViewHolder<Ticket>(view) {

    private val titleText: TextView by lazy { itemView.findViewById<TextView>(R.id.titleText) }
    private val ticketTag: TicketTag by lazy { itemView.findViewById<TicketTag>(R.id.ticketTag) }
    private val commentsCountText: TextView by lazy { itemView.findViewById<TextView>(R.id.commentsCountText) }
    private val statusInWordsText: TextView by lazy { itemView.findViewById<TextView>(R.id.statusInWordsText) }
    private val layoutSeparator: View by lazy { itemView.findViewById<View>(R.id.layout_separator) }

    /**
     * apiFormat reads the server's createdAt and uiFormat writes it for display; each holder owns
     * its own pair and reuses them on every bind.
     */
    private val apiFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault())
    private val uiFormat = SimpleDateFormat("dd/MM/yyyy 'às' HH:mm", Locale.getDefault())

    val notifyItemClickViewHolder: Observable<Ticket>
        get() = notifyItemClick

    init {

        // The listener reads currentItem at tap time, so it emits whichever ticket was bound last,
        // and nothing before the first bind.
        itemView.setOnClickListener {
            currentItem?.let(notifyItemClick::onNext)
        }
    }

    override fun bindItem(item: Ticket) {
        super.bindItem(item)
        currentItem = item
        currentItem?.let {
            titleText.text = it.subject
            ticketTag.setTicketStatus(it.status)
            ticketTag.visibility = View.VISIBLE
            ContextCompat.getDrawable(itemView.context, R.drawable.ic_fab_comment)?.let { drawable ->
                DrawableCompat.setTint(drawable, ContextCompat.getColor(itemView.context, R.color.button_action))
                commentsCountText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
            }
            // The size is passed both as the plural quantity and as the format argument, so with 5
            // comments the plural form is chosen and 5 is filled into its text.
            if (it.comments.isNotEmpty()) {
                commentsCountText.visibility = View.VISIBLE
                commentsCountText.text = itemView.context.resources.getQuantityString(
                    R.plurals.comment_count, it.comments.size, it.comments.size
                )
            } else {
                commentsCountText.visibility = View.GONE
            }

            // mutate() gives this drawable its own state, so the grey tint does not spread to
            // other uses of the same icon resource.
            ContextCompat.getDrawable(itemView.context, R.drawable.ic_schedule_24dp)?.let { drawable ->
                DrawableCompat.setTint(drawable.mutate(), ContextCompat.getColor(itemView.context, R.color.color_grey_dark))
                statusInWordsText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
            }

            if (it.createdAt.isNotBlank()) {
                statusInWordsText.visibility = View.VISIBLE
                // Only the leading yyyy-MM-ddTHH:mm part is read and taken as UTC, while uiFormat
                // prints it in the device's default zone. Any text after the minutes is ignored,
                // and a createdAt that doesn't match throws a ParseException out of bindItem.
                apiFormat.timeZone = TimeZone.getTimeZone("UTC")
                statusInWordsText.text = itemView.context.resources.getString(
                    R.string.ticket_schedule,
                    uiFormat.format(apiFormat.parse(it.createdAt))
                )
            } else {
                statusInWordsText.visibility = View.GONE
            }

            // The separator is only needed when the comment count or the date is shown
            layoutSeparator.visibility = if (it.comments.isEmpty() && it.createdAt.isBlank()) View.GONE else
                View.VISIBLE
        }
    }
}
