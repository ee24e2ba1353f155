/*
 * Maps a message JSON payload read with Moshi onto the domain Message. It turns the raw status
 * text into an enum and hands the nested announcement to its own mapper.
 */
package net.lanmeza.android.data.message.remote.response

import com.squareup.moshi.Json
import net.lanmeza.android.data.base.IDomainMapper
import net.lanmeza.android.domain.message.model.Message

data class MessageApi(
    val id: Long = 0,
    @Json(name = "has_messages") val hasMessages: Boolean = false,
    @Json(name = "unread_messages_count") val unreadMessageCount: Int = 0,
    val read: Boolean = false,
    val acknowledged: Boolean = false,
    val status: String = "",
    @Json(name = "must_acknowledge") val mustAcknowledge: Boolean = false,
    val announcement: AnnouncementApi
): IDomainMapper<Message> {

    /**
     * Arguments are positional and must follow Message's constructor order. Several neighbours are
     * Booleans, so swapping two of them would still compile.
     */
    override fun toDomain() = Message(id, hasMessages, unreadMessageCount, read, acknowledged, mustAcknowledge, parseStatus(), announcement.toDomain())


    /**
     * possible status :
     * sent
     * received
     * scheduled
     * draft
     */
    private fun parseStatus(): Message.Status? {
        // Matching is exact and case-sensitive: "sent" gives SENT, while "Sent", the empty default
        // or any other value gives null.
        return when (status) {
            "received" -> Message.Status.RECEIVED
            "scheduled" -> Message.Status.SCHEDULED
            "sent" -> Message.Status.SENT
            "draft" -> Message.Status.DRAFT
            else -> null
        }
    }

}
