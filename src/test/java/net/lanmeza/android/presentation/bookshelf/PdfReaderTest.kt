/*
 * Tests the PDF reader under Robolectric, with ShadowPDFViewCtrl shadowing the viewer control.
 * signInToShelf signs in from Splash, follows Home's reader menu item to BookshelfActivity and
 * fills the lateinit home and shelf fields, so it has to run before openReader or any use of those
 * fields. For book tests, downloadBook writes b1 into the Realm store and writes its PDF and key
 * file into its folder; openReader then starts ReaderActivity from the shelf and waits for the
 * reader fragment's view. The tests drive the reader's dialogs, thumbnail slider, search view,
 * tool manager and content list, and they check page numbers, dialog arguments, files on disk and
 * what the backend received. Every test except the first calls PDFNet.markLicensedForTest before
 * signing in; the first expects the book to stay closed.
 */
package net.lanmeza.android.presentation.bookshelf

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import br.com.fendavo.bookshelf.R
import br.com.fendavo.bookshelf.domain.bookshelf.utils.BooksValues
import br.com.fendavo.bookshelf.domain.cryptography.CryptographyManager
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import br.com.fendavo.bookshelf.domain.model.distribuidor.Category
import br.com.fendavo.bookshelf.domain.model.distribuidor.CategoryUI
import br.com.fendavo.bookshelf.domain.model.distribuidor.Content
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentBook
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex.PdfReaderFragment
import br.com.fendavo.bookshelf.storage.database.repository.book.BookRepository
import br.com.fendavo.bookshelf.storage.database.repository.content_book.ContentBookRepository
import br.com.fendavo.bookshelf.storage.runtime.ApiState
import br.com.fendavo.bookshelf.storage.runtime.BookshelfStatusManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.soldebex.pdf.Annot
import com.soldebex.pdf.Bookmark
import com.soldebex.pdf.PDFNet
import com.soldebex.pdf.PDFViewCtrl
import com.soldebex.pdf.ShadowPDFViewCtrl
import com.soldebex.pdf.controls.ThumbnailSlider
import com.soldebex.pdf.tools.ToolManager
import io.flutter.plugin.common.MethodCall
import io.realm.RealmList
import net.lanmeza.android.AppUnderTest
import net.lanmeza.android.AppUnderTest.userEntries
import net.lanmeza.android.presentation.base.SoldeBexActivity
import net.lanmeza.android.presentation.bookshelf.reader.ReaderActivity
import net.lanmeza.android.presentation.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher

/** The PDF reader: a downloaded book opened from the shelf, and a content PDF. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPDFViewCtrl::class])
class PdfReaderTest {
    /**
     * The annotations path. The seed answers it with an XFDF that has an empty add element, and
     * the annotation test reads back what was posted under it with did=b1.
     */
    private val aps = "aps.books.example/code/annotations"
    /**
     * Both fields are set by signInToShelf; reading either before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var home: HomeActivity
    private lateinit var shelf: BookshelfActivity
    /**
     * The id b1 names both the folder and the files downloadBook writes. The category name OED
     * matches the categoryName of the contents used in the search and redirect tests.
     */
    private val book = Book().apply { id = "b1"; title = "Geografia Viva"; categories = RealmList(Category().apply { id = "c1"; name = "OED" }) }

    /** Three pages, text on the third, an outline of two entries (pages 1 and 3). */
    private val pdf = """%PDF-1.4
1 0 obj << /Type /Catalog /Pages 2 0 R /Outlines 7 0 R >> endobj
2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R 5 0 R] /Count 3 >> endobj
3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] >> endobj
4 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] >> endobj
5 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] /Contents 6 0 R >> endobj
6 0 obj << /Length 34 >> stream
BT 10 10 Td (Rios do Brasil) Tj ET
endstream endobj
7 0 obj << /Type /Outlines /First 8 0 R /Last 9 0 R /Count 2 >> endobj
8 0 obj << /Title (Relevo) /Parent 7 0 R /Next 9 0 R /Dest [3 0 R /Fit] >> endobj
9 0 obj << /Title (Clima) /Parent 7 0 R /Prev 8 0 R /Dest [5 0 R /Fit] >> endobj
trailer << /Root 1 0 R >>
%%EOF
"""

    @After
    fun tearDown() = AppUnderTest.stop()

    /** Signs in from Splash and opens Home's reader item, which routes to the shelf. */
    private fun signInToShelf() {
        ApiState.clear() // the shelf's service is kept per process; this test's app builds its own with its token manager
        // Adds entries to the sample seed: a menu whose only item, r1, links to the reader, the
        // annotations reply, two public PDFs and a public link that answers with a redirect.
        AppUnderTest.start(AppUnderTest.sampleSeed().apply {
            userEntries().add("api.learnhub.example/api/menus/menu-app-flutter", JsonParser.parseString(
                """{"body": {"menu": {"items": [{"id": "r1", "name": "Livros", "link_url": "http:app.reader_adapta", "sub_items": []}]}}}"""))
            userEntries().add(aps, JsonParser.parseString("""{"text": "<xfdf><add/></xfdf>", "type": "text/xml"}"""))
            // Serves the three-page document as application/pdf, without sign-in, for the content
            // viewer tests.
            getAsJsonObject("entries").add("content.books.example/conteudos/mapa.pdf",
                JsonObject().apply { addProperty("text", pdf); addProperty("type", "application/pdf"); addProperty("public", true) })
            // Status 302 with an empty body gives the link check a redirect, which the last test
            // relies on.
            getAsJsonObject("entries").add("links.learning.example/mapa", JsonParser.parseString("""{"public": true, "status": 302, "body": {}}"""))
            getAsJsonObject("entries").add("content.books.example/conteudos/cifrado.pdf", JsonObject().apply {
                // The same document with an /Encrypt entry added to its trailer, which the
                // password test expects to bring up the password dialog.
                addProperty("text", pdf.replace("/Root 1 0 R", "/Root 1 0 R /Encrypt 10 0 R")); addProperty("type", "application/pdf"); addProperty("public", true) })
        })
        val splash = AppUnderTest.signInFromSplash()
        // Splash starts its next activity asynchronously, so the test waits until the shadow has
        // recorded one.
        AppUnderTest.waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // Sends openMenuItem for r1 on the lanmeza_flutter channel, as the Flutter side would; the
        // item's link makes Home start the shelf.
        home.flutterEngine!!.dartExecutor.send("lanmeza_flutter", MethodCall("openMenuItem", mapOf("id" to "r1")))
        // Runs the posted start, so Home's shadow holds the shelf intent that is read next.
        shadowOf(Looper.getMainLooper()).idle()
        shelf = Robolectric.buildActivity(BookshelfActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    /** The book as its download leaves it: in the store, its PDF and its key (sealed with the device's key) in its folder. */
    private fun downloadBook() {
        // The Realm is opened and closed around the add, so the record is stored before the reader
        // looks the book up.
        BookRepository().run { openRealm(); add(book); closeRealm() }
        val dir = File(BooksValues.bookRootPath, "b1").apply { mkdirs() }
        // ISO_8859_1 writes each character as one byte, so the file's bytes match the PDF text
        // exactly.
        File(dir, "b1.pdf").writeText(pdf, Charsets.ISO_8859_1)
        // The key file holds what sealedForDevice returns, which the reader must unseal before it
        // can open b1.pdf.
        File(dir, "b1.brk").writeText(sealedForDevice("senha"))
    }

    /** The shelf starts the reader on the downloaded book, as the shelf's list does on a tap. */
    private fun openReader(): ActivityController<ReaderActivity> {
        // Called directly, as a list tap would; it only records an intent on the shelf's shadow,
        // which the next line reads.
        shelf.startReader(book)
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(shelf).nextStartedActivity).setup()
        // The book loads asynchronously, so the wait ends only once the container's fragment has a
        // view.
        AppUnderTest.waitFor { reader.get().supportFragmentManager.findFragmentById(R.id.reader_fragment_container)?.view != null }
        return reader
    }

    /**
     * The cast throws when the container holds no PdfReaderFragment, for example before
     * openReader's wait has finished.
     */
    private fun ReaderActivity.fragment() = supportFragmentManager.findFragmentById(R.id.reader_fragment_container) as PdfReaderFragment
    private val ReaderActivity.pdf get() = findViewById<PDFViewCtrl>(R.id.pdfviewctrl)

    /**
     * The cast throws when no fragment has the tag; idling afterwards lets the dialog's view be
     * created.
     */
    private fun ReaderActivity.dialog(tag: String) =
        (supportFragmentManager.findFragmentByTag(tag) as DialogFragment).also { shadowOf(Looper.getMainLooper()).idle() }

    /** The person goes to [page] through the reader's go-to-page dialog. */
    private fun ReaderActivity.goToPage(page: Int) {
        fragment().showGoToPageDialog()
        shadowOf(Looper.getMainLooper()).idle()
        // GOTOPAGEFRAGMENT is the tag under which showGoToPageDialog adds its dialog.
        val v = dialog("GOTOPAGEFRAGMENT").requireView()
        v.findViewById<EditText>(R.id.goto_page_edt).setText("$page")
        v.findViewById<View>(R.id.goto_page_btn_go).performClick()
        // Runs the jump the go button posted, so the caller can read currentPage straight away.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun a_refusedLicenceLeavesTheBookUnopenedWithTheLoadError() {
        signInToShelf()
        downloadBook()
        val reader = openReader().get()
        // No markLicensedForTest call in this test: the control is expected to have no document.
        assertEquals(null, reader.pdf.doc)
        // The reader fragment's view is expected to be made invisible rather than removed.
        assertEquals(View.INVISIBLE, reader.fragment().requireView().visibility)
        val error = reader.fragment().childFragmentManager.findFragmentByTag("InfoDialog")!!
        // The InfoDialog child fragment carries its text in its "message" argument, which is
        // compared with the load-error string.
        assertEquals(reader.getString(R.string.reader_load_book_error), error.requireArguments().getString("message"))
    }

    @Test
    fun b_downloadedBookOpensAndItsOutlineLeadsToAnEntry() {
        PDFNet.markLicensedForTest()
        signInToShelf()
        downloadBook()
        val reader = openReader().get()
        // The first opening has no kept page, so it starts at page 1 of the three.
        assertEquals(3, reader.pdf.pageCount)
        assertEquals(1, reader.pdf.currentPage)
        // the slider's list button opens the outline
        (reader.findViewById<ThumbnailSlider>(R.id.reader_controller_thumbnailslider).getChildAt(0)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // INDEXDIALOGFRAGMENT is the outline dialog the slider's first child opens.
        val list = reader.dialog("INDEXDIALOGFRAGMENT").requireView().findViewById<ListView>(R.id.control_outline_listview)
        // The titles follow the outline's First and Next links: object 8 "Relevo", then object 9
        // "Clima".
        assertEquals(listOf("Relevo", "Clima"), (0 until list.adapter.count).map { (list.adapter.getItem(it) as Bookmark).title })
        // Position 1 is "Clima", whose Dest is object 5, the third page of the Kids array.
        list.performItemClick(null, 1, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, reader.pdf.currentPage)
        // one bar, the reader's own (no window bar above it): its arrow leaves as Back does
        assertEquals(null, reader.supportActionBar)
        // Tapping the reader toolbar's own arrow is expected to finish the activity, as Back does.
        AppUnderTest.tap(toolbarArrow(reader))
        assertTrue(reader.isFinishing)
    }

    @Test
    fun c_goToPageAndTheLastPageIsKeptForTheNextOpening() {
        PDFNet.markLicensedForTest()
        signInToShelf()
        downloadBook()
        val first = openReader()
        // Page numbers are 1-based here: 2 is the middle page.
        first.get().goToPage(2)
        assertEquals(2, first.get().pdf.currentPage)
        // Takes the reader through pause, stop and destroy in that order, as leaving it would;
        // this is where the last page has to be kept.
        first.pause().stop().destroy()
        // A new reader opened from the shelf is expected to resume at page 2, not page 1.
        assertEquals(2, openReader().get().pdf.currentPage)
    }

    /** At 360 dp, with the book's "Conteúdos" beside the tools (over none), the typed query can be read. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun d_searchListsThePageWithTheTextAndAResultLeadsThere() {
        PDFNet.markLicensedForTest()
        signInToShelf()
        downloadBook()
        // A content book m1 for page 1 in the OED category gives the reader something to list
        // under "Conteúdos".
        ContentBookRepository().run { openRealm(); update(listOf(ContentBook().apply {
            bookContentId = "m1"; pages = "1"; book = this@PdfReaderTest.book; content = Content().apply { id = "m1"; title = "Mapa"; categoryName = "OED" }
        })); closeRealm() }
        val reader = openReader().get()
        val more = reader.findViewById<View>(R.id.btn_more_contents)
        AppUnderTest.waitFor { more.isShown }
        // Its left edge at or beyond the annotations button's right edge means the two sit side by
        // side, with no overlap.
        assertTrue(more.left >= reader.findViewById<View>(R.id.reader_imv_annots).right)
        AppUnderTest.tap(reader.findViewById(R.id.reader_imv_search))
        val search = reader.findViewById<SearchView>(R.id.reader_search_view)
        // Passing false sets the text without searching, so the field's width can be checked
        // before any results are laid out.
        search.setQuery("rios", false)
        shadowOf(Looper.getMainLooper()).idle()
        val field = search.findViewById<TextView>(R.id.search_src_text)
        assertTrue("${field.width}", field.width >= 5 * field.textSize) // some ten letters
        // Passing true submits the query and starts the search.
        search.setQuery("rios", true)
        shadowOf(Looper.getMainLooper()).idle()
        val rows = reader.findViewById<ViewGroup>(R.id.searchResultsView).getChildAt(0) as ViewGroup
        // Only page 3's stream contains "Rios do Brasil", so the lowercase "rios" is expected to
        // match one page, ignoring case.
        assertEquals(1, rows.childCount)
        rows.getChildAt(0).performClick()
        // The result row's click is expected to jump straight to the matching page.
        assertEquals(3, reader.pdf.currentPage)
    }

    @Test
    fun e_annotationIsSentAsXfdfAndLoadedBackOnTheNextOpening() {
        PDFNet.markLicensedForTest()
        signInToShelf()
        downloadBook()
        val first = openReader()
        // the reader saves the user's annotations from the backend and imports them
        val saved = File(BooksValues.bookRootPath, "b1/annotations/${shelf.userId}.xfdf")
        AppUnderTest.waitFor { saved.exists() }
        // the ink tool reports the stroke it made on page 1; the next page turn sends it
        (first.get().pdf.toolManager as ToolManager).raiseAnnotationsAddedEvent(mapOf(Annot(Annot.e_Ink, 1) to 1))
        first.get().goToPage(2)
        // The token comes from Home's Flutter channel, so the backend is read with the same
        // credentials the app used.
        val token = home.flutterEngine!!.dartExecutor.send("lanmeza_flutter", MethodCall("getToken", null)).value as String
        // Re-reads what the backend holds for did=b1 on each call.
        val sent = { AppUnderTest.get("https://$aps?did=b1", token).second }
        AppUnderTest.waitFor { sent().contains("<ink") }
        // XFDF page attributes are zero-based, so a stroke on page 1 is expected as page="0".
        assertTrue(sent(), sent().contains("<ink page=\"0\""))
        first.pause().stop().destroy()
        openReader()
        AppUnderTest.waitFor { saved.exists() }
        // On the next opening, the saved file is expected to hold exactly the XFDF that was sent.
        assertEquals(sent(), saved.readText())
    }

    @Test
    fun f_contentPdfOpensInTheViewer() {
        PDFNet.markLicensedForTest()
        signInToShelf()
        // The last argument is the title the viewer is expected to show in its action bar.
        val intent = SoldeBexActivity.buildIntent(home, "https://content.books.example/conteudos/mapa.pdf", 7, true, "Mapa")
        val viewer = Robolectric.buildActivity(SoldeBexActivity::class.java, intent).setup().get()
        // The viewer's control comes from the app module's layout, hence the app's R rather than
        // the bookshelf R imported above.
        val ctrl = viewer.findViewById<PDFViewCtrl>(net.lanmeza.android.R.id.mPdfViewCtrl)
        // The content is downloaded and loaded asynchronously, so the test waits for a document
        // before counting pages.
        AppUnderTest.waitFor { ctrl.doc != null }
        assertEquals(3, ctrl.pageCount)
        assertEquals("Mapa", viewer.supportActionBar!!.title)
    }

    /** A password-protected content PDF: one Enter in its password box is one try of the three it gives. */
    @Test
    fun g_oneEnterInThePasswordBoxIsOneTry() {
        PDFNet.markLicensedForTest()
        signInToShelf()
        val intent = SoldeBexActivity.buildIntent(home, "https://content.books.example/conteudos/cifrado.pdf", 8, true, "Cifrado")
        Robolectric.buildActivity(SoldeBexActivity::class.java, intent).setup()
        // The encrypted PDF is expected to raise the password dialog once it has loaded.
        AppUnderTest.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        repeat(2) { // the box left empty, Enter pressed twice
            dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
            // Each press is a DOWN and UP pair; counting both events would spend two tries per
            // press.
            dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        }
        // Of the three tries, two presses should spend two and leave the dialog open. Counting
        // both key events would spend four, more than three, and close it.
        assertTrue(dialog.isShowing)
    }

    /** A content whose link the token check answers with a redirect: once the app's token is checked, the content is downloaded and opened. */
    @Test
    fun h_contentWhoseLinkRedirectsIsDownloadedOnceTheTokenIsChecked() {
        PDFNet.markLicensedForTest()
        signInToShelf()
        downloadBook()
        val reader = openReader().get()
        // The content's link answers with the seeded redirect, and its filePath is the public PDF
        // that should be downloaded.
        reader.fragment().selectedCategory(CategoryUI().apply { name = "OED"; contentsUI = mutableSetOf(ContentUI().apply { id = "m1"; title = "Mapa"
            categoryName = "OED"; linkPreview = "https://links.learning.example/mapa"; filePath = "https://content.books.example/conteudos/mapa.pdf" }) })
        val list = { reader.findViewById<RecyclerView>(R.id.rv_other_contents) }
        // The row is bound on a later frame, so the test waits for one child before tapping it.
        AppUnderTest.waitFor { list()?.childCount == 1 }
        AppUnderTest.tap(list().getChildAt(0).findViewById(R.id.book_oeds_item_mainlayout))
        val noApp = reader.getString(R.string.oed_error_no_app, "pdf")
        // The no-app message for "pdf" shows up once the download has finished and an open has
        // been attempted.
        AppUnderTest.waitFor { noApp in shownMessages() }
        // Reading the file back as ISO_8859_1 maps each byte to one character, so it compares byte
        // for byte with the served text.
        assertEquals(pdf, File(BooksValues.oedPath, "m1/mapa.pdf").readText(Charsets.ISO_8859_1))
        assertTrue(noApp in shownMessages())
    }
}
