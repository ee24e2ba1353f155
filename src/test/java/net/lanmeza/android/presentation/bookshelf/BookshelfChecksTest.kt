/*
 * Drives the bookshelf's checks end to end under Robolectric against a seeded fake backend. A JSON
 * seed describes the user's books as GraphQL nodes, and extra server answers go under its
 * "entries" object. Most tests start the app with the seed, open the shelf and act as the user
 * would, through card menus, dialogs and taps. Results are read back from the UI (information
 * dialog messages, menu item ids, fragments) and from the stored book records. freshShelfProcess
 * runs before each test and AppUnderTest.stop after it, so no test depends on another's state.
 */
package net.lanmeza.android.presentation.bookshelf

import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Environment
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.fendavo.bookshelf.domain.bookshelf.utils.BookListUtil
import br.com.fendavo.bookshelf.domain.bookshelf.utils.BooksValues
import br.com.fendavo.bookshelf.domain.download.controllers.DownloadController
import br.com.fendavo.bookshelf.domain.download.controllers.DownloadInformation
import br.com.fendavo.bookshelf.domain.download.utils.DownloadHighLevelErrorsEnum
import br.com.fendavo.bookshelf.domain.download.utils.DownloadStatus
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import br.com.fendavo.bookshelf.domain.model.distribuidor.BookshelfUser
import br.com.fendavo.bookshelf.presentation.bookshelf.books.BooksFragment
import br.com.fendavo.bookshelf.presentation.bookshelf.books.device_space.DeviceSpaceManagementDialog
import br.com.fendavo.bookshelf.presentation.dialog.information.InformationDialog
import br.com.fendavo.bookshelf.service.distribuidor.BookshelfService
import br.com.fendavo.bookshelf.storage.database.repository.book.BookRepository
import br.com.fendavo.bookshelf.storage.database.repository.moby.MobyReaderRepository
import br.com.fendavo.bookshelf.storage.database.repository.user.UserRepository
import br.com.fendavo.bookshelf.storage.runtime.ApiState
import br.com.fendavo.bookshelf.storage.runtime.BookshelfStatusManager
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.flutter.plugin.common.MethodCall
import io.realm.RealmList
import net.lanmeza.android.AppUnderTest
import net.lanmeza.android.AppUnderTest.userEntries
import net.lanmeza.android.R
import net.lanmeza.android.data.provider.remote.RemoteClientFactory
import net.lanmeza.android.di.LANMEZA_REMOTE_CLIENT_FACTORY
import net.lanmeza.android.presentation.home.HomeActivity
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.UnknownHostException
import java.security.MessageDigest
import java.util.Base64
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The shelf's own checks (device space, suspended access, device limit and blocked device), the reader update check and the offline shortcut. */
@RunWith(RobolectricTestRunner::class)
class BookshelfChecksTest {
    /**
     * Path prefix shared by the activity API answers the tests seed, such as the book download
     * lookup.
     */
    private val aps = "aps.books.example/api/activities/v11"

    /** A GraphQL book node with a file of each of [types]; [owns] is its bundle ownership or none. */
    private fun book(id: String, title: String, vararg types: String, owns: String? = null) = JsonParser.parseString("""{"node": {"id": "$id",
        "title": "$title", "secondaryInfo": "$title", "bookType": "${types[0]}", "files": {"edges": [${types.joinToString { """{"node": {"id": "f$id$it",
        "version": 1, "fileLength": 100, "fileType": "$it", "filePath": "livros/$id.$it"}}""" }}]}, "authors": {"edges": []},
        "mappings": {"edges": [${owns?.let { """{"node": {"bundle": {"ownerships": {"edges": [{"node": {$it}}]}}}}""" } ?: ""}]}}}""")

    /**
     * Parses any JSON text, object or array, into a Gson element.
     */
    private fun json(s: String) = JsonParser.parseString(s)

    /** The shelf's seed with the content item in the menu too; [files] as JSON. */
    private fun seed(vararg books: JsonElement, files: String = "[]") = shelfSeed(*books, files = json(files).asJsonArray,
        moreMenu = """, {"id": "c1", "name": "Conteúdos", "link_url": "http:app.content_search", "sub_items": []}""")

    /**
     * Adds a seeded server answer under the seed's "entries" object, keyed by host and path; a
     * second add with the same key replaces the first.
     */
    private fun JsonObject.entry(key: String, value: String) = getAsJsonObject("entries").add(key, json(value))

    /**
     * The ZipOutputStream is closed by use before toByteArray runs, so the archive's central
     * directory is already written and the bytes form a complete zip.
     */
    private fun zip(vararg files: Pair<String, String>): ByteArray = ByteArrayOutputStream().also { b ->
        ZipOutputStream(b).use { z -> files.forEach { z.putNextEntry(ZipEntry(it.first)); z.write(it.second.toByteArray()) } }
    }.toByteArray()

    /**
     * Runs before each test, so every test starts from a fresh shelf process.
     */
    @Before
    fun freshProcess() = freshShelfProcess()

    /**
     * Stops the app after each test, whether the test passed or failed.
     */
    @After
    fun tearDown() = AppUnderTest.stop()

    /** Signs in from the start and opens Home. */
    private fun home(): HomeActivity {
        // The splash screen runs the whole sign-in flow and starts Home once it is done.
        val splash = AppUnderTest.signInFromSplash()
        // peekNextStartedActivity only looks at the queue, so the intent is still there for
        // nextStartedActivity to take on the next line.
        AppUnderTest.waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
    }

    /** Opens Home's menu item [id] and the screen it routes to. */
    private fun <T : android.app.Activity> open(home: HomeActivity, id: String, screen: Class<T>): T {
        // Sends the call on the "lanmeza_flutter" channel the way the Flutter menu does. The
        // looper must then be idled before the started activity can be read.
        home.flutterEngine!!.dartExecutor.send("lanmeza_flutter", MethodCall("openMenuItem", mapOf("id" to id)))
        shadowOf(Looper.getMainLooper()).idle()
        val route = shadowOf(home).nextStartedActivity
        // Checks which screen the item routes to before building it, so a wrong route fails here
        // rather than later.
        assertEquals(screen.name, route.component!!.className)
        return Robolectric.buildActivity(screen, route).setup().get()
    }

    /** The messages of the information dialogs the shelf shows. */
    private fun infoMessages(shelf: BookshelfActivity): List<String?> {
        // Idling first lets pending fragment transactions commit, so newly shown dialogs are in
        // the list.
        shadowOf(Looper.getMainLooper()).idle()
        // The information dialogs are children of BooksFragment, not of the activity. A dialog
        // without a "message" argument gives null.
        val books = shelf.supportFragmentManager.fragments.first { it is BooksFragment }
        return books.childFragmentManager.fragments.filterIsInstance<InformationDialog>().map { it.arguments?.getString("message") }
    }

    /** Opens the book menu of [title]: the list of what it offers. */
    private fun menuOf(shelf: BookshelfActivity, title: String): ListView {
        // The overflow icon on the book's card opens a popup menu; popupList returns its list
        // view.
        AppUnderTest.tap(card(shelf, title).findViewById(R.id.image_action_overflow))
        shadowOf(Looper.getMainLooper()).idle()
        return popupList()
    }

    /**
     * Item ids come in adapter order, so an id's index is also its position, which is how
     * performItemClick picks the download item below.
     */
    private fun ListView.ids() = (0 until adapter.count).map { (adapter.getItem(it) as MenuItem).itemId }

    /** With less free space on the device than the book's file, the download stops before it starts and the space dialog opens. */
    @Test
    fun noSpaceForTheBookStopsTheDownloadAndOffersToFreeSpace() {
        // 52428800 bytes is 50 MB, five times the free space registered on the next line.
        val seed = seed(book("b1", "Geografia Viva", "pdf"), files = """[{"book_id": "b1", "file_type": "pdf", "file_length": 52428800,
            "version": 1, "file_path": "https://content.books.example/livros/b1.zip", "key_cryptography": "k1"}]""")
        AppUnderTest.start(seed)
        // The space must be registered after start and before the download begins, because the
        // check reads free space when the download starts.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 25600, 2560, 2560) // 10 MB free
        val shelf = shelfFromHome().also { waitForCards(it, 1) }
        // Tapping the card of a book that is not yet downloaded opens a confirmation; its positive
        // button starts the download.
        card(shelf, "Geografia Viva").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        AppUnderTest.tap((ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        AppUnderTest.waitFor { stored("b1").globalDownloadStatus == DownloadStatus.FAILED }
        // The stored errorType holds the enum's ordinal, so SPACE can be told apart from other
        // failures.
        assertEquals(DownloadHighLevelErrorsEnum.SPACE.ordinal, stored("b1").errorType)
        AppUnderTest.waitFor { shelf.supportFragmentManager.fragments.any { it is DeviceSpaceManagementDialog } }
        assertTrue(shelf.supportFragmentManager.fragments.any { it is DeviceSpaceManagementDialog })
    }

    /** A book whose access is suspended offers no download or update in its menu. */
    @Test
    fun suspendedBookMenuOffersNoDownload() {
        // b4 owns its bundle with suspended true and expired false; b5 has no ownership in its
        // mappings.
        val shelf = openShelf(seed(book("b4", "Biologia Hoje", "pdf", owns = "\"expired\": false, \"suspended\": true"),
            book("b5", "Arte Antiga", "pdf")), 2)
        // This is the control case: a book that is not suspended does offer download, so its
        // absence from b4's menu comes from the suspension.
        assertTrue(R.id.download in menuOf(shelf, "Arte Antiga").ids())
        val ids = menuOf(shelf, "Biologia Hoje").ids()
        assertFalse(R.id.download in ids || R.id.update_book in ids)
    }

    /** The server answers an EPUB's file request with 403 and Code A2 when the user's device limit is reached: the shelf says so. */
    @Test
    fun deviceLimitAnswerOnAnEpubDownloadSaysSo() {
        // With types "pdf" and "epub", book() gives two file nodes, fb2pdf and fb2epub, and
        // bookType "pdf", the first type listed.
        val seed = seed(book("b2", "Contos do Sul", "pdf", "epub"))
        // Every request to the download lookup is answered with 403 and Code A2, whatever book or
        // file type it asks for.
        seed.entry("$aps/books/custom/download", """{"status": 403, "body": {"Code": "A2"}}""")
        val shelf = openShelf(seed, 1)
        val menu = menuOf(shelf, "Contos do Sul")
        menu.performItemClick(null, menu.ids().indexOf(R.id.download), 0)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        // Ticks the EPUB box in the download sheet, so the request asks for the EPUB file.
        AppUnderTest.tap(dialog.findViewById(R.id.ckb_epub))
        AppUnderTest.tap(dialog.findViewById(R.id.btn_download))
        val limit = shelf.getString(R.string.bookshelf_device_limit_reached)
        AppUnderTest.waitFor { limit in infoMessages(shelf) }
        assertTrue(limit in infoMessages(shelf))
        // The failure is recorded against the EPUB download, not as a generic one.
        assertEquals(DownloadHighLevelErrorsEnum.GENERIC_EPUB.ordinal, stored("b2").errorType)
    }

    /** The Books query answered 403 with Code J2 (the device is blocked): the shelf says so and shows what it keeps offline. */
    @Test
    fun blockedDeviceAnswerOnTheShelfLoadSaysSo() {
        val seed = seed(book("b1", "Geografia Viva", "pdf"))
        // Only the Books query fails; the rest of the seed still answers normally.
        seed.entry("api.books.example/graphql/Books", """{"status": 403, "body": {"Code": "J2"}}""")
        // No card is expected, since the shelf never receives the book list.
        val shelf = openShelf(seed, 0)
        val blocked = shelf.getString(R.string.bookshelf_device_blocked)
        AppUnderTest.waitFor { blocked in infoMessages(shelf) }
        assertTrue(blocked in infoMessages(shelf))
        // Besides the blocked message, the shelf also says it is loading what it keeps offline.
        assertTrue(shelf.getString(R.string.book_offline_load) in infoMessages(shelf))
    }

    /** The shelf checks the digital-book reader with a HEAD (ETag): a new one is downloaded and unzipped, and put in place at the next opening. */
    @Test
    fun readerCheckDownloadsTheMobyReaderAndPutsItInPlace() {
        // The archive holds build/version.txt with "3.1" and an index.html at its root.
        val reader = zip("build/version.txt" to "3.1", "index.html" to "<html></html>")
        // The expected ETag is the quoted lowercase hex MD5 of the archive's bytes, two hex digits
        // per byte. The test expects the shelf to store exactly this value.
        val etag = "\"" + MessageDigest.getInstance("MD5").digest(reader).joinToString("") { "%02x".format(it) } + "\""
        val seed = seed(book("b1", "Geografia Viva", "pdf"))
        seed.entry("digital-books.cdn.books.example/reader.zip", """{"public": true, "base64": "${Base64.getEncoder().encodeToString(reader)}"}""")
        val shelf = openShelf(seed, 1)
        // Opens the database, reads the last recorded reader as an (eTag, fileVersion) pair and
        // closes it again. The result is null until a reader has been recorded.
        val last = { MobyReaderRepository().run { openRealm(); lastMobyReader?.let { it.eTag to it.fileVersion }.also { closeRealm() } } }
        AppUnderTest.waitFor { last() != null }
        // Right after the download, fileVersion is still empty, because the reader has not been
        // put in place yet.
        assertEquals(etag to "", last())
        val placed = File(BooksValues.mobyReaderPath, "moby_reader/build/version.txt")
        // The unzipped reader is not at its final path after the first opening.
        assertFalse(placed.exists())
        // A second shelf built from the same intent stands for the next time the shelf is opened.
        Robolectric.buildActivity(BookshelfActivity::class.java, shelf.intent).setup()
        AppUnderTest.waitFor { placed.exists() }
        // Two levels above build/version.txt is the moby_reader folder, where the archive's root
        // index.html must land.
        assertEquals("<html></html>", File(placed.parentFile!!.parentFile, "index.html").readText())
        // Once the reader is in place, the stored version is the file's text with a trailing
        // newline.
        assertEquals(etag to "3.1\n", last())
    }

    /** Offline, a screen's failed load offers the books kept on the device: the shortcut opens the shelf with them. */
    @Test
    fun offlineShortcutOpensTheShelfWithTheStoredBooks() {
        // Removes the Books answer from the seed, so the shelf can only show what the device
        // stores.
        val seed = seed().apply { getAsJsonArray("users")[0].asJsonObject.getAsJsonObject("graphql").remove("Books") }
        AppUnderTest.start(seed)
        val kept = Book().apply { id = "b5"; title = "Mapas Antigos"; secondaryInfo = title; bookType = "pdf" }
        // Stores user 1001 with the kept book straight into the database, as a previous session
        // would have left it.
        UserRepository().run { openRealm(); update(BookshelfUser().apply { id = "1001"; books = RealmList(kept) }); closeRealm() }
        AppUnderTest.app.run { packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers
            .forEach { contentResolver.acquireContentProviderClient(it.authority)?.close() } }
        val home = home()
        // The device loses its connection: the app's API host no longer resolves.
        loadKoinModules(module(override = true) {
            single(named(LANMEZA_REMOTE_CLIENT_FACTORY)) {
                RemoteClientFactory(get(named("apiUrl")), false, listOf(Interceptor { throw UnknownHostException(it.request().url.host) }))
            }
        })
        // Content item c1 comes from this test's seed and routes to the content type screen.
        val contents = open(home, "c1", net.lanmeza.android.presentation.content.contenttype.ContentTypeActivity::class.java)
        val label = contents.getString(R.string.feedback_offline_bookshelf)
        // Finds the first shown TextView in the whole window whose text is the offline shortcut
        // label. It is null until the failed load puts it on screen.
        val offline = { contents.window.decorView.views().firstOrNull { it is TextView && it.text == label && it.isShown } }
        AppUnderTest.waitFor { offline() != null }
        offline()!!.performClick()
        val route = shadowOf(contents).nextStartedActivity
        assertEquals(BookshelfActivity::class.java.name, route.component!!.className)
        val shelf = Robolectric.buildActivity(BookshelfActivity::class.java, route).setup().get()
        waitForCards(shelf, 1)
        // The shelf shows the book stored on the device, even though the server never sent it.
        assertEquals(View.VISIBLE, card(shelf, "Mapas Antigos").visibility)
    }

    /**
     * Lists the view and all its descendants depth first, each parent before its children.
     */
    private fun View.views(): List<View> = listOf(this) + ((this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).views() } } ?: emptyList())
}
