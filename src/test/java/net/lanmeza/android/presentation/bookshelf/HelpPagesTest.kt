/*
 * Robolectric tests that follow the shelf and the EPUB reader into their help pages, the offline
 * error page and the link viewer. The local openShelf resets the process, seeds a Home menu with a
 * reader and a profile item and the given Books, then reaches the shelf through Home. With no
 * @Before, that reset happens only when a test calls openShelf. Full-screen pages are read as the
 * fragment in android.R.id.content through shown. The main looper is idled after each click so the
 * fragment transactions it posts are committed before they are checked.
 */
package net.lanmeza.android.presentation.bookshelf

import android.app.Dialog
import android.net.ConnectivityManager
import android.os.Looper
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import br.com.fendavo.bookshelf.domain.bookshelf.reader.epub.EpubJSInterface
import br.com.fendavo.bookshelf.domain.bookshelf.utils.BookListUtil
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import br.com.fendavo.bookshelf.presentation.ContentWebView
import br.com.fendavo.bookshelf.presentation.bookshelf.books.BookshelfErrorFragment
import br.com.fendavo.bookshelf.presentation.bookshelf.books.help.KeepOfflineHelpFragment
import br.com.fendavo.bookshelf.presentation.bookshelf.books.help.KnowMoreFragment
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.epub.EpubReaderFragment
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.epub.help.EpubHelpFragment
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex.fragments.ExpiredBookHelpFragment
import br.com.fendavo.bookshelf.storage.database.repository.book.BookRepository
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
import net.lanmeza.android.presentation.profile.ProfileActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The help and error pages the shelf and the EPUB reader open. */
@RunWith(RobolectricTestRunner::class)
class HelpPagesTest {
    /**
     * Stops the app after each test, including a failed one.
     */
    @After
    fun tearDown() = AppUnderTest.stop()

    /**
     * Runs the main-looper tasks that are due, such as fragment transactions posted by a click.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Unlike the other book builders it sets primaryInfo, leaves authors and mappings empty and
     * lets path be overridden. The default path is "livros/<id>.<type>", e.g. "livros/b1.pdf"; an
     * external_url book carries a full address instead.
     */
    private fun book(id: String, title: String, type: String, path: String = "livros/$id.$type") = JsonParser.parseString("""{"node":
        {"id": "$id", "title": "$title", "primaryInfo": "$title", "secondaryInfo": "$title", "bookType": "$type", "files": {"edges": [{"node":
        {"id": "f$id", "version": 1, "fileLength": 100, "fileType": "$type", "filePath": "$path"}}]}, "authors": {"edges": []}, "mappings": {"edges": []}}}""")

    /** Signs in and opens Home's reader item: the shelf it routes to, with [books] as the user's GraphQL Books. */
    private fun openShelf(vararg books: com.google.gson.JsonElement): BookshelfActivity {
        // Resets the process before seeding, as this class has no @Before hook.
        freshShelfProcess()
        return shelfFromHome(AppUnderTest.sampleSeed().apply {
            // The menu holds a reader item linked to "http:app.reader_adapta" and a profile item
            // linked to "http:app.profile".
            userEntries().add("api.learnhub.example/api/menus/menu-app-flutter", JsonParser.parseString(
                """{"body": {"menu": {"items": [{"id": "r1", "name": "Livros", "link_url": "http:app.reader_adapta", "sub_items": []},
                {"id": "p1", "name": "Perfil", "link_url": "http:app.profile", "sub_items": []}]}}}"""))
            // The vararg nodes become the edges of the first user's Books; with none the list is
            // empty but present.
            getAsJsonArray("users")[0].asJsonObject.getAsJsonObject("graphql").add("Books", JsonObject().apply {
                add("edges", JsonArray().apply { books.forEach { add(it) } })
            })
        })
    }

    /** The card of [title], once the shelf shows it. */
    private fun card(shelf: BookshelfActivity, title: String): View {
        // Scans the RecyclerView's current children on each call. It yields null while the list is
        // missing or no child's secondary-info text equals the title, which is why book() copies
        // the title into secondaryInfo.
        val card = {
            shelf.findViewById<RecyclerView>(R.id.recycler_view)?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }
                ?.firstOrNull { it.findViewById<TextView>(R.id.book_secondary_info_txt).text == title }
        }
        // Waits until the card is laid out, then returns the card found.
        AppUnderTest.waitFor { card() != null }
        return card()!!
    }

    /**
     * The non-null assertion throws if no fragment fills the content area.
     */
    private fun shown(shelf: BookshelfActivity): Fragment = shelf.supportFragmentManager.findFragmentById(android.R.id.content)!!

    /** The format sheet's "know more" and the download options' "know more" open their help; offline, a book not kept shows the error page. */
    @Test
    fun shelfOpensTheVersionsAndKeepOfflineHelpAndOfflineTheErrorPage() {
        val shelf = openShelf(book("b1", "Geografia Viva", "pdf"), book("b2", "Contos do Sul", "epub"))
        card(shelf, "Contos do Sul").performClick()
        idle()
        shelf.findViewById<View>(R.id.btn_know_more_type).performClick()
        idle()
        // The help page's EPUB note is a Spanned text, and it must carry exactly one inline image.
        val versions = (shown(shelf) as KnowMoreFragment).requireView().findViewById<TextView>(R.id.txv_km_epub_obs).text as Spanned
        assertEquals(1, versions.getSpans(0, versions.length, ImageSpan::class.java).size)
        // Back pops only the help page; the format sheet stays open on the shelf.
        shelf.onBackPressed()
        idle()
        // back on the shelf, the format sheet is still open: the person closes it
        AppUnderTest.tap(shelf.findViewById(R.id.btn_close))
        // The download item is reached through the PDF card's overflow menu, not through a card
        // tap.
        AppUnderTest.tap(card(shelf, "Geografia Viva").findViewById(R.id.image_action_overflow))
        idle()
        val menu = popupList()
        menu.performItemClick(null, (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).itemId == R.id.download }, 0)
        idle()
        AppUnderTest.tap((ShadowDialog.getLatestDialog() as Dialog).findViewById(R.id.btn_know_more))
        idle()
        // Compares exact classes, so a subclass of KeepOfflineHelpFragment would fail.
        assertEquals(KeepOfflineHelpFragment::class.java, shown(shelf).javaClass)
        shelf.onBackPressed()
        idle()
        // Setting no active network makes the device offline for the next tap.
        shadowOf(shelf.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // b1 was never downloaded, so a tap while offline leads to the error page instead of a
        // download question.
        card(shelf, "Geografia Viva").performClick()
        idle()
        val error = (shown(shelf) as BookshelfErrorFragment).requireView()
        assertEquals(shelf.getString(R.string.bookshelf_no_internet), error.findViewById<TextView>(R.id.txv_error).text.toString())
    }

    /** A digital book that is an outside address opens, on a tap, in the link viewer with the user's token. */
    @Test
    fun externalUrlBookOpensInTheLinkViewerWithTheToken() {
        // For external_url the file path is the full outside address.
        val shelf = openShelf(book("b3", "Atlas Digital", "external_url", "https://atlas.example/livro"))
        card(shelf, "Atlas Digital").performClick()
        idle()
        // The link viewer's root view is the WebView itself.
        val web = shadowOf((shown(shelf) as ContentWebView).requireView() as android.webkit.WebView)
        assertEquals("https://atlas.example/livro", web.lastLoadedUrl)
        // The request carries an "Authorization: Bearer <access token>" header with the token
        // current at the time of the check.
        assertEquals("Bearer ${ApiState.tokenManager.getAccessToken()}", web.lastAdditionalHttpHeaders["Authorization"])
    }

    /** The reader page's help opens the two-page EPUB help; the expiry warning opens the expiry help, whose button goes to adding a book code. */
    @Test
    fun epubReaderOpensItsHelpAndTheExpiryHelpLeadsToAddingABookCode() {
        // No server books are needed; the book is written straight to the repository.
        val shelf = openShelf()
        // expires set to true, with an end date, is what makes the reader show its expiry warning.
        BookRepository().run { openRealm(); add(Book().apply { id = "b2"; title = "Contos do Sul"; expires = true; endDateDistribution = "2024-03-01" }); closeRealm() }
        // Starts the reader directly with the book id, its folder URL and key, skipping the
        // shelf's format sheet.
        shelf.startReadium("b2", "https://content.books.example/livros/b2/", "k2")
        val epub = Robolectric.buildActivity(EpubActivity::class.java, shadowOf(shelf).nextStartedActivity).setup().get()
        idle()
        val reader = epub.supportFragmentManager.fragments.first { it is EpubReaderFragment }.requireView()
        // Re-reads the fragment in the reader's container on each call, since help pages replace
        // it.
        val top = { epub.supportFragmentManager.findFragmentById(R.id.reader_fragment_container)!! }
        (shadowOf(reader.findViewById<android.webkit.WebView>(R.id.reader_view)).getJavascriptInterface("NativeInterface") as EpubJSInterface).openHelp()
        idle()
        val help = (top() as EpubHelpFragment).requireView()
        AppUnderTest.tap(help.findViewById(R.id.btn_next))
        idle()
        // After one next tap the pager is on its second page (index 1), where a previous button is
        // shown.
        assertEquals(1, help.findViewById<ViewPager>(R.id.view_pager).currentItem)
        assertEquals(View.VISIBLE, help.findViewById<View>(R.id.btn_previous).visibility)
        val warning = reader.findViewById<ViewGroup>(R.id.expiration_message)
        assertEquals(View.VISIBLE, warning.visibility)
        // The first child of the warning is the element that opens the expiry help.
        warning.getChildAt(0).performClick()
        idle()
        AppUnderTest.tap((top() as ExpiredBookHelpFragment).requireView().findViewById(R.id.btn_add_book))
        // The profile activity is started from the EPUB reader's activity, not from the shelf.
        assertEquals(ProfileActivity::class.java.name, shadowOf(epub).nextStartedActivity.component!!.className)
    }
}
