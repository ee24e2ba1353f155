/*
 * Moshi model of one gap entry that maps JSON keys to properties, each with a default value.
 */
package net.lanmeza.android.domain.myactivities.model.content.content_types.gap

import com.squareup.moshi.Json

data class GapAnswer(
    @Json(name = "Correct")
    val correct: Boolean = false,
    @Json(name = "Ref")
    val ref: String = "",
    @Json(name = "class")
    val classX: String = "",
    @Json(name = "disabled")
    val disabled: Boolean = false,
    @Json(name = "id")
    val id: String = "",
    @Json(name = "name")
    val name: String = "",
    @Json(name = "size")
    val size: Int = 0,
    @Json(name = "type")
    val type: String = "",
    @Json(name = "value")
    val value: String = ""
)
