package net.lanmeza.android.presentation.myactivities

import android.webkit.WebView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import net.lanmeza.android.AppUnderTest
import net.lanmeza.android.R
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

/** My activities (the `adapta` service) from Home's menu against the seeded APS backend: tabs, lists, materials, push route. */
@RunWith(RobolectricTestRunner::class)
class MyActivitiesTest {
    @After
    fun tearDown() = AppUnderTest.stop()

    private fun home() = openAdapta() as MyActivitiesHomeActivity

    private fun MyActivitiesHomeActivity.tab(i: Int) = apply {
        AppUnderTest.waitFor { findViewById<TabLayout>(R.id.tabs).tabCount == 3 }
        findViewById<ViewPager>(R.id.pager).currentItem = i
    }

    @Test
    fun homeShowsAlertsSubjectsAndMaterialsTabs() {
        val home = home().tab(0)
        assertEquals(3, home.findViewById<TabLayout>(R.id.tabs).tabCount)
        assertTrue(home.shows("Prof. Rui"))
    }

    @Test
    fun aSubjectOpensItsListsAndAListItsContentsWithCounts() {
        val home = home().tab(1)
        home.tap("Matemática", home.supportFragmentManager.fragments.first { it is MyActivitiesSubjectFragment }.requireView())
        val lists = next(home)
        assertEquals(MyActivitiesContentListActivity::class.java, lists.javaClass)
        lists.tap("Lista de frações")
        val contents = next(lists)
        assertTrue(contents.shows("Soma de frações"))
        assertTrue(contents.shows("2 de 2 conteúdos pendentes"))
        assertTrue(contents.shows("75"))
    }

    @Test
    fun aMaterialListOpensItsMaterialsAndAMaterialItsPage() {
        val home = home().tab(2)
        home.tap("Leituras", home.supportFragmentManager.fragments.first { it is MyActivitiesMaterialListFragment }.requireView())
        val materials = next(home)
        materials.tap("Texto das frações")
        val open = next(materials) as MyActivitiesOpenMaterialActivity
        val web = open.findViewById<WebView>(R.id.webview)
        AppUnderTest.waitFor { shadowOf(web).lastLoadedUrl != null }
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.contains("/texto/"))
    }

    @Test
    fun pushRouteOpensTheListContents() {
        val contents = openAdapta("lanmeza://adapta/listID/9/Lista%20de%20fra%C3%A7%C3%B5es")
        assertEquals(MyActivitiesContentsActivity::class.java, contents.javaClass)
        assertTrue(contents.shows("Prova de frações"))
    }
}
