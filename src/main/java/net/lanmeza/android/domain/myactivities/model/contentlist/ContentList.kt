/*
 * Models one content list and derives display flags and readable dates from its fields. Each date
 * property is recomputed on every read through getDateFormatted, which turns a UTC API timestamp
 * into local "dd/MM/yyyy - HH:mm" text.
 */
package net.lanmeza.android.domain.myactivities.model.contentlist

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class ContentList(
    val contentsCount: Int = 0,
    val groupId: String = "",
    val groupName: String = "",
    val contentListId: String = "",
    val subjectId: String = "",
    val subjectName: String = "",
    val teacherId: String = "",
    val teacherName: String = "",
    val tenantId: String = "",
    val title: String = "",
    val startDate: String? = null,
    val endDate: String? = null,
    val timeLimit: Long? = null
) : Serializable {
    val startDateFormatted: String
        get() = getDateFormatted(startDate)

    val endDateFormatted: String
        get() = getDateFormatted(endDate)

    /**
     * True when at least one date is present, so the date area is hidden only when both are
     * missing.
     */
    fun showDateLayout(): Boolean =
        when {
            endDate.isNullOrEmpty() && startDate.isNullOrEmpty() -> false
            else -> true
        }

    fun showEndDateLayout(): Boolean =
        when {
            endDate.isNullOrEmpty() -> false
            else -> true
        }

    fun showStartDateLayout(): Boolean =
        when {
            startDate.isNullOrEmpty() -> false
            else -> true
        }

    fun showTimeLimit(): Boolean =
        when {
            timeLimit != null -> true
            else -> false
        }

    /**
     * Gives the same result as showStartDateLayout: true only for a non-empty startDate.
     */
    fun hasConfigurationByList(): Boolean =
        when {
            startDate.isNullOrEmpty() -> false
            else -> true
        }

    /**
     * A null or empty date gives an empty string, and text that does not match the API pattern
     * makes parse throw ParseException.
     */
    private fun getDateFormatted(date: String?): String {
        val apiFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
        val outFormat = SimpleDateFormat("dd/MM/yyyy - HH:mm", Locale.getDefault())
        var dateFormatted = ""
        if (!date.isNullOrEmpty()){
            // Only the parser is pinned to UTC, while the output format keeps the default time
            // zone, so the time is shown in local time.
            apiFormat.timeZone = TimeZone.getTimeZone("UTC")
            dateFormatted = outFormat.format(apiFormat.parse(date))
        }
        return dateFormatted
    }
}
