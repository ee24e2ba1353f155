/*
 * Immutable snapshot of which of the four content formats a user has checked.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.books

data class SelectionStatusView(val pdfChecked: Boolean,
                               val epubChecked: Boolean ,
                               val contentChecked: Boolean,
                               val mobyChecked: Boolean)
