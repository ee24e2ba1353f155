/*
 * Puts the shelf fragment into android.R.id.content once a user is ready, then serves as the
 * callback target for the shelf and for the screens it opens: filter, error, help, web content and
 * expiration help. Those screens stack over the shelf through show. show hides the current
 * fragment and adds the new one to the back stack, so Back brings the shelf back with its old
 * view. The PDF, EPUB and Moby readers and the book info screen run as separate activities,
 * started with extras built here.
 */
package net.lanmeza.android.presentation.bookshelf

import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.Fragment
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import br.com.fendavo.bookshelf.domain.model.distribuidor.BookFilter
import br.com.fendavo.bookshelf.presentation.ContentWebView
import br.com.fendavo.bookshelf.presentation.bookshelf.BookshelfActivityCommunication
import br.com.fendavo.bookshelf.presentation.bookshelf.books.BooksFragment
import br.com.fendavo.bookshelf.presentation.bookshelf.books.BookshelfErrorFragment
import br.com.fendavo.bookshelf.presentation.bookshelf.books.BookshelfEventTracker
import br.com.fendavo.bookshelf.presentation.bookshelf.filter.BookFilterCommunication
import br.com.fendavo.bookshelf.presentation.bookshelf.filter.BookFilterFragment
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.ExpirationHelpInterface
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex.fragments.ExpiredBookHelpFragment
import br.com.fendavo.bookshelf.storage.runtime.BookshelfStatusManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import net.lanmeza.android.R
import net.lanmeza.android.log.LanmezaLogController
import net.lanmeza.android.navigation.AppNavigator
import net.lanmeza.android.presentation.base.BaseActivity
import net.lanmeza.android.presentation.bookshelf.moby.info.BookInfoActivity
import net.lanmeza.android.presentation.bookshelf.moby.model.MobyBookInfoUI
import net.lanmeza.android.presentation.bookshelf.moby.reader.MobyReaderActivity
import net.lanmeza.android.presentation.bookshelf.reader.EpubActivity
import net.lanmeza.android.presentation.bookshelf.reader.ReaderActivity

/** Hosts the user's bookshelf (BooksFragment), its filter screen, and starts the readers it asks for. */
class BookshelfActivity : BaseActivity(), BookshelfActivityCommunication, ExpirationHelpInterface,
    BookFilterCommunication, BookshelfEventTracker {

    companion object {
        /**
         * Carries no extras; BookshelfUriProcessor returns this intent for every reader link it
         * processes.
         */
        fun buildIntent(context: Context) = Intent(context, BookshelfActivity::class.java)
    }

    /**
     * Zero while no user is set, so a reader started then receives "0" as its userId extra.
     */
    override val userId: Long
        get() = user?.id ?: 0L

    override fun onUserReady() {
        // If any fragment already fills the container, such as one restored after recreation,
        // nothing is replaced, so the shelf isn't rebuilt over it.
        if (supportFragmentManager.findFragmentById(android.R.id.content) == null) {
            // The tracker is set on the new instance so its events reach this activity's
            // BookshelfEventTracker methods.
            supportFragmentManager.beginTransaction().replace(android.R.id.content,
                BooksFragment.newInstance().apply { setTracker(this@BookshelfActivity) }).commit()
        }
    }

    /** The shelf while it is showing; null under the filter or another screen. */
    private val books: BooksFragment?
        get() = supportFragmentManager.findFragmentById(android.R.id.content) as? BooksFragment

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // BooksFragment rebuilds the menu whenever its list changes; the filter is offered only once there are books.
        if (books?.hasBooks() == true) menuInflater.inflate(R.menu.menu_filter, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_search -> {
                // The filter screen starts from the shelf's current filter. If the shelf isn't the
                // fragment found, nothing opens, but the item still counts as handled.
                books?.let { show(BookFilterFragment.newInstance(it.getFilter(), this)) }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun filter(filter: BookFilter) {
        closeFilter()
        // If the pop left something other than the shelf on top, books is null and the filter is
        // dropped.
        books?.filterBooks(filter)
    }

    // Immediate, so the shelf is back (and found by books) before filter hands it the result.
    override fun closeFilter() {
        // With an empty back stack the pop does nothing.
        supportFragmentManager.popBackStackImmediate()
    }

    override fun bookhselfOpened() {
        // The whole user object is sent as JSON. Nothing is logged before the user is loaded.
        user?.let { LanmezaLogController.trackBookshelfOpening(Gson().toJson(it)) }
    }

    override fun bookshelfClosed() {}

    // Over the screen showing, which keeps its view for Back: the shelf's sheet is bound to the view it first made.
    private fun show(fragment: Fragment) {
        // Only the fragment found in the container is hidden; with none there, the new one is
        // simply added. Back pops the new fragment and shows the hidden one again.
        supportFragmentManager.beginTransaction().apply { supportFragmentManager.findFragmentById(android.R.id.content)?.let { hide(it) } }
            .add(android.R.id.content, fragment).addToBackStack(null).commit()
    }

    /** Opens the PDF reader on the downloaded book; startPage, when given, is the page to show first. */
    private fun openReader(book: Book, startPage: String = "") {
        // startPage defaults to an empty string, so the reader always receives that extra. userId
        // travels as text.
        startActivity(Intent(this, ReaderActivity::class.java)
            .putExtra("bookTitle", book.title)
            .putExtra("userId", userId.toString())
            .putExtra("preferenceName", BookshelfStatusManager.preferenceName)
            .putExtra("bookId", book.id)
            .putExtra("startPage", startPage))
    }

    override fun startReader(book: Book) = openReader(book)
    /**
     * Opens at the page stored on the book instead of the default start.
     */
    override fun startReaderAtSpecificPage(book: Book) = openReader(book, book.page)

    override fun startReadium(bookId: String, path: String, key: String) {
        startActivity(Intent(this, EpubActivity::class.java)
            .putExtra("bookId", bookId).putExtra("key", key).putExtra("bookUrl", path))
    }

    override fun startDigitalBook(path: String, decryptedKey: String, book: Book, mobyVersion: String) =
        startActivity(MobyReaderActivity.buildIntent(this, path, decryptedKey, book, mobyVersion))
    /**
     * The web content is shown as a fragment over the current screen, like the error and help
     * screens.
     */
    override fun openWebViewFragment(content: ContentWebView, title: String) = show(content)
    override fun showBookInformation(book: Book, mobyVersion: String) {
        // The book is converted with the given mobyVersion into the MobyBookInfoUI extra that
        // BookInfoActivity reads.
        startActivity(BookInfoActivity.buildIntent(this, MobyBookInfoUI.toMobyBookInfoUI(book, mobyVersion)))
    }
    override fun showErrorFragment(fragment: BookshelfErrorFragment) = show(fragment)
    override fun showHelpFragment(fragment: Fragment) = show(fragment)
    override fun sendErrorToCrashReport(bookId: String?, contentId: String?, throwable: Throwable?) {
        FirebaseCrashlytics.getInstance().run {
            // Null ids become empty strings, so both keys are written on every report and replace
            // the values of an earlier one. The exception is recorded only when one is given.
            setCustomKey("bookId", bookId.orEmpty())
            setCustomKey("contentId", contentId.orEmpty())
            throwable?.let { recordException(it) }
        }
    }
    override fun showExpirationHelp(fragment: ExpiredBookHelpFragment) = show(fragment)
    override fun startAddBookCode() {
        // Opens the profile route through AppNavigator, with the support screen's title placed
        // after the '#'.
        AppNavigator.launch(this, String.format("lanmeza://profile/#%s", getString(R.string.support_activity_title)))
    }
}
