/*
 * Moshi-mapped column whose components default to an empty list when absent.
 */
package net.lanmeza.android.domain.myactivities.model.content.content_types.column

import com.squareup.moshi.Json

data class Column(
    @Json(name = "Components")
    val components: List<Component> = listOf()
)
