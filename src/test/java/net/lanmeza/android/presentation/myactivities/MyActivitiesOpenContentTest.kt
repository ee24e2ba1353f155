/*
 * Drives one activity of list 9 from its push route in Robolectric. contents() seeds the backend
 * and opens the list. open() taps an activity, passes its date-limit warning and waits until the
 * content page reaches the WebView. Each test then starts from that opened screen. The WebView
 * callbacks, the dialog choice and the picker or camera results are fired by hand, since
 * Robolectric runs no engine or system app. tearDown stops the app after every test, so each test
 * seeds the backend afresh.
 */
package net.lanmeza.android.presentation.myactivities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import net.lanmeza.android.AppUnderTest
import net.lanmeza.android.R
import net.lanmeza.android.presentation.myactivities.contents.answer.MyActivitiesAnswerActivity
import net.lanmeza.android.presentation.myactivities.contents.history.MyActivitiesContentHistoryActivity
import net.lanmeza.android.presentation.myactivities.contents.opencontent.MyActivitiesOpenContentActivity
import net.lanmeza.android.presentation.myactivities.contents.opencontent.history.MyActivitiesHistoryBottomSheetFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** An activity of a list opened from the push route: the date-limit warning, its template page, its tries and its answer key. */
@RunWith(RobolectricTestRunner::class)
class MyActivitiesOpenContentTest {
    @After
    fun tearDown() = AppUnderTest.stop()

    /**
     * The route's list id 9 matches the activities_list_id of the one seeded try. That try's
     * activity id a2 later appears as activityID=a2 in the page's base url, and its feedback
     * "Muito bem" appears on the tries screen.
     */
    private fun contents() = openAdapta("lanmeza://adapta/listID/9/Lista") {
        adapta()
        put("${APS}activities/v11/sent_activity_student_tries", """{"items": [{"activities_list_id": "9", "activities_list_title": "Lista",
            "expired": false, "group_id": "g1", "group_name": "7A", "sent_activity_student_try_id": "r1", "status": 4, "subject_id": "s1",
            "subject_name": "Matemática", "teacher_name": "Prof. Rui", "teacher_person_id": "p9", "try_number": 1, "feedback": "Muito bem",
            "answer_date": "2026-12-02T10:00:00Z", "_sent_activity_student": {"_student": {"_person": {"external_id": "1001"}},
            "_sent_activity": {"_activity": {"id": "a2"}}}}]}""")
    }

    /**
     * Order matters here. The warning must show before the button under it is tapped. The wait for
     * lastLoadDataWithBaseURL must end before onPageFinished is called, because that call reads
     * the base url, which is null until the content has come.
     */
    private fun open(): MyActivitiesOpenContentActivity {
        val list = contents()
        list.tap("Prova de frações")
        assertTrue(list.shows("Responda a atividade dentro do PRAZO."))
        AppUnderTest.tap(list.findViewById(R.id.view_btn_button))
        val open = next(list) as MyActivitiesOpenContentActivity
        // The activity's content comes from the backend; its page is loaded once it has come.
        val web = open.findViewById<WebView>(R.id.webview)
        AppUnderTest.waitFor { shadowOf(web).lastLoadDataWithBaseURL != null }
        // The WebView engine's part: the page has finished loading (Robolectric's WebView loads none).
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadDataWithBaseURL.baseUrl)
        return open
    }

    @Test
    fun anActivityWarnsOfItsDateLimitThenOpensItsTemplatePageItsTriesAndItsAnswers() {
        val open = open()
        val page = shadowOf(open.findViewById<WebView>(R.id.webview)).lastLoadDataWithBaseURL
        // The message argument prints the base url when the check fails. The url must carry both
        // the template's path and the activity's id as a query parameter.
        assertTrue(page.baseUrl, page.baseUrl.contains("/objetiva/index.html") && page.baseUrl.contains("activityID=a2"))

        // The menu icon opens the history bottom sheet. Tapping the sheet's root view stands for
        // tapping its tries entry.
        AppUnderTest.tap(open.findViewById(R.id.context_menu_img))
        AppUnderTest.waitFor { open.supportFragmentManager.fragments.any { it is MyActivitiesHistoryBottomSheetFragment } }
        AppUnderTest.tap(open.supportFragmentManager.fragments.first { it is MyActivitiesHistoryBottomSheetFragment }.requireView())
        val tries = next(open)
        assertEquals(MyActivitiesContentHistoryActivity::class.java, tries.javaClass)
        assertTrue(tries.shows("Muito bem"))

        // The template's script hands over the answer key.
        open.showAnswers("""{"activity": {"SequenceType": "Alfabetica", "Data": {"Suggestion": "Some os numeradores",
            "Questions": [{"Correction": false}, {"Correction": "true"}]}}}""")
        // The key parses even though the second question's Correction is the string "true" rather
        // than a boolean. The screen is expected to show the label b) for it under the alphabetic
        // sequence.
        val answers = next(open)
        assertEquals(MyActivitiesAnswerActivity::class.java, answers.javaClass)
        assertTrue(answers.shows("b)"))
    }

    @Test
    fun thePageAsksForAFileAndGetsThePickedOneCopiedForUpload() {
        val open = open()
        val web = open.findViewById<WebView>(R.id.webview)
        // onShowFileChooser receives a callback. Whatever uris the app hands back land in got,
        // which stays null until the chooser's result is delivered.
        var got: Array<Uri>? = null
        shadowOf(web).webChromeClient!!.onShowFileChooser(web, { got = it }, null)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        val pick = Uri.parse("content://arquivos/nota.txt")
        // Registering the stream lets the content resolver read "resposta" from the picked uri.
        // The app copies those bytes into filesDir/maestro_tmp.
        shadowOf(open.contentResolver).registerInputStream(pick, "resposta".byteInputStream())
        // This answers the picker the app started with RESULT_OK and the picked uri. That result
        // is what triggers the copy and the callback.
        shadowOf(open).receiveResult(shadowOf(open).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(pick))
        // The callback gets exactly one uri, the provider's uri for the copy. It keeps the picked
        // file's name, nota.txt.
        assertEquals("content://com.evrator.lanmeza.provider/files/maestro_tmp/nota.txt", got!!.single().toString())
        assertEquals("resposta", File(open.filesDir, "maestro_tmp/nota.txt").readText())
    }

    @Test
    fun thePageAsksForAPhotoAndGetsTheOneTheCameraTook() {
        val open = open()
        val web = open.findViewById<WebView>(R.id.webview)
        var got: Array<Uri>? = null
        shadowOf(web).webChromeClient!!.onShowFileChooser(web, { got = it }, null)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        // The system's part: the person allows the camera; storage writing is refused, as Android 13 and later always do.
        shadowOf(open.application).grantPermissions(Manifest.permission.CAMERA)
        // Request code 1 gets the camera grant and code 2 the storage refusal, in that order. The
        // camera intent is only checked after both answers.
        open.onRequestPermissionsResult(1, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        open.onRequestPermissionsResult(2, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_DENIED))
        val camera = shadowOf(open).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera?.intent?.action)
        // The data is null because the camera writes to the uri the app handed it. The callback
        // then gets a single JPEG_ file under maestro_tmp.
        shadowOf(open).receiveResult(camera.intent, Activity.RESULT_OK, null)
        assertTrue(got!!.single().toString(), got!!.single().toString().contains("maestro_tmp/JPEG_"))
    }

    @Test
    fun anAnswerKeyThatCannotBeReadShowsTheTryAgainMessage() {
        val open = open()
        open.showAnswers("") // the template hands over an empty answer key
        next(open)
        val message = open.getString(R.string.error_try_again)
        // The toast can come on a later loop turn than showAnswers, so the test waits for it
        // before asserting.
        AppUnderTest.waitFor { ShadowToast.getTextOfLatestToast() == message }
        assertEquals(message, ShadowToast.getTextOfLatestToast())
    }
}
