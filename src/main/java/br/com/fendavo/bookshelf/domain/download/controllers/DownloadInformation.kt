/*
 * Holds shared download state in one object: the id of the book now downloading, a queue of books
 * and a download id. getProgress divides a book's downloaded bytes by the total that
 * calculateOedDownloadSize stores, and returns 0 while that total is 0.
 */
package br.com.fendavo.bookshelf.domain.download.controllers

import br.com.fendavo.bookshelf.domain.download.utils.DownloadStatus
import br.com.fendavo.bookshelf.domain.log.LogController
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import io.realm.RealmList

object DownloadInformation {

    var currentBookId: String = ""
    var downloadQueue: RealmList<Book> = RealmList()
    var currentDownloadId: Int = 0

    fun getProgress(book: Book): Float {
        var progress = 0f
        if (book.totalBytesToDownload > 0)
            progress = book.currentBytesDownloaded.toFloat() / book.totalBytesToDownload.toFloat()
        // book progress is capped at 99%
        if (progress > 0.99F) {
            progress = 0.99F
        }
        return progress
    }

    fun addDownloadQueue(book: Book) {
        downloadQueue.add(book)
    }

    /**
     * Sums fileLength over the contents that are not yet SUCCESSFUL and logs the sum; lengths 100,
     * 200 (done) and 50 give 150.
     */
    private fun calculateTotalOedSize(book: Book): Long {
        return book.contentsFromBook
            .filter { it.downloadStatus != DownloadStatus.SUCCESSFUL }
            .fold(0L) { acc, content -> acc + content.fileLength }
            .also { LogController.logDebug(it.toString()) }
    }

    fun calculateOedDownloadSize(book: Book) {
        book.totalBytesToDownload = calculateTotalOedSize(book)
    }

}
