/*
 * Robolectric tests that drive the bookshelf screen against a fake backend described by a JSON
 * seed. Each test builds a seed from GraphQL book nodes, download-file records and URL entries. It
 * opens the shelf, then taps cards, dialogs and menus. It checks the views, the Realm repositories
 * and the files on disk. A @Before hook calls freshShelfProcess and an @After hook stops
 * AppUnderTest, so each test runs against its own seed. Asynchronous work is awaited with
 * AppUnderTest.waitFor or by idling the main looper, which must happen before reading a dialog,
 * popup or fragment that a click only posts.
 */
package net.lanmeza.android.presentation.bookshelf

import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.fendavo.bookshelf.domain.bookshelf.utils.BooksValues
import br.com.fendavo.bookshelf.domain.bookshelf.utils.BookListUtil
import br.com.fendavo.bookshelf.domain.download.controllers.DownloadController
import br.com.fendavo.bookshelf.domain.download.controllers.DownloadInformation
import br.com.fendavo.bookshelf.domain.download.utils.DownloadStatus
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import br.com.fendavo.bookshelf.domain.model.distribuidor.BookshelfUser
import br.com.fendavo.bookshelf.presentation.bookshelf.books.BooksFragment
import br.com.fendavo.bookshelf.storage.database.repository.user.UserRepository
import io.realm.RealmList
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.epub.EpubReaderFragment
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex.fragments.ExpiredBookHelpFragment
import br.com.fendavo.bookshelf.service.distribuidor.BookshelfService
import br.com.fendavo.bookshelf.storage.database.repository.book.BookRepository
import br.com.fendavo.bookshelf.storage.database.repository.template.TemplateRepository
import br.com.fendavo.bookshelf.storage.runtime.ApiState
import br.com.fendavo.bookshelf.storage.runtime.BookshelfStatusManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.flutter.plugin.common.MethodCall
import net.lanmeza.android.AppUnderTest
import net.lanmeza.android.AppUnderTest.userEntries
import net.lanmeza.android.R
import net.lanmeza.android.presentation.bookshelf.reader.EpubActivity
import net.lanmeza.android.presentation.home.HomeActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.MessageDigest
import java.time.Duration
import java.util.Base64
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The `reader` service: the user's bookshelf, its downloads and the readers it starts. */
@RunWith(RobolectricTestRunner::class)
class BookshelfTest {
    /**
     * Host and path of the activities API; seed entries keyed under it, such as
     * "$aps/books/custom/download", supply that endpoint's answers.
     */
    private val aps = "aps.books.example/api/activities/v11"

    /** A GraphQL book node with one file; [owns] is its bundle ownership (expired, suspended) or none. */
    private fun book(id: String, title: String, type: String, owns: String? = null) = JsonParser.parseString("""{"node": {"id": "$id",
        "title": "$title", "secondaryInfo": "$title", "bookType": "$type", "files": {"edges": [{"node": {"id": "f$id", "version": 1,
        "fileLength": 100, "fileType": "$type", "filePath": "livros/$id.$type"}}]}, "authors": {"edges": [{"node": {"id": "a1", "name": "Rui Lima"}}]},
        "mappings": {"edges": [${owns?.let { """{"node": {"bundle": {"ownerships": {"edges": [{"node": {$it}}]}}}}""" } ?: ""}]}}}""")

    /**
     * Passes the book nodes and file records on to shelfSeed; files defaults to an empty JsonArray
     * when a test needs no download records.
     */
    private fun seed(vararg books: com.google.gson.JsonElement, files: JsonArray = JsonArray()) = shelfSeed(*books, files = files)

    /**
     * Runs freshShelfProcess before every test in this class.
     */
    @Before
    fun freshProcess() = freshShelfProcess()

    /**
     * JUnit runs this after each test, failed ones included, so the app never outlives the test
     * that started it.
     */
    @After
    fun tearDown() = AppUnderTest.stop()

    @Test
    fun readerItemShowsTheUsersBooksAsCards() {
        // The number passed with the seed matches the books in it, here two.
        val shelf = openShelf(seed(book("b1", "Geografia Viva", "pdf"), book("b2", "Contos do Sul", "epub")), 2)
        assertEquals(View.VISIBLE, card(shelf, "Geografia Viva").visibility)
        // Only the EPUB book is checked for the epub tag inside its card.
        assertEquals(View.VISIBLE, card(shelf, "Contos do Sul").findViewById<View>(R.id.book_card_epub_tag).visibility)
    }

    /** When the shelf can't be loaded (the server has no Books for the user) it shows the books kept on the device. */
    @Test
    fun failedLoadShowsTheBooksKeptOnTheDevice() {
        // Removes the "Books" member from the first user's graphql object, so the seed holds no
        // book list at all rather than an empty one.
        val seed = seed().apply { getAsJsonArray("users")[0].asJsonObject.getAsJsonObject("graphql").remove("Books") }
        // The app is started with this seed before the direct repository write below, and the
        // shelf is opened with the same seed only after that write.
        AppUnderTest.start(seed)
        // secondaryInfo copies the title, as book() does for server books; the kept book has no
        // download status or path.
        val kept = Book().apply { id = "b5"; title = "Mapas Antigos"; secondaryInfo = title; bookType = "pdf" }
        // The kept book is attached to the user's books list, and the repository's realm is closed
        // again after the write.
        UserRepository().run { openRealm(); update(BookshelfUser().apply { id = "1001"; books = RealmList(kept) }); closeRealm() }
        val shelf = openShelf(seed, 1)
        assertEquals(View.VISIBLE, card(shelf, "Mapas Antigos").visibility)
        // BooksFragment hosts the "InfoDialog" in its child fragment manager, not the activity's.
        val books = shelf.supportFragmentManager.fragments.first { it is BooksFragment }
        assertNotNull(books.childFragmentManager.findFragmentByTag("InfoDialog"))
    }

    /** Expiry and suspension come from the bundle ownerships: the cards say so and a tap offers help instead of the book. */
    @Test
    fun expiredAndSuspendedBooksShowTheirStateAndDoNotOpen() {
        // Each owns text sets exactly one of expired and suspended to true, so each card shows a
        // single state.
        val shelf = openShelf(seed(book("b3", "Arte Antiga", "pdf", "\"expired\": true, \"suspended\": false"),
            book("b4", "Biologia Hoje", "pdf", "\"expired\": false, \"suspended\": true")), 2)
        val expired = card(shelf, "Arte Antiga")
        assertEquals(shelf.getString(R.string.expired), expired.findViewById<TextView>(R.id.txtExpiration).text.toString())
        val suspended = card(shelf, "Biologia Hoje")
        // The suspended message is compared as plain text: the book_status string is parsed as
        // HTML with flags 0 and its markup dropped by toString.
        assertEquals(android.text.Html.fromHtml(shelf.getString(R.string.book_status), 0).toString(),
            suspended.findViewById<TextView>(R.id.error_message).text.toString())
        // Both cards are clicked before one looper idle, so the fragments both taps post are
        // committed together; the two assertions after it do not tie either result to a particular
        // card.
        expired.performClick()
        suspended.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shelf.supportFragmentManager.fragments.any { it is ExpiredBookHelpFragment })
        assertNotNull(shelf.supportFragmentManager.findFragmentByTag("BlockDialog"))
    }

    /** A tap on a PDF book not yet on the device asks to download it; the file is fetched, unzipped and kept as downloaded. */
    @Test
    fun downloadingAPdfBookKeepsItOnTheDevice() {
        // The record's file_path is a zip on the content host; key_cryptography carries the file's
        // key.
        val files = JsonParser.parseString("""[{"book_id": "b1", "file_type": "pdf", "file_length": 200, "version": 1,
            "file_path": "https://content.books.example/livros/b1.zip", "key_cryptography": "k1"}]""").asJsonArray
        val seed = seed(book("b1", "Geografia Viva", "pdf"), files = files)
        // The entry key is the file_path without its scheme, and "public" lets it be fetched
        // without the user's token. The body is a base64 zip holding b1.pdf with the text
        // "%PDF-1.4".
        seed.getAsJsonObject("entries").add("content.books.example/livros/b1.zip",
            JsonParser.parseString("""{"public": true, "base64": "${zip("b1.pdf", "%PDF-1.4")}"}"""))
        val shelf = openShelf(seed, 1)
        card(shelf, "Geografia Viva").performClick()
        // Idles the looper so the download question dialog is shown before its positive button is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        AppUnderTest.tap((ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        // Waits on globalDownloadStatus, then also requires downloadStatus to have reached
        // SUCCESSFUL.
        AppUnderTest.waitFor { stored("b1").globalDownloadStatus == DownloadStatus.SUCCESSFUL }
        assertEquals(DownloadStatus.SUCCESSFUL, stored("b1").downloadStatus)
        // The archive's b1.pdf entry must be extracted directly under the stored bookPath, not
        // only kept as the zip.
        assertEquals("%PDF-1.4", File(stored("b1").bookPath, "b1.pdf").readText())
        // The card is looked up again on each call, because the RecyclerView may rebind or replace
        // the child view after the status changes.
        val icon = { card(shelf, "Geografia Viva").findViewById<View>(R.id.image_bookcell_download_icon).visibility }
        // Each wait round advances the main looper by 500 ms so delayed UI updates run before the
        // icon is checked.
        AppUnderTest.waitFor { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)); icon() == View.GONE }
        assertEquals(View.GONE, icon())
    }

    /** The server answers BKS001 when the book's distribution has expired: the book is marked expired. */
    @Test
    fun expiredDistributionAnswerMarksTheBookExpired() {
        val seed = seed(book("b1", "Geografia Viva", "pdf"))
        // The download endpoint answers HTTP 400 with the plain body "BKS001".
        seed.getAsJsonObject("entries").add("$aps/books/custom/download", JsonParser.parseString("""{"status": 400, "text": "BKS001"}"""))
        val shelf = openShelf(seed, 1)
        card(shelf, "Geografia Viva").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        AppUnderTest.tap((ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        AppUnderTest.waitFor { stored("b1").expiredDistribution }
        assertTrue(stored("b1").expiredDistribution)
        // The flag is stored before the card is rebound, so the label's visibility is awaited
        // before its text is compared.
        AppUnderTest.waitFor { card(shelf, "Geografia Viva").findViewById<TextView>(R.id.txtExpiration).visibility == View.VISIBLE }
        assertEquals(shelf.getString(R.string.expired), card(shelf, "Geografia Viva").findViewById<TextView>(R.id.txtExpiration).text.toString())
    }

    /** The book menu of a book kept on the device offers no queue or update item; its delete removes the files and it is no longer downloaded. */
    @Test
    fun deleteFromTheBookMenuRemovesTheDownloadedBook() {
        val seed = seed(book("b1", "Geografia Viva", "pdf"))
        AppUnderTest.start(seed)
        val kept = Book().apply {
            // Both statuses are SUCCESSFUL, which makes the shelf treat b1 as already on the
            // device without any download.
            id = "b1"; downloadStatus = DownloadStatus.SUCCESSFUL; globalDownloadStatus = DownloadStatus.SUCCESSFUL
            // Called on the Book once its id is set; the test later uses the bookPath it fills in.
            DownloadController.setBookPaths(this)
        }
        // Stored directly in the book repository after the app has started.
        BookRepository().run { openRealm(); update(kept); closeRealm() }
        // Creates the folder and a PDF file so the delete has real files to remove; the last
        // assertion requires the whole bookPath folder to be gone.
        File(kept.bookPath, "b1.pdf").apply { parentFile!!.mkdirs(); writeText("%PDF-1.4") }
        val shelf = openShelf(seed, 1)
        AppUnderTest.tap(card(shelf, "Geografia Viva").findViewById(R.id.image_action_overflow))
        shadowOf(Looper.getMainLooper()).idle()
        // The popup's entries are read through its ListView adapter, whose items are MenuItems.
        val menu = popupList()
        val offered = (0 until menu.adapter.count).map { (menu.adapter.getItem(it) as MenuItem).itemId }
        // None of the update, pause, continue, repair, cancel or queue-removal items may be
        // offered for a fully downloaded book.
        assertTrue(offered.none { it in listOf(R.id.update_book, R.id.pause_download, R.id.continue_download, R.id.repair_download,
            R.id.cancel_download, R.id.remove_book_queue) })
        // The adapter position of the delete item, which is then clicked with a null view and id
        // 0.
        val at = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).itemId == R.id.delete }
        menu.performItemClick(null, at, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        // In the delete dialog the PDF box is ticked first; btn_download then confirms the
        // removal.
        AppUnderTest.tap(dialog.findViewById(R.id.ckb_pdf))
        AppUnderTest.tap(dialog.findViewById(R.id.btn_download))
        // Waits until the status leaves SUCCESSFUL, then requires it to be exactly NEW.
        AppUnderTest.waitFor { stored("b1").downloadStatus != DownloadStatus.SUCCESSFUL }
        assertEquals(DownloadStatus.NEW, stored("b1").downloadStatus)
        assertFalse(File(kept.bookPath!!).exists())
    }

    /** The shelf checks the activity templates with a HEAD (ETag) and downloads and unzips them when changed. */
    @Test
    fun templateCheckDownloadsAndUnzipsTheTemplates() {
        val templates = zip("index.html", "<html></html>")
        // The expected ETag is the MD5 of the decoded zip bytes as 32 lowercase hex characters
        // ("%02x" per byte) wrapped in double quotes.
        val etag = "\"" + MessageDigest.getInstance("MD5").digest(Base64.getDecoder().decode(templates)).joinToString("") { "%02x".format(it) } + "\""
        val seed = seed(book("b1", "Geografia Viva", "pdf"))
        seed.getAsJsonObject("entries").apply {
            // The same zip is served at both template addresses.
            add("templates.books.example/package/v9/templates.zip", JsonParser.parseString("""{"public": true, "base64": "$templates"}"""))
            add("digital-books.cdn.books.example/templates.zip", JsonParser.parseString("""{"public": true, "base64": "$templates"}"""))
        }
        // The opened shelf is not used; the test observes only the template repository and the
        // files.
        openShelf(seed, 1)
        // Opens and closes the template repository on each call; it yields null until a template
        // with an ETag is stored.
        val stored = { TemplateRepository().run { openRealm(); lastTemplate?.eTag.also { closeRealm() } } }
        AppUnderTest.waitFor { stored() != null }
        assertEquals(etag, stored())
        // The archive's index.html must be extracted under BooksValues.templatePath.
        assertEquals("<html></html>", File(BooksValues.templatePath, "index.html").readText())
    }

    /** An EPUB book opens from the format sheet: the shelf asks for its extracted EPUB and the EPUB reader loads it. */
    @Test
    fun epubBookOpensInTheEpubReader() {
        // An extracted_epub record points at a folder URL ending in "/", not at an archive.
        val files = JsonParser.parseString("""[{"book_id": "b2", "file_type": "extracted_epub", "file_length": 200, "version": 1,
            "file_path": "https://content.books.example/livros/b2/", "key_cryptography": "k2"}]""").asJsonArray
        val shelf = openShelf(seed(book("b1", "Geografia Viva", "pdf"), book("b2", "Contos do Sul", "epub"), files = files), 2)
        AppUnderTest.tap(card(shelf, "Contos do Sul"))
        // Advances the looper by one second so the format sheet finishes opening before its bounds
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The format sheet ends at the bottom of the screen, all of it seen: at its first opening and after a PDF card's tap.
        val sheet = shelf.findViewById<View>(R.id.bottom_sheet)
        // The sheet's bottom equals its parent's height, so it is fully expanded to the screen's
        // lower edge.
        assertEquals((sheet.parent as View).height, sheet.bottom)
        AppUnderTest.tap(shelf.findViewById(R.id.btn_close))
        AppUnderTest.tap(card(shelf, "Geografia Viva"))
        // The PDF card's download question is declined with the negative button, so nothing is
        // downloaded before the sheet is reopened.
        AppUnderTest.tap((ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE))
        AppUnderTest.tap(card(shelf, "Contos do Sul"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals((sheet.parent as View).height, sheet.bottom)
        AppUnderTest.tap(shelf.findViewById(R.id.btn_open_epub))
        // Polls without consuming the started intent; nextStartedActivity then takes it.
        AppUnderTest.waitFor { shadowOf(shelf).peekNextStartedActivity() != null }
        val started = shadowOf(shelf).nextStartedActivity
        assertEquals(EpubActivity::class.java.name, started.component!!.className)
        // setup runs the reader activity through create, start and resume with the intent the
        // shelf sent.
        val reader = Robolectric.buildActivity(EpubActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = reader.supportFragmentManager.fragments.first { it is EpubReaderFragment }
        val web = fragment.requireView().findViewById<android.webkit.WebView>(R.id.reader_view)
        // The reader's URL must end with the folder address from the file record as its epub
        // parameter.
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("epub=https://content.books.example/livros/b2/"))
    }
}
