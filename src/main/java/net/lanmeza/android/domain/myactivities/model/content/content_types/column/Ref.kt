package net.lanmeza.android.domain.myactivities.model.content.content_types.column

import com.squareup.moshi.Json

/**
 * Points a component of the answer column at the item it matches, by that item's order.
 */
data class Ref(
    @Json(name = "Order")
    val order: Int = 0
)
