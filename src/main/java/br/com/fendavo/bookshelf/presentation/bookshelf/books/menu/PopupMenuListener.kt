/*
 * Handles clicks on one book's popup menu and routes each item id to DownloadActions,
 * DownloadInterface or BookInfoInterface. Cancelling a download and removing a book from the queue
 * first show a ChoiceDialog and act only if the user accepts. Every other item acts immediately.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.books.menu

import android.content.Context
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import br.com.fendavo.bookshelf.R
import br.com.fendavo.bookshelf.domain.bookshelf.books.DownloadInterface
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import br.com.fendavo.bookshelf.presentation.bookshelf.books.BookInfoInterface
import br.com.fendavo.bookshelf.presentation.bookshelf.books.DownloadActions
import br.com.fendavo.bookshelf.presentation.dialog.choice.ChoiceDialog
import br.com.fendavo.bookshelf.presentation.dialog.choice.ChoiceDialogCallback

class PopupMenuListener(
    private val context: Context,
    private val downloadActions: DownloadActions,
    private val book: Book,
    private val downloadInterface: DownloadInterface,
    private val bookInfoInterface: BookInfoInterface
) :
    PopupMenu.OnMenuItemClickListener {

    /**
     * Returns true for each id it recognises and false for any other, so unknown items stay
     * unconsumed.
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
        R.id.continue_download -> {
            downloadActions.continueDownload(book = book)
            true
        }
        // Repair follows the same path as resume, calling continueDownload on the same book.
        R.id.repair_download -> {
            downloadActions.continueDownload(book = book)
            true
        }
        R.id.update_book -> {
            downloadInterface.updateBook(book)
            true
        }
        R.id.pause_download -> {
            downloadActions.pauseDownload(book = book)
            true
        }
        R.id.cancel_download -> {
            askCancelDownload(downloadActions = downloadActions)
            true
        }
        R.id.download -> {
            downloadInterface.showDownloadOptions(book = book)
            true
        }
        R.id.delete -> {
            downloadInterface.showDeleteOptions(book = book)
            true
        }
        R.id.remove_book_queue -> {
            askRemoveQueue(downloadActions = downloadActions)
            true
        }

        R.id.book_information -> {
            bookInfoInterface.onBookInfoSelected(book)
            true
        }

        else -> false
    }

    /**
     * Only onAccepted cancels the download. The cast means the context passed to the constructor
     * must be an AppCompatActivity, otherwise it throws ClassCastException.
     */
    private fun askCancelDownload(downloadActions: DownloadActions) {
        val dialog = ChoiceDialog.newInstance(
            context.getString(R.string.confirm_cancel_download)
        )
        dialog.setCallback(object : ChoiceDialogCallback {
            override fun onAccepted() {
                downloadActions.cancelDownload(book = book)
            }

            // Declining the dialog leaves the download untouched.
            override fun onCanceled() {
                // Empty function
            }
        })
        val transaction = (context as AppCompatActivity).supportFragmentManager.beginTransaction()
        transaction.add(dialog, "ChoiceDialog")
        // commitAllowingStateLoss lets the dialog be added even after the activity saved its
        // state, but it may then be lost if the activity is restored.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Follows the same confirm-then-act pattern as askCancelDownload, and both dialogs are added
     * under the same fragment tag.
     */
    private fun askRemoveQueue(downloadActions: DownloadActions) {
        val dialog = ChoiceDialog.newInstance(
            context.getString(R.string.confirm_remove_queue)
        )
        dialog.setCallback(object : ChoiceDialogCallback {
            override fun onAccepted() {
                // The book leaves the queue only when the user confirms.
                downloadActions.removeBookQueue(book = book)
            }

            override fun onCanceled() {
                // empty function
            }
        })
        val transaction = (context as AppCompatActivity).supportFragmentManager.beginTransaction()
        transaction.add(dialog, "ChoiceDialog")
        transaction.commitAllowingStateLoss()
    }
}
