/*
 * Hosts a Flutter screen whose engine is supplied by EngineBindings set up with the
 * "maestroPerformanceInformation" name.
 */
package net.lanmeza.android.presentation.myactivities.contents.content

import android.content.Context
import android.content.Intent
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import net.lanmeza.android.flutter.EngineBindings

class MyActivitiesPerformanceInformationActivity : FlutterActivity() {

    /**
     * Lazy, so the bindings are built only when Flutter first asks for the engine through
     * provideFlutterEngine.
     */
    private val engineBindings: EngineBindings by lazy {
        EngineBindings(
            this,
            "maestroPerformanceInformation"
        )
    }

    override fun provideFlutterEngine(context: Context): FlutterEngine = engineBindings.engine

    companion object {
        fun buildIntent(context: Context): Intent =
            Intent(context, MyActivitiesPerformanceInformationActivity::class.java)
    }
}
