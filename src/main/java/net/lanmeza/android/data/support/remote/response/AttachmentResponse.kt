/*
 * Maps an uploaded attachment to the domain Attachment.
 */
package net.lanmeza.android.data.support.remote.response

import com.squareup.moshi.Json

import net.lanmeza.android.domain.support.model.Attachment

data class AttachmentResponse(
    var id: Long = 0,
    @Json(name = "content_url") var contentUrl: String? = ""
) {

    fun toAttachment(): Attachment {
        return Attachment(
            this.id,
            this.contentUrl?.ifBlank { null }
        )
    }
}
