/*
 * Deferred () -> Unit action that starts downloading its Book via the fragment's downloadActions,
 * which is read only when invoked.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.books

import br.com.fendavo.bookshelf.domain.model.distribuidor.Book

internal class BooksFragmentOpenPdfAction(private val fragment: BooksFragment, private val book: Book) : Function0<Unit> {

    override operator fun invoke() {
        fragment.downloadActions.run {
            startDownloadBook(book, false, false, false)
        }
    }

}
