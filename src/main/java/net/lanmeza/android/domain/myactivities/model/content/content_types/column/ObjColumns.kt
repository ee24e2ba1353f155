package net.lanmeza.android.domain.myactivities.model.content.content_types.column

import com.squareup.moshi.Json

/**
 * Missing "Columns" yields an empty list, taking the suggestion-only path.
 */
data class ObjColumns(
    @Json(name = "Columns")
    val columns: List<Column> = listOf()
)
