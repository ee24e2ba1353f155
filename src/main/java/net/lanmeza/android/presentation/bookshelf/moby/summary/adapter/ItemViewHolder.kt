/*
 * Draws one child row of the summary list: the title, a text colour and background chosen by
 * whether the item is selected and teacher-only, and bold type for chapters. ModuleAdapter creates
 * it with the row's context and calls bind for each visible child.
 */
package net.lanmeza.android.presentation.bookshelf.moby.summary.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import net.lanmeza.android.R
import net.lanmeza.android.presentation.bookshelf.moby.model.MobyItemUI
import net.lanmeza.android.presentation.components.expandablerecyclerview.viewholders.ChildViewHolder

class ItemViewHolder(itemView: View, val context: Context): ChildViewHolder(itemView) {
    private val childTextView = itemView.findViewById<TextView>(R.id.item_title)
    private val layout: ConstraintLayout = itemView.findViewById(R.id.child_layout)

    /**
     * Every branch sets the text colour, background and typeface, because a recycled row would
     * otherwise keep the look of the item it showed before. Selected rows get magenta
     * (teacher-only) or brand colours with a matching background, and unselected rows get the
     * white background.
     */
    fun bind(item: MobyItemUI) {
        childTextView.text = item.title
        if (item.isSelected) {
            if (item.teacherOnly) {
                childTextView.setTextColor(ContextCompat.getColor(context,R.color.magenta_40))
                layout.background =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_selection_magenta
                    )
            } else {
                childTextView.setTextColor(ContextCompat.getColor(context,R.color.brand_30))
                layout.background =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_selection_brand
                    )
            }
        } else {
            // Teacher-only text stays magenta even when the item is not selected; other items use
            // shade_60.
            if (item.teacherOnly)
                childTextView.setTextColor(ContextCompat.getColor(context,R.color.magenta_40))
            else
                childTextView.setTextColor(ContextCompat.getColor(context,R.color.shade_60))
            layout.background = ContextCompat.getDrawable(context,R.drawable.bg_selection_white)
        }
        if (item.isChapter) {
            childTextView.setTypeface(null, Typeface.BOLD)
        } else {
            childTextView.setTypeface(null, Typeface.NORMAL)
        }
    }

}
