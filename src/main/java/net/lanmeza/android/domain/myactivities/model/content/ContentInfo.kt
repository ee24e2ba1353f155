/*
 * Describes one sent activity, adding ids, dates, limits and correction settings to the shared
 * content base, and turns API timestamps into display text.
 */
package net.lanmeza.android.domain.myactivities.model.content

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import net.lanmeza.android.domain.myactivities.model.BaseContent
import net.lanmeza.android.domain.myactivities.model.ContentStatusResponse

class ContentInfo(
    feedback: String? = null,
    score: Float? = null,
    expired: Boolean = false,
    expiredBy: String = "",
    status: ContentStatusResponse? = null,
    supertype: String = "",
    activityOrigin: String = "",
    activityType: String = "",

    var activityId: String = "",
    var activityTitle: String = "",
    var correctionAvailable: String = "",
    var endDate: String? = null,
    var groupId: String = "",
    var sentActivityId: String = "",
    var sentActivityStudentId: String = "",
    var sentActivityStudentTryId: String = "",
    var sentDate: String = "",
    var showActivityAnswer: Boolean = false,
    var startDate: String? = "",
    var subjectId: String = "",
    var timeLimit: Long? = null,
    var triesCount: Int = 0
) : BaseContent(feedback, score, expired, expiredBy, status, activityOrigin, supertype, activityType), Serializable {

    /**
     * Both formats follow the device locale; apiFormat's time zone is set to UTC just before each
     * parse.
     */
    private val apiFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
    private val uiFormat = SimpleDateFormat("dd/MM/yyyy - HH:mm", Locale.getDefault())

    val startDateFormatted get() = getDateFormatted(startDate)
    val endDateFormatted get() = getDateFormatted(endDate)

    /**
     * Null or empty input gives "". Any other input is read as a UTC timestamp and shown in the
     * device's default zone as "dd/MM/yyyy - HH:mm". Text that does not match the API pattern
     * makes parse throw.
     */
    private fun getDateFormatted(date: String?): String {
        return if (date != null && date.isNotEmpty()) {
            apiFormat.timeZone = TimeZone.getTimeZone("UTC")
            val parsedDate: Date? = apiFormat.parse(date)
            uiFormat.format(parsedDate)
        } else {
            ""
        }

    }

    /**
     * True only when the content has a deadline or a time limit, is still NOT_VIEWED and has not
     * expired.
     */
    fun shouldWarningUser(): Boolean {
        return (endDate != null || timeLimit != null) && status == ContentStatusResponse.NOT_VIEWED && !expired
    }

    /**
     * Replaces all three timing fields together, and null clears a field.
     */
    fun setDateTimeInfo(newStartDate: String?, newEndDate: String?, newTimeLimit: Long?){
        startDate = newStartDate
        endDate = newEndDate
        timeLimit = newTimeLimit
    }

    companion object {
        const val NUMERICAL = "Numerica"
        const val ALPHABETICAL = "Alfabetica"
        const val EXPIRED_BY_DATE = "date_limit"
        const val EXPIRED_BY_TIME = "time_limit"
        const val CORRECTION_AFTER_ANSWERING = "after_answering"
        const val CORRECTION_AFTER_END_DATE = "after_end_date"
        /**
         * Char code of 'a', which is 97.
         */
        const val ASCII_ALPHABETICAL_BASE = 'a'.toInt()
    }
}
