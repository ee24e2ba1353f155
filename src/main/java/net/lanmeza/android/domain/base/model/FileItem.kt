/*
 * Serializable description of a file entry; string fields default to empty rather than null, so
 * every argument is optional.
 */
package net.lanmeza.android.domain.base.model

import java.io.Serializable

data class FileItem(
        var downloadId: Int = 0,
        var url: String = "",
        var thumbnail: String? = null,
        var title: String = "",
        var downloadUrl: String = "",
        var key: String = "",
        var text: String = "",
        var type: String = "",
        var value: String = "",
        var values: List<String>? = null
) : Serializable
