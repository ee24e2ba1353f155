/*
 * Builds display text for the photo camera screens. One function styles a warning message by
 * bolding its opening characters and turning its last character into a camera icon. The other
 * picks a cover, page or back-cover label for a book.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.photo

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import br.com.fendavo.bookshelf.R
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import kotlin.jvm.JvmStatic

class PhotoCameraResources {
    companion object {

        @JvmStatic
        fun getCollectionWarning(message: String, context: Context): SpannableString {
            // The last character is replaced by the icon, so an empty message gives -1 here and
            // the span calls would fail.
            val position = message.length - 1

            return SpannableString(message).apply {
                setSpan(
                    ImageSpan(context, R.drawable.ic_camera_celular),
                    position,
                    position + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // This bolds the first three characters, so the message needs at least three
                // characters.
                setSpan(
                    StyleSpan(android.graphics.Typeface.BOLD),
                    0,
                    3,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        @JvmStatic
        fun getPageText(context: Context, item: Book): String {
            // Cover is checked before page, so an item flagged as both gets the cover label.
            return when {
                item.isCover -> context.getString(R.string.cover)
                item.isPage -> {
                    // The shown number is shifted by the offset: page 12 with offset 2 is labeled
                    // as page 10.
                    val page = item.page.toInt() - item.offset
                    context.getString(R.string.page, "$page")
                }
                else -> context.getString(R.string.cover_back)
            }
        }
    }

}
