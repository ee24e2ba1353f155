package net.lanmeza.android.presentation.support.ticket.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import net.lanmeza.android.R

/**
 * Small label naming a ticket's status on a coloured tag; a closed ticket gets the muted tag.
 */
class TicketTag @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    fun setTicketStatus(status: String) {
        // Only the exact lowercase "closed" counts as closed. Any other status, empty included,
        // gets the open label and tag.
        val closed = status == "closed"
        setText(if (closed) R.string.ticket_tag_closed else R.string.ticket_tag_open)
        setBackgroundResource(if (closed) R.drawable.bg_tag_secondary else R.drawable.bg_tag_primary)
    }
}
