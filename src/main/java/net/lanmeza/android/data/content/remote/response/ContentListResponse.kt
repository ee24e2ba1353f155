package net.lanmeza.android.data.content.remote.response

import net.lanmeza.android.data.remote.response.BaseListResponse

/**
 * One page of a content list (types or items); code, message and total come with the base response.
 */
class ContentListResponse<T>(val items: List<T> = emptyList()) : BaseListResponse<T>() {

    /**
     * The items are returned as parsed. When the body omits items, the empty default applies.
     */
    override fun parseItems(): List<T> = items
}
