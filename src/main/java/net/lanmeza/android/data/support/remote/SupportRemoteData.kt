/*
 * Implements the remote-data contract by passing each call to the injected API client and mapping
 * its response objects into domain models inside the Single chain. Outgoing tickets, comments and
 * images are first wrapped into request bodies by TicketResponse factory methods. Incoming
 * responses are converted through their toX methods. Errors from the client propagate through map
 * unchanged.
 */
package net.lanmeza.android.data.support.remote

import io.reactivex.Single

import java.util.HashMap

import net.lanmeza.android.data.support.remote.api.ISupportApiClient
import net.lanmeza.android.data.support.remote.response.TicketResponse
import net.lanmeza.android.domain.support.model.Article
import net.lanmeza.android.domain.support.model.ArticleList
import net.lanmeza.android.domain.support.model.Attachment
import net.lanmeza.android.domain.support.model.Comment
import net.lanmeza.android.domain.support.model.Ticket

class SupportRemoteData(private val apiClient: ISupportApiClient) : ISupportRemoteData {
    /**
     * Each element is mapped in turn, so an empty response list yields an empty ticket list, and
     * order is preserved.
     */
    override fun fetchTicketList(queryOptions: HashMap<String, Any>): Single<List<Ticket>> =
        apiClient.fetchTicketList(queryOptions).map { ticketList ->
            ticketList.map { it.toTicket() }
        }

    override fun fetchTicketDetail(ticketId: Long): Single<Ticket> =
        apiClient.fetchTicketDetail(ticketId).map { it.toTicket() }

    override fun sendTicket(
        categoryId: String,
        subject: String,
        comment: String,
        attachment: List<Long>,
        tagList: List<String>
    ): Single<Ticket> =
        apiClient.sendTicket(
            TicketResponse.requestFromTicket(
                categoryId,
                subject,
                comment,
                attachment,
                tagList
            )
        ).map { it.toTicket() }

    /**
     * The nullable attachment list is passed to requestFromComment as it is, with no null check
     * here.
     */
    override fun sendComment(ticketId: Long, comment: String, attachment: List<Long>?): Single<Comment> =
        apiClient.sendComment(
            ticketId, TicketResponse.requestFromComment(comment, attachment)
        ).map { it.toComment() }

    override fun sendAttachment(image: String): Single<Attachment> =
        apiClient.sendAttachment(TicketResponse.requestImageFromTicket(image)).map { it.toAttachment() }

    /**
     * The client method is named fetchArticleList, without the plural form used by this interface
     * method.
     */
    override fun fetchArticlesList(queryOptions: HashMap<String, Any>): Single<ArticleList> =
        apiClient.fetchArticleList(queryOptions).map { it.toArticleList() }

    override fun fetchArticleDetail(articleId: Int): Single<Article> =
        apiClient.fetchArticleDetail(articleId).map { it.toArticle() }
}
