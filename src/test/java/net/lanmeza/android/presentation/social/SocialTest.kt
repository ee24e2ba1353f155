package net.lanmeza.android.presentation.social

import android.view.View
import android.webkit.WebView
import net.lanmeza.android.AppUnderTest
import net.lanmeza.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Doubts, messages and support opened from Home's menu against the seeded backend. */
@RunWith(RobolectricTestRunner::class)
class SocialTest {
    private val api = "api.learnhub.example/api/"
    private val menu = listOf("http:app.mydoubts", "http:app.mymessages", "http:app.help")

    @After
    fun tearDown() = AppUnderTest.stop()

    private fun messages(types: String) = openFromHome("lanmeza://messaging", menu) {
        put("${api}announcements_users", """{"items": [{"id": 1, "announcement": {"id": 8, "title": "Bem-vindos", "short_body": "Início das aulas"}}],
            "list": {"total": "${'$'}total", "page": "${'$'}page", "page_total": "${'$'}pages", "data": "${'$'}items"}, "one": {"data": "${'$'}item"}}""")
        put("${api}announcements_types", """{"body": $types}""")
    }

    @Test
    fun aUserWithAnnouncementTypesWritesANewMessage() {
        val list = messages("""[{"id": 1, "key": "aviso"}]""")
        AppUnderTest.waitFor { list.findViewById<View>(R.id.new_content).isShown }
        list.findViewById<View>(R.id.new_content).performClick()
        val create = startNext(list)
        val web = create.window.decorView.findViewsOf<WebView>().single()
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("/announcements/new"))
    }

    private val me = "${api}networks/0/roles/0/users/0/"
    private val doubt = """{"id": 4, "doubt": "Como somar frações com denominadores diferentes?", "status": "open"}"""

    @Test
    fun myDoubtsListShowsTheDoubtsAndTheStarBookmarks() {
        val list = openFromHome("lanmeza://doubts/mine", menu) {
            put("${me}doubts", """{"items": [$doubt], "list": {"total": "${'$'}total", "doubts": "${'$'}items"}}""")
            put("${me}filters/doubts", """{"body": {"filters": []}}""")
        }
        assertTrue(list.shows("Como somar frações"))
        list.findViewById<View>(R.id.iconStar).performClick()
        AppUnderTest.waitFor { "4" in backend("${me}favorite_doubts") }
        assertTrue("4" in backend("${me}favorite_doubts"))
    }
}
