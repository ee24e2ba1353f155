/*
 * Holds one material's identifiers and metadata, tells whether its origin is authorship, and turns
 * its UTC start timestamp into a display string.
 */
package net.lanmeza.android.domain.myactivities.model.material

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class MaterialInfo(
        var id: String = "",
        var title: String = "",
        var startDate: String = "",

        val contentEditionId: String = "",

        val tenantId: String = "",

        val superType: String = "",

        val type: String = "",

        val origin: String = "",

        ) {

    fun isAuthorship(): Boolean {
        // The match ignores case, so "Autoria" also counts.
        return origin.equals("autoria", true)
    }

    fun getStartDateFormatted(): String {
        return getDateFormatted(startDate)
    }

    private fun getDateFormatted(date: String?): String {
        val initFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
        val endFormat = SimpleDateFormat("dd/MM/yyyy - HH:mm", Locale.getDefault())

        // Null or empty input gives an empty string without parsing.
        return if (date != null && date.isNotEmpty()) {
            initFormat.timeZone = TimeZone.getTimeZone("UTC")
            // Parsed as UTC and printed in the default zone, so 2021-03-05T14:30:00Z gives
            // 05/03/2021 - 14:30 under UTC.
            endFormat.format(initFormat.parse(date)!!)
        } else ""
    }
}
