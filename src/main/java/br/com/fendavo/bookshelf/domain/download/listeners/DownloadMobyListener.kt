/*
 * Reacts to download-library events for one book's Moby download, turning them into book status
 * changes and callback calls. Throttled progress reports add new bytes to the moby's running
 * total, which drives the card's progress fraction. Completion hands the book to the callback for
 * unzipping. Pause and cancel clear the current book id, refresh the item and then ask for the
 * next book.
 */
package br.com.fendavo.bookshelf.domain.download.listeners

import br.com.converge.download.android.DownloadStatusListener
import br.com.fendavo.bookshelf.domain.download.controllers.DownloadCallback
import br.com.fendavo.bookshelf.domain.download.controllers.DownloadInformation
import br.com.fendavo.bookshelf.domain.download.utils.DownloadStatus
import br.com.fendavo.bookshelf.domain.file.FileManager
import br.com.fendavo.bookshelf.domain.log.LogController
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book

class DownloadMobyListener(private val book: Book, private val downloadCallback: DownloadCallback) : DownloadStatusListener {

    /**
     * Starting at -2 means the first report that gets through is progress 0 or above, and each later
     * one must be at least two above the last accepted value.
     */
    private var checkProgress = -2
    /**
     * Downloaded byte count at the last accepted progress report, so only newly arrived bytes are
     * added to the moby's running total.
     */
    private var lastDownloadedBytes: Long = 0

    override fun onDownloadComplete(id: Int) {
        LogController.logInfo("Download Moby Complete")
        downloadCallback.unzipMoby(book)
    }

    override fun onDownloadFailed(id: Int, errorCode: Int, errorMessage: String) {
        LogController.logInfo("Download Moby Failed")
        LogController.logInfo("Download Book error code $errorCode")
        LogController.logInfo("Download Book error message $errorMessage")
        downloadCallback.mobyError(book, errorCode.toString())
    }

    override fun onProgress(id: Int, totalBytes: Long, downloadedBytes: Long, progress: Int) {
        book.moby?.let { moby ->
            // Only update the card when the progress advanced at least two steps since the last update
            if (progress >= checkProgress + 2) {
                // Adds only the delta since the last accepted report. For example, last 400 and
                // now 1000 adds 600, so skipped reports still get counted and nothing is counted
                // twice.
                moby.currentBytesDownloaded += (downloadedBytes - lastDownloadedBytes)
                book.cardProgress?.onProgressUpdate(moby.currentBytesDownloaded.toFloat() / moby.totalBytesToDownload)
                checkProgress = progress
                lastDownloadedBytes = downloadedBytes
            }
        }
    }

    override fun onPause(id: Int, downloadedBytes: Long) {
        LogController.logInfo("Download Moby Pause")
        DownloadInformation.currentBookId = ""
        book.mobyDownloadStatus = DownloadStatus.PAUSED
        book.globalDownloadStatus = DownloadStatus.PAUSED
        downloadCallback.updateBookItem(book)
        downloadCallback.nextBook(book)
    }

    override fun onDownloadCanceled(id: Int) {
        LogController.logInfo("Download Moby Canceled")
        DownloadInformation.currentBookId = ""
        // The item is refreshed as CANCELING before the files are removed. Afterwards the book is
        // reset to NEW with zero bytes and refreshed again.
        book.mobyDownloadStatus = DownloadStatus.CANCELING
        book.globalDownloadStatus = DownloadStatus.CANCELING
        downloadCallback.updateBookItem(book)
        removeMobyFiles()
        book.mobyDownloadStatus = DownloadStatus.NEW
        book.globalDownloadStatus = DownloadStatus.NEW
        book.currentBytesDownloaded = 0L
        downloadCallback.updateBookItem(book)
        downloadCallback.nextBook(book)
    }

    /**
     * Deletes the compacted and brk files and removes the temp and moby directories. It does
     * nothing when the book has no moby.
     */
    private fun removeMobyFiles() {
        book.moby?.let { moby ->
            FileManager.deleteFile(moby.compactedPath)
            FileManager.removeDirectory(moby.tempPath)
            FileManager.deleteFile(moby.brkPath)
            FileManager.removeDirectory(moby.mobyPath)
        }
    }
}
