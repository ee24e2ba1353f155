/*
 * Robolectric tests that drive the shelf screen the way a user would and then check the book
 * records and files the app leaves behind. Each test builds a seed for the fake backend from the
 * `book` and `file` JSON helpers, adds zip bodies with `bytes`, opens the shelf, and taps cards,
 * menus and dialogs. It then polls with `AppUnderTest.waitFor` until the stored status settles.
 * `heldFile` starts a local HTTP server that stalls halfway through a file, so a download can be
 * paused or cancelled while it runs. That server and `resumedFrom` are the only state shared
 * across a test; `tearDown` stops the server before the app.
 */
package net.lanmeza.android.presentation.bookshelf

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import br.com.converge.download.android.ThinDownloadManager
import br.com.fendavo.bookshelf.domain.bookshelf.utils.BookListUtil
import br.com.fendavo.bookshelf.domain.bookshelf.utils.BooksValues
import br.com.fendavo.bookshelf.domain.cryptography.CryptographyManager
import br.com.fendavo.bookshelf.domain.download.controllers.DownloadController
import br.com.fendavo.bookshelf.domain.download.controllers.DownloadInformation
import br.com.fendavo.bookshelf.domain.download.utils.DownloadStatus
import br.com.fendavo.bookshelf.domain.model.distribuidor.Activity
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import br.com.fendavo.bookshelf.domain.model.distribuidor.BookshelfUser
import br.com.fendavo.bookshelf.domain.model.distribuidor.Content
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentBook
import br.com.fendavo.bookshelf.service.distribuidor.BookshelfService
import br.com.fendavo.bookshelf.storage.database.repository.book.BookRepository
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
import net.lanmeza.android.presentation.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.crypto.Cipher

/** The shelf's download queue (pause, resume, cancel), the book menu's update and OED delete, and the download sheet's other parts. */
@RunWith(RobolectricTestRunner::class)
class BookDownloadsTest {
    /**
     * Key prefixes for the seed's `entries`, written without a scheme: tests append an endpoint
     * path to `aps`, and `bytes` appends a file path to `cdn`.
     */
    private val aps = "aps.books.example/api/activities/v11"
    private val cdn = "content.books.example/livros"

    /**
     * Builds a GraphQL book node with a single file edge whose id is "f" plus the book id and
     * whose fileType copies the book type. The filePath is always `livros/<id>.pdf`, whatever the
     * type. For example, book("b1", "Geografia Viva", 2) yields a version-2 file, which the update
     * test uses to make the stored version-1 copy outdated.
     */
    private fun book(id: String, title: String, version: Int = 1, type: String = "pdf") = JsonParser.parseString("""{"node": {"id": "$id", "title": "$title",
        "secondaryInfo": "$title", "bookType": "$type", "files": {"edges": [{"node": {"id": "f$id", "version": $version, "fileLength": 100,
        "fileType": "$type", "filePath": "livros/$id.pdf"}}]}, "authors": {"edges": []}, "mappings": {"edges": []}}}""")

    private fun file(id: String, type: String, path: String) = JsonParser.parseString("""{"book_id": "$id", "file_type": "$type",
        "file_length": 100, "version": 1, "file_path": "${if (path.startsWith("http")) path else "https://$cdn/$path"}", "key_cryptography": "k$id"}""")

    /**
     * The held content server, or null when the test started none; `tearDown` stops it.
     */
    private var held: HttpServer? = null
    /**
     * The start offset of the last request that carried a nonzero Range; it stays 0 if no download
     * resumed.
     */
    private var resumedFrom = 0

    /**
     * A content server for a zip of a 1 MB b1.pdf: it sends the first half, then holds the rest until [gate] opens, so the
     * download is caught running; it answers "Range: bytes=N-" with the bytes from N.
     */
    private fun heldFile(gate: CountDownLatch): String {
        // An in-memory zip with a single 1 MB (1 shl 20 bytes) entry. Level 0 keeps the archive
        // just over 1 MB, so halves and resume offsets are plain byte positions.
        val bytes = ByteArrayOutputStream().also { b ->
            ZipOutputStream(b).use { z -> z.setLevel(0); z.putNextEntry(ZipEntry("b1.pdf")); z.write(ByteArray(1 shl 20) { (it % 251).toByte() }) }
        }.toByteArray()
        held = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // Without an executor, HttpServer runs handlers on its dispatcher thread, so the
            // stalled first request would block the resumed Range request. A cached pool gives
            // each exchange its own thread.
            executor = Executors.newCachedThreadPool()
            // The context "/" matches any path, so the "/b1.zip" in the returned URL only names
            // the file.
            createContext("/") { ex ->
                val from = ex.requestHeaders.getFirst("Range")?.removePrefix("bytes=")?.removeSuffix("-")?.toInt() ?: 0
                // Only a nonzero Range start is recorded, so the first (full) request leaves
                // `resumedFrom` at 0.
                if (from > 0) resumedFrom = from
                // The stall point. A first request (from = 0) sends size/2 bytes and then waits on
                // the gate. A resumed request with from past the middle gets half = from, writes
                // nothing before the gate (which the test has already opened) and then sends the
                // rest.
                val half = maxOf(from, bytes.size / 2)
                // A resumed request gets 206 with a length of only the remaining bytes; a fresh
                // one gets 200 with the whole length.
                ex.sendResponseHeaders(if (from > 0) 206 else 200, (bytes.size - from).toLong())
                // The handler thread blocks in gate.await() until the test counts down, which
                // keeps the download running. runCatching absorbs the write error raised once the
                // client has dropped the connection after a pause or cancel.
                runCatching { ex.responseBody.use { it.write(bytes, from, half - from); it.flush(); gate.await(); it.write(bytes, half, bytes.size - half) } }
                ex.close()
            }
            start()
        }
        // The address uses the bound port, read after start().
        return "http://127.0.0.1:${held!!.address.port}/b1.zip"
    }

    /**
     * Books go in as varargs and download-endpoint items as `files`, defaulting to none.
     */
    private fun seed(vararg books: JsonElement, files: List<JsonElement> = listOf()) = shelfSeed(*books, files = files)

    private fun JsonObject.entries() = getAsJsonObject("entries")
    /**
     * Registers a public base64 body under "$cdn/$path". This is the same key that `file` produces
     * for a relative path, minus the scheme, so bytes("b2.zip", …) serves file("b2", "pdf",
     * "b2.zip").
     */
    private fun JsonObject.bytes(path: String, base64: String) = entries().add("$cdn/$path", JsonParser.parseString("""{"public": true, "base64": "$base64"}"""))

    /** Each test is a new process (as in BookshelfTest): the shelf's process-wide state starts empty. */
    @Before
    fun freshProcess() = freshShelfProcess()

    /**
     * stop(0) closes the held server without waiting for stalled exchanges; it runs before the app
     * stops.
     */
    @After
    fun tearDown() {
        held?.stop(0)
        AppUnderTest.stop()
    }

    /** The resource the card's download icon shows, once the card is redrawn. */
    private fun icon(shelf: BookshelfActivity, title: String): Int {
        // Runs the main looper's pending work first, so the adapter has rebound the card before
        // its icon is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric's drawable shadow records the resource id the drawable was loaded from,
        // which lets the test compare against R.drawable values.
        return shadowOf(card(shelf, title).findViewById<ImageView>(R.id.image_bookcell_download_icon).drawable).createdFromResId
    }

    /**
     * Stores the books and a user "1001" whose book list is exactly these, opening and closing
     * each repository around its write.
     */
    private fun keep(vararg books: Book) {
        BookRepository().run { openRealm(); books.forEach { update(it) }; closeRealm() }
        UserRepository().run { openRealm(); update(BookshelfUser().apply { id = "1001"; this.books = RealmList(*books) }); closeRealm() }
    }

    /** A tap on a PDF book not on the device, confirmed: the shelf downloads it. */
    private fun download(shelf: BookshelfActivity, title: String) {
        card(shelf, title).performClick()
        // The tap posts a confirmation dialog; idling lets it show before its positive button is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        AppUnderTest.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
    }

    /**
     * The download manager's status for the current download id, compared against
     * ThinDownloadManager's STATUS_ constants.
     */
    private fun status() = BookshelfStatusManager.downloadController.downloadManager.query(DownloadInformation.currentDownloadId)

    /** A second book waits in the queue; pausing the first lets it through, and the first resumes (Range) to a whole book. */
    @Test
    fun queuedBookWaitsAndThePausedOneResumes() {
        // The gate stays closed until after the pause, so b1 stops at its first half.
        val gate = CountDownLatch(1)
        val seed = seed(book("b1", "Geografia Viva"), book("b2", "Contos do Sul"), files = listOf(file("b1", "pdf", heldFile(gate)), file("b2", "pdf", "b2.zip")))
        seed.bytes("b2.zip", zip("b2.pdf", "%PDF-b2"))
        val shelf = openShelf(seed, 2)
        download(shelf, "Geografia Viva")
        // RUNNING here means b1 has received its first half and the server is holding the rest.
        AppUnderTest.waitFor { status() == ThinDownloadManager.STATUS_RUNNING }
        download(shelf, "Contos do Sul")
        // Because b1 is still current, the second download can only join the queue.
        AppUnderTest.waitFor { DownloadInformation.downloadQueue.isNotEmpty() }
        assertEquals(R.drawable.ic_queue, icon(shelf, "Contos do Sul"))
        menu(shelf, "Geografia Viva", R.id.pause_download)
        AppUnderTest.waitFor { status() == ThinDownloadManager.STATUS_PAUSED }
        // Opens the gate so the stalled handler thread can finish; by now the client has gone.
        gate.countDown()
        // b2 finishing while b1 is paused shows that pausing handed the queue on.
        AppUnderTest.waitFor { stored("b2").globalDownloadStatus == DownloadStatus.SUCCESSFUL }
        assertEquals(DownloadStatus.PAUSED, stored("b1").globalDownloadStatus)
        assertEquals(R.drawable.ic_pause, icon(shelf, "Geografia Viva"))
        // The partial zip on disk, checked to be nonempty and below 1 MB, so the pause stopped
        // mid-file.
        val part = File(stored("b1").compactedPath!!).length()
        assertTrue(part in 1 until (1 shl 20))
        menu(shelf, "Geografia Viva", R.id.continue_download)
        AppUnderTest.waitFor { stored("b1").globalDownloadStatus == DownloadStatus.SUCCESSFUL }
        // The resumed request asked for exactly the bytes already on disk, so the download
        // appended instead of starting over.
        assertEquals(part.toInt(), resumedFrom)
        // The unpacked entry is exactly 1 MB, so the two halves joined without a gap or overlap.
        assertEquals(1L shl 20, File(stored("b1").bookPath, "b1.pdf").length())
    }

    /** When the book's OED list can't be fetched the book ends and frees the queue: the next book starts at once. */
    @Test
    fun failedOedListFreesTheQueue() {
        val seed = seed(book("b1", "Geografia Viva"), book("b2", "Contos do Sul"), files = listOf(file("b1", "pdf", "b1.zip"), file("b2", "pdf", "b2.zip")))
        seed.bytes("b1.zip", zip("b1.pdf", "%PDF-b1"))
        seed.bytes("b2.zip", zip("b2.pdf", "%PDF-b2"))
        // Every OED-list request for a book answers 500.
        seed.entries().add("$aps/contents", JsonParser.parseString("""{"status": 500, "body": {}}"""))
        val shelf = openShelf(seed, 2)
        download(shelf, "Geografia Viva")
        // An empty currentBookId means b1's failed OED step released the queue, not just that its
        // PDF arrived.
        AppUnderTest.waitFor { stored("b1").downloadStatus == DownloadStatus.SUCCESSFUL && DownloadInformation.currentBookId == "" }
        download(shelf, "Contos do Sul")
        AppUnderTest.waitFor { stored("b2").downloadStatus == DownloadStatus.SUCCESSFUL }
        assertEquals("%PDF-b2", File(stored("b2").bookPath, "b2.pdf").readText())
    }

    /** Cancel, confirmed, stops the running download and drops its partial file; the book is new again. */
    @Test
    fun cancelStopsTheRunningDownload() {
        val gate = CountDownLatch(1)
        val shelf = openShelf(seed(book("b1", "Geografia Viva"), files = listOf(file("b1", "pdf", heldFile(gate)))), 1)
        download(shelf, "Geografia Viva")
        AppUnderTest.waitFor { status() == ThinDownloadManager.STATUS_RUNNING }
        menu(shelf, "Geografia Viva", R.id.cancel_download)
        // Cancel asks for confirmation; this taps its positive button.
        AppUnderTest.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        // The manager reports a cancelled download as PAUSED, which is the point at which the gate
        // can open.
        AppUnderTest.waitFor { status() == ThinDownloadManager.STATUS_PAUSED }
        gate.countDown()
        AppUnderTest.waitFor { stored("b1").globalDownloadStatus == DownloadStatus.NEW }
        assertEquals(DownloadStatus.NEW, stored("b1").downloadStatus)
        // The partial zip is deleted, not just left unused.
        assertFalse(File(stored("b1").compactedPath!!).exists())
        assertEquals("", DownloadInformation.currentBookId)
    }

    /** Cancel, confirmed, while the digital book downloads stops that download too and drops its partial file. */
    @Test
    fun cancelStopsTheDigitalBookDownload() {
        val gate = CountDownLatch(1)
        val shelf = openShelf(seed(book("b1", "Atlas", type = "digital_book"), files = listOf(file("b1", "digital_book", heldFile(gate)))), 1)
        // For a digital_book, the menu's download opens a sheet instead of a confirmation dialog.
        menu(shelf, "Atlas", R.id.download)
        val sheet = ShadowDialog.getLatestDialog()
        // Ticking only the moby option makes the download follow the moby file paths.
        AppUnderTest.tap(sheet.findViewById(R.id.ckb_moby))
        AppUnderTest.tap(sheet.findViewById(R.id.btn_download))
        AppUnderTest.waitFor { status() == ThinDownloadManager.STATUS_RUNNING }
        menu(shelf, "Atlas", R.id.cancel_download)
        AppUnderTest.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        AppUnderTest.waitFor { status() == ThinDownloadManager.STATUS_PAUSED }
        gate.countDown()
        AppUnderTest.waitFor { stored("b1").globalDownloadStatus == DownloadStatus.NEW }
        assertEquals(DownloadStatus.NEW, stored("b1").mobyDownloadStatus)
        // The moby partial zip is removed as well, along with the moby status going back to NEW.
        assertFalse(File(stored("b1").moby!!.compactedPath).exists())
        assertEquals("", DownloadInformation.currentBookId)
    }

    /** A newer file version on the server (seen at the next refresh, with a book it adds) marks the card for update; the menu's update fetches it. */
    @Test
    fun newerVersionShowsUpdateAndTheMenuDownloadsIt() {
        // The initial seed already serves the v2 zip, but its book node says version 1, matching
        // the kept copy.
        val seed = seed(book("b1", "Geografia Viva"), files = listOf(file("b1", "pdf", "b1-v2.zip")))
        seed.bytes("b1-v2.zip", zip("b1.pdf", "%PDF-v2"))
        AppUnderTest.start(seed)
        val kept = Book().apply {
            id = "b1"; title = "Geografia Viva"; secondaryInfo = title; bookType = "pdf"
            downloadStatus = DownloadStatus.SUCCESSFUL; globalDownloadStatus = DownloadStatus.SUCCESSFUL
            DownloadController.setBookPaths(this)
        }
        keep(kept)
        File(kept.bookPath, "b1.pdf").apply { parentFile!!.mkdirs(); writeText("%PDF-v1") }
        val shelf = openShelf(seed, 1)
        // A downloaded book whose version matches the server shows no download icon at all.
        assertEquals(View.GONE, card(shelf, "Geografia Viva").findViewById<View>(R.id.image_bookcell_download_icon).visibility)
        // The server now has version 2 (the signed-in token stays valid); a swipe reloads the shelf.
        val newer = seed(book("b1", "Geografia Viva", 2), book("b2", "Contos do Sul"), files = listOf(file("b1", "pdf", "b1-v2.zip"))).apply {
            bytes("b1-v2.zip", zip("b1.pdf", "%PDF-v2"))
            // Maps the current access token to the test user in the new seed, so the reseeded
            // backend keeps accepting the session.
            add("tokens", JsonObject().apply { addProperty(ApiState.tokenManager.getAccessToken(), AppUnderTest.EMAIL) })
        }
        net.lanmeza.backend.BackendServer.seed(newer.toString())
        val swipe = shelf.findViewById<SwipeRefreshLayout>(R.id.swipe_container)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Waiting for two cards proves the reload used the new seed, since only that seed has b2.
        AppUnderTest.waitFor { shelf.findViewById<RecyclerView>(R.id.recycler_view).childCount == 2 }
        assertEquals(R.drawable.ic_sm_livro_atualizar, icon(shelf, "Geografia Viva"))
        menu(shelf, "Geografia Viva", R.id.update_book)
        // Waits for the file to exist again because the update replaces the v1 PDF.
        AppUnderTest.waitFor { stored("b1").globalDownloadStatus == DownloadStatus.SUCCESSFUL && File(kept.bookPath, "b1.pdf").exists() }
        assertEquals("%PDF-v2", File(kept.bookPath, "b1.pdf").readText())
    }

    /** The delete sheet with only OEDs ticked removes the book's OED contents and keeps its PDF. */
    @Test
    fun deleteOedsRemovesTheContentsOnly() {
        val seed = seed(book("b1", "Geografia Viva"))
        AppUnderTest.start(seed)
        val oed = Content().apply {
            // The key file path lies inside the content folder, so deleting the folder also
            // removes it.
            id = "c1"; categoryName = "OED"; contentPath = "${BooksValues.oedPath}/c1"; brkPath = "$contentPath/c1.brk"
            downloadStatus = DownloadStatus.SUCCESSFUL
        }
        val kept = Book().apply {
            id = "b1"; downloadStatus = DownloadStatus.SUCCESSFUL; globalDownloadStatus = DownloadStatus.SUCCESSFUL
            contentDownloadStatus = DownloadStatus.SUCCESSFUL; DownloadController.setBookPaths(this)
        }
        // Links the content to the book through a ContentBook row, which is how the delete sheet
        // finds the book's OEDs.
        kept.contentBooksRelation = RealmList(ContentBook().apply { bookContentId = "b1-c1"; book = kept; content = oed })
        BookRepository().run { openRealm(); update(kept); closeRealm() }
        File(oed.contentPath, "index.html").apply { parentFile!!.mkdirs(); writeText("<html></html>") }
        File(kept.bookPath, "b1.pdf").apply { parentFile!!.mkdirs(); writeText("%PDF-1.4") }
        val shelf = openShelf(seed, 1)
        // Delete opens the same sheet layout; its action button keeps the id btn_download.
        menu(shelf, "Geografia Viva", R.id.delete)
        val sheet = ShadowDialog.getLatestDialog()
        AppUnderTest.tap(sheet.findViewById(R.id.ckb_oed))
        AppUnderTest.tap(sheet.findViewById(R.id.btn_download))
        // The content row going back to NEW marks the end of the OED delete.
        AppUnderTest.waitFor { stored("b1").contentBooksRelation[0]!!.content!!.downloadStatus == DownloadStatus.NEW }
        assertFalse(File(oed.contentPath).exists())
        // The PDF's status and file are untouched because only the OED box was ticked.
        assertEquals(DownloadStatus.SUCCESSFUL, stored("b1").downloadStatus)
        assertTrue(File(kept.bookPath, "b1.pdf").exists())
    }

    /**
     * The download sheet with PDF, EPUB and OEDs ticked: after the PDF come the book's activities zip, its EPUB and its OED
     * contents, the locked ones unzipped with the password the server encrypted for the device. The shelf's GraphQL books
     * carry no activity, so the book is one kept on the device, shown when the shelf can't be loaded.
     */
    @Test
    fun downloadSheetFetchesActivitiesEpubAndOeds() {
        val seed = seed(files = listOf(file("b1", "pdf", "b1.zip"), file("b1", "epub", "b1-epub.zip")))
        // With no Books in the GraphQL answer, the shelf lists only books kept on the device.
        seed.getAsJsonArray("users")[0].asJsonObject.getAsJsonObject("graphql").remove("Books")
        AppUnderTest.start(seed)
        seed.bytes("b1.zip", zip("b1.pdf", "%PDF-1.4"))
        seed.bytes("b1-epub.zip", zip("OEBPS/book.opf", "<package/>"))
        seed.bytes("act1.zip", lockedZip("index.html", "atividade", "pa55"))
        seed.bytes("c1.zip", lockedZip("index.html", "oed", "oedpw"))
        seed.entries().apply {
            add("$aps/activities_files/custom/download", JsonParser.parseString("""{"lookup": ["id"], "items": [{"id": "act1",
                "file_path": "https://$cdn/act1.zip", "password": "${sealedForDevice("pa55")}"}]}"""))
            add("$aps/contents?q=b1&m=book&l=-1", JsonParser.parseString("""{"body": [{"id": "c1", "title": "Vulcões", "file_length": 50,
                "content_edition_id": "ce1", "category_name": "OED", "extension": "zip"}]}"""))
            add("$aps/activities/ce1", JsonParser.parseString("""{"body": {"Id": "ce1", "FilePath": "https://$cdn/c1.zip", "Extension": "zip", "Type": "video"}}"""))
            add("$aps/content_editions/password", JsonParser.parseString("""{"lookup": ["id"], "items": [{"id": "c1", "password": "${sealedForDevice("oedpw")}"}]}"""))
        }
        keep(Book().apply {
            id = "b1"; title = "Geografia Viva"; secondaryInfo = title; bookType = "pdf"; hasEpub = true; epubLength = 100
            allowOedDownload = true; oedLength = 50; fileLength = 100; activity = Activity().apply { this.id = "act1"; fileLength = 10 }
        })
        val shelf = openShelf(seed, 1)
        menu(shelf, "Geografia Viva", R.id.download)
        val sheet = ShadowDialog.getLatestDialog()
        listOf(R.id.ckb_pdf, R.id.ckb_epub, R.id.ckb_oed).forEach { AppUnderTest.tap(sheet.findViewById(it)) }
        AppUnderTest.tap(sheet.findViewById(R.id.btn_download))
        // OED contents come last in the order, so waiting on their status lets every earlier part
        // finish first.
        AppUnderTest.waitFor { stored("b1").contentDownloadStatus == DownloadStatus.SUCCESSFUL }
        val b = stored("b1")
        assertEquals(DownloadStatus.SUCCESSFUL, b.globalDownloadStatus)
        assertEquals("%PDF-1.4", File(b.bookPath, "b1.pdf").readText())
        assertEquals(DownloadStatus.SUCCESSFUL, b.activity!!.downloadStatus)
        assertEquals("atividade", File(b.activity!!.activityPath, "index.html").readText())
        assertEquals(DownloadStatus.SUCCESSFUL, b.epubDownloadStatus)
        assertEquals("<package/>", File(b.epub!!.epubPath, "OEBPS/book.opf").readText())
        // single() also checks that the OED list produced exactly one content.
        val content = b.contentsFromBook.single()
        assertEquals(DownloadStatus.SUCCESSFUL, content.downloadStatus)
        assertEquals("oed", File(content.contentPath, "index.html").readText())
    }

    /** A 403 on the EPUB's file whose body carries no error code fails the EPUB and frees the queue. */
    @Test
    fun refusedEpubWithoutCodeFailsAndFreesTheQueue() {
        val seed = seed()
        seed.getAsJsonArray("users")[0].asJsonObject.getAsJsonObject("graphql").remove("Books")
        // A 403 whose body has a Message but no error code, returned for every book-file request.
        seed.entries().add("$aps/books/custom/download", JsonParser.parseString("""{"status": 403, "body": {"Message": "Acesso negado"}}"""))
        AppUnderTest.start(seed)
        keep(Book().apply {
            id = "b1"; title = "Geografia Viva"; secondaryInfo = title; bookType = "pdf"; hasEpub = true; epubLength = 100
            // The PDF is marked as already downloaded, so ticking EPUB starts only the EPUB
            // request.
            downloadStatus = DownloadStatus.SUCCESSFUL; globalDownloadStatus = DownloadStatus.SUCCESSFUL
        })
        val shelf = openShelf(seed, 1)
        menu(shelf, "Geografia Viva", R.id.download)
        val sheet = ShadowDialog.getLatestDialog()
        AppUnderTest.tap(sheet.findViewById(R.id.ckb_epub))
        AppUnderTest.tap(sheet.findViewById(R.id.btn_download))
        AppUnderTest.waitFor { stored("b1").epubDownloadStatus == DownloadStatus.FAILED }
        // An empty currentBookId means the failed EPUB did not keep the queue busy.
        assertEquals("", DownloadInformation.currentBookId)
    }
}
