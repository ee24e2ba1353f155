/*
 * Maps a ticket comment, with is_author read from JSON.
 */
package net.lanmeza.android.data.support.remote.response

import com.squareup.moshi.Json

import net.lanmeza.android.domain.support.model.Comment

data class CommentResponse(
    var id: Long = 0,
    var body: String = "",
    @Json(name = "is_author") var isAuthor: Boolean = false,
    var attachments: List<AttachmentResponse>? = null
) {
    fun toComment() = Comment(
        id = id,
        body = body,
        isAuthor = isAuthor,
        attachments = attachments?.map { it.toAttachment() }
    )
}
