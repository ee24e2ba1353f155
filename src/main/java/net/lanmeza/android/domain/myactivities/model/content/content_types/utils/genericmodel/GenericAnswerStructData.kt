/*
 * Holds a question list and suggestion text read from the JSON keys "Questions" and "Suggestion".
 */
package net.lanmeza.android.domain.myactivities.model.content.content_types.utils.genericmodel

import com.squareup.moshi.Json

data class GenericAnswerStructData(
    @Json(name = "Questions")
    val questions: List<GenericAnswerStructQuestion>? = null,
    @Json(name = "Suggestion")
    val suggestion: String? = ""
)
