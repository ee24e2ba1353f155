/*
 * Moshi response body whose JSON "doubt" key maps to a nullable DoubtApi.
 */
package net.lanmeza.android.data.doubt.remote.response

import com.squareup.moshi.Json

data class DoubtResponse(
        @Json(name = "doubt") var data: DoubtApi? = null
)
