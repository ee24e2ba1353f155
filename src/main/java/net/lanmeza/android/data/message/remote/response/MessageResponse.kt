/*
 * Unwraps one message sent under the JSON key data and leaves the mapping to MessageApi, so the
 * result equals mapping that message directly.
 */
package net.lanmeza.android.data.message.remote.response

import com.squareup.moshi.Json
import net.lanmeza.android.data.base.IDomainMapper
import net.lanmeza.android.domain.message.model.Message

data class MessageResponse(
    @Json(name = "data") val message: MessageApi
): IDomainMapper<Message> {

    override fun toDomain() = message.toDomain()

}
