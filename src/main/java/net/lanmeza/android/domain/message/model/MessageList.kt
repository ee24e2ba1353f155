/*
 * Holds one page of messages with its totals. By default it is page 1 of 1, with null messages.
 */
package net.lanmeza.android.domain.message.model

data class MessageList(
    val total: Int = 0,
    val page: Int = 1,
    val totalPages: Int = 1,
    val messages: List<Message>? = null,
    val unread: Int = 0,
    val canSendAnnouncements: Boolean = false
)
