/*
 * API announcement record that maps itself to the domain Announcement. It copies its fields and
 * turns the publish date text into a Calendar, but only when a date is present.
 */
package net.lanmeza.android.data.message.remote.response

import com.squareup.moshi.Json

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import net.lanmeza.android.data.base.IDomainMapper
import net.lanmeza.android.domain.message.model.Announcement

data class AnnouncementApi(
        val id: Long,
        val title: String = "",
        val author: String = "",
        @Json(name = "short_body") val shortBody: String = "",
        val receivers: String = "",
        val tags: List<String>? = null,
        @Json(name = "has_attachments") val hasAttachments: Boolean = false,
        @Json(name = "publish_date") val publishDate: String? = null
) : IDomainMapper<Announcement> {

    override fun toDomain(): Announcement {
        return Announcement(
                id = id,
                title = title,
                author = author,
                shortBody = shortBody,
                receivers = receivers,
                tags = tags,
                hasAttachments = hasAttachments,
                publishDate = publishDate?.let { parseDate() }
        )
    }

    /**
     * Called only when publishDate is non-null. A new formatter is made on each call rather than
     * kept shared.
     */
    private fun parseDate(): Calendar {
        val calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat(ISO8601_DATE_FORMAT, Locale.getDefault())
        calendar.time = sdf.parse(this.publishDate)
        return calendar
    }

    companion object {
        /**
         * The pattern has no zone field, so times are read in the device's default time zone, to
         * minute precision.
         */
        private const val ISO8601_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm"
    }
}
