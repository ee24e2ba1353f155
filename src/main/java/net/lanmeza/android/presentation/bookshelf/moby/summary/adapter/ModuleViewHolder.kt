/*
 * Draws a module's group row: the title, coloured by whether the module is teacher-only, plus an
 * arrow and a folder icon that both show whether the group is expanded. ModuleAdapter calls bind
 * with the module and the expanded state each time the row is bound. The icons are therefore
 * worked out again on every bind rather than kept in the holder. The view lookups run only once,
 * when the holder is created.
 */
package net.lanmeza.android.presentation.bookshelf.moby.summary.adapter

import android.content.Context
import android.view.View
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import net.lanmeza.android.R
import net.lanmeza.android.presentation.bookshelf.moby.model.MobyModuleUI
import net.lanmeza.android.presentation.components.expandablerecyclerview.viewholders.GroupViewHolder
import net.lanmeza.android.presentation.components.text.body.CustomTextViewT3

class ModuleViewHolder(itemView: View, private val context: Context): GroupViewHolder(itemView) {
    private val moduleTitle: CustomTextViewT3 = itemView.findViewById(R.id.module_title)
    private var subTitle: TextView? = null
    private val arrowImageView = itemView.findViewById<ImageView>(R.id.arrow_img)
    private val folderImage = itemView.findViewById<ImageView>(R.id.folder_img)

    /**
     * A null module leaves the title and its colour unchanged, so a recycled row keeps its
     * previous text. Teacher-only modules get magenta text and the others get shade_80.
     */
    private fun setModuleTitle(module: MobyModuleUI?) {
        if (module != null) {
            moduleTitle.text = module.title
            val color = if (module.teacherOnly) {
                ContextCompat.getColor(context,R.color.magenta_40)
            } else ContextCompat.getColor(context,R.color.shade_80)
            moduleTitle.setTextColor(color)
        }
    }

    /**
     * Shows the up arrow while the group is expanded and the down arrow while it is collapsed.
     */
    private fun setArrow(isExpanded: Boolean) {
        if (isExpanded) {
            arrowImageView.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_keyboard_arrow_up_24dp
                )
            )
        } else {
            arrowImageView.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_keyboard_arrow_down_24dp
                )
            )
        }
    }

    /**
     * Shows the opened folder while the group is expanded and the closed folder while it is
     * collapsed.
     */
    private fun setIcon(isExpanded: Boolean) {
        if (isExpanded) {
            folderImage.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_opened_folder
                )
            )
        } else {
            folderImage.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_closed_folder
                )
            )
        }
    }

    override fun expand() {
        animateExpand()
    }

    override fun collapse() {
        animateCollapse()
    }

    private fun animateExpand() {
        val rotate = RotateAnimation(
            360F,
            180F,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f
        )
        rotate.duration = 300
        rotate.fillAfter = true
    }

    private fun animateCollapse() {
        val rotate = RotateAnimation(
            180F,
            360F,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f
        )
        rotate.duration = 300
        rotate.fillAfter = true
    }

    /**
     * Each of the three calls sets a different view, so their order does not change the result.
     */
    fun bind(item: MobyModuleUI?, isExpanded: Boolean) {
        setModuleTitle(item)
        setArrow(isExpanded)
        setIcon(isExpanded)
    }
}
