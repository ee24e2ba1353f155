/*
 * Check-change listener that forwards each toggle to BooksFragment.handleDownloadCheckedChanged,
 * together with the binding and the four format flags fixed when it was built.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.books

import android.widget.CompoundButton

import br.com.fendavo.bookshelf.databinding.DownloadLayoutBinding

internal class BooksFragmentCheckedListener11(val binding: DownloadLayoutBinding, val pdfChecked: Boolean, val epubChecked: Boolean, val oedChecked: Boolean, val mobyChecked: Boolean) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) = BooksFragment.handleDownloadCheckedChanged(binding, pdfChecked, epubChecked, oedChecked, mobyChecked, button, isChecked)
}
