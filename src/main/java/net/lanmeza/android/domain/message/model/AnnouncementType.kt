/*
 * Pairs an announcement type's numeric id with its string key.
 */
package net.lanmeza.android.domain.message.model

data class AnnouncementType(
    val id: Long,
    val key: String
)
