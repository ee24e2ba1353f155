/*
 * Builds the popup menu for one book and decides which items are visible, without wiring any click
 * handling. It first reloads the book's content relation from the repository and copies it onto
 * the caller's Book object. It then sets visibility in ordered passes: an offline shortcut, delete
 * availability, download availability, a branch on queue or global download status, and finally
 * overrides for expired distribution, suspended access and isEduAll. Each pass only assigns
 * isVisible, so a later pass overrides an earlier one, and reordering the blocks changes the
 * result.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.books.menu

import android.content.Context
import android.view.View
import androidx.appcompat.widget.PopupMenu
import br.com.fendavo.bookshelf.R
import br.com.fendavo.bookshelf.domain.download.utils.DownloadStatus
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import br.com.fendavo.bookshelf.domain.utils.InternetCheck
import br.com.fendavo.bookshelf.storage.database.repository.book.BookRepository

object BookPopupMenu {

    fun createMenu(
        context: Context,
        parent: View,
        book: Book
    ): PopupMenu {
        val popup = PopupMenu(context, parent)
        popup.inflate(R.menu.popup_menu)
        // The repository is opened, read and closed within this method. The fetched relation is
        // written into the passed-in book, so the caller's instance is changed before any check
        // below reads it.
        val bookRepository = BookRepository()
        bookRepository.openRealm()
        val updatedBook = bookRepository.getById(book.id)
        book.contentBooksRelation = updatedBook.contentBooksRelation
        bookRepository.closeRealm()

        // Read once here because both the delete check and the download check below use it.
        val isAllOedDownloaded = book.isAllOedDownloaded

        // When offline, the network-driven items are hidden and the method returns at once. Delete
        // and book information then keep whatever visibility the inflated menu resource gives
        // them.
        if (!InternetCheck.isOnline(context)) {
            popup.menu.findItem(R.id.update_book).isVisible = false
            popup.menu.findItem(R.id.pause_download).isVisible = false
            popup.menu.findItem(R.id.continue_download).isVisible = false
            popup.menu.findItem(R.id.cancel_download).isVisible = false
            popup.menu.findItem(R.id.repair_download).isVisible = false
            popup.menu.findItem(R.id.remove_book_queue).isVisible = false
            popup.menu.findItem(R.id.download).isVisible = false

            return popup
        }

        if (book.downloadStatus == DownloadStatus.SUCCESSFUL
            || book.epubDownloadStatus == DownloadStatus.SUCCESSFUL
            || book.mobyDownloadStatus == DownloadStatus.SUCCESSFUL
            || isAllOedDownloaded
        ) {
            // Delete is offered once any single format has finished downloading. The queue,
            // downloading and paused branches below hide it again.
            popup.menu.findItem(R.id.delete).isVisible = true
        }

        // Nothing left to download: hide the download option
        if ((!book.canDownloadPdf() || book.downloadStatus == DownloadStatus.SUCCESSFUL) &&
            (!book.hasEpub || book.epubDownloadStatus == DownloadStatus.SUCCESSFUL) &&
            (!book.isDigital || book.mobyDownloadStatus == DownloadStatus.SUCCESSFUL) &&
            (!book.canDownloadContents() || book.canDownloadContents() && isAllOedDownloaded)
        ) {
            // Example: no PDF allowed, an EPUB that is SUCCESSFUL, not digital, and no contents.
            // Every clause is true, so download is hidden. The last clause reduces to "no
            // contents, or all OED downloaded".
            popup.menu.findItem(R.id.download).isVisible = false
        }

        // Being in the queue outranks globalDownloadStatus, because else-if makes at most one
        // branch run. The NEW and UPDATE branches can show download again even after the step
        // above hid it.
        if (book.isInQueue) {
            popup.menu.findItem(R.id.remove_book_queue).isVisible = true
            popup.menu.findItem(R.id.download).isVisible = false
            popup.menu.findItem(R.id.delete).isVisible = false
        } else if (book.globalDownloadStatus == DownloadStatus.NEW) {
            popup.menu.findItem(R.id.download).isVisible = true
        } else if (book.globalDownloadStatus == DownloadStatus.DOWNLOADING_BOOK_ACTIVITY ||
            book.globalDownloadStatus == DownloadStatus.DOWNLOADING_BOOK_EPUB ||
            book.globalDownloadStatus == DownloadStatus.DOWNLOADING_BOOK_OED ||
            book.globalDownloadStatus == DownloadStatus.DOWNLOADING_BOOK_MOBY ||
            book.globalDownloadStatus == DownloadStatus.DECOMPRESSING
        ) {
            popup.menu.findItem(R.id.download).isVisible = false
            popup.menu.findItem(R.id.delete).isVisible = false
            // Every active download state, including DECOMPRESSING, swaps download and delete for
            // pause and cancel.
            popup.menu.findItem(R.id.pause_download).isVisible = true
            popup.menu.findItem(R.id.cancel_download).isVisible = true
        } else if (book.globalDownloadStatus == DownloadStatus.PAUSED) {
            popup.menu.findItem(R.id.download).isVisible = false
            popup.menu.findItem(R.id.delete).isVisible = false
            popup.menu.findItem(R.id.continue_download).isVisible = true
            popup.menu.findItem(R.id.cancel_download).isVisible = true
        } else if (book.globalDownloadStatus == DownloadStatus.FAILED) {
            popup.menu.findItem(R.id.download).isVisible = false
            // Delete is not touched in this branch, so it stays as the earlier check set it.
            popup.menu.findItem(R.id.repair_download).isVisible = true
            popup.menu.findItem(R.id.cancel_download).isVisible = true
        } else if (book.globalDownloadStatus == DownloadStatus.UPDATE) {
            popup.menu.findItem(R.id.download).isVisible = true
            popup.menu.findItem(R.id.delete).isVisible = true
            popup.menu.findItem(R.id.update_book).isVisible = true
        }

        // An expired distribution hides every download control but leaves delete and
        // remove_book_queue as already set.
        if (book.expiredDistribution) {
            popup.menu.findItem(R.id.update_book).isVisible = false
            popup.menu.findItem(R.id.pause_download).isVisible = false
            popup.menu.findItem(R.id.cancel_download).isVisible = false
            popup.menu.findItem(R.id.continue_download).isVisible = false
            popup.menu.findItem(R.id.repair_download).isVisible = false
            popup.menu.findItem(R.id.download).isVisible = false
        }

        // Cancel, repair and remove_book_queue are left alone here, so a suspended book can still
        // have a running download cancelled.
        if (book.accessSuspended()) {
            popup.menu.findItem(R.id.update_book).isVisible = false
            popup.menu.findItem(R.id.pause_download).isVisible = false
            popup.menu.findItem(R.id.continue_download).isVisible = false
            popup.menu.findItem(R.id.download).isVisible = false
        }

        // Any non-null isEduAll hides download last, overriding even the NEW and UPDATE branches.
        if (book.isEduAll != null) {
            popup.menu.findItem(R.id.download).isVisible = false
        }

        return popup
    }
}
