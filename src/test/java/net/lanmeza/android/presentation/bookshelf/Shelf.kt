package net.lanmeza.android.presentation.bookshelf

import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.fendavo.bookshelf.domain.bookshelf.utils.BookListUtil
import br.com.fendavo.bookshelf.domain.cryptography.CryptographyManager
import br.com.fendavo.bookshelf.domain.download.controllers.DownloadController
import br.com.fendavo.bookshelf.domain.download.controllers.DownloadInformation
import br.com.fendavo.bookshelf.domain.model.distribuidor.Book
import br.com.fendavo.bookshelf.service.distribuidor.BookshelfService
import br.com.fendavo.bookshelf.storage.database.repository.book.BookRepository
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
import net.lanmeza.android.presentation.home.HomeActivity
import net.lingala.zip4j.core.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.util.Zip4jConstants
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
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

// Steps the bookshelf tests share: a new process's shelf state, the way from Splash to the shelf, its cards and menus.

/**
 * The seed with the reader item (then [moreMenu]'s items) in the user's menu, [books] as the user's GraphQL Books and
 * [files] as the book files the aps API hands out.
 */
fun shelfSeed(vararg books: JsonElement, files: Iterable<JsonElement> = listOf(), moreMenu: String = ""): JsonObject =
    AppUnderTest.sampleSeed().apply {
        userEntries().add("api.learnhub.example/api/menus/menu-app-flutter", JsonParser.parseString(
            """{"body": {"menu": {"items": [{"id": "r1", "name": "Livros", "link_url": "http:app.reader_adapta", "sub_items": []}$moreMenu]}}}"""))
        getAsJsonArray("users")[0].asJsonObject.getAsJsonObject("graphql").add("Books", JsonObject().apply {
            add("edges", JsonArray().apply { books.forEach { add(it) } })
        })
        val aps = "aps.books.example/api/activities/v11"
        getAsJsonObject("entries").apply {
            add("$aps/books/custom/download", JsonObject().apply {
                add("lookup", JsonParser.parseString("""["book_id", "file_type"]""")); add("items", JsonArray().apply { files.forEach { add(it) } })
            })
            add("$aps/books", JsonParser.parseString("""{"items": []}"""))
            add("$aps/contents", JsonParser.parseString("""{"items": []}"""))
        }
    }

/** Each test is a new process: the shelf's process-wide state starts empty, as after a logout. */
fun freshShelfProcess() {
    BookshelfStatusManager.clear()
    ApiState.clear()
    BookListUtil.isFirstLoad = true
    DownloadInformation.currentBookId = ""
    DownloadInformation.downloadQueue.clear()
    // The download controller, a process-wide object, keeps the service it took at its first use (an earlier test's
    // app): it is handed this app's client, as in a new process.
    val client = BookshelfService::class.java.getDeclaredField("service").apply { isAccessible = true }
    client.set(DownloadController.bookshelfService, client.get(ApiState.bookshelfService))
}

/** Signs in from Splash (starting the app with [seed] when given) and opens Home's reader item: the shelf it routes to. */
fun shelfFromHome(seed: JsonObject? = null): BookshelfActivity {
    seed?.let { AppUnderTest.start(it) }
    val splash = AppUnderTest.signInFromSplash()
    AppUnderTest.waitFor { shadowOf(splash).peekNextStartedActivity() != null }
    val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
    home.flutterEngine!!.dartExecutor.send("lanmeza_flutter", MethodCall("openMenuItem", mapOf("id" to "r1")))
    shadowOf(Looper.getMainLooper()).idle()
    val route = shadowOf(home).nextStartedActivity
    assertEquals(BookshelfActivity::class.java.name, route.component!!.className)
    return Robolectric.buildActivity(BookshelfActivity::class.java, route).setup().get()
}

/** The shelf from Home's reader item, once it shows [cards] cards. */
fun openShelf(seed: JsonObject, cards: Int): BookshelfActivity = shelfFromHome(seed).also { waitForCards(it, cards) }

fun waitForCards(shelf: BookshelfActivity, cards: Int) =
    AppUnderTest.waitFor { shelf.findViewById<RecyclerView>(R.id.recycler_view)?.childCount == cards }

fun card(shelf: BookshelfActivity, title: String): View {
    val list = shelf.findViewById<RecyclerView>(R.id.recycler_view)
    return (0 until list.childCount).map { list.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.book_secondary_info_txt).text == title }
}

/** The book as the device's store keeps it. */
fun stored(id: String): Book = BookRepository().run { openRealm(); getById(id).also { closeRealm() } }

/** The arrow of a screen's own toolbar, as a person taps it. */
fun toolbarArrow(screen: android.app.Activity): View = screen.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).let { bar ->
    (0 until bar.childCount).map { bar.getChildAt(it) }.first { it is android.widget.ImageButton } }

/** The list of the popup menu the window manager shows last. */
fun popupList(): ListView {
    val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
    val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>
    fun find(v: View): ListView? = v as? ListView ?: (v as? android.view.ViewGroup)?.let { g ->
        (0 until g.childCount).asSequence().mapNotNull { find(g.getChildAt(it)) }.firstOrNull()
    }
    return views.asReversed().mapNotNull { find(it as View) }.first()
}

/** Picks [item] of the card's book menu. */
fun menu(shelf: BookshelfActivity, title: String, item: Int) {
    AppUnderTest.tap(card(shelf, title).findViewById(R.id.image_action_overflow))
    shadowOf(Looper.getMainLooper()).idle()
    val list = popupList()
    list.performItemClick(null, (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).itemId == item }, 0)
    shadowOf(Looper.getMainLooper()).idle()
}

/** A zip holding one file [name] with [text], in base64 as the stand-in serves file bytes. */
fun zip(name: String, text: String): String = Base64.getEncoder().encodeToString(ByteArrayOutputStream().also { b ->
    ZipOutputStream(b).use { it.putNextEntry(ZipEntry(name)); it.write(text.toByteArray()) }
}.toByteArray())

/** A zip of [name] locked with [password] (zip standard encryption), as the activities and OED servers send. */
fun lockedZip(name: String, text: String, password: String): String {
    val f = File.createTempFile("locked", ".zip").apply { delete() }
    ZipFile(f).addStream(text.byteInputStream(), ZipParameters().apply {
        fileNameInZip = name; isSourceExternalStream = true; isEncryptFiles = true
        encryptionMethod = Zip4jConstants.ENC_METHOD_STANDARD; setPassword(password)
    })
    return Base64.getEncoder().encodeToString(f.readBytes())
}

/** [text] sealed with the device's public key, as the server seals a book's or content's key for the device. */
fun sealedForDevice(text: String): String {
    val key = CryptographyManager.getPublicKey(AppUnderTest.app, BookshelfStatusManager.preferenceName)
    val rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply {
        init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(key))))
    }
    return Base64.getEncoder().encodeToString(rsa.doFinal(text.toByteArray()))
}

/** The messages of the dialogs shown so far: the shelf behind a reader may show its own offline notice at any time, after the reader's message. */
fun shownMessages() = ShadowDialog.getShownDialogs().map { it.findViewById<TextView>(android.R.id.message)?.text?.toString() }
