/*
 * Declares three per-book callbacks: show download options, update the book and show delete
 * options.
 */
package br.com.fendavo.bookshelf.domain.bookshelf.books

import br.com.fendavo.bookshelf.domain.model.distribuidor.Book

interface DownloadInterface {
    fun showDownloadOptions(book: Book)
    fun updateBook(book: Book)
    fun showDeleteOptions(book: Book)
}
