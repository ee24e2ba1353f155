/*
 * Maps a status string to a label and a background in one when expression, then applies both.
 * "video" and "answered" get the primary background and the other named statuses the secondary
 * one. Any unlisted status shows the pending label.
 */
package net.lanmeza.android.presentation.doubt.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import net.lanmeza.android.R

/**
 * Small label naming a doubt's status ("video" for an answer with video) on a coloured tag.
 */
class DoubtTag @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    fun setDoubtStatus(status: String) {
        // Matching is exact and case-sensitive, so "Answered" falls to the pending tag.
        val (text, background) = when (status) {
            "video" -> R.string.doubt_tag_video to R.drawable.bg_tag_primary
            "answered" -> R.string.doubt_tag_answered to R.drawable.bg_tag_primary
            "invalid" -> R.string.doubt_tag_invalid to R.drawable.bg_tag_secondary
            "unclear" -> R.string.doubt_tag_unclear to R.drawable.bg_tag_secondary
            "posted" -> R.string.doubt_tag_posted to R.drawable.bg_tag_secondary
            else -> R.string.doubt_tag_pending to R.drawable.bg_tag_secondary
        }
        setText(text)
        setBackgroundResource(background)
    }
}
