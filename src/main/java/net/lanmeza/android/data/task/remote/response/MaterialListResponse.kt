/*
 * Wraps a material list response and hands its message to BaseListResponse, while parseItems
 * converts each entry with toMaterialItem.
 */
package net.lanmeza.android.data.task.remote.response

import net.lanmeza.android.data.remote.response.BaseListResponse
import net.lanmeza.android.domain.task.model.MaterialItem

class MaterialListResponse(
        var message: String = "",
        var data: MaterialApi? = null
) : BaseListResponse<MaterialItem>(message = message) {

    /**
     * Null data or null items give an empty list.
     */
    override fun parseItems(): List<MaterialItem> =
            data?.items?.map { it.toMaterialItem() } ?: emptyList()
}
