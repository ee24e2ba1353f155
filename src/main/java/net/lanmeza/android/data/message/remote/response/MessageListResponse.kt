/*
 * Maps a paged list of messages, whose items arrive under the JSON key data, into the domain
 * MessageList along with the paging totals and the unread count.
 */
package net.lanmeza.android.data.message.remote.response

import com.squareup.moshi.Json
import net.lanmeza.android.data.base.IDomainMapper
import net.lanmeza.android.domain.message.model.Message
import net.lanmeza.android.domain.message.model.MessageList

data class MessageListResponse(
    val total: Int = 0,
    val page: Int = 1,
    @Json(name = "page_total") val totalPages: Int = 1,
    val unread: Int = 0,
    @Json(name = "data") var messages: List<MessageApi>
): IDomainMapper<MessageList> {

    override fun toDomain() = MessageList(total, page, totalPages, parseItems(), unread)

    /**
     * Items keep their order, and an empty list gives an empty result.
     */
    private fun parseItems(): List<Message> = messages.map { it.toDomain() }

}
