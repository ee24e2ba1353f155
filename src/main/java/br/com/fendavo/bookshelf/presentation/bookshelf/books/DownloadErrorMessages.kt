/*
 * Turns a download error code into styled text for display. The code is matched against
 * DownloadHighLevelErrorsEnum ordinals, a string resource is picked, and the result is parsed as
 * HTML.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.books

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned

import br.com.fendavo.bookshelf.R
import br.com.fendavo.bookshelf.domain.download.utils.DownloadHighLevelErrorsEnum

class DownloadErrorMessages {
    companion object {

        fun getErrorMessage(error: Int, context: Context): Spanned {
            // Matching uses ordinals, so reordering the enum changes which message an int maps to;
            // for example, GENERIC_EPUB's ordinal yields download_generic_error formatted with
            // "EPUB".
            val message = when (error){
                DownloadHighLevelErrorsEnum.GENERIC_PDF.ordinal ->
                    context.getString(R.string.download_generic_error, "PDF")

                DownloadHighLevelErrorsEnum.GENERIC_EPUB.ordinal ->
                    context.getString(R.string.download_generic_error, "EPUB")

                DownloadHighLevelErrorsEnum.GENERIC_MATERIAL.ordinal ->
                    context.getString(R.string.download_generic_error, "material")

                DownloadHighLevelErrorsEnum.CONNECTION.ordinal ->
                    context.getString(R.string.download_timeout)

                DownloadHighLevelErrorsEnum.SPACE.ordinal ->
                    context.getString((R.string.download_space_available))

                DownloadHighLevelErrorsEnum.NOT_DISTRIBUTED.ordinal ->
                    context.getString(R.string.download_book_not_distributed)

                DownloadHighLevelErrorsEnum.GENERIC_MOBY.ordinal ->
                    context.getString(R.string.download_generic_error, "livro")

                else -> ""
            }

            // An unmatched code gives an empty string, which parses to empty text. API 24 and
            // above use the flags overload with 0, and older versions use the deprecated one.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(message, 0)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(message)
            }
        }

    }
}
