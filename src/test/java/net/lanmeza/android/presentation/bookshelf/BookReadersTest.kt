package net.lanmeza.android.presentation.bookshelf

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.fendavo.bookshelf.domain.cryptography.CryptographyManager
import br.com.fendavo.bookshelf.domain.download.utils.DownloadStatus
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import br.com.fendavo.bookshelf.domain.model.distribuidor.CategoryUI
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI
import br.com.fendavo.bookshelf.presentation.bookshelf.lists.content_list.ContentListFragment
import br.com.fendavo.bookshelf.presentation.bookshelf.player.MediaPlayerFragment
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.callback.interfaces.ReaderOED
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.callback.interfaces.ReaderTemplate
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.epub.EpubReaderFragment
import br.com.fendavo.bookshelf.storage.database.repository.book.BookRepository
import br.com.fendavo.bookshelf.storage.runtime.ApiState
import br.com.fendavo.bookshelf.storage.runtime.BookshelfStatusManager
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.flutter.plugin.common.MethodCall
import net.lanmeza.android.AppUnderTest
import net.lanmeza.android.AppUnderTest.userEntries
import net.lanmeza.android.R
import net.lanmeza.android.presentation.bookshelf.reader.EpubActivity
import net.lanmeza.android.presentation.bookshelf.reader.book.BookActivity
import net.lanmeza.android.presentation.bookshelf.reader.oed.OedActivity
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
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher

/** What the EPUB reader opens: a book's activity, an OED, the media player and a category's content list. */
@RunWith(RobolectricTestRunner::class)
class BookReadersTest {
    private val statements = "aps.books.example/xapi/statements"
    private lateinit var epub: EpubActivity
    private lateinit var epubScreen: ActivityController<EpubActivity>

    @After
    fun tearDown() = AppUnderTest.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The user's seed with Home's reader item and the statements store. */
    private fun seed() = AppUnderTest.sampleSeed().apply {
        userEntries().add("api.learnhub.example/api/menus/menu-app-flutter", JsonParser.parseString(
            """{"body": {"menu": {"items": [{"id": "r1", "name": "Livros", "link_url": "http:app.reader_adapta", "sub_items": []}]}}}"""))
        getAsJsonObject("entries").add(statements, JsonParser.parseString("""{"public": true, "items": []}"""))
    }

    /** Signs in, opens the shelf from Home's reader item and, as the shelf does, the EPUB reader on a stored book. */
    private fun openEpub(seed: JsonObject = seed()): EpubReaderFragment {
        ApiState.clear()
        val shelf = shelfFromHome(seed)
        BookRepository().run { openRealm(); add(Book().apply { id = "b2"; title = "Contos do Sul" }); closeRealm() }
        return openEpub(shelf, "b2")
    }

    private fun openEpub(shelf: BookshelfActivity, id: String): EpubReaderFragment {
        shelf.startReadium(id, "https://content.books.example/livros/$id/", "k2")
        epubScreen = Robolectric.buildActivity(EpubActivity::class.java, shadowOf(shelf).nextStartedActivity).setup()
        epub = epubScreen.get()
        idle()
        return epub.supportFragmentManager.fragments.first { it is EpubReaderFragment } as EpubReaderFragment
    }

    @Test
    fun bookActivityRunsTheTemplateAndItsStatementsReachTheStore() {
        openEpub()
        epub.startBookActivity(ContentUI().apply { id = "at1"; type = "multipla"; pages = "4" }, "b2", false)
        val activity = Robolectric.buildActivity(BookActivity::class.java, shadowOf(epub).nextStartedActivity).setup().get()
        idle()
        val web = shadowOf(activity.findViewById<WebView>(R.id.activity_view))
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.contains("/multipla-escolha/index.html?") && web.lastLoadedUrl.endsWith("activityID=at1"))
        // the page's script hands its xAPI statements to the native interface
        (web.getJavascriptInterface("NativeInterface") as ReaderTemplate).saveActivity("""[{"verb": "answered"}]""")
        val sent = { AppUnderTest.get("https://$statements", null).second }
        AppUnderTest.waitFor { sent().contains("answered") }
        assertTrue(sent(), sent().contains(""""statements":[{"verb":"answered"}]"""))
    }

    /**
     * An HTML OED the shelf's download sheet fetched (its zip unlocked with the password the server sealed for the device, its
     * key kept beside it) opens from the reader on its local index, with its key.
     */
    @Test
    fun downloadedOedOpensItsLocalIndexWithItsKey() {
        freshShelfProcess()
        val cdn = "content.books.example/livros"
        val aps = "aps.books.example/api/activities/v11"
        val seed = seed().apply {
            getAsJsonArray("users")[0].asJsonObject.getAsJsonObject("graphql").add("Books", JsonParser.parseString("""{"edges": [{"node":
                {"id": "b1", "title": "Geografia Viva", "secondaryInfo": "Geografia Viva", "bookType": "pdf", "allowOedDownload": true,
                "totalOedsLength": 50, "files": {"edges": [{"node": {"id": "fb1", "version": 1, "fileLength": 100, "fileType": "pdf",
                "filePath": "livros/b1.pdf"}}]}, "authors": {"edges": []}, "mappings": {"edges": []}}}]}"""))
        }
        AppUnderTest.start(seed)
        seed.getAsJsonObject("entries").apply {
            add("$aps/books/custom/download", JsonParser.parseString("""{"lookup": ["book_id", "file_type"], "items": [{"book_id": "b1",
                "file_type": "pdf", "file_length": 100, "version": 1, "file_path": "https://$cdn/b1.zip", "key_cryptography": "kb1"}]}"""))
            add("$cdn/b1.zip", JsonParser.parseString("""{"public": true, "base64": "${zip("b1.pdf", "%PDF-1.4")}"}"""))
            add("$aps/contents?q=b1&m=book&l=-1", JsonParser.parseString("""{"body": [{"id": "c1", "title": "Relevo", "file_length": 50,
                "content_edition_id": "ce1", "category_name": "OED", "type": "HTML5", "extension": "zip"}]}"""))
            add("$aps/activities/ce1", JsonParser.parseString("""{"body": {"Id": "ce1", "FilePath": "https://$cdn/c1.zip", "Extension": "zip"}}"""))
            add("$aps/content_editions/password", JsonParser.parseString("""{"lookup": ["id"], "items": [{"id": "c1",
                "password": "${sealedForDevice("oedpw")}"}]}"""))
            add("$cdn/c1.zip", JsonParser.parseString("""{"public": true, "base64": "${lockedZip("index.html", "<html/>", "oedpw")}"}"""))
        }
        val shelf = openShelf(seed, 1)
        menu(shelf, "Geografia Viva", R.id.download)
        ShadowDialog.getLatestDialog().run {
            findViewById<CheckBox>(R.id.ckb_oed).isChecked = true
            findViewById<View>(R.id.btn_download).performClick()
        }
        AppUnderTest.waitFor { stored("b1").contentDownloadStatus == DownloadStatus.SUCCESSFUL }
        val oed = stored("b1").contentsFromBook.single()
        // The download keeps in its key file the key it sent for the password (the device's public key, which no private key
        // opens); a key sealed for the device stands in there for the OED's own.
        assertTrue(File(oed.brkPath).exists())
        File(oed.brkPath).writeText(sealedForDevice("chave-do-oed-0123"))
        val reader = openEpub(shelf, "b1")
        tap(reader, oed)
        val viewer = Robolectric.buildActivity(OedActivity::class.java, shadowOf(epub).nextStartedActivity).setup().get()
        idle()
        assertEquals("file:///android_asset/PlayerOED/playerOED.html?pathOed=${oed.contentPath}/index.html&oedKey=chave-do-oed-012",
            shadowOf(viewer.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        // the EPUB reader and the OED show their own header and toolbar, no window bar above them
        assertEquals(null, epub.supportActionBar)
        assertEquals(null, viewer.supportActionBar)
        // the OED's page asks to play a media file it keeps: the player app gets a content address it may read
        File(viewer.filesDir, "${BookshelfStatusManager.bookshelfUser!!.id}_${oed.id}_fala.mp3").writeText("mp3")
        (shadowOf(viewer.findViewById<WebView>(R.id.webview)).getJavascriptInterface("AndroidInterface") as ReaderOED).playMedia("midia/fala.mp3")
        val media = shadowOf(viewer).nextStartedActivity
        assertTrue(media.data!!.scheme == "content" && media.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertEquals("mp3", viewer.contentResolver.openInputStream(media.data!!)!!.reader().readText())
        AppUnderTest.tap(toolbarArrow(viewer))
        assertTrue(viewer.isFinishing)
    }

    @Test
    fun downloadedVideoPlaysInTheMediaPlayer() {
        val reader = openEpub()
        val video = File(AppUnderTest.app.filesDir, "v1.mp4").apply { writeText("mp4") }
        tap(reader, content("Rios").apply { type = "VIDEO"; downloadedPath = video.path })
        var player = epub.supportFragmentManager.findFragmentById(R.id.player_fragment_container) as MediaPlayerFragment
        val exoOf = { f: MediaPlayerFragment -> f.requireView().findViewById<PlayerView>(R.id.player).player as SimpleExoPlayer }
        val uriOf = { p: SimpleExoPlayer -> (SimpleExoPlayer::class.java.getDeclaredField("mediaSource").apply { isAccessible = true }.get(p) as ProgressiveMediaSource).uri }
        val exo = exoOf(player)
        assertEquals(Uri.fromFile(video), uriOf(exo))
        assertEquals(Player.STATE_READY, exo.playbackState)
        assertTrue(exo.playWhenReady)
        // the player covers the reader and takes its taps: a finger where the reader's back arrow lies leaves the player open
        assertTrue(player.requireView().isOpaque)
        val at = IntArray(2).also { epub.findViewById<View>(R.id.img_back).getLocationInWindow(it) }
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            epub.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at[0] + 10f, at[1] + 10f, 0))
        }
        idle()
        assertTrue(epub.supportFragmentManager.findFragmentById(R.id.player_fragment_container) === player)
        // covered by a list and shown again, the player lets its first player go and plays on a new one
        openCategory(reader, listOf(content("Mapas")))
        AppUnderTest.tap(epub.findViewById(R.id.btn_back))
        idle()
        assertEquals(Player.STATE_IDLE, exo.playbackState)
        assertEquals(Player.STATE_READY, exoOf(player).playbackState)
        // turned, the reader shows the player again on the same file
        epub = epubScreen.recreate().get()
        idle()
        player = epub.supportFragmentManager.findFragmentById(R.id.player_fragment_container) as MediaPlayerFragment
        assertEquals(Uri.fromFile(video), uriOf(exoOf(player)))
        // a video's fullscreen button shows the player alone, over the whole screen
        val view = player.requireView().findViewById<PlayerView>(R.id.player)
        AppUnderTest.tap(view.findViewById(R.id.exo_fullscreen_button))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog != null && dialog.isShowing && view.rootView === dialog.window!!.decorView)
    }

    /** Turned twice while a list covers the player, the reader keeps the list, and the player under it its file. */
    @Test
    fun readerTurnedTwiceOverACoveredPlayerKeepsBoth() {
        val reader = openEpub()
        val video = File(AppUnderTest.app.filesDir, "v1.mp4").apply { writeText("mp4") }
        tap(reader, content("Rios").apply { type = "VIDEO"; downloadedPath = video.path })
        openCategory(reader, listOf(content("Mapas")))
        repeat(2) { epub = epubScreen.recreate().get(); idle() }
        AppUnderTest.tap(epub.findViewById(R.id.btn_back))
        idle()
        val player = epub.supportFragmentManager.findFragmentById(R.id.player_fragment_container) as MediaPlayerFragment
        assertEquals(Player.STATE_READY, (player.requireView().findViewById<PlayerView>(R.id.player).player as SimpleExoPlayer).playbackState)
    }

    @Test
    fun categoryListShowsOnlyTheCategorysContents() {
        val list = openCategory(openEpub(), listOf("Mapas", "Climas").map { content(it) } + content("Hino").apply { categoryName = "Áudio" })
        assertEquals(listOf("Climas", "Mapas"), (0 until list.childCount).map {
            list.getChildAt(it).findViewById<android.widget.TextView>(R.id.book_oeds_item_title).text.toString() })
    }

    /** A content the server still gives neither an address nor a file: the reader says it is not available, once. */
    @Test
    fun contentWithNeitherAddressNorFileIsNotAvailable() {
        val reader = openEpub(seed().apply { getAsJsonObject("entries").add("aps.books.example/api/activities/v11/activities/ce9",
            JsonParser.parseString("""{"body": {"Id": "ce9", "FilePath": "", "Link": "", "Extension": "zip"}}""")) })
        tap(reader, content("Relevo").apply { filePath = ""; contentEditionId = "ce9" })
        AppUnderTest.waitFor { epub.getString(R.string.oed_not_available_error) in shownMessages() }
        assertTrue(epub.getString(R.string.oed_not_available_error) in shownMessages())
    }

    /** A content whose link the token check answers with a redirect: once the app's token is checked, it is downloaded and opened. */
    @Test
    fun contentWhoseLinkRedirectsIsDownloadedOnceTheTokenIsChecked() {
        val reader = openEpub(seed().apply { getAsJsonObject("entries").apply {
            add("oed.portal.example/tabela", JsonParser.parseString("""{"public": true, "status": 302, "body": {}}"""))
            add("content.books.example/conteudos/tabela.xyz", JsonParser.parseString("""{"public": true, "text": "x"}"""))
        } })
        tap(reader, content("Tabela").apply { linkPreview = "https://oed.portal.example/tabela"; filePath = "https://content.books.example/conteudos/tabela.xyz" })
        AppUnderTest.waitFor { epub.getString(R.string.oed_error_no_app, "xyz") in shownMessages() }
        assertTrue(epub.getString(R.string.oed_error_no_app, "xyz") in shownMessages())
    }

    /** A downloaded content of a kind no installed app opens: the reader says so, naming the kind. */
    @Test
    fun downloadedFileNoAppOpensNamesItsKind() {
        val reader = openEpub()
        val file = File(AppUnderTest.app.filesDir, "tabela.xyz").apply { writeText("x") }
        tap(reader, content("Tabela").apply { type = "DOC"; downloadedPath = file.path })
        assertTrue(epub.getString(R.string.oed_error_no_app, "xyz") in shownMessages())
    }

    /** A swipe turns the page; a tap after it turns none. */
    @Test
    fun aTapAfterASwipeTurnsNoPage() {
        // Robolectric gives the page (a WebView) no size, so the finger's events go to it straight
        val page = openEpub().requireView().findViewById<WebView>(R.id.reader_view)
        fun touch(vararg moves: Pair<Int, Int>) = moves.forEach { (action, x) -> page.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x.toFloat(), 100f, 0)) }
        touch(MotionEvent.ACTION_DOWN to 280, MotionEvent.ACTION_MOVE to 40, MotionEvent.ACTION_UP to 40)
        idle()
        assertEquals("LanmezaLibrary.nextPage()", shadowOf(page).lastEvaluatedJavascript)
        page.evaluateJavascript("", null) // the page's last script before the tap
        touch(MotionEvent.ACTION_DOWN to 160, MotionEvent.ACTION_UP to 160)
        idle()
        assertEquals("", shadowOf(page).lastEvaluatedJavascript)
    }

    /** The message of the dialog shown last. */

    private fun content(title: String) = ContentUI().apply { id = title; this.title = title; categoryName = "OED"; filePath = "$title.zip" }

    /** Opens the reader's "OED" category (a tap on it in the categories menu) and returns its content list. */
    private fun openCategory(reader: EpubReaderFragment, contents: List<ContentUI>): RecyclerView {
        reader.selectedCategory(CategoryUI().apply { name = "OED"; contentsUI = contents.toMutableSet() })
        val list = { (epub.supportFragmentManager.findFragmentById(R.id.player_fragment_container) as? ContentListFragment)
            ?.view?.findViewById<RecyclerView>(R.id.rv_other_contents) }
        AppUnderTest.waitFor { (list()?.childCount ?: 0) > 0 }
        return list()!!
    }

    /** Taps the only content of the reader's OED list. */
    private fun tap(reader: EpubReaderFragment, content: ContentUI) {
        AppUnderTest.tap(openCategory(reader, listOf(content)).getChildAt(0).findViewById(R.id.book_oeds_item_mainlayout))
        idle()
    }
}
