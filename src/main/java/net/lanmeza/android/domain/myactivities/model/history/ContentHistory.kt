/*
 * Extends BaseContent with the details of one try at a content list and passes the feedback,
 * score, expiry and status arguments to the base constructor. Three getters turn the UTC tryDate
 * and seenDate timestamps into display text. They share one parser field, and each one builds its
 * own output format on every read. A null or empty source date gives an empty string.
 */
package net.lanmeza.android.domain.myactivities.model.history

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import net.lanmeza.android.domain.myactivities.model.BaseContent
import net.lanmeza.android.domain.myactivities.model.ContentStatusResponse

class ContentHistory(
    feedback: String? = null,
    score: Float? = null,
    expired: Boolean = false,
    expiredBy: String = "",
    status: ContentStatusResponse? = null,
    val tryId: String,
    val contentListName: String,
    val tryNumber: Int,
    val tryDate: String?,
    val seenDate: String?,
    var answers: MutableList<ContentAnswer> = arrayListOf(),
    var attachments: List<ContentAttachment> = arrayListOf(),
    val studentAnswerFilename: String?,
    val studentAnswerFileUrl: String?,
    val studentAnswerFileSize: Long?
    ) : BaseContent(feedback, score, expired, expiredBy, status) {

    /**
     * All three getters share this parser, and each sets its time zone to UTC before parsing, so
     * the time is read as UTC.
     */
    private val apiFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())

    val answerDateTime: String
        get() {
            val outFormat = SimpleDateFormat("dd/MM/yyyy - HH:mm", Locale.getDefault())
            var dataAnswer = ""
            if (!tryDate.isNullOrEmpty()){
                apiFormat.timeZone = TimeZone.getTimeZone("UTC")
                dataAnswer = outFormat.format(apiFormat.parse(tryDate))
            }
            return dataAnswer
        }

    /**
     * Reads the same tryDate as answerDateTime but prints only the day, month and year.
     */
    val answerDate: String
        get() {
            val outFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            var dataAnswer = ""
            if (!tryDate.isNullOrEmpty()){
                apiFormat.timeZone = TimeZone.getTimeZone("UTC")
                dataAnswer = outFormat.format(apiFormat.parse(tryDate))
            }
            return dataAnswer
        }

    /**
     * Reads seenDate instead of tryDate. Text that does not match the API pattern makes parse
     * throw ParseException.
     */
    val seenDateTime: String
        get() {
            val outFormat = SimpleDateFormat("dd/MM/yyyy - HH:mm", Locale.getDefault())
            var dataSeen = ""
            if (!seenDate.isNullOrEmpty()){
                apiFormat.timeZone = TimeZone.getTimeZone("UTC")
                dataSeen = outFormat.format(apiFormat.parse(seenDate))
            }
            return dataSeen
        }
}
