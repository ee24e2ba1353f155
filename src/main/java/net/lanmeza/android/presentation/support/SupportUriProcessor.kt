/*
 * Turns a help-service URI into an intent for the support, send-ticket or ticket-detail screen.
 * Query parameters are copied into a map, and the URI fragment becomes the title, defaulting to
 * "Support". The first path segment picks the screen: none gives support; "new" gives a new
 * ticket; "newComment" gives a comment on the id in the second segment; and a nonzero numeric
 * segment gives ticket detail, with anything else falling back to support. The companion builders
 * produce URIs in these same shapes.
 */
package net.lanmeza.android.presentation.support

import android.content.Context
import android.content.Intent
import android.net.Uri

import net.lanmeza.android.navigation.IUriProcessor
import net.lanmeza.android.presentation.support.ticket.SendTicketActivity
import net.lanmeza.android.presentation.support.ticket.TicketDetailActivity

import timber.log.Timber

class SupportUriProcessor : IUriProcessor {

    override val service = IUriProcessor.LanmezaService.HELP

    override fun process(context: Context, uri: Uri): Intent {
        val queryMap: HashMap<String, Any> = HashMap()
        for (key in uri.queryParameterNames) {
            // A parameter with no value is stored as an empty string.
            queryMap[key] = uri.getQueryParameter(key) ?: ""
        }
        val title: String = uri.fragment ?: "Support"

        if (uri.pathSegments.isEmpty())
            return SupportActivity.buildIntent(context, title, queryMap)

        // Stays 0 for "new", and for "newComment" when the id can't be read.
        var newTicketId = 0L
        return when (uri.pathSegments[0]) {
            NEW_TICKET -> {
                SendTicketActivity.buildIntent(context, newTicketId, REQUEST_TICKET, title)
            }
            NEW_COMMENT -> {
                try {
                    // For example, path "newComment/42" gives 42; a missing segment or non-numeric
                    // text is logged and leaves 0.
                    newTicketId = uri.pathSegments[1].toString().toLong()
                } catch (e: Exception) {
                    Timber.e(e)
                }
                SendTicketActivity.buildIntent(context, newTicketId, REQUEST_COMMENT, title)
            }
            else -> {
                // For example, "/123" opens detail for 123, while "/abc" is logged and gives 0, so
                // it and "/0" fall back to the support screen.
                val tickedId = try {
                    uri.pathSegments[0].toString().toLong()
                } catch (e: Exception) {
                    Timber.e(e)
                    0L
                }
                if (tickedId != 0L) {
                    TicketDetailActivity.buildIntent(context, tickedId, title)
                } else {
                    SupportActivity.buildIntent(context, title, queryMap)
                }
            }
        }
    }

    companion object {
        private const val REQUEST_TICKET = 0
        private const val REQUEST_COMMENT = 1
        private const val NEW_TICKET = "new"
        private const val NEW_COMMENT = "newComment"

        /**
         * The title goes after "#", which process reads back as the screen title.
         */
        fun buildUriForTicketDetail(ticketId: String, ticketTitle: String): String {
            return "lanmeza://${IUriProcessor.LanmezaService.HELP.path}/$ticketId#$ticketTitle"
        }

        fun buildUriForNewTicket(ticketTitle: String): String {
            return "lanmeza://${IUriProcessor.LanmezaService.HELP.path}/$NEW_TICKET#$ticketTitle"
        }

        fun buildUriForNewComment(ticketId: String, ticketTitle: String): String {
            return "lanmeza://${IUriProcessor.LanmezaService.HELP.path}/$NEW_COMMENT/$ticketId#$ticketTitle"
        }
    }
}
