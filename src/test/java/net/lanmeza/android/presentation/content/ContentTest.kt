/*
 * Drives the content screens under Robolectric. Each test seeds fake API entries with a content
 * menu item and JSON responses, signs in from Splash, and has Home's Flutter engine open that
 * item. Navigation is followed by taking each activity's last started intent and building that
 * activity with next. Rows are found by the visible text that texts collects, then tapped. Because
 * screens load asynchronously, lists and rows are polled with AppUnderTest.waitFor before they are
 * read or tapped, and tearDown stops the app after every test.
 */
package net.lanmeza.android.presentation.content

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonParser
import io.flutter.plugin.common.MethodCall
import net.lanmeza.android.AppUnderTest
import net.lanmeza.android.R
import net.lanmeza.android.AppUnderTest.userEntries
import net.lanmeza.android.presentation.base.ContentWebviewActivity
import net.lanmeza.android.presentation.base.SoldeBexActivity
import net.lanmeza.android.presentation.content.chapter.ItemChapterListActivity
import net.lanmeza.android.presentation.content.issue.IssueActivity
import net.lanmeza.android.presentation.content.material.ContentListFragment
import net.lanmeza.android.presentation.content.question.QuestionActivity
import net.lanmeza.android.presentation.content.questionlist.ExerciseListActivity
import net.lanmeza.android.presentation.content.questionlist.ItemQuestionListActivity
import net.lanmeza.android.presentation.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Contents from the user's menu: types, a type's list, chapters, questions, errata and files. */
@RunWith(RobolectricTestRunner::class)
class ContentTest {
    /**
     * Prefix joined to every key in openContents, so the tests' JSON uses relative keys such as
     * "contents/chapters".
     */
    private val api = "api.learnhub.example/api/"

    @After
    fun tearDown() = AppUnderTest.stop()

    /** Signs in with the content item in the menu and [entries] seeded, opens the menu item and returns the screen. */
    private fun openContents(entries: String): Activity {
        val seed = AppUnderTest.sampleSeed()
        // The menu holds a single item whose id "c1" is the one the Flutter call below asks to
        // open.
        seed.userEntries().add("${api}menus/menu-app-flutter", JsonParser.parseString(
            """{"body": {"menu": {"items": [{"id": "c1", "name": "Conteúdos", "link_url": "http:app.content_search", "sub_items": []}]}}}"""))
        // Every top-level member of entries becomes a seed entry under the prefix; for example
        // "contents/exams" becomes "api.learnhub.example/api/contents/exams". A key the sample
        // seed already has is replaced, because Gson's JsonObject.add overwrites.
        JsonParser.parseString(entries).asJsonObject.entrySet().forEach { (k, v) -> seed.getAsJsonObject("entries").add(api + k, v) }
        AppUnderTest.start(seed)
        // The system creates the app's content providers (Picasso's among them) as the process starts
        AppUnderTest.app.run { packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers
            .forEach { contentResolver.acquireContentProviderClient(it.authority)?.close() } }
        val splash = AppUnderTest.signInFromSplash()
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity can still take
        // it on the next line.
        AppUnderTest.waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // Sends the call the Flutter side makes on a menu tap. Idling the main looper then runs
        // the posted work, so the started intent is queued before next reads it.
        home.flutterEngine!!.dartExecutor.send("lanmeza_flutter", MethodCall("openMenuItem", mapOf("id" to "c1")))
        shadowOf(Looper.getMainLooper()).idle()
        return next(home)
    }

    /**
     * Builds the activity that from started last, found by the intent's class name, and runs
     * create, start and resume through setup. The intent is consumed, so each start can be
     * followed only once. If nothing was started, the !! fails.
     */
    private fun next(from: Activity): Activity {
        val started = shadowOf(from).nextStartedActivity
        // The cast is unchecked because Class.forName returns Class<*>.
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<Activity>, started).setup().get()
    }

    /** The texts of the rows the list shows on screen. */
    private fun RecyclerView.rowTexts(): List<String> = (0 until childCount).flatMap { texts(getChildAt(it)) }

    /** The texts a person sees in [v]. */
    private fun texts(v: View): List<String> = when {
        // Hidden views add nothing, and neither do their children.
        v.visibility != View.VISIBLE -> emptyList()
        // Blank texts are dropped, so an empty TextView does not appear in row lists.
        v is TextView -> listOfNotNull(v.text.toString().ifBlank { null })
        v is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Polls until some RecyclerView has at least one child, then returns the first one in
     * depth-first order. A list that stays empty never satisfies the wait.
     */
    private fun Activity.list(): RecyclerView {
        var found: RecyclerView? = null
        AppUnderTest.waitFor {
            found = allRecyclers(window.decorView).firstOrNull { it.childCount > 0 }
            found != null
        }
        // found is set inside the lambda, so the !! depends on waitFor returning only after the
        // condition held.
        return found!!
    }

    /**
     * Lists a parent before its descendants, and includes nested recyclers such as the lists
     * inside each box.
     */
    private fun allRecyclers(v: View): List<RecyclerView> = listOfNotNull(v as? RecyclerView) +
        if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { allRecyclers(v.getChildAt(it)) } else emptyList()

    /** A person taps the row (of any list on the screen) showing [text], once it shows. */
    private fun Activity.tap(text: String) {
        var row: View? = null
        AppUnderTest.waitFor {
            // A box's outer row also contains its nested rows' texts. lastOrNull therefore picks
            // the inner row, which comes after its parent in the depth-first order.
            row = allRecyclers(window.decorView).flatMap { r -> (0 until r.childCount).map { r.getChildAt(it) } }
                .lastOrNull { texts(it).contains(text) }
            row != null
        }
        AppUnderTest.tap(row!!)
        // Runs the work the click posted, so callers can check for a started activity right away.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Removes and returns the last intent this activity started, or null when there is none.
     */
    private fun Activity.started() = shadowOf(this).nextStartedActivity

    /**
     * A "contents" member listing two types, spliced into each test's JSON object. Its names are
     * the row texts the tests tap.
     */
    private val types = """"contents": {"body": {"total": 2, "items": [
        {"id": 1, "name": "Capítulos", "machineName": "chapters"}, {"id": 2, "name": "Provas", "machineName": "exams"}]}}"""
    /**
     * Each ${'$'} escape yields a literal dollar sign, so the values are the strings "$total" and
     * "$items".
     */
    private val list = """{"total": "${'$'}total", "items": "${'$'}items"}"""

    @Test
    fun chapterListShowsChaptersFilesAndErrataAndAChapterItsExercisesInThePager() {
        // Volume 0 is suspended, while Volume 1 has a file and an erratum. Chapter 7 has child
        // chapter 8, whose exercise list holds two questions.
        val types = openContents("""{$types,
            "filters/contents/chapters": {"body": {"filters": []}},
            "contents/chapters": {"list": $list, "items": [{"id": 6, "title": "Volume 0", "accessStatus": "suspended"}, {"id": 7, "title": "Volume 1",
              "files": [{"key": "file", "title": "Resumo", "type": "document", "url": "https://conteudo.example/resumo.html"}],
              "issues": [{"fields": [{"key": "page", "title": "Página 12", "type": "text", "value": "Leia-se 4"}]}]}]},
            "contents/chapters/7/chapters": {"list": $list, "items": [{"id": 8, "title": "Frações"}]},
            "contents/chapters/8/exercise_lists": {"list": $list, "items": [{"id": 20, "title": "Lista 1",
              "questions": [{"id": 31, "title": "Questão A"}, {"id": 32, "title": "Questão B"}]}]}}""")
        assertEquals(listOf("Capítulos", "Provas"), types.list().rowTexts())
        types.tap("Capítulos")
        val items = next(types) as AppCompatActivity
        items.tap("Volume 0") // suspended: a notice, nothing opens
        assertNull(items.started())
        // The suspended notice is checked by its fragment tag, not by any started activity.
        assertNotNull(items.supportFragmentManager.findFragmentByTag("BlockDialog"))
        items.tap("Volume 1")
        val chapters = next(items)
        assertEquals(ItemChapterListActivity::class.java, chapters.javaClass)
        chapters.tap("Resumo")
        val file = next(chapters) as ContentWebviewActivity
        assertEquals("https://conteudo.example/resumo.html", shadowOf(file.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        // The match is against the whole text, so the label's embedded newline is required.
        chapters.tap("Ver \nErratas")
        val issues = next(chapters)
        assertEquals(IssueActivity::class.java, issues.javaClass)
        issues.tap("Página 12")
        // The erratum row's value is carried only in the "html" extra of the started intent.
        assertTrue(issues.started().getStringExtra("html")!!.contains("Leia-se 4"))
        chapters.tap("Frações")
        val exercises = next(chapters)
        assertEquals(ExerciseListActivity::class.java, exercises.javaClass)
        exercises.tap("Questão B")
        val pager = next(exercises) as QuestionActivity
        // The pager index is zero-based: the second question is item 1, while the subtitle counts
        // from 1, as in "Questão 2 de 2".
        assertEquals(1, pager.findViewById<ViewPager>(R.id.viewPager).currentItem)
        assertEquals("Questão 2 de 2", pager.supportActionBar?.subtitle)
    }

    @Test
    fun examsShowABoxPerTypeAndAnExamItsQuestionsErrataAndPdf() {
        val types = openContents("""{$types,
            "filters/contents/exams": {"body": {"filters": [{"param_name": "exam_type", "name": "Tipo", "values": [
              {"id": "enem", "value": "ENEM", "total": "1"}, {"id": "fuvest", "value": "FUVEST", "total": "1"}]}]}},
            "contents/exams": {"list": $list, "items": [{"id": 12, "title": "ENEM 2023", "exam_type": "enem"},
              {"id": 13, "title": "FUVEST 2023", "exam_type": "fuvest",
              "files": [{"key": "file", "title": "Prova", "type": "document", "downloadUrl": "https://conteudo.example/prova.pdf", "downloadId": 5}]}]},
            "contents/exams/13/questions": {"list": $list, "items": [{"id": 3, "title": "Questão 1"}]},
            "contents/exams/13/questions/3": {"body": {"id": 3, "title": "Questão 1",
              "issues": [{"fields": [{"key": "page", "title": "Gabarito", "type": "text", "value": "C"}]}]}}}""")
        types.tap("Provas")
        val boxes = next(types)
        val box = boxes.findViewById<RecyclerView>(R.id.boxContainer)
        AppUnderTest.waitFor { "ENEM 2023" in box.rowTexts() }
        // Each box shows its filter value, then "Ver mais", then its items. take(3) limits the
        // check to the first box, since more boxes may already be laid out.
        assertEquals(listOf("ENEM", "Ver mais", "ENEM 2023"), box.rowTexts().take(3))
        box.scrollToPosition(1) // the person scrolls down to the next box
        AppUnderTest.waitFor { "FUVEST 2023" in box.rowTexts() }
        // After the scroll, the FUVEST box is the last one on screen, so its three texts close the
        // list.
        assertEquals(listOf("FUVEST", "Ver mais", "FUVEST 2023"), box.rowTexts().takeLast(3))
        boxes.tap("FUVEST 2023")
        val exam = next(boxes)
        assertEquals(ItemQuestionListActivity::class.java, exam.javaClass)
        exam.tap("Prova")
        // A document with a downloadUrl is not built here. Only the intent is checked: the target
        // class and the url extra.
        val pdf = exam.started()
        assertEquals(SoldeBexActivity::class.java.name, pdf.component!!.className)
        assertEquals("https://conteudo.example/prova.pdf", pdf.getStringExtra("url"))
        exam.tap("Questão 1")
        val pager = next(exam)
        pager.tap("Ver \nErratas") // the pager loads the question shown, with its errata
        assertEquals(IssueActivity::class.java.name, pager.started().component!!.className)
    }

    @Test
    fun boxesScrolledAwayAndBackHoldOneListEach() {
        val types = openContents("""{$types,
            "filters/contents/exams": {"body": {"filters": [{"param_name": "exam_type", "name": "Tipo", "values": [
              {"id": "enem", "value": "ENEM", "total": "1"}, {"id": "fuvest", "value": "FUVEST", "total": "1"},
              {"id": "unicamp", "value": "UNICAMP", "total": "1"}]}]}},
            "contents/exams": {"list": $list, "items": [{"id": 12, "title": "ENEM 2023", "exam_type": "enem"}]}}""")
        types.tap("Provas")
        val boxes = next(types) as AppCompatActivity
        val box = boxes.findViewById<RecyclerView>(R.id.boxContainer)
        AppUnderTest.waitFor { "ENEM 2023" in box.rowTexts() }
        box.scrollToPosition(2) // the person scrolls down past the first box, then back up to it
        shadowOf(Looper.getMainLooper()).idle()
        box.scrollToPosition(0)
        // Waits until index 0 again shows the ENEM box together with its loaded item.
        AppUnderTest.waitFor { "ENEM" in texts(box.getChildAt(0)) && "ENEM 2023" in texts(box.getChildAt(0)) }
        // Each visible box must own exactly one ContentListFragment. If scrolling away and back
        // left extra fragments, this count would exceed the number of children.
        assertEquals(box.childCount, boxes.supportFragmentManager.fragments.count { it is ContentListFragment })
    }
}
