/*
 * Reports any failed content unzip as NO_SPACE_DURING_UNZIP and passes the exception on to
 * contentError; unlike ContentErrorHandler, it starts no further download.
 */
package br.com.fendavo.bookshelf.domain.download.controllers

import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI

internal class UnzipOedErrorHandler(private val book: Book, private val content: ContentUI) : (Throwable) -> Unit {
	override fun invoke(exception: Throwable) {
		DownloadController.contentError(book, content, "NO_SPACE_DURING_UNZIP", exception)
	}
}
