/*
 * Runs once a book has unzipped: sets both its own and its global status to SUCCESSFUL, saves it,
 * notifies the listener if set, and starts the book's activity download.
 */
package br.com.fendavo.bookshelf.domain.download.controllers

import br.com.fendavo.bookshelf.domain.download.utils.DownloadStatus
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book

internal class UnzipBookSuccessHandler(private val book: Book) : (Boolean) -> Unit {
	override fun invoke(unzipped: Boolean) {
		book.downloadStatus = DownloadStatus.SUCCESSFUL
		book.globalDownloadStatus = DownloadStatus.SUCCESSFUL
		// The save comes first, so the SUCCESSFUL status is stored before the activity download
		// begins.
		DownloadController.bookSpecification.openRealm()
		DownloadController.bookSpecification.update(book)
		DownloadController.bookSpecification.closeRealm()

		DownloadController.bookUpdateListener?.updateBookItem(book)
		DownloadController.downloadActivity(book)
	}
}
