package net.lanmeza.android.presentation.social

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.flutter.plugin.common.MethodCall
import net.lanmeza.android.AppUnderTest
import net.lanmeza.android.AppUnderTest.userEntries
import net.lanmeza.android.presentation.home.HomeActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/** The signed-in user's token, set by [openFromHome]. */
lateinit var token: String

/** Signs in with [links] as the menu and [entries] seeded, then Home opens [uri]: the screen it starts. */
fun openFromHome(uri: String, links: List<String>, entries: JsonObject.() -> Unit = {}): Activity {
    val seed = AppUnderTest.sampleSeed()
    // Each link becomes one menu item, and List.toString joins the objects into a JSON array. For
    // example, listOf("http:app.help") gives [{"id": "i0", "name": "http:app.help", ...}].
    val items = links.mapIndexed { i, l -> """{"id": "i$i", "name": "$l", "link_url": "$l", "sub_items": []}""" }
    seed.userEntries().add("api.learnhub.example/api/menus/menu-app-flutter",
        JsonParser.parseString("""{"body": {"menu": {"items": $items}}}"""))
    // The caller's block runs after the menu is added, so it can add entries or replace that one.
    seed.getAsJsonObject("entries").apply(entries)
    AppUnderTest.start(seed)
    val splash = AppUnderTest.signInFromSplash()
    // Sign-in finishes asynchronously, so Home's intent is read only once the splash has started
    // something.
    AppUnderTest.waitFor { shadowOf(splash).peekNextStartedActivity() != null }
    val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
    val dart = home.flutterEngine!!.dartExecutor
    // This must run before any backend() call, which sends this token.
    token = dart.send("lanmeza_flutter", MethodCall("getToken", null)).value as String
    dart.send("lanmeza_flutter", MethodCall("openScreen", mapOf("service" to uri)))
    // Lets the request from openScreen reach the shadow before startNext reads it.
    shadowOf(Looper.getMainLooper()).idle()
    return startNext(home)
}

/** Starts the activity [from] asked for last. */
fun startNext(from: Activity): Activity {
    // Reading the intent consumes it, so each started screen can be taken only once. If none was
    // started, the assignment to a non-null Intent throws.
    val intent: Intent = shadowOf(from).nextStartedActivity
    @Suppress("UNCHECKED_CAST")
    val cls = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(cls, intent).setup().get()
}

/** The backend's answer to a GET of [url] with the user's token. */
fun backend(url: String) = AppUnderTest.get("https://$url", token).second

fun JsonObject.put(key: String, json: String) = add(key, JsonParser.parseString(json))

fun texts(v: View): List<String> = v.findViewsOf<TextView>().map { it.text.toString() }

/**
 * Pre-order: the root is included, and each view comes before its descendants.
 */
fun allViews(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

/** The views of type [T] under this one. */
inline fun <reified T : View> View.findViewsOf(): List<T> = allViews(this).filterIsInstance<T>()

/** Whether the screen comes to show [text] in some text view. */
fun Activity.shows(text: String): Boolean {
    // The result of waitFor is not used; the re-check makes a timeout return false.
    AppUnderTest.waitFor { texts(window.decorView).any { text in it } }
    return texts(window.decorView).any { text in it }
}

/** Taps the list row showing [text]. */
fun Activity.tapRow(text: String) {
    // Throws if no text view contains the text.
    var v: View = window.decorView.findViewsOf<TextView>().first { text in it.text }
    // Climbs to the RecyclerView's direct child, the row view that takes the click. A view outside
    // any RecyclerView fails with a cast error at the root.
    while (v.parent !is RecyclerView) v = v.parent as View
    v.performClick()
}

/** The person taps [button] (through [tap]), chooses the picker in its dialog and picks a photo. */
fun pickPhoto(screen: Activity, button: Int, tap: (View) -> Unit = View::performClick) {
    tap(screen.findViewById(button))
    (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
    val photo = Uri.parse("content://fotos/foto.jpg")
    // An 8 × 8 JPEG at quality 90 gives the screen a real image to decode.
    val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    shadowOf(screen.contentResolver).registerInputStream(photo, ByteArrayInputStream(jpeg.toByteArray()))
    // Answers the request the screen started for a result, returning the photo's URI.
    shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(photo))
}
