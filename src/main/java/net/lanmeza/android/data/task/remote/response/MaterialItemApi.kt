/*
 * Holds one material entry as Moshi parses it and converts it into the domain MaterialItem,
 * turning missing text into empty strings but keeping the thumbnail and access status nullable.
 */
package net.lanmeza.android.data.task.remote.response

import android.net.Uri
import com.squareup.moshi.Json
import net.lanmeza.android.domain.task.model.MaterialItem

data class MaterialItemApi(
        var id: String? = null,
        var value: String? = null,
        @Json(name = "status_in_words") var statusInWords: String? = null,
        @Json(name = "access_status") var suspendedMaterial: String? = null,
        var thumbnail: String? = null,
        var available: Boolean = false
) {
    fun toMaterialItem(): MaterialItem {
        // Blank thumbnails become null; the listed characters are left unescaped
        val encodedThumbnailUri = thumbnail
                ?.takeIf { !it.isBlank() }
                ?.let { Uri.encode(it, "@#&=*+-_.,:!?()/~'%") }
        return MaterialItem(
                id = id ?: "",
                name = value ?: "",
                thumbnail = encodedThumbnailUri,
                statusInWords = statusInWords ?: "",
                accessStatus = suspendedMaterial,
                available = available
        )
    }
}
