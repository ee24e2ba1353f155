/*
 * Callbacks for photo page-search outcomes: page not found, book not distributed, error, download
 * required, a page to open, pages to choose, or closing the camera.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.photo

import br.com.fendavo.bookshelf.domain.model.distribuidor.Book

interface SearchPictureInterface {
    fun showPageNotFound()
    fun showNotDistributedBook()
    fun showGenericError()
    fun showMustDownloadBookDialog(bookId: String)
    fun openBookPage(book: Book)
    fun choosePages(books: List<Book>)
    fun closeCamera()
}
