/*
 * Holds one question; its correction is untyped, so it may be text or a boolean.
 */
package net.lanmeza.android.domain.myactivities.model.content.content_types.utils.genericmodel

import com.squareup.moshi.Json

data class GenericAnswerStructQuestion(
    @Json(name = "Answer")
    val answer: String = "",
    @Json(name = "Correction")
    val correction: Any?,
    @Json(name = "Title")
    val title: String? = ""
)
