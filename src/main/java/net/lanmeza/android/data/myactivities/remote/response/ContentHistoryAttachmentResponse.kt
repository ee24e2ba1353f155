/*
 * Moshi model for a content-history attachment, mapping the uri, filename and filesize keys.
 */
package net.lanmeza.android.data.myactivities.remote.response

import com.squareup.moshi.Json

class ContentHistoryAttachmentResponse(
    @Json(name = "uri") val url: String,
    @Json(name = "filename") val name: String,
    @Json(name = "filesize") val size: Double
)
