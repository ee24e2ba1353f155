/*
 * Completes one content after its unzip. It logs the content id, marks the content SUCCESSFUL and
 * saves it to Realm. It then calls downloadContents again with all of the book's contents, so the
 * batch moves to the next content.
 */
package br.com.fendavo.bookshelf.domain.download.controllers

import br.com.fendavo.bookshelf.domain.download.utils.DownloadStatus
import br.com.fendavo.bookshelf.domain.log.LogController
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import br.com.fendavo.bookshelf.domain.model.distribuidor.Content
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI
import br.com.fendavo.bookshelf.storage.database.repository.content.ContentRepository

internal class UnzipOedSuccessHandler(private val content: ContentUI, private val book: Book) : (Boolean) -> Unit {
	override fun invoke(unzipped: Boolean) {
		// The log runs before the status changes, so it shows the previous status rather than
		// SUCCESSFUL.
		LogController.logDebug("finish download --> content id: ${content.id} --> ${content.downloadStatus.name}")
		content.downloadStatus = DownloadStatus.SUCCESSFUL
		val repository = ContentRepository()
		repository.openRealm()
		repository.update(Content.CREATOR.mapToContent(content))
		repository.closeRealm()

		// This passes book.contentsFromBook, not a list given to the handler, so the next round
		// works from the book's full content list.
		DownloadController.downloadContents(book, book.contentsFromBook)
	}
}
