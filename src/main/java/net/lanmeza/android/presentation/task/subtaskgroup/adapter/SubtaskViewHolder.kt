/*
 * Renders one subtask inside a RecyclerView row: setSubtask fills the title and answer text, and
 * setStatus then styles the row for a status string. The layoutType string, compared
 * case-insensitively with "list", selects between two looks: a list look styled mainly through
 * subtaskChoiceLayout, and a box look styled mainly through subtaskBoxItemLayout. Both methods
 * change the same views in place, and each status branch touches only some of them, so styling
 * from an earlier bind of a recycled holder can remain. Call setSubtask before setStatus, because
 * the list "blank" branch overwrites the title padding that setSubtask sets.
 */
package net.lanmeza.android.presentation.task.subtaskgroup.adapter

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import net.lanmeza.android.R
import net.lanmeza.android.domain.task.model.Subtask

/**
 * layoutType is mutable, and both methods read it at call time, so changing it only affects later
 * calls.
 */
class SubtaskViewHolder(view: View, var layoutType: String) : RecyclerView.ViewHolder(view) {

    /**
     * Each view is found on first access and then cached for the life of the holder, so a recycled
     * holder keeps working on the same view objects.
     */
    private val subtaskTitleText : TextView by lazy { view.findViewById<TextView>(R.id.subtaskTitleText) }
    private val subtaskChoiceText : TextView by lazy { view.findViewById<TextView>(R.id.subtaskChoiceText) }
    private val answerImage : ImageView by lazy { view.findViewById<ImageView>(R.id.answerImage) }
    private val subtaskChoiceLayout : LinearLayout by lazy { view.findViewById<LinearLayout>(R.id.subtaskChoiceLayout) }
    private val subtaskBoxItemLayout : LinearLayout by lazy { view.findViewById<LinearLayout>(R.id.subtaskBoxItemLayout) }

    fun setSubtask(subtask: Subtask) {
        subtaskTitleText.text = subtask.title
        // Passing zero for all four resource ids removes any compound drawables, so no icon from a
        // previous bind stays next to the answer.
        subtaskChoiceText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        if (layoutType.equals("list", ignoreCase = true)) {
            // The cast requires the title's parent to be a LinearLayout; any other parent layout
            // would throw ClassCastException here.
            val params = subtaskTitleText.layoutParams as LinearLayout.LayoutParams
            params.gravity = Gravity.START
            subtaskTitleText.layoutParams = params
            // These padding values, and those in setStatus, are raw pixels rather than dp.
            subtaskTitleText.setPadding(10, 10, 10, 10)
        }
        subtaskChoiceText.text = subtask.userAnswer
        // A one-character answer such as "B" gets 16sp, while "12" or an empty answer (length 0)
        // gets 12sp.
        val textSize : Int = if (subtask.userAnswer.length == 1) 16 else 12
        subtaskChoiceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
    }

    /**
     * Status strings are matched exactly and case-sensitively; each branch changes only some
     * views, so anything it does not touch keeps its earlier styling, except the answer image
     * background, which is cleared first.
     */
    fun setStatus(status: String) {
        answerImage.background = null
        when (status) {
            "pending" -> {
                answerImage.setPadding(16, 16, 16, 16)
                subtaskBoxItemLayout.setBackgroundResource(R.drawable.bg_choice_item_pending)
                subtaskChoiceText.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_grey_dark))
            }
            "correct" -> {
                // In the list layout, "correct" changes only the choice layout background and the
                // image padding, so the title color and answer image keep their previous values.
                if (layoutType.equals("list", ignoreCase = true)) {
                    answerImage.setPadding(10, 10, 10, 10)
                    subtaskChoiceLayout.setBackgroundResource(R.drawable.bg_rounded_color_correct)
                }
                else {
                    subtaskTitleText.setTextColor(ContextCompat.getColor(itemView.context, android.R.color.white))
                    subtaskBoxItemLayout.setBackgroundResource(R.drawable.bg_choice_item_correct)
                    answerImage.setImageResource(R.drawable.ic_done_24dp)
                }
                subtaskChoiceText.setTextColor(ContextCompat.getColor(itemView.context, android.R.color.white))
            }
            "wrong" -> {
                subtaskBoxItemLayout.setBackgroundResource(R.drawable.bg_choice_item_wrong)
                subtaskTitleText.setTextColor(ContextCompat.getColor(itemView.context, android.R.color.white))
                subtaskChoiceText.setTextColor(ContextCompat.getColor(itemView.context, android.R.color.white))
                answerImage.setImageResource(R.drawable.ic_clear_white_24dp)
            }
            "answered", "unavailable" -> {
                if (layoutType.equals("list", ignoreCase = true)) {
                    answerImage.setPadding(10, 10, 10, 10)
                    subtaskChoiceLayout.setBackgroundResource(R.drawable.bg_rounded_color_primary)
                    subtaskChoiceText.setTextColor(ContextCompat.getColor(itemView.context, android.R.color.white))
                }
                else {
                    answerImage.setPadding(16, 16, 16, 16)
                    subtaskBoxItemLayout.setBackgroundResource(R.drawable.bg_choice_item_answered)
                    subtaskChoiceText.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorPrimary))
                    subtaskTitleText.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorPrimary))
                }
            }
            "blank" -> {
                if (layoutType.equals("list", ignoreCase = true)) {
                    subtaskTitleText.setPadding(10, 0, 10, 10)
                    subtaskChoiceLayout.setBackgroundResource(R.drawable.bg_rounded_color_unanswered)
                }
                else {
                    subtaskBoxItemLayout.setBackgroundResource(R.drawable.bg_choice_item_unanswered)
                }
                // getDrawable can return null, in which case the safe calls skip the filter and
                // the image background stays cleared. MULTIPLY blends the icon's pixels with the
                // light grey color.
                val unlockImg: Drawable? = ContextCompat.getDrawable(itemView.context, R.drawable.ic_lock_white_24dp)
                unlockImg?.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(itemView.context, R.color.color_grey_light), PorterDuff.Mode.MULTIPLY)
                // The lock is set as the background rather than the image, so any image set by an
                // earlier status still shows on top of it.
                answerImage.background = unlockImg
            }
            "nullified", "void" -> {
                subtaskBoxItemLayout.setBackgroundResource(R.drawable.bg_choice_item_nullified)
                subtaskChoiceText.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_grey_dark))
                val blockImg: Drawable? = ContextCompat.getDrawable(itemView.context, R.drawable.ic_block_24dp)
                blockImg?.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(itemView.context, R.color.color_grey_light), PorterDuff.Mode.MULTIPLY)
                // Unlike the lock, this icon replaces the image itself, so it stays until another
                // branch sets a new image.
                answerImage.setImageDrawable(blockImg)
            }
            else -> {
                if (layoutType.equals("list", ignoreCase = true)) {
                    answerImage.setPadding(10, 10, 10, 10)
                    subtaskChoiceLayout.setBackgroundResource(R.drawable.bg_rounded_color_grey_light)
                }
                else {
                    answerImage.setPadding(16, 16, 16, 16)
                    subtaskChoiceText.setTextColor(ContextCompat.getColor(itemView.context, android.R.color.white))
                }
            }
        }
    }

}
