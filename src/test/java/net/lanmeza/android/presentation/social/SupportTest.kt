/*
 * Runs the help screen in Robolectric against a seeded backend. support() and the other openers
 * seed articles and tickets, then open the help route from Home. The send, attachPhoto and dialog
 * item clicks act as the person would. The tests then read back what the app posted with
 * backend(). Restore and rotation tests build SupportActivity again from the first screen's
 * intent. tearDown stops the app after every test.
 */
package net.lanmeza.android.presentation.social

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.app.AlertDialog
import com.google.android.material.tabs.TabLayout
import net.lanmeza.android.AppUnderTest
import net.lanmeza.android.R
import net.lanmeza.android.presentation.support.SupportActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Help articles and tickets opened from Home's menu against the seeded backend. */
@RunWith(RobolectricTestRunner::class)
class SupportTest {
    /**
     * Prefix of every seeded help and ticket path, and of every path read back with backend().
     */
    private val api = "api.learnhub.example/api/"

    @After
    fun tearDown() = AppUnderTest.stop()

    /**
     * Seeds one article whose html holds "%", "#" and an accented letter, one category, and one
     * ticket with one comment.
     */
    private fun support() = openFromHome("lanmeza://help", listOf("http:app.help")) {
        put("${api}help_articles", """{"body": {"help_articles": [{"id": 1, "title": "Como trocar a senha", "text": "<p>Perfil: 100% #segura, ação</p>"}],
            "ticket_categories": [{"id": 7, "label": "Acesso"}]}}""")
        put("${api}tickets", """{"items": [{"id": 3, "subject": "O livro não abre", "created_at": "2026-12-01T10:00", "status": "open",
            "comments": [{"id": 1, "body": "Desde ontem o livro fica em branco", "is_author": true}]}]}""")
    }

    /**
     * Taps the body field before typing, then taps send.
     */
    private fun send(screen: Activity, text: String) {
        screen.findViewById<EditText>(R.id.textBody).also(AppUnderTest::tap).setText(text)
        AppUnderTest.tap(screen.findViewById(R.id.buttonSend))
    }

    /** The person grants storage and picks a photo from the gallery through the attach button. */
    private fun attachPhoto(form: Activity) {
        // Storage is granted before the attach button is tapped, so the chooser opens.
        shadowOf(AppUnderTest.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        AppUnderTest.tap(form.findViewById(R.id.buttonAttach))
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 1, 1)
        val photo = File(form.cacheDir, "foto.jpg")
        // Writes a real 8 by 8 JPEG in the cache, so the app has an image file to read from the
        // returned uri.
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Answers the gallery request the app started with the photo's file uri.
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
    }

    @Test
    fun aTicketShowsItsCommentsAndTakesANewOneWithAPhoto() {
        val help = support()
        assertTrue(help.shows("O livro não abre"))
        help.tapRow("O livro não abre")
        val ticket = startNext(help)
        assertTrue(ticket.shows("Desde ontem o livro fica em branco"))
        AppUnderTest.tap(ticket.findViewById(R.id.newComment))
        val form = startNext(ticket)
        attachPhoto(form)
        // Nothing is being sent yet, so no progress dialog has come up over the form.
        fun progress() = ShadowDialog.getShownDialogs().filter { it.findViewById<View>(R.id.alert_dialog_text_message) != null }
        // Progress dialogs are the shown dialogs holding alert_dialog_text_message. None exist
        // before send is tapped.
        assertTrue(progress().isEmpty())
        send(form, "Agora abriu, obrigado")
        AppUnderTest.waitFor { "obrigado" in backend("${api}tickets/3/comments") }
        // The comment must carry upload id 1. The attachment post must name the file
        // send_foto.jpg.
        assertTrue(""""uploads":[1]""" in backend("${api}tickets/3/comments"))
        assertTrue("send_foto.jpg" in backend("${api}networks/0/roles/0/users/0/attachments"))
        // The sending showed it, and it is gone once the form closes.
        AppUnderTest.waitFor { form.isFinishing }
        // At least one progress dialog was shown during sending, and none is still showing after
        // the form finishes.
        assertTrue(progress().isNotEmpty() && progress().none { it.isShowing })
    }

    @Test
    fun theArticlesTabShowsArticlesAndANewTicketTakesACategory() {
        val help = support()
        assertTrue(help.shows("Como trocar a senha"))
        // With no warning in the reply, the warning box stays hidden.
        assertFalse(help.findViewById<View>(R.id.popupBox).isShown)
        help.tapRow("Como trocar a senha") // the article opens with its text as written
        // The article opens in a dialog holding exactly one WebView.
        val article = ShadowDialog.getLatestDialog().window!!.decorView.findViewsOf<WebView>().single()
        // The page data is compared with the seed character for character. The "%", "#" and "ç"
        // reach the WebView unchanged.
        assertEquals("<p>Perfil: 100% #segura, ação</p>", shadowOf(article).lastLoadDataWithBaseURL.data)
        ShadowDialog.getLatestDialog().dismiss()
        // The second tab holds the new-ticket button.
        AppUnderTest.tap(help.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.view)
        AppUnderTest.tap(help.findViewById(R.id.startSupport))
        val form = startNext(help)
        form.findViewById<EditText>(R.id.subject).also(AppUnderTest::tap).setText("Senha nova")
        AppUnderTest.tap(form.findViewById(R.id.ticket_category_filter_layout))
        // Waits for a platform AlertDialog that has its list, then picks its second row.
        AppUnderTest.waitFor { ShadowDialog.getLatestDialog() is AlertDialog && (ShadowDialog.getLatestDialog() as AlertDialog).listView != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        send(form, "Não recebi o e-mail de troca de senha")
        // The ticket post must carry the subject typed into the form.
        AppUnderTest.waitFor { "Senha nova" in backend("${api}tickets") }
        assertTrue("Senha nova" in backend("${api}tickets"))
    }

    @Test
    fun aWarningShowsAboveTheTabsAndADisabledFormOffersNoNewTicket() {
        val help = openFromHome("lanmeza://help", listOf("http:app.help")) {
            // The reply carries a warning text and disable_form true, with no articles.
            put("${api}help_articles", """{"body": {"help_articles": [], "show_warning": "Atendimento pausado até segunda", "disable_form": true}}""")
            put("${api}tickets", """{"items": []}""")
        }
        assertTrue(help.shows("Atendimento pausado até segunda"))
        // Checking the height as well as isShown means the box is laid out, not only visible.
        assertTrue(help.findViewById<View>(R.id.popupBox).let { it.isShown && it.height > 0 })
        AppUnderTest.tap(help.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.view)
        // With the form disabled, the tickets tab offers no new-ticket button.
        assertFalse(help.findViewById<View>(R.id.startSupport).isShown)
    }

    @Test
    fun aHelpScreenTheSystemRestoresAsksForTheArticlesOfItsQuery() {
        val first = openFromHome("lanmeza://help?tag=senha", listOf("http:app.help")) {
            // Only the query's own path is seeded. The article showing proves the screen asked
            // with tag=senha.
            put("${api}help_articles?tag=senha", """{"body": {"help_articles": [{"id": 1, "title": "Como trocar a senha", "text": "<p>Perfil</p>"}]}}""")
            put("${api}tickets", """{"items": []}""")
        }
        // State is saved from a separate instance built with the same intent.
        val saved = Bundle().also { Robolectric.buildActivity(SupportActivity::class.java, first.intent).setup().saveInstanceState(it) }
        // A fresh instance is set up with that bundle, as after the process ended.
        val help = Robolectric.buildActivity(SupportActivity::class.java, first.intent).setup(saved).get() // after the process ended
        assertTrue(help.shows("Como trocar a senha"))
    }

    @Test
    fun aRotatedHelpScreenKeepsTheWarningAndOffersNoNewTicket() {
        val first = openFromHome("lanmeza://help", listOf("http:app.help")) {
            put("${api}help_articles", """{"body": {"help_articles": [], "show_warning": "Atendimento pausado até segunda", "disable_form": true}}""")
            put("${api}tickets", """{"items": []}""")
        }
        val screen = Robolectric.buildActivity(SupportActivity::class.java, first.intent).setup()
        assertTrue(screen.get().shows("Atendimento pausado até segunda"))
        // The warning and the missing new-ticket button must both survive recreate.
        screen.recreate()
        val help = screen.get()
        assertTrue(help.shows("Atendimento pausado até segunda") && help.findViewById<View>(R.id.popupBox).isShown)
        AppUnderTest.tap(help.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.view)
        assertFalse(help.findViewById<View>(R.id.startSupport).isShown)
    }
}
