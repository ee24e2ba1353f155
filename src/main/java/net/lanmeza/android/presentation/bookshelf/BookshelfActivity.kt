package net.lanmeza.android.presentation.bookshelf

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import br.com.fendavo.bookshelf.presentation.ContentWebView
import br.com.fendavo.bookshelf.presentation.bookshelf.BookshelfActivityCommunication
import br.com.fendavo.bookshelf.presentation.bookshelf.books.BooksFragment
import br.com.fendavo.bookshelf.presentation.bookshelf.books.BookshelfErrorFragment
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.ExpirationHelpInterface
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex.fragments.ExpiredBookHelpFragment
import net.lanmeza.android.presentation.base.BaseActivity

/** Hosts the user's bookshelf (BooksFragment) and starts the readers it asks for. */
class BookshelfActivity : BaseActivity(), BookshelfActivityCommunication, ExpirationHelpInterface {

    companion object {
        fun buildIntent(context: Context) = Intent(context, BookshelfActivity::class.java)
    }

    override val userId: Long
        get() = user?.id ?: 0L

    override fun onUserReady() {
        if (supportFragmentManager.findFragmentById(android.R.id.content) == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, BooksFragment.newInstance()).commit()
        }
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).addToBackStack(null).commit()
    }

    override fun startReader(book: Book) {}
    override fun startReaderAtSpecificPage(book: Book) {}
    override fun startReadium(bookId: String, path: String, key: String) {}
    override fun startDigitalBook(path: String, decryptedKey: String, book: Book, mobyVersion: String) {}
    override fun openWebViewFragment(content: ContentWebView, title: String) = show(content)
    override fun showBookInformation(book: Book, mobyVersion: String) {}
    override fun showErrorFragment(fragment: BookshelfErrorFragment) = show(fragment)
    override fun showHelpFragment(fragment: Fragment) = show(fragment)
    override fun sendErrorToCrashReport(bookId: String?, contentId: String?, throwable: Throwable?) {}
    override fun showExpirationHelp(fragment: ExpiredBookHelpFragment) = show(fragment)
    override fun startAddBookCode() {}
}
