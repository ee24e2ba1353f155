/*
 * Top-level Moshi model of a gap activity, whose data ContentGap reads.
 */
package net.lanmeza.android.domain.myactivities.model.content.content_types.gap

import com.squareup.moshi.Json

class GapInfo(
    @Json(name = "Data")
    val data: GapData = GapData(),
    @Json(name = "SequenceType")
    val sequenceType: String = ""
)
