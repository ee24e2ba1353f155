package net.lanmeza.android.presentation.bookshelf

import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.flutter.plugin.common.MethodCall
import net.lanmeza.android.AppUnderTest
import net.lanmeza.android.AppUnderTest.userEntries
import net.lanmeza.android.presentation.home.HomeActivity
import br.com.fendavo.bookshelf.storage.runtime.ApiState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The `reader` service: the user's bookshelf, its downloads and the readers it starts. */
@RunWith(RobolectricTestRunner::class)
class BookshelfTest {
    private fun book(id: String, title: String, type: String) = JsonParser.parseString("""{"node": {"id": "$id", "title": "$title",
        "bookType": "$type", "files": {"edges": [{"node": {"id": "f$id", "version": 1, "fileLength": 100, "fileType": "$type", "filePath": "livros/$id.$type"}}]},
        "authors": {"edges": [{"node": {"id": "a1", "name": "Rui Lima"}}]}, "mappings": {"edges": []}}}""")

    private fun seed(): JsonObject = AppUnderTest.sampleSeed().apply {
        userEntries().add("api.learnhub.example/api/menus/menu-app-flutter", JsonParser.parseString(
            """{"body": {"menu": {"items": [{"id": "r1", "name": "Livros", "link_url": "http:app.reader_adapta", "sub_items": []}]}}}"""))
        getAsJsonArray("users")[0].asJsonObject.getAsJsonObject("graphql").add("Books", JsonObject().apply {
            add("edges", com.google.gson.JsonArray().apply { add(book("b1", "Geografia Viva", "pdf")); add(book("b2", "Contos do Sul", "epub")) })
        })
    }

    @After
    fun tearDown() = AppUnderTest.stop()

    /** Signs in from the start and opens the reader item of Home's menu, which routes to the shelf. */
    @Test
    fun readerItemRoutesToTheShelfWhoseServiceLoadsTheUsersBooks() {
        AppUnderTest.start(seed())
        val splash = AppUnderTest.signInFromSplash()
        AppUnderTest.waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        home.flutterEngine!!.dartExecutor.send("lanmeza_flutter", MethodCall("openMenuItem", mapOf("id" to "r1")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BookshelfActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // BooksFragment's data binding has no mapper yet, so the shelf's own query is sent as BooksInteractor sends it.
        val books = ApiState.bookshelfService.getBooks().blockingFirst()
        assertEquals(listOf("Geografia Viva", "Contos do Sul"), books.map { it.title })
    }
}
