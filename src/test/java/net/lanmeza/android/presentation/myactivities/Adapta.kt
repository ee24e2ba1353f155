/*
 * Test helpers for the activities feature. They seed backend answers into a JSON map keyed by host
 * and path, then sign in through Splash and send Home a method call on the "lanmeza_flutter"
 * channel to open a screen, which they start from the intent Home asked for. Further helpers walk
 * the view tree to wait for, or tap, visible text. The seeded records point at one another through
 * shared ids (group g1, subject s1, teacher t1, list 9, list 3), so a change to one id has to be
 * made everywhere it appears.
 */
package net.lanmeza.android.presentation.myactivities

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.flutter.plugin.common.MethodCall
import net.lanmeza.android.AppUnderTest
import net.lanmeza.android.AppUnderTest.userEntries
import net.lanmeza.android.identity.data.remote.LanmezaTokenManager
import net.lanmeza.android.presentation.home.HomeActivity
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

const val APS = "aps.learnhub.example/api/"
/**
 * ana reads the seeded alert back by this key, so the key must stay the one written below.
 */
const val ALERTS = "${APS}activities/v11/sent_activity_students/summaries/by_teacher_group_subject_status"
/**
 * Spliced into most records below, under `_student` or `_person`, so that they all carry the same
 * external_id.
 */
private const val ME = """{"_person": {"external_id": "1001"}}"""

/** The APS records of Ana (person 1001, of a "Sistema PH" school): one subject, its list 9 with two activities, list 3 of materials. */
fun JsonObject.adapta() {
    // A quantity of 2 matches the two activities seeded in the contents list further down; ana
    // copies this item and sets expires_soon to 0.
    put(ALERTS, """{"items": [{"quantity": 2,
        "expires_soon": 1, "status": 2, "supertype": "activity", "teacher": {"id": "t1", "person": {"id": "p9", "name": "Prof. Rui"}},
        "subject": {"id": "s1", "name": "Matemática"}, "group": {"id": "g1", "name": "7A"}, "_student": $ME}]}""")
    // joinToString uses its default ", " separator, so listOf("a", "b") becomes "a": "", "b": "".
    // The raw string then continues the same object with its own leading comma.
    put("${APS}groups/v11/teacher_group_subjects", "{\"items\": [{" + listOf("end_date", "external_id", "grade_name", "group_end_date",
        "group_start_date", "group_subject_id", "learning_level_name", "school_id", "school_name", "start_date", "teacher_group_subject_id",
        "tenant_id").joinToString { "\"$it\": \"\"" } + """, "group_id": "g1", "group_name": "7A", "person_id": "p9", "person_name": "Prof. Rui",
        "subject_id": "s1", "subject_name": "Matemática", "teacher_id": "t1", "_group_subject": {"_group": {"_group_enrollments": {"_student": $ME}}}}]}""")
    // Id "9" is the list that each content item points back to through
    // `_sent_activity._activities_list.id`.
    put("${APS}activities/v11/activities_lists", """{"items": [{"id": "9", "title": "Lista de frações", "contents_count": 2,
        "group_id": "g1", "group_name": "7A", "subject_id": "s1", "subject_name": "Matemática", "teacher_id": "t1", "teacher_name": "Prof. Rui",
        "tenant_id": "x", "performance_over_total": 50.0, "performance_over_answered": 75.0, "_group": {"id": "g1"}, "_subject": {"id": "s1"},
        "_teacher": {"_person": {"id": "p9"}}, "_sent_activities": {"_sent_activity_students": {"_student": $ME}}}]}""")
    // The four quotes open a raw string whose text starts with a quote, so c is a bare run of JSON
    // members that is spliced into each item's braces, not a whole object.
    val c = """"activity_origin": "aps", "activity_type": "objetiva", "correction_available": "false", "expired": false, "group_id": "g1",
        "sent_activity_id": "sa1", "sent_activity_student_try_id": "r1", "sent_date": "2026-12-01T10:00:00Z", "show_activity_answer": true,
        "subject_id": "s1", "supertype": "activity", "tries_count": 1"""
    // Links each item's sent-activity student to the person and to list 9.
    val s = """"_student": $ME, "_sent_activity": {"_activities_list": {"id": "9"}}"""
    // Both items share c and s and differ in their ids, titles and status. Only the second one
    // carries start and end dates.
    val contents = """{"items": [
        {$c, "activity_id": "a1", "activity_title": "Soma de frações", "sent_activity_student_id": "s1", "status": 3,
         "_sent_activity_student": {"id": "s1", "status": 3, $s}},
        {$c, "activity_id": "a2", "activity_title": "Prova de frações", "sent_activity_student_id": "s2", "status": 2,
         "end_date": "2026-12-30T10:00:00Z", "start_date": "2026-12-01T10:00:00Z", "_sent_activity_student": {"id": "s2", "status": 2, $s}}]}"""
    // All of them, and the pending ones (both), the list's default filter from a push.
    for (k in listOf("", "_pending")) put("${APS}academics/v11/activities/summaries/by_student_group_subject_sent_date$k", contents)
    // List "3" is the one that sent material m1 names in `_materials_list.id`.
    put("${APS}activities/v11/materials_lists", """{"items": [{"id": "3", "title": "Leituras", "contents_count": 1, "group_id": "g1",
        "_group": {"id": "g1", "_group_enrollments": {"_student": $ME}}}]}""")
    put("${APS}groups/v11/groups", """{"items": [{"id": "g1", "name": "7A", "_group_enrollments": {"_student": $ME}}]}""")
    put("${APS}activities/v11/sent_materials", """{"items": [{"id": "m1", "content_title": "Texto das frações", "content_type": "texto",
        "content_supertype": "material", "content_edition_id": "e1", "start_date": "2026-12-01T10:00:00Z", "_materials_list": {"id": "3"}}]}""")
}

/** Signs in with the `adapta` item in the menu, [entries] seeded, and Home opens [uri] (the menu item when null): the screen it starts. */
fun openAdapta(uri: String? = null, entries: JsonObject.() -> Unit = { adapta() }): Activity {
    // Every edit below mutates this seed, and the finished seed is handed to start only at the
    // end.
    val seed = AppUnderTest.sampleSeed()
    val entry = seed.userEntries()
    // The id "adapta" is the one that the openMenuItem call below asks Home to open.
    entry.getAsJsonObject("api.learnhub.example/api/menus/menu-app-flutter").getAsJsonObject("body").getAsJsonObject("menu")
        .getAsJsonArray("items").add(JsonParser.parseString("""{"id": "adapta", "name": "Atividades", "link_url": "http:app.aps_activities"}"""))
    // Adds the schools only to the first role of the seeded profile.
    entry.getAsJsonObject("api.learnhub.example/api/profiles").getAsJsonObject("body").getAsJsonObject("person").getAsJsonArray("roles")[0]
        .asJsonObject.add("schools", JsonParser.parseString("""[{"id": "5", "tradeName": "Escola", "brands": [{"id": "7", "name": "Sistema PH"}]}]"""))
    // Runs after the menu and profile edits, so a caller's lambda can add to or replace any entry,
    // including those made by adapta().
    seed.getAsJsonObject("entries").apply(entries)
    AppUnderTest.start(seed)
    val splash = AppUnderTest.signInFromSplash()
    AppUnderTest.waitFor { shadowOf(splash).peekNextStartedActivity() != null }
    val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
    // Sends Home the same kind of method call that the Dart side would send on that channel:
    // openMenuItem with the adapta id when uri is null, or openScreen with uri otherwise.
    home.flutterEngine!!.dartExecutor.send("lanmeza_flutter",
        if (uri == null) MethodCall("openMenuItem", mapOf("id" to "adapta")) else MethodCall("openScreen", mapOf("service" to uri)))
    // Runs the main-thread work queued by the call before next looks for the started activity.
    shadowOf(Looper.getMainLooper()).idle()
    return next(home)
}

/** Starts the activity [from] asked for last. */
fun next(from: Activity): Activity {
    // Peeking leaves the intent in place, and nextStartedActivity then consumes it, so calling
    // next again follows the chain of started screens.
    AppUnderTest.waitFor { shadowOf(from).peekNextStartedActivity() != null }
    val intent = shadowOf(from).nextStartedActivity
    @Suppress("UNCHECKED_CAST")
    return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
}

/** Ana's alert: a History activity of Prof. Ana, none expiring soon, made from the seeded one of [entries]. */
fun ana(entries: JsonObject) = entries.getAsJsonObject(ALERTS).getAsJsonArray("items")[0].asJsonObject.deepCopy().apply {
    addProperty("expires_soon", 0)
    put("subject", """{"id": "s2", "name": "História"}""")
    put("teacher", """{"id": "t2", "person": {"id": "p8", "name": "Prof. Ana"}}""")
}

/** POSTs [json] to the backend collection [key] as the signed-in person. */
fun post(key: String, json: String) = (URL("https://$key").openConnection() as HttpsURLConnection).run {
    requestMethod = "POST"
    doOutput = true
    // The bearer token is read at call time from the token manager, so this only works after
    // sign-in.
    setRequestProperty("Authorization", "Bearer " + LanmezaTokenManager.getInstance(RuntimeEnvironment.getApplication()).accessToken())
    setRequestProperty("Content-Type", "application/json")
    outputStream.write(json.toByteArray())
    // Reading responseCode sends the request and is the value that run returns.
    responseCode
}

/**
 * Gson's add replaces a member that already has this key, so seeding the same key twice keeps the
 * later JSON.
 */
fun JsonObject.put(key: String, json: String) = add(key, JsonParser.parseString(json))

/**
 * Depth-first, root first: a view comes before its children, and children come in index order.
 */
private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

/**
 * Matching is by substring, so "Prova" finds "Prova de frações". isShown skips views that are
 * hidden themselves or through an ancestor.
 */
private fun View.text(t: String) = views(this).filterIsInstance<TextView>().firstOrNull { t in it.text.toString() && it.isShown }

/** Whether [t] comes to be gone from [root]. */
fun Activity.hides(t: String, root: View): Boolean {
    // The lookup is repeated after the wait, so the answer reflects the screen however the wait
    // ended.
    AppUnderTest.waitFor { root.text(t) == null }
    return root.text(t) == null
}

/** Whether [root] (the screen by default) comes to show [t]. */
fun Activity.shows(t: String, root: View = window.decorView): Boolean {
    AppUnderTest.waitFor { root.text(t) != null }
    return root.text(t) != null
}

/** Taps the row showing [t] under [root]. */
fun Activity.tap(t: String, root: View = window.decorView) {
    // The tapped text doubles as the assertion message.
    assertTrue(t, shows(t, root))
    var v: View? = root.text(t)
    // Climbs from the text view to its nearest ancestor that has a click listener. If no such
    // ancestor exists, the climb reaches the root's parent, which is not a View, and the cast
    // throws.
    while (!v!!.hasOnClickListeners()) v = v.parent as View
    v.performClick()
    // Lets work that the click posted to the main thread run before the caller checks the screen.
    shadowOf(Looper.getMainLooper()).idle()
}
