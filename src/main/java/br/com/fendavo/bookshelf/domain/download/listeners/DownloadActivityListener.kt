/*
 * Reacts to download events for one activity of a book and keeps the book's state in step.
 * Progress calls add new bytes to the book's shared counter and push a capped fraction to its
 * card. Completion hands the activity to unzipping, and failure reports an activity error. Pause
 * and cancel clear the current book id, update the book item through the callback and then ask for
 * the next book.
 */
package br.com.fendavo.bookshelf.domain.download.listeners

import br.com.converge.download.android.DownloadStatusListener
import br.com.fendavo.bookshelf.domain.download.controllers.DownloadCallback
import br.com.fendavo.bookshelf.domain.download.controllers.DownloadInformation
import br.com.fendavo.bookshelf.domain.download.utils.DownloadStatus
import br.com.fendavo.bookshelf.domain.file.FileManager
import br.com.fendavo.bookshelf.domain.log.LogController
import br.com.fendavo.bookshelf.domain.model.distribuidor.Activity
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book

class DownloadActivityListener(
    private val book: Book,
    private val activity: Activity,
    private val downloadCallback: DownloadCallback
) : DownloadStatusListener {

    /**
     * Byte count at the last accepted progress call, so that only the growth since then is added
     * to the book.
     */
    private var lastDownloadedBytes = 0L
    /**
     * Starting at 0, the first update taken is progress 2 or more.
     */
    private var checkProgress = 0

    override fun onDownloadComplete(id: Int) {
        LogController.logInfo("Download Activity Complete")
        downloadCallback.unzipActivity(book, activity)
    }

    override fun onDownloadFailed(id: Int, errorCode: Int, errorMessage: String) {
        // Only the book and the activity are passed on; the error code and message are dropped.
        downloadCallback.activityError(book, activity)
    }

    override fun onProgress(id: Int, totalBytes: Long, downloadedBytes: Long, progress: Int) {
        // Only steps of two points or more are taken, so a skipped value (2 then 5) is still
        // accepted; the bytes of skipped calls are still counted on the next accepted one through
        // lastDownloadedBytes.
        if (progress >= checkProgress + 2) {
            // For example, lastDownloadedBytes 1000 and downloadedBytes 4000 add 3000 to the
            // book's running total.
            book.currentBytesDownloaded += (downloadedBytes - lastDownloadedBytes)
            book.cardProgress?.onProgressUpdate(DownloadInformation.getProgress(book))
            checkProgress = progress
            lastDownloadedBytes = downloadedBytes
        }
    }

    override fun onPause(id: Int, downloadedBytes: Long) {
        LogController.logInfo("Download Activity Pausing")
        DownloadInformation.currentBookId = ""
        activity.downloadStatus = DownloadStatus.PAUSED
        book.globalDownloadStatus = DownloadStatus.PAUSED
        downloadCallback.updateBookItem(book)
        downloadCallback.nextBook(book)
        LogController.logInfo("Download Activity Paused")
    }

    override fun onDownloadCanceled(id: Int) {
        LogController.logInfo("Download Activity canceling")
        DownloadInformation.currentBookId = ""
        book.globalDownloadStatus = DownloadStatus.CANCELING
        activity.downloadStatus = DownloadStatus.CANCELING
        downloadCallback.updateBookItem(book)
        // Files are removed between the two item updates, so the first update shows CANCELING and
        // the second shows NEW with zero bytes.
        removeBookFiles()
        book.downloadStatus = DownloadStatus.NEW
        book.globalDownloadStatus = DownloadStatus.NEW
        activity.downloadStatus = DownloadStatus.NEW
        book.currentBytesDownloaded = 0L
        downloadCallback.updateBookItem(book)
        downloadCallback.nextBook(book)
        LogController.logInfo("Download Activity Canceled")
    }

    /**
     * Removes the files and directories of the whole book, not just those of the activity.
     */
    private fun removeBookFiles() {
        FileManager.deleteFile(book.compactedPath)
        FileManager.removeDirectory(book.tempPath)
        FileManager.deleteFile(book.brkPath)
        FileManager.removeDirectory(book.bookPath)
    }
}
