/*
 * Moshi-mapped column entry carrying code, correctness, description, id, order and an optional
 * Ref.
 */
package net.lanmeza.android.domain.myactivities.model.content.content_types.column

import com.squareup.moshi.Json

/**
 * Every field except type has a default, so type must always be supplied at construction.
 */
data class Component(
    @Json(name = "Codigo")
    val code: String = "",
    @Json(name = "Correct")
    val correct: Boolean = false,
    @Json(name = "Description")
    val description: String = "",
    @Json(name = "Id")
    val id: Int = 0,
    @Json(name = "Order")
    val order: Int = 0,
    @Json(name = "Ref")
    val ref: Ref? = Ref(),
    @Json(name = "Type")
    val type: String
)
