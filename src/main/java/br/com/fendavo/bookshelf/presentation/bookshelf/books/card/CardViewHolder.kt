/*
 * Looks up every subview of a book card once, at construction, and exposes them as public fields
 * so the code that binds a book can set cover, texts, icons and status directly. Download progress
 * reaches the card through the ProgressAction overrides, which drive the progress wheel either as
 * a capped fraction or as an indefinite spin. setStatusView fills the message, icon and background
 * of the status area in one call.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.books.card

import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import br.com.fendavo.bookshelf.R

import com.pnikosis.materialishprogress.ProgressWheel

class CardViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView), ProgressAction {

    @JvmField
    var actionMenu: ImageView = itemView.findViewById(R.id.image_action_overflow)

    @JvmField
    var downloadProgress: ProgressWheel = itemView.findViewById(R.id.downloadProgressBar)

    @JvmField
    var bookSecondaryInfo: TextView = itemView.findViewById(R.id.book_secondary_info_txt)

    @JvmField
    var bookPrimaryInfo: TextView = itemView.findViewById(R.id.book_primary_info_txt)

    @JvmField
    var downloadIcon: ImageView = itemView.findViewById(R.id.image_bookcell_download_icon)

    @JvmField
    var errorIcon: ImageView = itemView.findViewById(R.id.error_icon)

    @JvmField
    var errorMessage: TextView = itemView.findViewById(R.id.error_message)

    @JvmField
    var imageBookCover: ImageView = itemView.findViewById(R.id.image_bookcell_cover)

    @JvmField
    var imageBookAlpha: ImageView = itemView.findViewById(R.id.image_bookcell_alpha)

    @JvmField
    var imgEpubTag: ImageView = itemView.findViewById(R.id.book_card_epub_tag)

    @JvmField
    var txtExpiration: TextView = itemView.findViewById(R.id.txtExpiration)

    @JvmField
    var teacherBookText: TextView = itemView.findViewById(R.id.txt_teacher_book)

    @JvmField
    var cameraImg: ImageView = itemView.findViewById(R.id.camera_img)

    /**
     * setStatusView does not touch this group; showing or hiding the status area is left to the
     * caller.
     */
    @JvmField
    var statusUIGroup: Group = itemView.findViewById(R.id.status_group)

    @JvmField
    var statusView: View = itemView.findViewById(R.id.status_view)

    override fun onProgressUpdate(progress: Float) {
        // Values up to 0.99 switch the wheel to linear mode and are shown as given; anything
        // above, such as 1.0, is held at 0.99, so the wheel never shows a full circle here.
        if (progress <= 0.99f) {
            downloadProgress.setLinearProgress(true)
            downloadProgress.progress = progress
        } else {
            downloadProgress.progress = 0.99f
        }
        // Forces a redraw so the new value is drawn right away.
        downloadProgress.invalidate()
    }

    override fun spinProgress() {
        downloadProgress.spin()
    }

    /**
     * Sets the values shown on the status ui.
     * @param message: Spanned message to be shown on UI
     * @param resId: Int drawable res of icon to be shown on UI
     * @param backgroundColor: Int color int to be used as the status view background
     */
    fun setStatusView(message: Spanned, @DrawableRes resId: Int, @ColorInt backgroundColor: Int) {
        errorMessage.text = message
        errorIcon.setImageResource(resId)
        statusView.setBackgroundColor(backgroundColor)
    }

}
