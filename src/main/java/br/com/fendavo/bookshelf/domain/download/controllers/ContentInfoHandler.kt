/*
 * Applies the server's info for one content: copies path, preview link, extension and password
 * onto the ContentUI, sets its OED paths and stores it in Realm. Link contents need no file, so
 * the batch moves on. Any other content is downloaded only when the disk has room; otherwise it is
 * reported and the batch ends.
 */
package br.com.fendavo.bookshelf.domain.download.controllers

import br.com.fendavo.bookshelf.domain.download.triggers.DownloadContent
import br.com.fendavo.bookshelf.domain.download.utils.DownloadStatus
import br.com.fendavo.bookshelf.domain.log.LogController
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import br.com.fendavo.bookshelf.domain.model.distribuidor.Content
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentInfo
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentType
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI
import br.com.fendavo.bookshelf.storage.database.repository.content.ContentRepository
import br.com.fendavo.bookshelf.storage.disk.DiskStorage

internal class ContentInfoHandler(private val content: ContentUI,
																 private val downloadContent: DownloadContent,
																 private val book: Book,
																 private val contents: List<ContentUI>) : (ContentInfo) -> Unit {
	override fun invoke(info: ContentInfo) {
		content.filePath = info.filePath
		content.linkPreview = info.link
		content.extension = info.extension

		// This runs after filePath and extension are set, so it gets the values just copied from
		// info.
		DownloadController.setOedPaths(content)

		content.password = info.password
		// Links have no file to download, so they are done right away
		if (info.type == ContentType.LINK.type || info.format == ContentType.LINK.type) {
			content.type = info.type
			content.downloadStatus = DownloadStatus.SUCCESSFUL
		}

		// The save happens for links and files alike, so the new paths, and a link's SUCCESSFUL
		// status, are stored before the next step.
		val repository = ContentRepository()
		repository.openRealm()
		repository.update(Content.CREATOR.mapToContent(content))
		repository.closeRealm()

		// This mirrors the link test above: a match on either type or format alone is enough to
		// skip the file download.
		if (info.type != ContentType.LINK.type && info.format != ContentType.LINK.type) {
			// The check uses the content's size in megabytes before any bytes are fetched.
			if (DiskStorage.hasSpaceAvailable(content.fileLengthInMegaBytes)) {
				downloadContent.downloadOed(content)
			} else {
				LogController.logCrashReportError(book.id, content.id, Exception("No space available to download the Content book"))
				DownloadController.contentError(book, content, "NO_SPACE_BEFORE_DOWNLOAD")
				// With no space the batch stops here, just as on a lost connection in
				// ContentErrorHandler.
				DownloadController.finishOedDownload(book, contents)
			}
		} else {
			// A link is already SUCCESSFUL, so the batch simply moves to the next content.
			DownloadController.downloadContents(book, contents)
		}
	}
}
