/*
 * Check-change listener that forwards each toggle to BooksFragment.handleBookCheckedChanged, along
 * with the binding, a Book and three format flags captured at construction, so later changes
 * elsewhere never reach it.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.books

import android.widget.CompoundButton

import br.com.fendavo.bookshelf.databinding.DownloadLayoutBinding
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book

internal class BooksFragmentCheckedListener9(val binding: DownloadLayoutBinding, val pdfChecked: Boolean, val epubChecked: Boolean, val oedChecked: Boolean, val book: Book) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) = BooksFragment.handleBookCheckedChanged(binding, pdfChecked, epubChecked, oedChecked, book, button, isChecked)
}
