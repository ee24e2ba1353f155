/*
 * Wraps an Announcement with read, acknowledgement and status state that can change after
 * creation, since those fields are var. Status has no default and may be null.
 */
package net.lanmeza.android.domain.message.model

data class Message(
    val id: Long = 0,
    var hasMessages: Boolean = false,
    var unreadMessageCount: Int = 0,
    var read: Boolean = false,
    var acknowledged: Boolean = false,
    var mustAcknowledge: Boolean = false,
    var status: Status?,
    val announcement: Announcement
) {
    enum class Status {
        DRAFT,
        RECEIVED,
        SCHEDULED,
        SENT
    }
}
