/*
 * Holds the two nullable performance ratios read from JSON and copies them into the domain
 * ContentListPerformance.
 */
package net.lanmeza.android.data.myactivities.remote.response

import com.squareup.moshi.Json

import net.lanmeza.android.domain.myactivities.model.content.ContentListPerformance

class ContentListPerformanceResponse (
    @Json(name = "performance_over_total") val performanceOverTotal: Double?,
    @Json(name = "performance_over_answered") val performanceOverAnswered: Double?
){
    /**
     * Nulls pass through as nulls, and the values are not scaled or rounded.
     */
    fun toContentPerformance(): ContentListPerformance{
        return ContentListPerformance(
            performanceOverTotal = performanceOverTotal,
            performanceOverAnswered = performanceOverAnswered
        )
    }
}
