package net.lanmeza.android.presentation.myactivities

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import net.lanmeza.android.AppUnderTest
import net.lanmeza.android.R
import net.lanmeza.android.presentation.myactivities.contents.alert.MyActivitiesAlertFragment
import net.lanmeza.android.presentation.myactivities.contents.content.MyActivitiesContentsActivity
import net.lanmeza.android.presentation.myactivities.contents.contentlist.MyActivitiesContentListActivity
import net.lanmeza.android.presentation.myactivities.contents.subject.MyActivitiesSubjectFragment
import net.lanmeza.android.presentation.myactivities.home.MyActivitiesHomeActivity
import net.lanmeza.android.presentation.myactivities.materials.lists.MyActivitiesMaterialListFragment
import net.lanmeza.android.presentation.myactivities.materials.opencontent.MyActivitiesOpenMaterialActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** My activities (the `adapta` service) from Home's menu against the seeded APS backend: tabs, lists, materials, push route. */
@RunWith(RobolectricTestRunner::class)
class MyActivitiesTest {
    @After
    fun tearDown() = AppUnderTest.stop()

    /**
     * Caller changes run after adapta(), so they can replace or extend the seeded entries. Without
     * a route the screen that opens is cast to the home activity.
     */
    private fun home(more: JsonObject.() -> Unit = {}) = openAdapta { adapta(); more() } as MyActivitiesHomeActivity

    /**
     * Picks the first attached fragment of type F. requireView throws if that fragment has no view
     * yet.
     */
    private inline fun <reified F : Fragment> MyActivitiesHomeActivity.tabView() = supportFragmentManager.fragments.first { it is F }.requireView()

    private fun MyActivitiesHomeActivity.tab(i: Int) = apply {
        // The tabs are counted before the switch, so the index given to the pager refers to one of
        // the three pages.
        AppUnderTest.waitFor { findViewById<TabLayout>(R.id.tabs).tabCount == 3 }
        findViewById<ViewPager>(R.id.pager).currentItem = i
    }

    @Test
    fun homeShowsAlertsSubjectsAndMaterialsTabs() {
        // An "account" notice, as the notice file the app fetches gives it, shows as a banner under the toolbar.
        val home = home { put("assets.cdn.identity.example/static/error-pages/system-error-notifications.json",
            """{"public": true, "body": {"show": true, "notification": [{"service": "account", "title": "Aviso", "body": "Sua conta vence em 5 dias."}]}}""") }.tab(0)
        assertEquals(3, home.findViewById<TabLayout>(R.id.tabs).tabCount)
        assertTrue(home.shows("Prof. Rui"))
        assertTrue(home.shows("Sua conta vence em 5 dias."))
    }

    @Test
    fun alertsComeInStatusCountSubjectOrderThenNarrowByStatusThenBySubject() {
        // Appends a second alert, built by ana() from the same seed, to the seeded alert items.
        val home = home { getAsJsonObject(ALERTS).getAsJsonArray("items").add(ana(this)) }.tab(0)
        val alerts = home.tabView<MyActivitiesAlertFragment>()
        assertTrue(home.shows("Prof. Ana", alerts))
        // The server gives Rui's (Matemática) first; both are unanswered and two, so História comes first.
        val rows = alerts.findViewById<RecyclerView>(R.id.my_activities_alert_rv)
        // Reads the rows in their displayed order and strips "Prof. " to compare teacher names.
        assertEquals(listOf("Ana", "Rui"), (0 until rows.childCount).map {
            rows.getChildAt(it).findViewById<TextView>(R.id.group_teacher_txt).text.toString().substringAfter("Prof. ")
        })
        // The first tap narrows to the expiring alerts, leaving Rui's. The second tap clears that
        // filter before the subject filter is tried.
        AppUnderTest.tap(home.findViewById(R.id.activity_expires_soon_layout))
        assertTrue(home.hides("Prof. Ana", alerts) && home.shows("Prof. Rui", alerts))
        AppUnderTest.tap(home.findViewById(R.id.activity_expires_soon_layout))
        AppUnderTest.tap(home.findViewById(R.id.subject_filter_layout))
        AppUnderTest.waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1) // all, História, Matemática
        assertTrue(home.hides("Prof. Rui", alerts) && home.shows("Prof. Ana", alerts))
        // Counting shown dialogs before recreate and after the loop idles proves that the
        // recreated screen opens no new dialog.
        val shown = ShadowDialog.getShownDialogs().size
        home.recreate() // the person turns the device: the subject list does not open again by itself
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun theUpdateBroadcastReloadsTheLists() {
        lateinit var entries: JsonObject
        // Keeps the seed object so the alerts posted later are built from the same entries.
        val home = home { entries = this }.tab(0)
        val alerts = home.tabView<MyActivitiesAlertFragment>()
        assertTrue(home.shows("Prof. Rui", alerts))
        // New alerts are posted before the broadcast. Ana showing afterwards means the broadcast
        // made the lists fetch again.
        post(ALERTS, ana(entries).toString())
        LocalBroadcastManager.getInstance(home).sendBroadcast(Intent("updateScreenIntent"))
        assertTrue(home.shows("Prof. Ana", alerts))
    }

    @Test
    fun subjectsOfTwoLettersShowOnTheAlertsAndSubjectsTabs() {
        val home = home {
            // Gives the first alert the two-letter subject TI, matching the renamed teacher
            // subject below.
            getAsJsonObject(ALERTS).getAsJsonArray("items")[0].asJsonObject.put("subject", """{"id": "s1", "name": "TI"}""")
            getAsJsonObject("${APS}groups/v11/teacher_group_subjects").getAsJsonArray("items").run {
                this[0].asJsonObject.addProperty("subject_name", "TI")
                // A subject with no activity yet.
                add(this[0].deepCopy().apply { asJsonObject.addProperty("subject_id", "s3"); asJsonObject.addProperty("subject_name", "EF") })
            }
        }.tab(0)
        assertTrue(home.shows("Prof. Rui", home.tabView<MyActivitiesAlertFragment>()))
        // The subjects tab must also list EF, which has a subject row but no activity.
        home.tab(1)
        assertTrue(home.shows("EF", home.tabView<MyActivitiesSubjectFragment>()))
    }

    @Test
    fun aSubjectOpensItsListsAndAListItsContentsWithCounts() {
        val home = home { getAsJsonObject("${APS}activities/v11/activities_lists").getAsJsonArray("items")[0].asJsonObject
            .addProperty("time_limit", 2_700_000) }.tab(1) // 45 minutes to answer the list
        home.tap("Matemática", home.tabView<MyActivitiesSubjectFragment>())
        val lists = next(home)
        assertEquals(MyActivitiesContentListActivity::class.java, lists.javaClass)
        // 2,700,000 ms is 2,700 s, that is 45 minutes, shown as 0:45:00.
        assertTrue(lists.shows("Tempo para responder: 0:45:00"))
        lists.tap("Lista de frações")
        val contents = next(lists)
        assertTrue(contents.shows("Soma de frações"))
        // Both seeded contents of the list count as pending.
        assertTrue(contents.shows("2 de 2 conteúdos pendentes"))
        assertTrue(contents.shows("75"))
    }

    @Test
    fun aMaterialListOpensItsMaterialsAndAMaterialItsPage() {
        // Copies the first sent material, so the list holds two items. That gives the "1 de 2"
        // position and the navigation arrows.
        val home = home { getAsJsonObject("${APS}activities/v11/sent_materials").getAsJsonArray("items").run { add(this[0].deepCopy()) } }.tab(2)
        home.tap("Leituras", home.tabView<MyActivitiesMaterialListFragment>())
        val materials = next(home)
        materials.tap("Texto das frações")
        val open = next(materials) as MyActivitiesOpenMaterialActivity
        val web = open.findViewById<WebView>(R.id.webview)
        AppUnderTest.waitFor { shadowOf(web).lastLoadedUrl != null }
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.contains("/texto/"))
        // Once the page has loaded, only the arrow to a material there is shows: next on the first of two, back on the last.
        val arrows = { listOf(R.id.back_img, R.id.next_img).map { open.findViewById<View>(it).isShown } }
        // Robolectric's WebView never finishes a load by itself. onPageFinished is called after
        // each load, before the position and arrows are read.
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        assertTrue(open.shows("1 de 2"))
        assertEquals(listOf(false, true), arrows())
        // The next arrow loads the second material. Its finish is fired again before "2 de 2" and
        // the swapped arrows are checked.
        AppUnderTest.tap(open.findViewById(R.id.next_img))
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        assertTrue(open.shows("2 de 2"))
        assertEquals(listOf(true, false), arrows())
    }

    @Test
    fun materialsThatFailToLoadShowTheError() {
        // A 500 reply for the sent materials makes the materials screen show the try-again text.
        val home = home { put("${APS}activities/v11/sent_materials", """{"status": 500, "body": {}}""") }.tab(2)
        home.tap("Leituras", home.tabView<MyActivitiesMaterialListFragment>())
        assertTrue(next(home).shows("Não foi possível concluir. Tente novamente."))
    }

    @Test
    fun searchOnTheMaterialsTabNarrowsTheLists() {
        val home = home {
            getAsJsonObject("${APS}activities/v11/materials_lists").getAsJsonArray("items").run {
                // Adds a second list, a copy of the first with id 4 and title Resumos, so the
                // search has something to hide.
                add(this[0].deepCopy().apply { asJsonObject.addProperty("id", "4"); asJsonObject.addProperty("title", "Resumos") })
            }
        }.tab(2)
        val lists = home.tabView<MyActivitiesMaterialListFragment>()
        assertTrue(home.shows("Resumos", lists))
        // Submits "Leit". It matches Leituras but not Resumos.
        home.findViewById<SearchView>(R.id.list_search_view).setQuery("Leit", true)
        assertTrue(home.hides("Resumos", lists) && home.shows("Leituras", lists))
    }

    @Test
    fun pushRouteOpensTheListContents() {
        // The route's title segment is url-encoded and decodes to "Lista de frações".
        val contents = openAdapta("lanmeza://adapta/listID/9/Lista%20de%20fra%C3%A7%C3%B5es")
        assertEquals(MyActivitiesContentsActivity::class.java, contents.javaClass)
        assertTrue(contents.shows("Prova de frações"))
    }

    @Test
    fun pushRouteShowsTheListsTimeLimitAndPerformance() {
        // Same push route as above, but the seeded list is given a time limit, so the contents
        // screen also shows it.
        val contents = openAdapta("lanmeza://adapta/listID/9/Lista%20de%20fra%C3%A7%C3%B5es") {
            adapta()
            getAsJsonObject("${APS}activities/v11/activities_lists").getAsJsonArray("items")[0].asJsonObject.addProperty("time_limit", 2_700_000)
        }
        assertTrue(contents.shows("Tempo para responder: 0:45:00"))
        assertTrue(contents.shows("75"))
    }
}
