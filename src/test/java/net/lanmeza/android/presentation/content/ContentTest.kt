package net.lanmeza.android.presentation.content

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import io.flutter.plugin.common.MethodCall
import net.lanmeza.android.AppUnderTest
import net.lanmeza.android.AppUnderTest.userEntries
import net.lanmeza.android.presentation.base.ContentWebviewActivity
import net.lanmeza.android.presentation.content.chapter.ItemChapterListActivity
import net.lanmeza.android.presentation.content.contenttype.ContentTypeActivity
import net.lanmeza.android.presentation.content.issue.IssueActivity
import net.lanmeza.android.presentation.content.questionlist.ExerciseListActivity
import net.lanmeza.android.presentation.content.material.ItemListActivity
import net.lanmeza.android.presentation.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.FixMethodOrder
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Contents from the user's menu: types, a type's list, chapters, questions, errata and files. */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the first test of a JVM signs in slowest; the short one goes first
class ContentTest {
    private val api = "api.learnhub.example/api/"

    @After
    fun tearDown() = AppUnderTest.stop()

    /** Signs in with the content item in the menu and [entries] seeded, opens the menu item and returns the screen. */
    private fun openContents(entries: String): Activity {
        val seed = AppUnderTest.sampleSeed()
        seed.userEntries().add("${api}menus/menu-app-flutter", JsonParser.parseString(
            """{"body": {"menu": {"items": [{"id": "c1", "name": "Conteúdos", "link_url": "http:app.content_search", "sub_items": []}]}}}"""))
        JsonParser.parseString(entries).asJsonObject.entrySet().forEach { (k, v) -> seed.getAsJsonObject("entries").add(api + k, v) }
        AppUnderTest.start(seed)
        val splash = AppUnderTest.signInFromSplash()
        AppUnderTest.waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        home.flutterEngine!!.dartExecutor.send("lanmeza_flutter", MethodCall("openMenuItem", mapOf("id" to "c1")))
        shadowOf(Looper.getMainLooper()).idle()
        return next(home)
    }

    private fun next(from: Activity): Activity {
        val started = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<Activity>, started).setup().get()
    }

    private fun RecyclerView.rowTexts(): List<String> {
        measure(0, 0); layout(0, 0, 1000, 4000)
        return (0 until childCount).flatMap { texts(getChildAt(it)) }
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun Activity.list(): RecyclerView {
        var found: RecyclerView? = null
        AppUnderTest.waitFor {
            found = allRecyclers(window.decorView).firstOrNull { it.adapter?.itemCount ?: 0 > 0 }
            found != null
        }
        return found!!
    }

    private fun allRecyclers(v: View): List<RecyclerView> = when (v) {
        is RecyclerView -> listOf(v)
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { allRecyclers(v.getChildAt(it)) }
        else -> emptyList()
    }

    private val types = """"contents": {"body": {"total": 2, "items": [
        {"id": 1, "name": "Capítulos", "machineName": "chapters"}, {"id": 2, "name": "Provas", "machineName": "exams"}]}}"""

    @Test
    fun contentTypesListTheSeededTypesAndATapOpensTheTypeList() {
        val types = openContents("{$types}")
        assertEquals(ContentTypeActivity::class.java, types.javaClass)
        val list = types.list()
        assertEquals(listOf("Capítulos", "Provas"), list.rowTexts().filter { it.isNotBlank() })
        list.getChildAt(1).performClick()
        val started = shadowOf(types).nextStartedActivity
        assertEquals(ItemListActivity::class.java.name, started.component!!.className)
        assertEquals("exams", started.getStringExtra(ItemListActivity.CONTENT_TYPE))
    }
}
