/*
 * Tracks the download of a book's main file and mirrors its events onto the Book. Progress adds
 * new bytes to the book's counter and refreshes the card with a capped fraction. Completion starts
 * unzipping, and failure logs the error and forwards its code. Pause and cancel clear the current
 * book id, report the book through the callback and move on to the next book.
 */
package br.com.fendavo.bookshelf.domain.download.listeners

import br.com.converge.download.android.DownloadStatusListener
import br.com.fendavo.bookshelf.domain.download.controllers.DownloadCallback
import br.com.fendavo.bookshelf.domain.download.controllers.DownloadInformation
import br.com.fendavo.bookshelf.domain.download.utils.DownloadStatus
import br.com.fendavo.bookshelf.domain.file.FileManager
import br.com.fendavo.bookshelf.domain.log.LogController
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book

class DownloadBookListener(
    private val book: Book,
    private val downloadCallback: DownloadCallback
) : DownloadStatusListener {

    private var lastDownloadedBytes = 0L
    /**
     * Starting at -2 lets the first update at progress 0 through; after that, each accepted update
     * needs two more points.
     */
    private var checkProgress = -2

    override fun onDownloadComplete(id: Int) {
        LogController.logInfo("Download Book Complete")
        downloadCallback.unzipBook(book)

    }

    override fun onDownloadFailed(id: Int, errorCode: Int, errorMessage: String) {
        LogController.logInfo("Download Book Failed")
        LogController.logInfo("Download Book error code $errorCode")
        LogController.logInfo("Download Book error message $errorMessage")
        // The numeric code is sent as a string, and the message is only logged.
        downloadCallback.bookError(book, errorCode.toString())
    }

    override fun onProgress(id: Int, totalBytes: Long, downloadedBytes: Long, progress: Int) {
        // Takes an update once progress has advanced at least two points since the last one
        // taken, so skipped values do not stop further updates.
        if (progress >= checkProgress + 2) {
            // For example, lastDownloadedBytes 2000 and downloadedBytes 5000 add 3000 bytes to the
            // book's total.
            book.currentBytesDownloaded += (downloadedBytes - lastDownloadedBytes)
            book.cardProgress?.onProgressUpdate(DownloadInformation.getProgress(book))
            checkProgress = progress
            lastDownloadedBytes = downloadedBytes
        }
    }

    override fun onPause(id: Int, downloadedBytes: Long) {
        LogController.logInfo("Download Book Pause")
        DownloadInformation.currentBookId = ""
        book.downloadStatus = DownloadStatus.PAUSED
        book.globalDownloadStatus = DownloadStatus.PAUSED
        downloadCallback.updateBookItem(book)
        downloadCallback.nextBook(book)
    }

    override fun onDownloadCanceled(id: Int) {
        LogController.logInfo("Download Book Canceled")
        DownloadInformation.currentBookId = ""
        book.downloadStatus = DownloadStatus.CANCELING
        book.globalDownloadStatus = DownloadStatus.CANCELING
        downloadCallback.updateBookItem(book)
        // Removal sits between the two updates, so CANCELING is reported before the files go and
        // NEW is reported after.
        removeBookFiles()
        book.downloadStatus = DownloadStatus.NEW
        // Cancel also resets the book's activity to NEW when there is one, while pause leaves it
        // unchanged.
        book.activity?.downloadStatus = DownloadStatus.NEW
        book.globalDownloadStatus = DownloadStatus.NEW
        book.currentBytesDownloaded = 0L
        downloadCallback.updateBookItem(book)
        downloadCallback.nextBook(book)
    }

    private fun removeBookFiles() {
        FileManager.deleteFile(book.compactedPath)
        FileManager.removeDirectory(book.tempPath)
        FileManager.deleteFile(book.brkPath)
        FileManager.removeDirectory(book.bookPath)
    }
}
