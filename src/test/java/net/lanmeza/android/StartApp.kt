package net.lanmeza.android

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.flutter.embedding.android.FlutterActivity
import io.flutter.plugin.common.MethodCall
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: the backend stand-in with the sample seed, then the launcher SplashActivity under Robolectric with the
 * manifest's Application. The system's and the person's part (intro ends, the authenticator's sign-in screen, the
 * sample user's e-mail and password) are played by AppUnderTest.signInFromSplash; then each screen the app starts is
 * followed. Every screen is written to target/screens/<n>-<Activity>.png and its view tree printed.
 * Run: mvn -q test -Dtest=StartApp (the suite leaves it out).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    private var n = 0

    @Test
    fun start() {
        AppUnderTest.start(AppUnderTest.sampleSeed())
        var activity: Activity = AppUnderTest.signInFromSplash()
        for (i in 1..4) {
            AppUnderTest.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
            shot(activity)
            // Home draws through Flutter (a stand-in that draws nothing): the person taps the menu's first item.
            (activity as? FlutterActivity)?.flutterEngine?.dartExecutor?.send("lanmeza_flutter", MethodCall("openMenuItem", mapOf("id" to "p1")))
            AppUnderTest.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
            val next = shadowOf(activity).nextStartedActivity ?: break
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
        }
        AppUnderTest.stop()
    }

    private fun shot(activity: Activity) {
        val root = activity.window.decorView
        println("== screen ${++n}: ${activity.javaClass.simpleName}")
        dump(root, 0)
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$n-${activity.javaClass.simpleName}.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot -> ${file.absolutePath}")
    }

    private fun dump(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " id/$it" } ?: "") + text)
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1)
    }
}
