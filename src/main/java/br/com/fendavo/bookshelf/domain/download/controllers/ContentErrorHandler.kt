/*
 * Handles a failed download of one content: logs the error with the book and content ids, marks
 * the content FAILED, reports a reason code, then decides how the batch goes on.
 */
package br.com.fendavo.bookshelf.domain.download.controllers

import br.com.fendavo.bookshelf.domain.download.utils.DownloadStatus
import br.com.fendavo.bookshelf.domain.log.LogController
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI

import java.net.UnknownHostException

import retrofit2.HttpException

internal class ContentErrorHandler(private val book: Book, private val content: ContentUI, private val contents: List<ContentUI>) : (Throwable) -> Unit {
	override fun invoke(dlException: Throwable) {
		LogController.logCrashReportError(book.id, content.id, dlException)
		content.downloadStatus = DownloadStatus.FAILED
		when {
			// A lost host ends the batch through finishOedDownload instead of starting the next
			// download.
			dlException is UnknownHostException -> {
				DownloadController.contentError(book, content, "CONNECTION_LOST")
				DownloadController.finishOedDownload(book, contents)
			}
			// An HTTP 408 and every other error are reported with different codes, but both call
			// downloadContents again with the same list, so the batch continues.
			dlException is HttpException && dlException.code() == 408 -> {
				DownloadController.contentError(book, content, "408")
				DownloadController.downloadContents(book, contents)
			}
			else -> {
				DownloadController.contentError(book, content,"GENERIC_ERROR")
				DownloadController.downloadContents(book, contents)
			}
		}
	}
}
