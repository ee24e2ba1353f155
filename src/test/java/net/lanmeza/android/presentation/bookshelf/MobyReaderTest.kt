/*
 * Robolectric tests for the digital book: its download from the shelf's book menu and its reading
 * in MobyReaderActivity, either offline from unzipped files or online from an extracted folder.
 * seed adds a one-item Home menu, the Book, and an answer to the download endpoint that lists one
 * file record. It also gives empty answers for the books and contents lists, plus any extra URL
 * entries. openReader taps the card, or reuses an intent, then builds the reader and waits for its
 * WebView to load a page. page, shows and menu read and drive the reader through that page URL's
 * query and the toolbar menu.
 */
package net.lanmeza.android.presentation.bookshelf

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.ListView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import br.com.fendavo.bookshelf.domain.bookshelf.utils.BookListUtil
import br.com.fendavo.bookshelf.domain.bookshelf.utils.BooksValues
import br.com.fendavo.bookshelf.domain.cryptography.CryptographyManager
import br.com.fendavo.bookshelf.domain.download.controllers.DownloadController
import br.com.fendavo.bookshelf.domain.download.controllers.DownloadInformation
import br.com.fendavo.bookshelf.domain.download.utils.DownloadStatus
import br.com.fendavo.bookshelf.service.distribuidor.BookshelfService
import br.com.fendavo.bookshelf.storage.database.repository.book.BookRepository
import br.com.fendavo.bookshelf.storage.database.repository.last_page.LastPageRepository
import br.com.fendavo.bookshelf.storage.runtime.ApiState
import br.com.fendavo.bookshelf.storage.runtime.BookshelfStatusManager
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.flutter.plugin.common.MethodCall
import net.lanmeza.android.AppUnderTest
import net.lanmeza.android.AppUnderTest.userEntries
import net.lanmeza.android.R
import net.lanmeza.android.presentation.bookshelf.moby.info.BookInfoActivity
import net.lanmeza.android.presentation.bookshelf.moby.model.MobyBookInfoUI
import net.lanmeza.android.presentation.bookshelf.moby.reader.MobyReaderActivity
import net.lanmeza.android.presentation.bookshelf.moby.summary.MobiSummaryActivity
import net.lanmeza.android.presentation.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.crypto.Cipher

/** The digital ("moby") book: its download from the shelf and the reader the shelf opens it in. */
@RunWith(RobolectricTestRunner::class)
class MobyReaderTest {
    /**
     * Base of the activities API; the download, books and contents answers are keyed under it.
     */
    private val aps = "aps.books.example/api/activities/v11"

    /** Two modules: c1 (with section s1) and c2 (teachers only), then c3. */
    private val summary = """{"book": {"id": "b1", "title": "Atlas", "modules": [
        {"id": "m1", "title": "Terra", "chapters": [{"id": "c1", "title": "Relevo", "sections": [{"id": "s1", "title": "Serras"}]},
            {"id": "c2", "title": "Gabarito", "teacherOnly": true}]},
        {"id": "m2", "title": "Água", "chapters": [{"id": "c3", "title": "Rios"}]}]}}"""

    /**
     * bookType varies with type, such as "STUDENT", while the file node's type always stays
     * digital_book. The node has one cover and no authors.
     */
    private fun book(id: String, title: String, type: String = "digital_book") = JsonParser.parseString("""{"node": {"id": "$id", "title": "$title",
        "secondaryInfo": "$title", "bookType": "$type", "covers": {"edges": [{"node": {"coverPath": "https://content.books.example/capa.png"}}]}, "files": {"edges": [{"node": {"id": "f$id", "version": 1,
        "fileLength": 100, "fileType": "digital_book", "filePath": "livros/$id"}}]}, "mappings": {"edges": []}}}""")

    /**
     * One download record as the download endpoint lists it, with key_cryptography as the key the
     * reader is given.
     */
    private fun file(id: String, type: String, path: String, key: String) = JsonParser.parseString("""{"book_id": "$id",
        "file_type": "$type", "file_length": 200, "version": 1, "file_path": "$path", "key_cryptography": "$key"}""")

    /**
     * Pairs are parsed as JSON and added to entries after the fixed answers, so a pair whose key
     * is already present replaces that answer.
     */
    private fun seed(book: JsonElement, file: JsonElement, vararg entries: Pair<String, String>): JsonObject = AppUnderTest.sampleSeed().apply {
        userEntries().add("api.learnhub.example/api/menus/menu-app-flutter", JsonParser.parseString(
            """{"body": {"menu": {"items": [{"id": "r1", "name": "Livros", "link_url": "http:app.reader_adapta", "sub_items": []}]}}}"""))
        getAsJsonArray("users")[0].asJsonObject.getAsJsonObject("graphql").add("Books", JsonObject().apply {
            add("edges", JsonArray().apply { add(book) })
        })
        getAsJsonObject("entries").apply {
            // The endpoint answer lists the single file record under the lookup keys book_id and
            // file_type.
            add("$aps/books/custom/download", JsonParser.parseString("""{"lookup": ["book_id", "file_type"], "items": [$file]}"""))
            add("$aps/books", JsonParser.parseString("""{"items": []}"""))
            add("$aps/contents", JsonParser.parseString("""{"items": []}"""))
            entries.forEach { (k, v) -> add(k, JsonParser.parseString(v)) }
        }
    }

    @Before
    fun freshProcess() = freshShelfProcess()

    @After
    fun tearDown() = AppUnderTest.stop()

    /**
     * Each seed has one book, so the first child is its card; there is no waiting here.
     */
    private fun card(shelf: BookshelfActivity): View = shelf.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0)

    /** A tap on the book's card; the reader the shelf starts, once it shows a page. */
    private fun openReader(shelf: BookshelfActivity, intent: Intent? = null): MobyReaderActivity {
        // With an intent the reader is reopened from it without tapping; otherwise the card is
        // tapped and the intent the shelf starts is consumed.
        val started = intent ?: run {
            card(shelf).performClick()
            AppUnderTest.waitFor { shadowOf(shelf).peekNextStartedActivity() != null }
            shadowOf(shelf).nextStartedActivity
        }
        assertEquals(MobyReaderActivity::class.java.name, started.component!!.className)
        val reader = Robolectric.buildActivity(MobyReaderActivity::class.java, started).setup().get()
        // The reader is returned only once its WebView has loaded a URL.
        AppUnderTest.waitFor { page(reader) != null }
        return reader
    }

    private fun web(reader: MobyReaderActivity) = reader.findViewById<WebView>(R.id.webview)
    /**
     * The last loaded URL is parsed so its query parameters can be read; it is null before any
     * load.
     */
    private fun page(reader: MobyReaderActivity): Uri? = shadowOf(web(reader)).lastLoadedUrl?.let { Uri.parse(it) }

    /** Waits until the reader shows [chapter]. */
    private fun shows(reader: MobyReaderActivity, chapter: String) {
        // Waits for the chapter parameter, then asserts it so a timeout reports the value actually
        // shown.
        AppUnderTest.waitFor { page(reader)?.getQueryParameter("chapter") == chapter }
        assertEquals(chapter, page(reader)!!.getQueryParameter("chapter"))
    }

    private fun menu(reader: MobyReaderActivity, id: Int) {
        // Runs the toolbar item as if it were tapped, then idles so the dialog or activity it
        // starts is posted.
        reader.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The book menu's download, with the digital book ticked, stores it unzipped; a tap opens it in the reader with its key. */
    @Test
    fun downloadedDigitalBookOpensInTheReader() {
        // The record carries sealedForDevice("senha") as its key, and the check at the end expects
        // the plain "senha" back from the reader. The zip served at the file path holds
        // summary.json.
        val shelf = openShelf(seed(book("b1", "Atlas"), file("b1", "digital_book", "https://content.books.example/livros/b1.zip",
            sealedForDevice("senha")), "content.books.example/livros/b1.zip" to """{"public": true, "base64": "${zip("summary.json", summary)}"}"""), 1)
        AppUnderTest.tap(card(shelf).findViewById(R.id.image_action_overflow))
        shadowOf(Looper.getMainLooper()).idle()
        val menu = popupList()
        menu.performItemClick(null, (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).itemId == R.id.download }, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog()
        // Only the digital-book box is ticked before the download is confirmed.
        AppUnderTest.tap(sheet.findViewById(R.id.ckb_moby))
        AppUnderTest.tap(sheet.findViewById(R.id.btn_download))
        // Opens and closes the repository on each read so every call sees the latest stored book.
        val stored = { BookRepository().run { openRealm(); getById("b1").also { closeRealm() } } }
        AppUnderTest.waitFor { stored().mobyDownloadStatus == DownloadStatus.SUCCESSFUL }
        // summary.json must be extracted unchanged into the stored moby path.
        assertEquals(summary, File(stored().moby!!.mobyPath, "summary.json").readText())

        val reader = openReader(shelf)
        // A downloaded book is read from the local folder BooksValues.bookMobyPath/book-b1, e.g.
        // "book-b1" for id b1.
        assertEquals(File(BooksValues.bookMobyPath, "book-b1").path, page(reader)!!.getQueryParameter("book"))
        shows(reader, "c1")
        val js = shadowOf(web(reader)).getJavascriptInterface("NativeInterface")
        // getKey is called reflectively on the registered "NativeInterface" object.
        assertEquals("senha", js.javaClass.getMethod("getKey").invoke(js))
    }

    /** An online digital book: the reader gets the Moby cookie, its summary, goes to the next chapter or one from the
     *  table of contents, and opens again where the person stopped. */
    private fun onlineReader(type: String = "digital_book"): Pair<BookshelfActivity, MobyReaderActivity> {
        // The extracted_digital_book record points at a folder URL. The auth answer describes a
        // cookie named moby with value m0b1 for the content host, and the summary is served from
        // that folder. type passes through to bookType, e.g. "STUDENT".
        val shelf = openShelf(seed(book("b2", "Atlas", type), file("b2", "extracted_digital_book", "https://content.books.example/livros/b2/", "k"),
            "auth-preview.learnhub.example/auth" to """{"public": true, "body": {"status": "ok", "data": {"expires": "", "Max-Age": "60",
                "path": "/", "domain": "content.books.example", "name": "moby", "value": "m0b1"}}}""",
            "content.books.example/livros/b2/summary.json" to """{"public": true, "body": $summary}"""), 1)
        return shelf to openReader(shelf)
    }

    @Test
    fun readerGoesByChapterAndReopensAtTheLastPage() {
        val (shelf, reader) = onlineReader()
        // The cookie from the auth answer must be set for the content host before pages load from
        // it.
        assertTrue(CookieManager.getInstance().getCookie("https://content.books.example/").contains("moby=m0b1"))
        shows(reader, "c1")
        // The back button is hidden on the first chapter and the forward button on the last.
        assertEquals(View.INVISIBLE, reader.findViewById<View>(R.id.back_btn).visibility)
        reader.findViewById<View>(R.id.forward_btn).performClick()
        // Teacher mode is on by default, so the teachers' chapter c2 follows c1.
        shows(reader, "c2")
        menu(reader, R.id.moby_summary)
        val toc = shadowOf(reader).nextStartedActivityForResult
        assertEquals(MobiSummaryActivity::class.java.name, toc.intent.component!!.className)
        val list = Robolectric.buildActivity(MobiSummaryActivity::class.java, toc.intent).setup().get()
        AppUnderTest.tap(list.findViewById(R.id.close_img))
        // Closing the contents list finishes it with RESULT_CANCELED and returns no chapter.
        assertEquals(true to Activity.RESULT_CANCELED, list.isFinishing to shadowOf(list).resultCode)
        // Parent 1, child 0 selects the first chapter of the second module, c3.
        shadowOf(reader).receiveResult(toc.intent, Activity.RESULT_OK,
            Intent().putExtra(MobiSummaryActivity.PARENT_INDEX, 1).putExtra(MobiSummaryActivity.CHILD_INDEX, 0))
        shows(reader, "c3")
        assertEquals(View.INVISIBLE, reader.findViewById<View>(R.id.forward_btn).visibility)
        val last = { LastPageRepository().run { openRealm(); getById("b2")?.lastChapter.also { closeRealm() } } }
        // The last chapter is written to LastPageRepository asynchronously, so the reopen waits
        // until c3 is stored.
        AppUnderTest.waitFor { last() == "c3" }
        // Reopened with the same intent, the reader starts at the stored c3 instead of c1.
        shows(openReader(shelf, reader.intent), "c3")
    }

    /** The profile dialog: student mode leaves out the teachers' chapter; book information opens the book's details, which close. */
    @Test
    fun studentModeHidesTeacherChaptersAndBookInfoOpens() {
        val (_, reader) = onlineReader()
        shows(reader, "c1")
        menu(reader, R.id.moby_profile)
        // Looks up the "MobyProfile" dialog again on each call, since each menu tap shows a new
        // one.
        val dialog = { (reader.supportFragmentManager.findFragmentByTag("MobyProfile") as DialogFragment).requireView() }
        AppUnderTest.tap(dialog().findViewById<SwitchCompat>(R.id.student_mode_switch))
        // Switching to student mode reloads the page with teacher=false while staying on c1.
        AppUnderTest.waitFor { page(reader)?.getQueryParameter("teacher") == "false" }
        assertEquals("c1", page(reader)!!.getQueryParameter("chapter"))
        // With the teachers' chapter hidden, forward goes from c1 straight to c3.
        reader.findViewById<View>(R.id.forward_btn).performClick()
        shows(reader, "c3")
        menu(reader, R.id.moby_profile)
        AppUnderTest.tap(dialog().findViewById(R.id.book_info_layout))
        val info = shadowOf(reader).nextStartedActivity
        assertEquals(BookInfoActivity::class.java.name, info.component!!.className)
        // The details receive the book as a MobyBookInfoUI parcel under "book".
        assertEquals("Atlas", info.getParcelableExtra<MobyBookInfoUI>("book")!!.title)
        val details = Robolectric.buildActivity(BookInfoActivity::class.java, info).setup().get()
        // the reader and the details show their own toolbar and header, no window bar above them
        assertEquals(null, reader.supportActionBar)
        assertEquals(null, details.supportActionBar)
        AppUnderTest.tap(details.findViewById(R.id.close_img))
        assertTrue(details.isFinishing)
    }

    /** A student's edition opens without the teachers' chapters, and its profile dialog offers no switch to them. */
    @Test
    fun studentEditionHasNoTeacherSwitch() {
        val (_, reader) = onlineReader("STUDENT")
        shows(reader, "c1")
        // A "STUDENT" edition loads with teacher=false from its first page, without any switch
        // being used.
        assertEquals("false", page(reader)!!.getQueryParameter("teacher"))
        menu(reader, R.id.moby_profile)
        val dialog = (reader.supportFragmentManager.findFragmentByTag("MobyProfile") as DialogFragment).requireView()
        // isShown is false when the switch or any of its ancestors is not visible, so the switch
        // may exist but is never offered.
        assertFalse(dialog.findViewById<View>(R.id.student_mode_switch).isShown)
        assertTrue(dialog.findViewById<View>(R.id.book_info_layout).isShown)
    }
}
