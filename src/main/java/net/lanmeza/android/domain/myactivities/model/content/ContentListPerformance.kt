/*
 * Formats two optional performance percentages for display, and shows a dash when a value is
 * missing.
 */
package net.lanmeza.android.domain.myactivities.model.content

class ContentListPerformance(
        private val performanceOverTotal: Double? = null,
        private val performanceOverAnswered: Double? = null
) {
    /**
     * Uses two decimals, a space and a percent sign, so 87.5 becomes "87.50 %". The decimal
     * separator follows the default locale.
     */
    fun getPerformanceOverAnswered(): String
            = performanceOverAnswered?.let { "%.2f ".format(it) + "%" } ?: "-"

    fun getPerformanceOverTotal(): String
            = performanceOverTotal?.let { "%.2f ".format(it) + "%" } ?: "-"
}
