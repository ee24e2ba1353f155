/*
 * Holds an anchor as Moshi parses it and converts it to the domain Anchor, with two nullable
 * fields that accept null from JSON.
 */
package net.lanmeza.android.data.doubt.remote.response

import com.squareup.moshi.Json

import net.lanmeza.android.domain.doubt.model.Anchor

data class AnchorApi(
        var id: Int = 0,
        var title: String = "",
        var label: String = "",
        var type: String = "",
        var url: String = "",
        var breadcrumb: String? = "",
        @Json(name = "send_doubt_enabled") var sendDoubtEnabled: Boolean? = false
) {

    /**
     * A null breadcrumb becomes an empty string and a null sendDoubtEnabled becomes false, so
     * Anchor always gets non-null values.
     */
    fun toAnchor(): Anchor {
        return Anchor(
                id,
                title,
                label,
                type,
                url,
                breadcrumb.orEmpty(),
                sendDoubtEnabled ?: false
        )
    }
}
