/*
 * Lists what bookshelf screens ask of their host: the signed-in user's id, reader launches,
 * screens for web pages, help, errors and book information, and crash reports.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf

import androidx.fragment.app.Fragment
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import br.com.fendavo.bookshelf.presentation.ContentWebView
import br.com.fendavo.bookshelf.presentation.bookshelf.books.BookshelfErrorFragment

/** What the activity hosting the bookshelf does for it: start readers and show pages over the shelf. */
interface BookshelfActivityCommunication {
    val userId: Long

    fun startReader(book: Book)
    fun startReaderAtSpecificPage(book: Book)
    fun startReadium(bookId: String, path: String, key: String)
    fun startDigitalBook(path: String, decryptedKey: String, book: Book, mobyVersion: String)
    fun openWebViewFragment(content: ContentWebView, title: String)
    fun showBookInformation(book: Book, mobyVersion: String)
    fun showErrorFragment(fragment: BookshelfErrorFragment)
    fun showHelpFragment(fragment: Fragment)
    /**
     * Every argument is nullable, so an implementation must cope with a report that carries no ids
     * and no throwable.
     */
    fun sendErrorToCrashReport(bookId: String?, contentId: String?, throwable: Throwable?)
}
