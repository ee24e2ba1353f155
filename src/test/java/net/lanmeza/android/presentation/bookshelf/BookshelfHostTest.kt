/*
 * Seeds a shelf of GraphQL book nodes, opens BookshelfActivity on them and drives it through its
 * menu, dialogs and views, reading results back from the card list and from what the backend
 * received. freshProcess resets process-wide shelf state before each test and tearDown stops the
 * app after it. The first test follows one long path: the opening event is polled from the events
 * endpoint, the search menu opens the filter screen, a subject is saved and a title query is
 * applied, and then a card tap raises the format sheet, which its close button hides again. The
 * second test opens the filter screen on a second shelf built from the first one's intent,
 * recreates that activity and checks that the filter still reaches the list.
 */
package net.lanmeza.android.presentation.bookshelf

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import br.com.fendavo.bookshelf.domain.bookshelf.utils.BookListUtil
import br.com.fendavo.bookshelf.domain.download.controllers.DownloadController
import br.com.fendavo.bookshelf.domain.download.controllers.DownloadInformation
import br.com.fendavo.bookshelf.service.distribuidor.BookshelfService
import br.com.fendavo.bookshelf.storage.runtime.ApiState
import br.com.fendavo.bookshelf.storage.runtime.BookshelfStatusManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.flutter.plugin.common.MethodCall
import net.lanmeza.android.AppUnderTest
import net.lanmeza.android.AppUnderTest.app
import net.lanmeza.android.AppUnderTest.userEntries
import net.lanmeza.android.R
import net.lanmeza.android.identity.data.remote.LanmezaTokenManager
import net.lanmeza.android.log.LanmezaLogController
import net.lanmeza.android.presentation.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import timber.log.Timber
import java.time.Duration

/** What BookshelfActivity does for the shelf it hosts: the filter screen from its menu and the shelf's events. */
@RunWith(RobolectricTestRunner::class)
class BookshelfHostTest {
    private val aps = "aps.books.example/api/activities/v11"

    /** A GraphQL book node with a PDF file (and an EPUB one when [epub]) and one subject. */
    private fun book(id: String, title: String, subject: String, epub: Boolean = false) = JsonParser.parseString("""{"node": {"id": "$id",
        "title": "$title", "secondaryInfo": "$title", "bookType": "pdf", "files": {"edges": [{"node": {"id": "f$id", "version": 1,
        "fileLength": 100, "fileType": "pdf", "filePath": "livros/$id.pdf"}}${if (epub) """, {"node": {"id": "e$id", "version": 1,
        "fileLength": 100, "fileType": "epub", "filePath": "livros/$id.epub"}}""" else ""}]}, "authors": {"edges": []}, "mappings": {"edges": []},
        "subjectTypes": {"edges": [{"node": {"id": "s$subject", "name": "$subject"}}]},
        "learningLevels": {"edges": [{"node": {"id": "l1", "description": "Ensino Fundamental"}}]}, "grades": {"edges": [{"node": {"id": "g1", "description": "6º ano EF"}}]}}}""")

    /**
     * Forwards the nodes to shelfSeed, spreading the vararg array so each node stays a separate
     * argument.
     */
    private fun seed(vararg books: com.google.gson.JsonElement) = shelfSeed(*books)

    /** Each test is a new process: the shelf's process-wide state starts empty and the log controller starts with this app. */
    @Before
    fun freshProcess() {
        freshShelfProcess()
        // Removes every planted Timber tree, so trees planted by an earlier test are gone before
        // the controller is initialised again.
        Timber.uprootAll()
        val koin = GlobalContext.get().koin
        // Both koin.get() calls resolve by the parameter types init declares, from the Koin
        // context the fresh process set up.
        LanmezaLogController.init(app, koin.get(), koin.get())
    }

    @After
    fun tearDown() = AppUnderTest.stop()

    /**
     * Counts only the children the RecyclerView has laid out, not the adapter's size, and gives an
     * empty list when the view is absent. book() sets secondaryInfo to the title, so each card's
     * text is the book's title.
     */
    private fun cards(shelf: BookshelfActivity): List<String> = shelf.findViewById<RecyclerView>(R.id.recycler_view)?.let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.book_secondary_info_txt).text.toString() }
    } ?: emptyList()

    /** Whether [view] shows within its window. */
    private fun onScreen(view: View) = view.isShown && view.getGlobalVisibleRect(Rect())

    /**
     * The shelf's opening reaches the events host; its menu's filter, by subject (picked in its selector) and title, leaves the
     * card matching both; a tap on a segment of the grades selector folds its list. Back on the shelf, its format sheet is the
     * one it drives: hidden until a book asks for it, then closed.
     */
    @Test
    fun shelfOpeningIsTrackedAndItsMenuFiltersTheBooks() {
        // Two books are under Geografia and one under Literatura, and only b3 has an EPUB file;
        // the 3 matches the number of books seeded.
        val shelf = openShelf(seed(book("b1", "Geografia Viva", "Geografia"), book("b2", "Contos do Sul", "Literatura"),
            book("b3", "Contos da Serra", "Geografia", epub = true)), 3)
        val token = LanmezaTokenManager.getInstance(app).accessToken()
        // Fetches again on each call, so the wait below sees an event posted after polling began.
        fun events() = AppUnderTest.get("https://events.learnhub.example/", token).second
        AppUnderTest.waitFor { events().contains("bookshelf:home") }
        // The first wait only looks for the bare name; this assert checks the quoted JSON field
        // and prints the whole body if it fails.
        assertTrue(events(), events().contains("\"event_name\":\"bookshelf:home\""))

        // Runs the search item as a menu pick would, and asserts that the menu handled it.
        assertTrue(shadowOf(shelf).optionsMenu.performIdentifierAction(R.id.menu_search, 0))
        // Runs the work posted to the main looper, so the filter screen's buttons exist before
        // they are tapped.
        shadowOf(Looper.getMainLooper()).idle()
        AppUnderTest.tap(shelf.findViewById(R.id.btn_subjects))
        // Two rows are expected because b1 and b3 share Geografia, which leaves two distinct
        // subjects among the three books.
        AppUnderTest.waitFor { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.rv_filters)?.childCount == 2 }
        // Kept so that the grades wait can tell a newly opened dialog from this one.
        val subjects = ShadowDialog.getLatestDialog()
        val rows = subjects.findViewById<RecyclerView>(R.id.rv_filters)
        // Picks the row by its text rather than its position, so the test does not depend on the
        // order of the subjects.
        AppUnderTest.tap((0 until rows.childCount).map { rows.getChildAt(it) as CheckBox }.first { it.text == "Geografia" })
        AppUnderTest.tap(subjects.findViewById(R.id.btn_save))
        AppUnderTest.waitFor { shelf.findViewById<View>(R.id.subects_tags).visibility == View.VISIBLE }
        AppUnderTest.tap(shelf.findViewById(R.id.btn_grades))
        // Every book node carries the same single learning level, so the grades dialog is expected
        // to show one segment row.
        AppUnderTest.waitFor { ShadowDialog.getLatestDialog().let { it !== subjects && it.findViewById<RecyclerView>(R.id.rv_filters)?.childCount == 1 } }
        val grades = ShadowDialog.getLatestDialog()
        val segment = grades.findViewById<RecyclerView>(R.id.rv_filters).getChildAt(0)
        AppUnderTest.tap(segment.findViewById(R.id.txv_segment_title))
        // Folding the segment is expected to hide both its select-all box and its inner list.
        assertFalse(segment.findViewById<View>(R.id.ckb_select_all).isShown || segment.findViewById<View>(R.id.rv_filters).isShown)
        AppUnderTest.tap(grades.findViewById(R.id.btn_close))
        // Passing false only sets the text; the query is applied by the filter button tap that
        // follows.
        shelf.findViewById<SearchView>(R.id.filter_search).setQuery("contos", false)
        AppUnderTest.tap(shelf.findViewById(R.id.btn_filter))
        // Geografia keeps b1 and b3, and "contos" then drops "Geografia Viva", leaving only
        // "Contos da Serra". The lowercase query matching "Contos" means the match is expected to
        // ignore case.
        AppUnderTest.waitFor { cards(shelf) == listOf("Contos da Serra") }
        assertEquals(listOf("Contos da Serra"), cards(shelf))

        val sheet = shelf.findViewById<View>(R.id.bottom_sheet)
        // Before any book asks for it, the sheet is expected to be off screen.
        assertFalse(onScreen(sheet))
        AppUnderTest.tap(shelf.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0))
        // Advancing the looper clock by one second lets delayed work on the main thread finish
        // before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The remaining card is b3, the only book seeded with an EPUB file, so the sheet is
        // expected to offer the EPUB button.
        assertTrue(onScreen(shelf.findViewById(R.id.btn_open_epub)))
        AppUnderTest.tap(shelf.findViewById(R.id.btn_close))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(onScreen(sheet))
    }

    /** Rotated, the filter screen the menu opened still hands its filter to the shelf. */
    @Test
    fun rotatedFilterScreenStillFiltersTheShelf() {
        val first = openShelf(seed(book("b1", "Geografia Viva", "Geografia"), book("b2", "Contos do Sul", "Literatura")), 2)
        // A second shelf is built from the first one's intent, and setup takes it through create,
        // start and resume.
        val screen = Robolectric.buildActivity(BookshelfActivity::class.java, first.intent).setup()
        waitForCards(screen.get(), 2)
        assertTrue(shadowOf(screen.get()).optionsMenu.performIdentifierAction(R.id.menu_search, 0))
        shadowOf(Looper.getMainLooper()).idle()
        // recreate destroys the activity and builds a new one, as a rotation does; the filter
        // screen opened before it must still hand its filter to the new instance.
        val shelf = screen.recreate().get()
        shelf.findViewById<SearchView>(R.id.filter_search).setQuery("contos", false)
        AppUnderTest.tap(shelf.findViewById(R.id.btn_filter))
        // No subject is picked here, so "contos" alone narrows the two books to "Contos do Sul".
        AppUnderTest.waitFor { cards(shelf) == listOf("Contos do Sul") }
        assertEquals(listOf("Contos do Sul"), cards(shelf))
    }
}
