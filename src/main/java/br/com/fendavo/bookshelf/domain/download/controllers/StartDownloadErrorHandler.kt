/*
 * Handles a book download that fails to start: logs it with no content id, marks the global status
 * FAILED and lets the listener, if set, refresh the book.
 */
package br.com.fendavo.bookshelf.domain.download.controllers

import br.com.fendavo.bookshelf.domain.download.utils.DownloadStatus
import br.com.fendavo.bookshelf.domain.log.LogController
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book

internal class StartDownloadErrorHandler(private val book: Book) : (Throwable) -> Unit {
	override fun invoke(error: Throwable) {
		LogController.logCrashReportError(book.id, null, error)
		book.globalDownloadStatus = DownloadStatus.FAILED
		DownloadController.bookUpdateListener?.updateBookItem(book)
	}
}
