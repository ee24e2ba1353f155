/*
 * Formats a content counter as styled text from a string resource that may carry HTML markup.
 */
package net.lanmeza.android.presentation.myactivities.utils

import android.content.Context
import android.text.Spanned

import androidx.core.text.HtmlCompat

import net.lanmeza.android.R

class OpenContentResources(val context: Context) {
    /**
     * Both numbers are passed as strings, so 3 and 10 fill the placeholders as "3" and "10".
     */
    fun getContentNumber(currentActivity: Int, totalActivities: Int): Spanned {
        return HtmlCompat.fromHtml(
            context.getString(
                R.string.my_activities_contents_number,
                currentActivity.toString(),
                totalActivities.toString()
            ),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }
}
