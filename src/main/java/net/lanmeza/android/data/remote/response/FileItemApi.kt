/*
 * API file entry parsed with Moshi, where the JSON keys download_id and download_url map to
 * camel-case fields; toFile converts it to the domain FileItem.
 */
package net.lanmeza.android.data.remote.response

import com.squareup.moshi.Json
import net.lanmeza.android.domain.base.model.FileItem

data class FileItemApi(
    @Json(name = "download_id") var downloadId: Int = 0,
    var url: String = "",
    var thumbnail: String? = null,
    var title: String = "",
    @Json(name = "download_url") var downloadUrl: String? = "", var key: String = "",
    var text: String = "", var type: String = "", var value: String = "",
    var values: List<String>? = emptyList()
) {
    fun toFile(): FileItem {
        // A null or whitespace-only thumbnail, such as "  ", is passed on as null.
        val hasThumbnail = thumbnail != null && thumbnail!!.isNotBlank()
        // A null downloadUrl becomes an empty string.
        return FileItem(
            downloadId, url, thumbnail = if (hasThumbnail) thumbnail else null,
            title, downloadUrl.orEmpty(), key, text, type, value, values
        )
    }
}
