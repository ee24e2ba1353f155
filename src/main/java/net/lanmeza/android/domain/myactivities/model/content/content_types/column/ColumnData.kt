/*
 * Moshi model pairing the column list with a suggestion string, both empty by default.
 */
package net.lanmeza.android.domain.myactivities.model.content.content_types.column

import com.squareup.moshi.Json

data class ColumnData(
    @Json(name = "ObjColumns")
    val objColumns: ObjColumns = ObjColumns(),
    @Json(name = "Suggestion")
    val suggestion: String = ""
)
