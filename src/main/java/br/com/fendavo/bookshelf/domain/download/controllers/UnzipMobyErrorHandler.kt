/*
 * Reports any failure while unzipping a moby book as NO_SPACE_DURING_UNZIP, whatever the exception
 * was.
 */
package br.com.fendavo.bookshelf.domain.download.controllers

import br.com.fendavo.bookshelf.domain.model.distribuidor.Book

internal class UnzipMobyErrorHandler(private val book: Book) : (Throwable) -> Unit {
	override fun invoke(exception: Throwable) {
		DownloadController.bookError(book, "NO_SPACE_DURING_UNZIP")
	}
}
