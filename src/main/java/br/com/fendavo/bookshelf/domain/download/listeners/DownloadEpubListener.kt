/*
 * Handles download events for a book's epub and keeps the epub status separate from the book's own
 * status. Progress counts into the epub's byte counters rather than the book's. Completion starts
 * unzipping, and failure logs the error and forwards the code as a string. Pause and cancel clear
 * the current book id, set the epub and global status, report the book and move on to the next
 * book.
 */
package br.com.fendavo.bookshelf.domain.download.listeners

import br.com.converge.download.android.DownloadStatusListener
import br.com.fendavo.bookshelf.domain.download.controllers.DownloadCallback
import br.com.fendavo.bookshelf.domain.download.controllers.DownloadInformation
import br.com.fendavo.bookshelf.domain.download.utils.DownloadStatus
import br.com.fendavo.bookshelf.domain.file.FileManager
import br.com.fendavo.bookshelf.domain.log.LogController
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book

class DownloadEpubListener(
    private val book: Book,
    private val downloadCallback: DownloadCallback
) : DownloadStatusListener {

    private var lastDownloadedBytes = 0L
    /**
     * Starting at -2 lets progress 0 through as the first update.
     */
    private var checkProgress = -2

    override fun onDownloadComplete(id: Int) {
        LogController.logInfo("Download EPUB Complete")
        downloadCallback.unzipEpub(book)
    }

    override fun onDownloadFailed(id: Int, errorCode: Int, errorMessage: String) {
        LogController.logInfo("Download EPUB Failed")
        LogController.logInfo("Download Book error code $errorCode")
        LogController.logInfo("Download Book error message $errorMessage")
        downloadCallback.epubError(book, errorCode.toString())
    }

    override fun onProgress(id: Int, totalBytes: Long, downloadedBytes: Long, progress: Int) {
        val epub = book.epub

        // Updates need an epub and a step of at least two points; with no epub, progress is dropped
        // entirely.
        if (epub != null && progress >= checkProgress + 2) {
            // For example, lastDownloadedBytes 300 and downloadedBytes 800 add 500 to the epub's
            // counter.
            epub.currentBytesDownloaded += (downloadedBytes - lastDownloadedBytes)
            // The fraction is computed here from the epub's counters, not through getProgress, so
            // it has no 99% cap; 500 of 1000 shows 0.5.
            book.cardProgress?.onProgressUpdate(epub.currentBytesDownloaded.toFloat() / epub.totalBytesToDownload.toFloat())
            checkProgress = progress
            lastDownloadedBytes = downloadedBytes
        }
    }

    override fun onPause(id: Int, downloadedBytes: Long) {
        LogController.logInfo("Download EPUB Pause")
        DownloadInformation.currentBookId = ""
        book.epubDownloadStatus = DownloadStatus.PAUSED
        book.globalDownloadStatus = DownloadStatus.PAUSED
        downloadCallback.updateBookItem(book)
        downloadCallback.nextBook(book)
    }

    override fun onDownloadCanceled(id: Int) {
        LogController.logInfo("Download EPUB Canceled")
        DownloadInformation.currentBookId = ""
        book.epubDownloadStatus = DownloadStatus.CANCELING
        book.globalDownloadStatus = DownloadStatus.CANCELING

        downloadCallback.updateBookItem(book)
        // Files are removed between the two updates, so CANCELING is reported first and NEW after.
        removeEpubFiles()
        book.epubDownloadStatus = DownloadStatus.NEW
        book.globalDownloadStatus = DownloadStatus.NEW
        book.currentBytesDownloaded = 0L
        downloadCallback.updateBookItem(book)
        downloadCallback.nextBook(book)
    }

    private fun removeEpubFiles() {
        // Nothing is deleted when the book has no epub.
        book.epub?.apply {
            FileManager.deleteFile(compactedPath)
            FileManager.removeDirectory(tempPath)
            FileManager.deleteFile(brkPath)
            FileManager.removeDirectory(epubPath)
        }
    }
}
