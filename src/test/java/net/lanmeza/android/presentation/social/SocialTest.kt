/*
 * Drives the messaging and doubts screens opened through Home's menu, with each backend reply
 * given as a JSON body under its URL by put inside the block passed to openFromHome. Tests assert
 * visible text, tap views the way a person would, follow the next started screen with startNext,
 * and read what the backend recorded with backend(path). messages and doubts build reusable
 * seeding blocks, and anchorAndSend opens the anchor list and its writing screen for the two
 * sending tests. The offline test swaps the connectivity shadow's active network and restores it
 * later, so the kept doubt goes out once the connection returns. AppUnderTest.stop runs after
 * every test.
 */
package net.lanmeza.android.presentation.social

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.FragmentActivity
import net.lanmeza.android.AppUnderTest
import net.lanmeza.android.R
import net.lanmeza.android.navigation.AppNavigator
import net.lanmeza.android.presentation.doubt.DoubtActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

/** Doubts and messages opened from Home's menu against the seeded backend. */
@RunWith(RobolectricTestRunner::class)
class SocialTest {
    private val api = "api.learnhub.example/api/"
    /**
     * The same menu entries are passed to every openFromHome call in this class.
     */
    private val menu = listOf("http:app.mydoubts", "http:app.mymessages", "http:app.help")

    @After
    fun tearDown() = AppUnderTest.stop()

    /**
     * Seeds two announcements, a search reply for "Provas" and the announcement types given by the
     * caller. With "[]" the new-message button stays hidden; with one type it appears.
     */
    private fun messages(types: String) = openFromHome("lanmeza://messaging", menu) {
        // ${'$'} writes a literal dollar sign into the raw string. This list and one fragment is
        // appended to both list replies below.
        val list = """"list": {"total": "${'$'}total", "page": "${'$'}page", "page_total": "${'$'}pages", "data": "${'$'}items"}, "one": {"data": "${'$'}item"}"""
        val exams = """{"id": 2, "announcement": {"id": 9, "title": "Provas finais", "short_body": "Calendário", "publish_date": "2026-12-02T08:00"}}"""
        put("${api}announcements_users", """{"items": [{"id": 1, "announcement": {"id": 8, "title": "Bem-vindos",
            "short_body": "Início das aulas", "publish_date": "2026-12-01T08:00"}}, $exams], $list}""")
        // The search reply is stored under the exact query that searching "Provas" on the first
        // page of 30 is expected to request.
        put("${api}announcements_users?limit=30&page=1&text=Provas", """{"items": [$exams], $list}""")
        put("${api}announcements_types", """{"body": $types}""")
    }

    /**
     * Falls back to "" when nothing was loaded, so the endsWith and equality checks fail instead
     * of throwing.
     */
    private fun WebView.url() = shadowOf(this).lastLoadedUrl ?: ""

    @Test
    fun aMessageWithNoPublishDateIsListed() {
        val list = openFromHome("lanmeza://messaging", menu) {
            put("${api}announcements_users", """{"items": [{"id": 3, "announcement": {"id": 10, "title": "Recado da escola"}}],
                "list": {"total": "${'$'}total", "page": "${'$'}page", "page_total": "${'$'}pages", "data": "${'$'}items"}}""")
            put("${api}announcements_types", """{"body": []}""")
        }
        assertTrue(list.shows("Recado da escola"))
    }

    @Test
    fun messageListSearchesAndOpensTheAnnouncement() {
        val list = messages("[]")
        assertTrue(list.shows("Bem-vindos"))
        assertFalse(list.findViewById<View>(R.id.new_content).isShown)
        // single() fails unless the filter view holds exactly one EditText.
        val search = list.findViewById<View>(R.id.filterView).findViewsOf<EditText>().single()
        // The field is tapped first, as a person would focus it before typing.
        AppUnderTest.tap(search)
        search.setText("Provas")
        // The search is triggered only by the IME search action, not by the typing itself.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // A lambda, so waitFor can poll it and the assertion can run it once more. It needs the
        // first announcement gone and the matching one shown.
        val found = { texts(list.window.decorView).let { t -> t.none { "Bem-vindos" in it } && t.any { "Provas finais" in it } } }
        AppUnderTest.waitFor(found)
        assertTrue(found())
        list.tapRow("Provas finais")
        val web = startNext(list).window.decorView.findViewsOf<WebView>().single()
        // The page is opened by the user-announcement id 2, not by the inner announcement id 9.
        assertTrue(web.url().endsWith("/announcements_users/2"))
    }

    @Test
    fun aUserWithAnnouncementTypesWritesANewMessage() {
        val list = messages("""[{"id": 1, "key": "aviso"}]""")
        // The button appears only after the types reply is handled, so the test waits for it.
        AppUnderTest.waitFor { list.findViewById<View>(R.id.new_content).isShown }
        AppUnderTest.tap(list.findViewById(R.id.new_content))
        val web = startNext(list).window.decorView.findViewsOf<WebView>().single()
        assertTrue(web.url().endsWith("/announcements/new"))
    }

    /**
     * The user's path with network, role and user all set to 0.
     */
    private val me = "${api}networks/0/roles/0/users/0/"
    /**
     * Doubt id 4 is what the favourite checks look for and what the detail route opens.
     */
    private val doubt = """{"id": 4, "doubt": "Como somar frações com denominadores diferentes?", "status": "open", "url": "https://${api}doubts/4"}"""
    /**
     * Returns a seeding block that gives every listed path the same one-doubt list and an empty
     * filter set. It is passed straight to openFromHome or invoked inside another block.
     */
    private fun doubts(vararg paths: String): com.google.gson.JsonObject.() -> Unit = {
        paths.forEach { put(it, """{"items": [$doubt], "list": {"total": "${'$'}total", "doubts": "${'$'}items"}, "one": {"doubt": "${'$'}item"}}""") }
        put("${me}filters/doubts", """{"body": {"filters": []}}""")
    }

    @Test
    fun myDoubtsListShowsTheDoubtsAndTheStarBookmarks() {
        val list = openFromHome("lanmeza://doubts/mine", menu, doubts("${me}doubts"))
        assertTrue(list.shows("Como somar frações"))
        AppUnderTest.tap(list.findViewById(R.id.iconStar))
        AppUnderTest.waitFor { "4" in backend("${me}favorite_doubts") }
        assertTrue("4" in backend("${me}favorite_doubts"))
    }

    @Test
    fun myDoubtsListSurvivesARotationAfterABookmark() {
        val first = openFromHome("lanmeza://doubts/mine", menu, doubts("${me}doubts"))
        // The screen is rebuilt from the same intent under a Robolectric controller, because
        // recreate needs one.
        val screen = Robolectric.buildActivity(DoubtActivity::class.java, first.intent).setup()
        assertTrue(screen.get().shows("Como somar frações"))
        AppUnderTest.tap(screen.get().findViewById(R.id.iconStar))
        AppUnderTest.waitFor { "4" in backend("${me}favorite_doubts") }
        // recreate runs a configuration change; the list must still show the doubt afterwards.
        screen.recreate()
        assertTrue(screen.get().shows("Como somar frações"))
    }

    @Test
    fun favouriteAndCommentedListsShowTheirDoubts() {
        val favourites = openFromHome("lanmeza://doubts/favorite", menu, doubts("${me}favorite_doubts", "${me}doubts/my_comments"))
        assertTrue(favourites.shows("Como somar frações"))
        // The route is launched from the favourites screen, so startNext on that screen returns
        // the commented list.
        AppNavigator.launch(favourites, "lanmeza://doubts/comment")
        assertTrue(startNext(favourites).shows("Como somar frações"))
    }

    @Test
    fun aDoubtOpenedByItsRouteLoadsItsPage() {
        // The route carries doubt 4, the value 0 and a title after #. The expected page is the
        // doubt's url with #0 appended.
        val detail = openFromHome("lanmeza://doubts/4/0#Dúvida", menu, doubts("${me}doubts"))
        val web = detail.window.decorView.findViewsOf<WebView>().single()
        AppUnderTest.waitFor { web.url().isNotEmpty() }
        assertEquals("https://${api}doubts/4#0", web.url())
        // The page area must be visible and laid out with a height, while the dialog box stays
        // hidden.
        assertTrue(detail.findViewById<View>(R.id.webViewLayout).let { it.isShown && it.height > 0 } && !detail.findViewById<View>(R.id.dialogBox).isShown)
    }

    /** The anchor 7's doubts screen, and the screen its FAB opens to write one. */
    private fun anchorAndSend(): Pair<Activity, Activity> {
        // The anchor list's reply carries anchor_to_send_doubt with sending enabled, and a new
        // doubt is expected only on that screen. The user's anchor path starts empty, and sent
        // doubts are later read from it.
        val anchor = openFromHome("lanmeza://doubts/anchor/7", menu) {
            put("${api}anchors/7/doubts", """{"items": [$doubt], "list": {"total": "${'$'}total", "doubts": "${'$'}items",
                "anchor_to_send_doubt": {"id": 7, "title": "Frações", "send_doubt_enabled": true}}}""")
            put("${me}anchors/7/doubts", """{"items": [], "one": {"doubt": "${'$'}item"}}""")
            // Invoking the shared block with this receiver adds the user's doubts and filters to
            // the same seed.
            doubts("${me}doubts")(this)
        }
        assertTrue(anchor.shows("Como somar frações"))
        AppUnderTest.tap(anchor.findViewById(R.id.newContent))
        return anchor to startNext(anchor)
    }

    @Test
    fun aDoubtWithAPhotoOnAnAnchorIsSentOnlyWithEnoughText() {
        val send = anchorAndSend().second
        val body = send.findViewById<EditText>(R.id.textBody)
        body.setText("Pouco texto")
        AppUnderTest.tap(send.findViewById(R.id.buttonSend))
        // Too short a text is refused with the minimum-length toast.
        assertEquals(send.getString(R.string.doubt_character_minimun), ShadowToast.getTextOfLatestToast())
        body.setText("Como dividir frações por números inteiros?")
        pickPhoto(send, R.id.buttonAttach, AppUnderTest::tap)
        AppUnderTest.tap(send.findViewById(R.id.buttonSend))
        val sent = "${me}anchors/7/doubts"
        AppUnderTest.waitFor { "dividir" in backend(sent) }
        // The request must carry both the new text and the picked photo's file name.
        assertTrue(backend(sent).let { "dividir" in it && "send_foto.jpg" in it })
        AppUnderTest.waitFor { send.isFinishing }
        assertTrue(send.isFinishing)
    }

    @Test
    fun aDoubtWrittenOfflineIsKeptAndSentWhenMyDoubtsSeesTheConnection() {
        val (anchor, send) = anchorAndSend()
        // The shadow of this manager lets the test replace the active network.
        val manager = send.getSystemService(ConnectivityManager::class.java)
        val cm = shadowOf(manager)
        // The online info is kept so it can be restored once the doubt is stored.
        val online = manager.activeNetworkInfo
        // A disconnected Wi-Fi network, with isAvailable true, is what the send screen sees as
        // offline.
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        send.findViewById<EditText>(R.id.textBody).setText("Como dividir frações sem internet?")
        AppUnderTest.tap(send.findViewById(R.id.buttonSend))
        // Idling commits the connectionOff dialog fragment before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (send as FragmentActivity).supportFragmentManager.findFragmentByTag("connectionOff")!!.requireView()
        assertEquals(send.getString(R.string.doubt_connection_off_msg), dialog.findViewById<TextView>(R.id.descriptionText).text)
        dialog.findViewById<View>(R.id.actionButton).performClick()
        val kept = send.getSharedPreferences("lanmeza", 0)
        // The doubt text is kept under sharedPreferencesDoubt and the screen finishes; both happen
        // off the test thread, so the test waits.
        AppUnderTest.waitFor { send.isFinishing && "sem internet" in kept.getString("sharedPreferencesDoubt", "")!! }
        assertTrue(send.isFinishing && "sem internet" in kept.getString("sharedPreferencesDoubt", "")!! && "sem internet" !in backend("${me}anchors/7/doubts"))
        cm.setActiveNetworkInfo(online)
        // Opening My Doubts again, with the connection restored, is what sends the kept doubt to
        // the anchor's path.
        AppNavigator.launch(anchor, "lanmeza://doubts/mine")
        startNext(anchor)
        AppUnderTest.waitFor { "sem internet" in backend("${me}anchors/7/doubts") }
        assertTrue("sem internet" in backend("${me}anchors/7/doubts"))
    }
}
