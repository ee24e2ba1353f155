/*
 * Contract with three methods that each start a download for a given book.
 */
package br.com.fendavo.bookshelf.domain.download.controllers

import br.com.fendavo.bookshelf.domain.model.distribuidor.Book

interface DownloadStart {
    fun downloadMoby(book: Book)
    fun downloadEpub(book: Book)
    fun downloadBook(book: Book)
}
