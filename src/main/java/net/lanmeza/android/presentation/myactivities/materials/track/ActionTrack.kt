/*
 * Moshi maps each property to its snake_case JSON key; every field defaults to an empty string, so
 * code may build an instance with only some fields set.
 */
package net.lanmeza.android.presentation.myactivities.materials.track

import com.squareup.moshi.Json

data class ActionTrack(
    @Json(name = "origin")
    val origin: String = "",
    @Json(name = "option")
    val option: String = "",
    @Json(name = "status")
    val status: String = "",
    @Json(name = "list_id")
    val listId: String = "",
    @Json(name = "content_edition_id")
    val contentEditionId: String = "",
)
