/*
 * Declares support operations that return RxJava Single results: listing and fetching tickets and
 * articles, and sending new tickets and comments.
 */
package net.lanmeza.android.domain.support

import io.reactivex.Single
import net.lanmeza.android.domain.support.model.Article
import net.lanmeza.android.domain.support.model.ArticleList
import net.lanmeza.android.domain.support.model.Comment
import net.lanmeza.android.domain.support.model.Ticket

interface ISupportRepository {

    /**
     * Query options go through as an untyped key-value map, so the accepted keys are left to the
     * implementation.
     */
    fun getTicketList(queryOptions: HashMap<String, Any>): Single<List<Ticket>>

    /**
     * The articles come wrapped in an ArticleList that also carries form and category settings.
     */
    fun getArticlesList(queryOptions: HashMap<String, Any>): Single<ArticleList>

    fun getTicketDetail(ticketId: Long): Single<Ticket>

    fun getArticleDetail(articleId: Int): Single<Article>

    /**
     * An empty image argument means the comment has no attachment.
     */
    fun sendComment(ticketId: Long, comment: String, image: String): Single<Comment>

    fun sendTicket(categoryId: String, subject: String, comment: String, image: String, tagList: List<String>): Single<Ticket>
}
