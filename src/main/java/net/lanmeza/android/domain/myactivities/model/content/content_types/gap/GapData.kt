/*
 * Moshi model of a gap activity's data: its answer entries and suggestion text.
 */
package net.lanmeza.android.domain.myactivities.model.content.content_types.gap

import com.squareup.moshi.Json

data class GapData(
    @Json(name = "Answers")
    val answers: List<GapAnswer> = listOf(),
    @Json(name = "Suggestion")
    val suggestion: String = ""
)
