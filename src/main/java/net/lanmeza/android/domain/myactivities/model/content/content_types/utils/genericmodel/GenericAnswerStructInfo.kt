/*
 * Wraps the question data and the sequence type that decides whether labels are letters or
 * numbers.
 */
package net.lanmeza.android.domain.myactivities.model.content.content_types.utils.genericmodel

import com.squareup.moshi.Json

data class GenericAnswerStructInfo(
    @Json(name = "Data")
    val data: GenericAnswerStructData = GenericAnswerStructData(),
    @Json(name = "SequenceType")
    val sequenceType: String? = null
)
