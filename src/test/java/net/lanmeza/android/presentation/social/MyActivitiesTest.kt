package net.lanmeza.android.presentation.social

import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import net.lanmeza.android.AppUnderTest
import net.lanmeza.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** My activities (the `adapta` service) opened from Home's menu against the seeded APS backend. */
@RunWith(RobolectricTestRunner::class)
class MyActivitiesTest {
    private val aps = "aps.learnhub.example/api/"
    private val menu = listOf("http:app.aps_activities")
    private val me = """{"_person": {"external_id": "1001"}}"""

    private fun JsonObject.summaries() = put("${aps}activities/v11/sent_activity_students/summaries/by_teacher_group_subject_status",
        """{"items": [{"id": 1, "quantity": 2, "expires_soon": 0, "status": 2, "supertype": "activity", "expired_activities": 0,
            "teacher": {"id": "t1", "person": {"id": "p9", "name": "Prof. Rui"}}, "subject": {"id": "s1", "name": "Matemática"},
            "group": {"id": "g1", "name": "7A"}, "_student": $me}]}""")

    @After
    fun tearDown() = AppUnderTest.stop()

    @Test
    fun homeShowsAlertsSubjectsAndMaterialsTabs() {
        val home = openFromHome("lanmeza://adapta", menu) {
            summaries()
            put("${aps}activities/v11/materials_lists", """{"items": [{"id": 3, "_group": {"_group_enrollments": {"_student": $me}}}]}""")
        }
        assertTrue(home.shows("Prof. Rui"))
        assertTrue(home.shows("Matemática"))
        AppUnderTest.waitFor { home.findViewById<TabLayout>(R.id.tabs)?.tabCount == 3 }
        assertEquals(3, home.findViewById<TabLayout>(R.id.tabs).tabCount)
    }

    @Test
    fun pushRouteOpensTheListContents() {
        val contents = openFromHome("lanmeza://adapta/listID/9/Lista%20de%20frações", menu) {
            put("${aps}activities/v11/activities_lists", """{"items": [{"id": "9", "name": "Lista de frações"}]}""")
        }
        assertEquals("MyActivitiesContentsActivity", contents.javaClass.simpleName)
        assertTrue(contents.shows("Lista de frações"))
    }
}
