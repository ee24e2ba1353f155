/*
 * Computes a follow-up timestamp by moving the last date, in milliseconds, forward by an interval
 * that the type string picks, using the device's default Calendar.
 */
package net.lanmeza.android.domain.rate.model

import java.util.Calendar

class RateConfigs(
        private val lastDate: Long = 0,
        val type: String = ""
) {

    /**
     * Computed once at construction, after both constructor properties are set.
     */
    val nextDateInMilliseconds = getNextDate()

    private fun getNextDate(): Long {

        val dateInMilliseconds = lastDate
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = dateInMilliseconds

        // A type matching none of the constants leaves the calendar unchanged, so the result
        // equals lastDate; RATE_LATER adds seven days and NOT_NOW six calendar months.
        when(type){

            RateTypes.RATE_NOW -> calendar.add(Calendar.YEAR, 1)

            RateTypes.RATE_LATER -> calendar.add(Calendar.WEEK_OF_YEAR, 1)

            RateTypes.NOT_NOW -> calendar.add(Calendar.MONTH, 6)

        }

        return calendar.timeInMillis

    }

    object RateTypes {
        const val NOT_NOW = "not_now"

        const val RATE_LATER = "rate_later"

        const val RATE_NOW = "rate_now"
    }

    object RatePrefConfig {
        const val RATE_NEXT_DATE = "next_date"
    }
}
