/*
 * Declares the remote-data contract for support tickets, comments, image attachments and help
 * articles, where every call returns an RxJava Single that emits one result or an error.
 */
package net.lanmeza.android.data.support.remote

import io.reactivex.Single

import java.util.HashMap

import net.lanmeza.android.domain.support.model.Article
import net.lanmeza.android.domain.support.model.ArticleList
import net.lanmeza.android.domain.support.model.Attachment
import net.lanmeza.android.domain.support.model.Comment
import net.lanmeza.android.domain.support.model.Ticket

interface ISupportRemoteData {
    fun fetchTicketList(queryOptions: HashMap<String, Any>): Single<List<Ticket>>

    fun fetchTicketDetail(ticketId: Long): Single<Ticket>

    fun sendTicket(
        categoryId: String,
        subject: String,
        comment: String,
        attachment: List<Long>,
        tagList: List<String>
    ): Single<Ticket>

    /**
     * The attachment list may be null here, while sendTicket requires a non-null list, which may
     * be empty.
     */
    fun sendComment(ticketId: Long, comment: String, attachment: List<Long>?): Single<Comment>

    fun sendAttachment(image: String): Single<Attachment>

    fun fetchArticlesList(queryOptions: HashMap<String, Any>): Single<ArticleList>

    fun fetchArticleDetail(articleId: Int): Single<Article>
}
