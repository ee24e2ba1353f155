/*
 * Moshi model that maps the response's "UUID" key to a nullable uuid.
 */
package net.lanmeza.android.log

import com.squareup.moshi.Json

data class TrackerResponseAPI(
        @Json(name = "UUID") var uuid: String?
)
