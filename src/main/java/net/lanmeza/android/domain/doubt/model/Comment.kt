/*
 * Holds one comment's body, reply flag and update time, all defaulted.
 */
package net.lanmeza.android.domain.doubt.model

data class Comment(
        var updatedAt: Long = 0,
        var isReply: Boolean = false,
        var body: String = ""
)
