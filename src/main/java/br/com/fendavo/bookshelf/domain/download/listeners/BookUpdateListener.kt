/*
 * Contract to report a changed book, or an error code given as a string.
 */
package br.com.fendavo.bookshelf.domain.download.listeners

import br.com.fendavo.bookshelf.domain.model.distribuidor.Book

interface BookUpdateListener {
    fun updateBookItem(book: Book)
    fun showBookError(errorCode: String)
}
