/*
 * Wraps a remote support data source so every ticket, comment and article call returns a Single
 * whose failures are rewritten into domain errors. Each remote Single is followed by
 * onErrorResumeNext, which turns the throwable into a new error Single built from its
 * parseRemoteError result and its message. Sending a ticket or comment with an image first uploads
 * the attachment, then passes the returned attachment id to the send call.
 */
package net.lanmeza.android.data.support

import io.reactivex.Single
import net.lanmeza.android.data.remote.parseRemoteError
import net.lanmeza.android.data.support.remote.ISupportRemoteData
import net.lanmeza.android.domain.base.toSingleError
import net.lanmeza.android.domain.support.ISupportRepository
import net.lanmeza.android.domain.support.model.Article
import net.lanmeza.android.domain.support.model.ArticleList
import net.lanmeza.android.domain.support.model.Comment
import net.lanmeza.android.domain.support.model.Ticket

class SupportRepository(
    private val remoteData: ISupportRemoteData
) : ISupportRepository {
    /**
     * Query options go to the remote source unchanged; only the error path is transformed.
     */
    override fun getTicketList(queryOptions: HashMap<String, Any>): Single<List<Ticket>> {
        return remoteData.fetchTicketList(queryOptions)
            .onErrorResumeNext {
                it.toSingleError(it.parseRemoteError(), it.message)
            }
    }

    override fun getTicketDetail(ticketId: Long): Single<Ticket> {
        return remoteData.fetchTicketDetail(ticketId)
            .onErrorResumeNext {
                it.toSingleError(it.parseRemoteError(), it.message)
            }
    }

    override fun sendTicket(
        categoryId: String,
        subject: String,
        comment: String,
        image: String,
        tagList: List<String>
    ): Single<Ticket> {
        // A non-empty image means two requests in sequence: the upload, then the ticket creation
        // with that single attachment id.
        return if (image != "") {
            // Mapping the upload error here ends the chain before flatMap runs, so no ticket is
            // sent when the upload fails.
            remoteData.sendAttachment(image)
                .onErrorResumeNext {
                    it.toSingleError(it.parseRemoteError(), it.message)
                }
                .flatMap { attachment ->
                    remoteData.sendTicket(categoryId, subject, comment, listOf(attachment.id), tagList)
                        .onErrorResumeNext {
                            it.toSingleError(it.parseRemoteError(), it.message)
                        }
                }
        } else {
            // Without an image the attachment list is empty rather than null.
            remoteData.sendTicket(categoryId, subject, comment, emptyList(), tagList)
                .onErrorResumeNext {
                    it.toSingleError(it.parseRemoteError(), it.message)
                }
        }
    }

    override fun sendComment(ticketId: Long, comment: String, image: String): Single<Comment> {
        return if (image != "") {
            remoteData.sendAttachment(image)
                .onErrorResumeNext {
                    it.toSingleError(it.parseRemoteError(), it.message)
                }
                .flatMap { attachment ->
                    remoteData.sendComment(ticketId, comment, listOf(attachment.id))
                        .onErrorResumeNext {
                            it.toSingleError(it.parseRemoteError(), it.message)
                        }
                }
        } else {
            // Unlike sendTicket, a comment without an image passes null for the attachment ids.
            remoteData.sendComment(ticketId, comment, null)
                .onErrorResumeNext {
                    it.toSingleError(it.parseRemoteError(), it.message)
                }
        }
    }

    override fun getArticlesList(queryOptions: HashMap<String, Any>): Single<ArticleList> {
        return remoteData.fetchArticlesList(queryOptions)
            .onErrorResumeNext {
                it.toSingleError(it.parseRemoteError(), it.message)
            }
    }

    /**
     * Article ids are Int while ticket ids are Long; errors follow the same mapping as the other
     * calls.
     */
    override fun getArticleDetail(articleId: Int): Single<Article> {
        return remoteData.fetchArticleDetail(articleId)
            .onErrorResumeNext {
            it.toSingleError(it.parseRemoteError(), it.message)
        }
    }
}
