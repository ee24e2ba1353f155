/*
 * Wraps the help options reply, passing message to BaseListResponse and mapping each link to a
 * FileItem.
 */
package net.lanmeza.android.data.task.remote.response

import net.lanmeza.android.data.remote.response.BaseListResponse
import net.lanmeza.android.domain.base.model.FileItem

data class HelpOptionsResponse(
    var message: String = "",
    var data: HelpOptionsApi? = null): BaseListResponse<FileItem>(message = message) {

    /**
     * Null data or null links gives an empty list, never null.
     */
    override fun parseItems(): List<FileItem> {
        return data?.links?.map { it.toFile() } ?: emptyList()
    }
}
