/*
 * Binds one quick-answer option row in a RecyclerView. It shows the option's sequence text, styles
 * a private copy of a layered button background for selected or answer-status states, and emits
 * the row's adapter position on tap. The inner gradient layer carries a 1dp stroke, and a color
 * filter on the whole drawable is swapped per state. Callers subscribe through
 * getNotifyPositionViewHolder, call setItem on bind, then call selected or correct to style the
 * row. Clicks are wired only when hasAnswer is false, so rows built with an answer never emit.
 */
package net.lanmeza.android.presentation.task.quickanswer.adapter

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import net.lanmeza.android.R
import net.lanmeza.android.domain.task.model.SubtaskOptions

class QuickAnswerOptionsViewHolder(view: View, hasAnswer: Boolean) : RecyclerView.ViewHolder(view) {

    /**
     * A PublishSubject delivers a tap only to subscribers present at that moment, and earlier taps
     * are not replayed.
     */
    private val notifyPositionSubject = PublishSubject.create<Int>()

    private val quickAnswerOptionText: TextView by lazy {
        itemView.findViewById<TextView>(R.id.quickAnswerOptionText)
    }

    private val quickAnswerOptionLayout: LinearLayout by lazy {
        itemView.findViewById<LinearLayout>(R.id.quickAnswerOptionLayout)
    }

    private val quickAnswerOptionImage: ImageView by lazy {
        itemView.findViewById<ImageView>(R.id.quickAnswerOptionImage)

    }

    private val mDrawable: Drawable?
    private val px: Int
    private val layerDrawable: LayerDrawable
    private val gradientDrawable: GradientDrawable

    init {
        // mutate() gives this holder its own drawable state, so stroke and filter changes don't
        // reach other views using the same resource.
        mDrawable = ContextCompat.getDrawable(itemView.context, R.drawable.bt_quick_answer_option)?.mutate()
        layerDrawable = mDrawable as LayerDrawable
        // The layer with id itemId is cast to GradientDrawable, and every stroke change below goes
        // to this layer.
        gradientDrawable = layerDrawable.findDrawableByLayerId(R.id.itemId) as GradientDrawable
        // Converts 1dp to pixels for the stroke width: density 2.0 gives 2, and toInt truncates
        // 1.5 to 1.
        px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, itemView.context?.resources?.displayMetrics).toInt()

        if (!hasAnswer)
            itemView.setOnClickListener {
                // adapterPosition is read when the tap happens, so it gives the row's current
                // place in the adapter, not its place at creation.
                notifyPositionSubject.onNext(adapterPosition)
            }
    }

    fun getNotifyPositionViewHolder(): Observable<Int> = notifyPositionSubject

    fun setItem(item: SubtaskOptions) {
        // A recycled row drops the check or cross icon and its tint that correct() set for the
        // option it showed before.
        quickAnswerOptionImage.setImageDrawable(null)
        quickAnswerOptionImage.clearColorFilter()
        // Comparing to the empty string is only an emptiness check, and an empty sequence hides
        // the text view.
        if (item.sequence.equals("", true)) {
            quickAnswerOptionText.visibility = View.GONE
        } else {
            quickAnswerOptionText.text = item.sequence
            quickAnswerOptionText.visibility = View.VISIBLE
        }
    }

    fun selected(isSelected: Boolean) {
        // Resetting the stroke to light grey first clears a border that correct("officialAnswer")
        // may have left on a recycled row.
        gradientDrawable.setStroke(px, ContextCompat.getColor(itemView.context, R.color.color_grey_light))

        if (isSelected) {
            quickAnswerOptionLayout.isActivated = true
            mDrawable?.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(itemView.context,  R.color.color_purple), PorterDuff.Mode.MULTIPLY))
            quickAnswerOptionText.setTextColor(ContextCompat.getColor(itemView.context, android.R.color.white))
        } else {
            quickAnswerOptionLayout.isActivated = false
            mDrawable?.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(itemView.context, android.R.color.white), PorterDuff.Mode.MULTIPLY))
            quickAnswerOptionText.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_grey_dark))
        }

        // The layout shows this holder's drawable with the filter just set.
        quickAnswerOptionLayout.background = mDrawable
    }

    fun correct(status: String) {
        gradientDrawable.setStroke(px, ContextCompat.getColor(itemView.context, R.color.color_grey_light))

        // Only "correct", "officialAnswer" and "wrong" change the look. Every other status keeps
        // the grey stroke and the current filter.
        when (status) {
            "blank" -> status.equals("blank")
            "correct" -> {
                // MULTIPLY tints the whole background with button_action, and a check icon
                // replaces the option letter.
                mDrawable?.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(itemView.context, R.color.button_action), PorterDuff.Mode.MULTIPLY))
                quickAnswerOptionImage.setImageResource(R.drawable.ic_done_24dp)
                quickAnswerOptionText.text = ""
            }
            "officialAnswer" -> {
                // The background filter is left as is, and the option gets a button_action border
                // and a check tinted the same color.
                gradientDrawable.setStroke(px, ContextCompat.getColor(itemView.context, R.color.button_action))
                quickAnswerOptionImage.setImageResource(R.drawable.ic_done_24dp)
                quickAnswerOptionImage.setColorFilter(ContextCompat.getColor(itemView.context, R.color.button_action))
                quickAnswerOptionText.text = ""
            }
            "nullified" -> status.equals("nullified")
            "wrong" -> {
                // The background is tinted light red, and a cross icon replaces the letter.
                mDrawable?.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(itemView.context, R.color.color_red_light), PorterDuff.Mode.MULTIPLY))
                quickAnswerOptionImage.setImageResource(R.drawable.ic_clear_white_24dp)
                quickAnswerOptionText.text = ""
            }
            "unavailable" -> status.equals("unavailable")
            "answered" -> status.equals("answered")

        }

        quickAnswerOptionLayout.background = mDrawable

    }
}
