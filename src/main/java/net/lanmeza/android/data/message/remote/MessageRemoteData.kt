/*
 * Remote message source that calls the API client and maps each response object to its domain
 * model. Any failure is replaced by an error built by toSingleError from the parsed remote error
 * and the throwable's message.
 */
package net.lanmeza.android.data.message.remote

import io.reactivex.Single

import net.lanmeza.android.data.message.remote.api.IMessageApiClient
import net.lanmeza.android.data.remote.parseRemoteError
import net.lanmeza.android.domain.base.toSingleError
import net.lanmeza.android.domain.message.model.AnnouncementType
import net.lanmeza.android.domain.message.model.Message
import net.lanmeza.android.domain.message.model.MessageList

class MessageRemoteData(private val apiClient: IMessageApiClient) : IMessageRemoteData {

    /**
     * Page size sent as the limit parameter on every list request.
     */
    private val limit = 30

    override fun fetchListMessage(page: Int, query: String): Single<MessageList> {
        // Built fresh on each call, so no parameters are shared between requests. For example,
        // page 2 with query "news" sends page=2, text=news and limit=30.
        val queryOptions = hashMapOf<String, Any?>()
                .apply {
                    this["page"] = page
                    this["text"] = query
                    this["limit"] = limit
                }

        return apiClient.fetchListMessage(queryOptions)
                .map { it.toDomain() }
                .onErrorResumeNext { it.toSingleError(it.parseRemoteError(), it.message) }
    }

    override fun fetchMessage(messageId: Int): Single<Message> {
        return apiClient.fetchMessage(messageId)
                .map { it.toDomain() }
                .onErrorResumeNext { it.toSingleError(it.parseRemoteError(), it.message) }
    }

    override fun fetchListAnnouncementType(): Single<List<AnnouncementType>> {
        // The client already returns domain AnnouncementType objects, so only the error
        // translation is applied here.
        return apiClient.fetchListAnnouncementType()
                .onErrorResumeNext { it.toSingleError(it.parseRemoteError(), it.message) }

    }
}
