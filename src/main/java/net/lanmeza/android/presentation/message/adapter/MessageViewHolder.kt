/*
 * Binds one Message into a list row, filling the header, sender or recipients, dates, icons,
 * background, tags, unread-comment badge and acknowledge badge from its announcement and status.
 * The adapter calls bindItem, either with a header flag or with the item alone. The flag is kept
 * in showHeader, so a one-argument bind reuses the last flag set. A click on the row emits the
 * bound message into notifyItemClick, and getItemClickObservable hands that stream to subscribers.
 */
package net.lanmeza.android.presentation.message.adapter

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import io.reactivex.Observable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import net.lanmeza.android.R
import net.lanmeza.android.domain.message.model.Message
import net.lanmeza.android.presentation.base.adapter.BaseViewHolder

class MessageViewHolder(view: View) : BaseViewHolder<Message>(view) {

    private val headerMonthText: TextView by lazy { itemView.findViewById<TextView>(R.id.headerMonthText) }
    private val userText: TextView by lazy { itemView.findViewById<TextView>(R.id.userText) }
    private val titleText: TextView by lazy { itemView.findViewById<TextView>(R.id.titleText) }
    private val updatedAgoText: TextView by lazy { itemView.findViewById<TextView>(R.id.updatedAgoText) }
    private val iconEdit: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iconEdit) }
    private val acknowledgeText: TextView by lazy { itemView.findViewById<TextView>(R.id.acknowledgeText) }
    private val commentsCountText: TextView by lazy { itemView.findViewById<TextView>(R.id.commentsCountText) }
    private val messageBoxLayout: LinearLayout by lazy { itemView.findViewById<LinearLayout>(R.id.messageBoxLayout) }
    private val bodyText: TextView by lazy { itemView.findViewById<TextView>(R.id.bodyText) }
    private val tagsText: TextView by lazy { itemView.findViewById<TextView>(R.id.tagsText) }

    /**
     * Starts false and persists across binds; only the two-argument bindItem changes it.
     */
    private var showHeader: Boolean = false

    init {
        itemView.setOnClickListener {
            // currentItem is null until the first bind, so a click before binding emits nothing.
            currentItem?.run { notifyItemClick.onNext(this) }
        }
    }

    fun getItemClickObservable(): Observable<Message> {
        return notifyItemClick
    }

    fun bindItem(item: Message, showHeader: Boolean) {
        // Set before delegating because the override reads showHeader while filling the header.
        this.showHeader = showHeader
        bindItem(item)
    }

    override fun bindItem(item: Message) {
        currentItem = item

        currentItem?.run {

            // The pattern writes day, month and four-digit year with slashes; day 5 of month 3
            // gives "05/03/" followed by the year.
            val goodDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            val context = itemView.context
            if (showHeader) {
                headerMonthText.visibility = View.VISIBLE
                // Calendar.MONTH counts from zero, so adding one gives 1..12 for getMonthString;
                // MONTH 2 becomes 3 and maps to R.string.march. With no publishDate the header
                // text is set to null.
                headerMonthText.text = announcement.publishDate?.run {
                    String.format(
                        "%s / %s", getMonthString(get(Calendar.MONTH) + 1),
                        get(Calendar.YEAR)
                    )
                }
            } else {
                headerMonthText.visibility = View.GONE
            }
            this@MessageViewHolder.titleText.text = announcement.title
            bodyText.text = announcement.shortBody

            // Received messages show the author after "De: "; every other status, including a null
            // status, shows the receivers after "Para: ".
            val prefix = if(status == Message.Status.RECEIVED) "De: " else "Para: "
            val usersText = if(status == Message.Status.RECEIVED) announcement.author else announcement.receivers
            val userTextBold = SpannableString("$prefix$usersText")
            // The bold span starts after the prefix, so only the names are bold: with "De: " (4
            // chars) and a 5-char author it covers indices 4 to 9.
            userTextBold.setSpan(StyleSpan(Typeface.BOLD), prefix.length, prefix.length + usersText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            userText.text = userTextBold

            // Date
            val date = announcement.publishDate
            val dateTime = date?.time
            // Stays null when there is no publish date; a null status leaves this unprefixed value
            // as the shown text.
            var dateText: String? = if(date != null && dateTime != null) goodDateFormat.format(dateTime) else null
            status?.run {
                dateText = when(this) {
                    Message.Status.SENT -> "Enviado em $dateText"
                    Message.Status.DRAFT -> "Rascunho $dateText"
                    Message.Status.RECEIVED -> "Recebido em $dateText"
                    Message.Status.SCHEDULED -> "Agendado para $dateText"
                }
            }
            updatedAgoText.text = dateText
            // White is set on every bind so a recycled row does not keep the yellow of a draft;
            // only the DRAFT branch overrides it below.
            messageBoxLayout.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    android.R.color.white
                )
            )

            when (status) {
                Message.Status.SENT -> iconEdit.setImageResource(R.drawable.ic_send_24dp)
                Message.Status.DRAFT -> {
                    messageBoxLayout.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_yellow_light
                        )
                    )
                    iconEdit.setImageResource(R.drawable.ic_create_24dp)
                }

                Message.Status.RECEIVED -> {
                    // The read flag switches between a plain title with the outline mail icon and
                    // a bold title with the filled mail icon.
                    if(this.read) {
                        titleText.typeface = Typeface.DEFAULT
                        iconEdit.setImageResource(R.drawable.ic_mail_outline_24dp)
                    } else {
                        titleText.typeface = Typeface.DEFAULT_BOLD
                        iconEdit.setImageResource(R.drawable.ic_mail_24dp)
                    }
                }

                Message.Status.SCHEDULED -> iconEdit.setImageResource(R.drawable.ic_event_available_24dp)
                // Covers a null status, leaving the icon as it was.
                null -> Unit
            }

            // Tags are joined with single spaces; null tags set null text.
            tagsText.text = announcement.tags?.joinToString(" ")

            // Comments
            if (unreadMessageCount != 0) {
                commentsCountText.visibility = View.VISIBLE
                // The count chooses the plural form and is also passed as the format argument that
                // fills it.
                commentsCountText.text = context.resources.getQuantityString(
                    R.plurals.unread_comment_count,
                    unreadMessageCount,
                    unreadMessageCount
                )
            } else {
                commentsCountText.visibility = View.GONE
            }

            // The badge shows only when acknowledgement is required, and its background and text
            // then reflect whether it has been given.
            if(mustAcknowledge) {
                acknowledgeText.visibility = View.VISIBLE
                if(acknowledged) {
                    acknowledgeText.setBackgroundResource(R.drawable.bg_tag_primary)
                    acknowledgeText.setText(R.string.acknowledgeText)
                } else {
                    acknowledgeText.setBackgroundResource(R.drawable.bg_tag_secondary)
                    acknowledgeText.setText(R.string.needAcknowledgeText)
                }
            } else {
                acknowledgeText.visibility = View.GONE
            }
        }
    }

    /**
     * Takes a 1-based month and returns its localized name from resources, or an empty string for
     * any value outside 1..12.
     */
    private fun getMonthString(month: Int) : String {
        return when(month) {
            1 -> R.string.january
            2 -> R.string.february
            3 -> R.string.march
            4 -> R.string.april
            5 -> R.string.may
            6 -> R.string.june
            7 -> R.string.july
            8 -> R.string.august
            9 -> R.string.september
            10 -> R.string.october
            11 -> R.string.november
            12 -> R.string.december
            else -> null
        }?.run { itemView.context.getString(this) } ?: ""
    }
}
