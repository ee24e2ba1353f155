package net.lanmeza.android

import android.app.Activity
import io.flutter.embedding.android.FlutterActivity
import io.flutter.plugin.common.MethodCall
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start: the backend stand-in with the sample seed, then the launcher SplashActivity under Robolectric with the
 * manifest's Application. The system's and the person's part (intro ends, the authenticator's sign-in screen, the
 * sample user's e-mail and password) are played by AppUnderTest.signInFromSplash; then each screen the app starts is
 * followed. Every screen is written to target/screens/<n>-<Activity>.png and its view tree printed (AppUnderTest.shot).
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
        // At most four screens follow Splash. The loop stops early when a screen starts nothing
        // within the wait.
        for (i in 1..4) {
            AppUnderTest.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
            AppUnderTest.shot(activity, "${++n}-${activity.javaClass.simpleName}")
            // Home draws through Flutter (a stand-in that draws nothing): the person taps the menu's second item, the profile (p1).
            (activity as? FlutterActivity)?.flutterEngine?.dartExecutor?.send("lanmeza_flutter", MethodCall("openMenuItem", mapOf("id" to "p1")))
            AppUnderTest.waitFor { shadowOf(activity).peekNextStartedActivity() != null }
            // Unlike the peek above, nextStartedActivity takes the intent off the queue.
            val next = shadowOf(activity).nextStartedActivity ?: break
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
        }
        AppUnderTest.stop()
    }
}
