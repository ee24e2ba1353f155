/*
 * Follows the download of one content item (oed) that belongs to a book. Its bytes feed the book's
 * shared counter, so the card shows progress against the total built from unfinished contents.
 * Completion unzips the item, and failure forwards its message. Pause marks only this item as
 * paused, while cancel wipes the files of every content of the book and restores the book's global
 * status from the book's own status.
 */
package br.com.fendavo.bookshelf.domain.download.listeners

import br.com.converge.download.android.DownloadStatusListener
import br.com.fendavo.bookshelf.domain.download.controllers.DownloadCallback
import br.com.fendavo.bookshelf.domain.download.controllers.DownloadInformation
import br.com.fendavo.bookshelf.domain.download.utils.DownloadStatus
import br.com.fendavo.bookshelf.domain.file.FileManager
import br.com.fendavo.bookshelf.domain.log.LogController
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI

class DownloadContentListener(
    private val book: Book,
    private val oed: ContentUI,
    private val downloadCallback: DownloadCallback
) : DownloadStatusListener {

    private var lastDownloadedBytes = 0L
    private var checkProgress = 0

    override fun onDownloadComplete(id: Int) {
        LogController.logInfo("Download Oed Complete")
        downloadCallback.unzipOed(book, oed)
    }

    override fun onDownloadFailed(id: Int, errorCode: Int, errorMessage: String) {
        // Sends the error message, not the error code.
        downloadCallback.contentError(book, oed, errorMessage)
    }

    /**
     * Bytes are added on every call and only the card refresh is throttled; calls at progress 1
     * and 2 both add bytes, but only the call at 2 refreshes the card.
     */
    override fun onProgress(id: Int, totalBytes: Long, downloadedBytes: Long, progress: Int) {
        book.currentBytesDownloaded += (downloadedBytes - lastDownloadedBytes)
        lastDownloadedBytes = downloadedBytes

        if (checkProgress + 2 <= progress) {
            book.cardProgress?.onProgressUpdate(DownloadInformation.getProgress(book))
            checkProgress = progress
        }
    }

    override fun onPause(id: Int, downloadedBytes: Long) {
        LogController.logInfo("Download Oed Pause")
        DownloadInformation.currentBookId = ""
        oed.downloadStatus = DownloadStatus.PAUSED
        book.globalDownloadStatus = DownloadStatus.PAUSED
        downloadCallback.updateBookItem(book)
        downloadCallback.nextBook(book)
    }

    override fun onDownloadCanceled(id: Int) {
        LogController.logInfo("Download Oed Canceled")
        DownloadInformation.currentBookId = ""
        book.globalDownloadStatus = DownloadStatus.CANCELING
        oed.downloadStatus = DownloadStatus.CANCELING
        downloadCallback.updateBookItem(book)
        removeOedFiles()
        // A book that is still NEW takes the epub status instead; for example, NEW with an epub
        // status of SUCCESSFUL leaves the global status SUCCESSFUL.
        if (book.downloadStatus == DownloadStatus.NEW) {
            book.globalDownloadStatus = book.epubDownloadStatus
        } else {
            book.globalDownloadStatus = book.downloadStatus
        }
        book.currentBytesDownloaded = 0L
        downloadCallback.updateBookItem(book)
        downloadCallback.nextBook(book)
    }

    /**
     * Resets every content of the book, not only oed, back to NEW; empty paths are skipped rather
     * than passed to FileManager.
     */
    private fun removeOedFiles() {
        for (contentUI in book.contentsFromBook) {
            if (contentUI.downloadedPath.isNotEmpty())
                FileManager.deleteFile(contentUI.downloadedPath)
            if (contentUI.tempPath.isNotEmpty())
                FileManager.removeDirectory(contentUI.tempPath)
            if (contentUI.brkPath.isNotEmpty())
                FileManager.deleteFile(contentUI.brkPath)
            if (contentUI.contentPath.isNotEmpty())
                FileManager.removeDirectory(contentUI.contentPath)
            contentUI.downloadStatus = DownloadStatus.NEW
        }
    }
}
