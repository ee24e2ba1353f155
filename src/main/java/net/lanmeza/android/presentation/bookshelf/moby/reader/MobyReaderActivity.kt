/*
 * Hosts the web-based reader in a WebView and drives it from native controls. The load chain goes:
 * onTryAgainClick, then (for online books) the auth cookie, then the summary, then either the
 * saved last page or the current page after a mode change, and finally open. Every open records
 * the selected item, saves it as the last page, updates the forward and back buttons, and loads
 * the reader page with the book location, mode and position as query parameters. Student mode
 * lives in statusView and decides the teacher flag for both the summary and the page.
 */
package net.lanmeza.android.presentation.bookshelf.moby.reader

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import br.com.fendavo.bookshelf.domain.bookshelf.utils.BooksValues
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import net.lanmeza.android.R
import net.lanmeza.android.databinding.ActivityMobyReaderBinding
import net.lanmeza.android.di.buildType
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.reader.model.MobyLastPage
import net.lanmeza.android.domain.reader.model.MobySelectedItem
import net.lanmeza.android.domain.util.CookieProvider
import net.lanmeza.android.presentation.bookshelf.moby.info.BookInfoActivity
import net.lanmeza.android.presentation.bookshelf.moby.model.MobyBookInfoUI
import net.lanmeza.android.presentation.bookshelf.moby.model.MobyEnvironment
import net.lanmeza.android.presentation.bookshelf.moby.model.MobyViewTypeEnum
import net.lanmeza.android.presentation.bookshelf.moby.profile.MobyProfileListener
import net.lanmeza.android.presentation.bookshelf.moby.profile.MobyProfileSelectionDialog
import net.lanmeza.android.presentation.bookshelf.moby.summary.MobiSummaryActivity
import net.lanmeza.android.presentation.components.error.IErrorListener
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import java.io.File

/**
 * Reads a digital (Moby) book in the Moby reader (the web app the shelf keeps up to date in
 * moby_reader), one chapter or section at a time: table of contents, next/previous chapter, the
 * last page read kept per book, and the profile dialog (student mode, book information).
 */
class MobyReaderActivity : AppCompatActivity(), MobyProfileListener, IErrorListener {

    companion object {
        private const val PATH = "path"
        private const val KEY = "key"
        private const val BOOK = "book"
        /**
         * Request code that lets onActivityResult recognise the result from the summary screen.
         */
        private const val SUMMARY_REQUEST = 1

        /** [path] is the shelf's moby folder for a downloaded book, or the URL of the book online. */
        fun buildIntent(context: Context, path: String, key: String, book: Book, mobyVersion: String): Intent =
            Intent(context, MobyReaderActivity::class.java).putExtra(PATH, path).putExtra(KEY, key)
                .putExtra(BOOK, MobyBookInfoUI.toMobyBookInfoUI(book, mobyVersion))
    }

    private val viewModel: MobyReaderViewModel by viewModel()
    private val cookieProvider: CookieProvider by inject()
    private val statusView = MobyReaderStatusView()
    private lateinit var binding: ActivityMobyReaderBinding
    private lateinit var book: MobyBookInfoUI
    private lateinit var location: String
    /**
     * The item on screen. It stays null until the first open, and until then forward and back ask
     * the view model with null.
     */
    private var selected: MobySelectedItem? = null

    /** The key the reader asks for to open the book's encrypted files. */
    class KeyInterface(private val key: String) {
        /**
         * Only methods with this annotation can be called from the page's JavaScript; getKey hands
         * over the KEY extra, or an empty string when it was absent.
         */
        @JavascriptInterface
        fun getKey() = key
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_moby_reader)
        // Throws at launch when the activity is started without the BOOK extra that buildIntent
        // adds.
        book = intent.getParcelableExtra(BOOK)!!
        // Example: path "/files/moby" and book id 42 give "/files/moby/book-42"; an online path
        // loses its trailing slashes, so "$location/summary.json" has a single separator.
        val path = intent.getStringExtra(PATH).orEmpty()
        // A downloaded book is unzipped into book-<id> of the moby folder.
        location = if (path.startsWith("http")) path.trimEnd('/') else path + File.separator + "book-" + book.id
        binding.title = book.title
        binding.statusView = statusView
        // A student's book has no teacher content to hide.
        statusView.setStudentMode(book.type.equals("STUDENT", true))
        with(binding.webview) {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowFileAccess = true
            settings.allowUniversalAccessFromFileURLs = true
            // A plain WebViewClient keeps page navigations inside this WebView instead of passing
            // them to another app.
            webViewClient = WebViewClient()
            addJavascriptInterface(KeyInterface(intent.getStringExtra(KEY).orEmpty()), "NativeInterface")
        }
        binding.toolbar.inflateMenu(R.menu.menu_moby_reader)
        // Any menu item other than the summary opens the profile dialog, and returning true marks
        // the click as handled.
        binding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.moby_summary)
                // The chosen entry comes back through onActivityResult under SUMMARY_REQUEST.
                MobiSummaryActivity.launch(this, location, viewModel.getSummary(), SUMMARY_REQUEST)
            else
                MobyProfileSelectionDialog.newInstance(statusView.getStudentMode(), book.type.equals("STUDENT", true), this)
                    .show(supportFragmentManager, "MobyProfile")
            true
        }
        // When there is no next or previous chapter, the tap does nothing; open also hides the
        // button in that case.
        binding.forwardBtn.setOnClickListener { viewModel.getNextChapter(selected)?.let { open(it) } }
        binding.backBtn.setOnClickListener { viewModel.getPreviousChapter(selected)?.let { open(it) } }
        binding.errorLayout.setErrorListener(this)

        // Online books only: the cookie must be set on the WebView before the summary is
        // requested.
        viewModel.getAuth().observe(this) {
            if (it is Event.Data) {
                cookieProvider.setMobyAuth(binding.webview, it.data.name, it.data.value, it.data.domain)
                loadSummary()
            } else if (it is Event.Error) showError()
        }
        viewModel.getCurrentSummary().observe(this) {
            if (it is Event.Data) {
                statusView.setLoading(false)
                // After a change of mode the same page is shown again from the rebuilt summary.
                val item = selected
                // The flag is cleared before reopening, so later summary updates go back to the
                // saved last page.
                if (viewModel.profileChanged && item != null) {
                    viewModel.profileChanged = false
                    open(viewModel.setItemSelected(MobyLastPage(book.id, item.moduleId, item.chapterId, item.sessionId)))
                } else viewModel.getLastPage(book.id)
            } else if (it is Event.Error) showError()
        }
        // The saved position is mapped to a summary item and opened.
        viewModel.getLastPage().observe(this) {
            if (it is Event.Data) open(viewModel.setItemSelected(it.data))
        }
        // Starts the chain that the observers above continue.
        onTryAgainClick()
    }

    /** Online books need the reader's auth cookie first; a downloaded one is read from the device. */
    override fun onTryAgainClick() {
        statusView.setError(false)
        statusView.setLoading(true)
        cookieProvider.setToken()
        if (location.startsWith("http")) viewModel.loadAuth() else loadSummary()
    }

    /**
     * The summary is requested with the teacher flag, the inverse of student mode.
     */
    private fun loadSummary() = viewModel.getSummary("$location/summary.json", !statusView.getStudentMode())

    private fun showError() {
        statusView.setLoading(false)
        statusView.setError(true)
    }

    /**
     * selected is set first so that forward and back work from this item, and saving it on every
     * open lets the book reopen at this place.
     */
    private fun open(item: MobySelectedItem) {
        selected = item
        viewModel.selectItem(item.parentItemIndex, item.childItemIndex)
        viewModel.saveLastPage(item, book.id)
        binding.backBtn.visibility = if (viewModel.canShowBackButton(item)) View.VISIBLE else View.INVISIBLE
        binding.forwardBtn.visibility = if (viewModel.getNextChapter(item) != null) View.VISIBLE else View.INVISIBLE
        // The reader page is a local file under BooksValues.mobyReaderPath, and an item without a
        // session sends an empty section parameter.
        binding.webview.loadUrl(Uri.fromFile(File(BooksValues.mobyReaderPath, "moby_reader/build/index.html")).buildUpon()
            .appendQueryParameter("book", location)
            .appendQueryParameter("environment", MobyEnvironment.getEnvironment(buildType))
            .appendQueryParameter("viewType", MobyViewTypeEnum.LIVE)
            .appendQueryParameter("teacher", (!statusView.getStudentMode()).toString())
            .appendQueryParameter("module", item.moduleId)
            .appendQueryParameter("chapter", item.chapterId)
            .appendQueryParameter("section", item.sessionId.orEmpty())
            .build().toString())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result that carries data moves the reader, and missing index extras fall back
        // to 0.
        if (requestCode == SUMMARY_REQUEST && resultCode == RESULT_OK && data != null)
            open(viewModel.setItemSelected(data.getIntExtra(MobiSummaryActivity.PARENT_INDEX, 0),
                data.getIntExtra(MobiSummaryActivity.CHILD_INDEX, 0)))
    }

    /**
     * profileChanged is set before the summary is rebuilt, so its observer reopens the current
     * page rather than the saved one.
     */
    override fun onStudentModeSelected(studentProfileEnabled: Boolean) {
        statusView.setStudentMode(studentProfileEnabled)
        viewModel.profileChanged = true
        viewModel.setSummaryAfterChangingMode(!studentProfileEnabled)
    }

    override fun onBookInfoSelected() {
        startActivity(BookInfoActivity.buildIntent(this, book))
    }
}
