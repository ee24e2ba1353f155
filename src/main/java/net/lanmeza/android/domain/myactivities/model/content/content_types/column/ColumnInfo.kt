/*
 * Root Moshi model of a column activity, holding its data and sequence-type string.
 */
package net.lanmeza.android.domain.myactivities.model.content.content_types.column

import com.squareup.moshi.Json

data class ColumnInfo(
    @Json(name = "Data")
    val data: ColumnData = ColumnData(),
    @Json(name = "SequenceType")
    val sequenceType: String = ""
)
