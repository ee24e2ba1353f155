/*
 * Holds the display data of an announcement. Every field except id has a default, and tags and
 * publishDate may be null.
 */
package net.lanmeza.android.domain.message.model

import java.util.Calendar

data class Announcement(
    val id: Long,
    val title: String = "",
    val author: String = "",
    val shortBody: String = "",
    val receivers: String = "",
    val tags: List<String>? = null,
    val hasAttachments: Boolean = false,
    val publishDate: Calendar? = null
)
