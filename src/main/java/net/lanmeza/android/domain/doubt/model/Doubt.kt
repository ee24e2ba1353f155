/*
 * Serializable data class holding one doubt's title, status, timestamps, comment counts and
 * anchor, all mutable and defaulted so it can be built empty.
 */
package net.lanmeza.android.domain.doubt.model

import java.io.Serializable

/**
 * isRead is set once at construction, true only when readAt > 0 (readAt 5 gives true). Later
 * changes to readAt, or copy(readAt = 3), leave it as it was.
 */
data class Doubt(
    var id: Int = 0,
    var title: String = "",
    var type: String = "",
    var updatedAt: Long = 0,
    var updatedAgo: String = "",
    var breadcrumb: String = "",
    var url: String = "",
    var status: String = "",
    var isBookmarked: Boolean = false,
    var isHasVideoAnswer: Boolean = false,
    var commentCount: Int = 0,
    var commentCountNew: Int = 0,
    var commentCountPublic: Int = 0,
    var videoExternal: String = "",
    var createdAt: Long = 0,
    var readAt: Int = 0,
    var anchor: Anchor = Anchor(),
    var statusInWords: String = "",
    var sendCommentEnabled: Boolean = false,
    var endpoint: String = "",
    val isRead: Boolean = readAt > 0,
) : Serializable {
}
