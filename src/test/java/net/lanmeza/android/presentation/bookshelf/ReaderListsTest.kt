package net.lanmeza.android.presentation.bookshelf

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import br.com.fendavo.bookshelf.R
import br.com.fendavo.bookshelf.domain.bookshelf.utils.BooksValues
import br.com.fendavo.bookshelf.domain.cryptography.CryptographyManager
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import br.com.fendavo.bookshelf.domain.model.distribuidor.CategoryUI
import br.com.fendavo.bookshelf.domain.model.distribuidor.Content
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentBook
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI
import br.com.fendavo.bookshelf.domain.model.distribuidor.Subject
import br.com.fendavo.bookshelf.presentation.bookshelf.lists.ListActions
import br.com.fendavo.bookshelf.presentation.ContentWebView
import br.com.fendavo.bookshelf.presentation.bookshelf.lists.activity.ActivityListFragment
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex.PdfReaderFragment
import br.com.fendavo.bookshelf.storage.database.repository.book.BookRepository
import br.com.fendavo.bookshelf.storage.database.repository.content_book.ContentBookRepository
import br.com.fendavo.bookshelf.storage.runtime.ApiState
import br.com.fendavo.bookshelf.storage.runtime.BookshelfStatusManager
import com.google.gson.JsonParser
import com.soldebex.pdf.PDFNet
import com.soldebex.pdf.ShadowPDFViewCtrl
import io.flutter.plugin.common.MethodCall
import io.realm.RealmList
import net.lanmeza.android.AppUnderTest
import net.lanmeza.android.AppUnderTest.userEntries
import net.lanmeza.android.presentation.bookshelf.reader.ReaderActivity
import net.lanmeza.android.presentation.bookshelf.reader.book.BookActivity
import net.lanmeza.android.presentation.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.time.Duration
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher

/** The lists the PDF reader opens from its categories: activities, contents (search, subject) and a link's web view. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPDFViewCtrl::class])
class ReaderListsTest {
    private val pdf = """%PDF-1.4
1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj
2 0 obj << /Type /Pages /Kids [3 0 R] /Count 1 >> endobj
3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] >> endobj
trailer << /Root 1 0 R >>
%%EOF
"""
    private val book = Book().apply {
        id = "b1"; title = "Geografia Viva"
        subjectList = RealmList(*listOf("Geografia", "História").map { s -> Subject().apply { id = s; name = s } }.toTypedArray())
    }
    private lateinit var screen: ActivityController<ReaderActivity>
    private lateinit var reader: ReaderActivity
    private val top get() = reader.supportFragmentManager.findFragmentById(R.id.player_fragment_container)

    @After
    fun tearDown() = AppUnderTest.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits, letting the frames run: a list row's binding shows on the next frame. */
    private fun waitFor(done: () -> Boolean) = AppUnderTest.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); done() }

    /** Signs in, opens the shelf from Home's reader item and, as its list does on a tap, the downloaded book in the PDF reader. */
    private fun openReader(vararg contents: ContentBook): PdfReaderFragment {
        PDFNet.markLicensedForTest()
        ApiState.clear()
        val shelf = shelfFromHome(AppUnderTest.sampleSeed().apply {
            userEntries().add("api.learnhub.example/api/menus/menu-app-flutter", JsonParser.parseString(
                """{"body": {"menu": {"items": [{"id": "r1", "name": "Livros", "link_url": "http:app.reader_adapta", "sub_items": []}]}}}"""))
        })
        ContentBookRepository().run { openRealm(); update(contents.asList()); closeRealm() }
        BookRepository().run { openRealm(); update(book); closeRealm() }
        val dir = File(BooksValues.bookRootPath, "b1").apply { mkdirs() }
        File(dir, "b1.pdf").writeText(pdf, Charsets.ISO_8859_1)
        File(dir, "b1.brk").writeText(sealedForDevice("senha"))
        shelf.startReader(book)
        screen = Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(shelf).nextStartedActivity).setup()
        reader = screen.get()
        val fragment = { reader.supportFragmentManager.findFragmentById(R.id.reader_fragment_container) as? PdfReaderFragment }
        AppUnderTest.waitFor { fragment()?.view != null }
        return fragment()!!
    }

    /** An activity of the book on [pages], from the book ("livro") or written by a teacher ("autoria"). */
    private fun activity(title: String, origin: String, pages: String = "1") = ContentBook().apply {
        bookContentId = title; this.pages = pages; book = this@ReaderListsTest.book
        content = Content().apply { id = title; this.title = title; this.origin = origin; categoryName = "Atividades"; type = "multipla" }
    }

    private fun oed(title: String, subject: String = "") =
        ContentUI().apply { id = title; this.title = title; categoryName = "OED"; subjectType = subject; filePath = "$title.zip" }

    /** The rows the list [id] of the lists fragment shows. */
    private fun rows(id: Int): List<View> = reader.findViewById<RecyclerView>(id).let { l -> (0 until l.childCount).map { l.getChildAt(it) } }

    /** The titles the list [id] of the lists fragment shows. */
    private fun titles(id: Int, title: Int = R.id.book_oeds_item_title): List<String> =
        reader.findViewById<RecyclerView>(id)?.let { l -> (0 until l.childCount).map { l.getChildAt(it).findViewById<TextView>(title).text.toString() } }.orEmpty()

    /** An activity category lists the activities of the page shown, the book's apart from the teachers'; a tap runs one. */
    @Test
    fun activityCategoryListsThePagesActivitiesByOriginAndATapStartsOne() {
        val fragment = openReader(activity("Relevo", "livro"), activity("Quiz do clima", "autoria"), activity("Rios", "livro", "5"))
        fragment.selectedCategory(CategoryUI().apply { name = "Atividades"; externalId = "ATIVIDADE-1" })
        AppUnderTest.waitFor { top?.view != null }
        assertEquals(ActivityListFragment::class.java, top!!.javaClass)
        val shown = { listOf(R.id.rv_page_contents, R.id.rv_other_contents).map { titles(it, R.id.txv_activity_title) } }
        waitFor { shown() == listOf(listOf("Relevo"), listOf("Quiz do clima")) }
        assertEquals(listOf(listOf("Relevo"), listOf("Quiz do clima")), shown())
        assertTrue((rows(R.id.rv_page_contents) + rows(R.id.rv_other_contents)).none { it.findViewById<View>(R.id.ckb_selected).isShown })
        AppUnderTest.tap(rows(R.id.rv_page_contents)[0])
        val started = shadowOf(reader).nextStartedActivity
        assertEquals(BookActivity::class.java.name, started.component!!.className)
        assertEquals("Relevo", started.getStringExtra("activityId"))
        // the list lies over the whole reader; its back button shows the reader whole again, from the toolbar down
        val box = { v: View -> android.graphics.Rect().also { v.getGlobalVisibleRect(it) } }
        val area = reader.findViewById<View>(R.id.reader_fragment_container)
        assertTrue(box(top!!.requireView()).contains(box(area)))
        AppUnderTest.tap(reader.findViewById(R.id.btn_back))
        val whole = { area.top == reader.findViewById<View>(R.id.layout_toolbar).bottom && area.bottom == (area.parent as View).height }
        waitFor { top == null && whole() }
        assertTrue(whole())
    }

    /** Rotated, the reader's activity list shows the same activities, and its back button still closes it. */
    @Test
    fun rotatedActivityListShowsItsActivitiesAndCloses() {
        val fragment = openReader(activity("Relevo", "livro"), activity("Quiz do clima", "autoria"))
        fragment.selectedCategory(CategoryUI().apply { name = "Atividades"; externalId = "ATIVIDADE-1" })
        val shown = { listOf(R.id.rv_page_contents, R.id.rv_other_contents).map { titles(it, R.id.txv_activity_title) } }
        waitFor { shown() == listOf(listOf("Relevo"), listOf("Quiz do clima")) }
        reader = screen.recreate().get()
        waitFor { shown() == listOf(listOf("Relevo"), listOf("Quiz do clima")) }
        assertEquals(listOf(listOf("Relevo"), listOf("Quiz do clima")), shown())
        AppUnderTest.tap(reader.findViewById(R.id.btn_back))
        waitFor { top == null }
        assertEquals(null, top)
    }

    /** An activity on a range of pages ("1-3") is listed among the activities of a page in it. */
    @Test
    fun activityOnAPageRangeIsListedForAPageInIt() {
        val fragment = openReader(activity("Relevo", "livro", "1-3"))
        fragment.selectedCategory(CategoryUI().apply { name = "Atividades"; externalId = "ATIVIDADE-1" })
        waitFor { titles(R.id.rv_page_contents, R.id.txv_activity_title) == listOf("Relevo") }
        assertEquals(listOf("Relevo"), titles(R.id.rv_page_contents, R.id.txv_activity_title))
    }

    /** Searching a category's contents by title, then picking a subject, narrows its list. */
    @Test
    fun contentListSearchAndSubjectNarrowTheContents() {
        val fragment = openReader()
        fragment.selectedCategory(CategoryUI().apply {
            name = "OED"; contentsUI = mutableSetOf(oed("Mapa do Brasil", "Geografia"), oed("Mapa de Roma", "História"), oed("Clima", "Geografia"))
        })
        waitFor { titles(R.id.rv_other_contents).isNotEmpty() }
        // one tap opens the query field, wide and focused, for typing
        AppUnderTest.tap(reader.findViewById(R.id.btn_search))
        val field = reader.findViewById<SearchView>(R.id.search_view).findViewById<TextView>(R.id.search_src_text)
        waitFor { field.width > 0 }
        assertTrue("${field.width}", field.isShown && field.width > 0 && field.isFocused)
        // typed as a person types: each query's list comes before the next query (the first letter is not searched)
        val list = reader.findViewById<RecyclerView>(R.id.rv_other_contents)
        field.text = "m"
        listOf("ma", "mapa").forEach { typed -> val shown = list.adapter; field.text = typed; waitFor { list.adapter !== shown } }
        val maps = listOf("Mapa de Roma", "Mapa do Brasil")
        waitFor { titles(R.id.rv_other_contents) == maps }
        assertEquals(maps, titles(R.id.rv_other_contents))
        val spinner = reader.findViewById<Spinner>(R.id.subject_spinner)
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == "Geografia" })
        waitFor { titles(R.id.rv_other_contents) == maps.drop(1) }
        assertEquals(maps.drop(1), titles(R.id.rv_other_contents))
    }

    /** Rotated, the reader's content list shows the same contents, and its back button still closes it. */
    @Test
    fun rotatedContentListShowsItsContentsAndCloses() {
        val fragment = openReader()
        fragment.selectedCategory(CategoryUI().apply { name = "OED"; contentsUI = mutableSetOf(oed("Bacias").apply { pages = "1" }, oed("Rios")) })
        val shown = { listOf(R.id.rv_page_contents, R.id.rv_other_contents).map { titles(it) } }
        waitFor { shown() == listOf(listOf("Bacias"), listOf("Rios")) }
        reader = screen.recreate().get()
        waitFor { shown() == listOf(listOf("Bacias"), listOf("Rios")) }
        assertEquals(listOf(listOf("Bacias"), listOf("Rios")), shown())
        AppUnderTest.tap(reader.findViewById(R.id.btn_back))
        waitFor { top == null }
        assertEquals(null, top)
    }

    /**
     * The page's contents under their header, then the others under theirs; a long author hint's "Ver mais" expands it, a
     * short one has none; a row's check box shows only while selecting.
     */
    @Test
    fun contentListShowsThePagesContentsFirstAndALongHintExpands() {
        val fragment = openReader()
        val long = "Mostra o relevo do país.\nOs rios e as bacias.\nLegendas e escalas para comparar as regiões."
        fragment.selectedCategory(CategoryUI().apply {
            name = "OED"; contentsUI = mutableSetOf(oed("Bacias").apply { pages = "1"; authorHint = long }, oed("Clima").apply { pages = "1"; authorHint = "Revisado." }, oed("Rios"))
        })
        waitFor { titles(R.id.rv_other_contents).isNotEmpty() }
        val y = { id: Int -> IntArray(2).also { reader.findViewById<View>(id).getLocationOnScreen(it) }[1] }
        val ys = listOf(R.id.page_contents_header, R.id.rv_page_contents, R.id.other_contents_header, R.id.rv_other_contents).map(y)
        assertTrue("$ys", ys.zipWithNext().all { (a, b) -> a < b })
        assertEquals(reader.getString(R.string.page_categories), reader.findViewById<TextView>(R.id.page_contents_header).text)
        val row = { title: String -> (rows(R.id.rv_page_contents) + rows(R.id.rv_other_contents)).first { it.findViewById<TextView>(R.id.book_oeds_item_title).text == title } }
        assertTrue(listOf("Bacias", "Clima", "Rios").none { row(it).findViewById<View>(R.id.ckb_selected).isShown })
        waitFor { row("Bacias").findViewById<View>(R.id.show_more_less_view).height > 0 }
        assertFalse(row("Clima").findViewById<View>(R.id.show_more_less_txt).isShown)
        AppUnderTest.tap(row("Bacias").findViewById(R.id.show_more_less_view))
        waitFor { row("Bacias").findViewById<TextView>(R.id.show_more_less_txt).text == reader.getString(R.string.see_less) }
        assertEquals(reader.getString(R.string.see_less), row("Bacias").findViewById<TextView>(R.id.show_more_less_txt).text)
        assertEquals(null, row("Bacias").findViewById<TextView>(R.id.author_hint_txt).ellipsize)
        // the reader never offers "Selecionar" (it sends nothing): the list's own toggle starts the selection
        (top as ListActions).toggleSelection()
        AppUnderTest.tap(row("Bacias"))
        assertTrue(row("Bacias").findViewById<android.widget.CheckBox>(R.id.ckb_selected).run { isShown && isChecked })
        assertTrue(reader.findViewById<View>(R.id.btn_send).isShown)
    }

    /** A link content opens in the link viewer, through the OED viewer's address, with the user's token. */
    @Test
    fun linkContentOpensInTheWebViewThroughTheOedViewerWithTheToken() {
        val fragment = openReader()
        val link = oed("Atlas").apply { type = "LINK"; linkPreview = "https://atlas.example/relevo" }
        fragment.selectedCategory(CategoryUI().apply { name = "OED"; contentsUI = ((1..8).map { oed("Anexo $it") } + link).toMutableSet() })
        waitFor { titles(R.id.rv_other_contents).size == 9 }
        // the link, the last row, is reached by scrolling the lists
        reader.findViewById<NestedScrollView>(R.id.content_lists_scrollview).run { scrollTo(0, getChildAt(0).height) }
        AppUnderTest.tap(rows(R.id.rv_other_contents).last().also { assertEquals("Atlas", it.findViewById<TextView>(R.id.book_oeds_item_title).text) })
        AppUnderTest.waitFor { top is ContentWebView }
        val web = shadowOf(top!!.requireView() as WebView)
        assertEquals("http://oed.books.example/?url=https://atlas.example/relevo", web.lastLoadedUrl)
        assertEquals("Bearer ${reader.getAccessToken()}", web.lastAdditionalHttpHeaders["Authorization"])
        assertEquals("Atlas", reader.findViewById<androidx.appcompat.widget.Toolbar>(net.lanmeza.android.R.id.toolbar).title)
    }

    /** A content kept on the platform whose address can't be reached: the reader says it can't open it. */
    @Test
    fun unreachablePlatformContentShowsTheOpenError() {
        val fragment = openReader()
        fragment.selectedCategory(CategoryUI().apply {
            name = "OED"; contentsUI = mutableSetOf(oed("Mapa").apply { type = "DOC"; linkPreview = "https://oed.learning.example/mapa.doc" })
        })
        waitFor { titles(R.id.rv_other_contents).isNotEmpty() }
        AppUnderTest.tap(rows(R.id.rv_other_contents)[0])
        AppUnderTest.waitFor { reader.getString(R.string.open_oed_error) in shownMessages() }
        assertTrue(reader.getString(R.string.open_oed_error) in shownMessages())
    }
}
