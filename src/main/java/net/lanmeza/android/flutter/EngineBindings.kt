/*
 * Starts a Flutter engine that runs the given Dart entrypoint for an activity and opens a method
 * channel named "lanmeza_flutter" on it. Callers use engine and channel while bound, then call
 * detach.
 */
package net.lanmeza.android.flutter

import android.app.Activity
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel
import net.lanmeza.android.LanmezaApplication

class EngineBindings(activity: Activity, entrypoint: String) {

    val engine: FlutterEngine
    val channel: MethodChannel

    init {
        // The cast assumes the application class is LanmezaApplication; any other application
        // class throws ClassCastException here.
        val app = activity.applicationContext as LanmezaApplication
        val appBundlePathOverride = FlutterInjector.instance()
                .flutterLoader()
                .findAppBundlePath()
        val dartEntrypoint = DartExecutor.DartEntrypoint(appBundlePathOverride, entrypoint)
        // The engine is obtained through the application's engines, using the app bundle path
        // found by the Flutter loader.
        engine = app.engines.createAndRunEngine(activity, dartEntrypoint)
        channel = MethodChannel(engine.dartExecutor.binaryMessenger, "lanmeza_flutter")
    }

    fun detach() {
        // The handler is cleared before the engine is destroyed, and neither member should be used
        // after detach.
        channel.setMethodCallHandler(null)
        engine.destroy()
    }

}
