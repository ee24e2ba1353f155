// Stand-in for the Flutter engine's FlutterEngineGroup: each call makes a new stand-in engine
// and records the entrypoint it was asked to run; no Dart runs.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngineGroup {
    public FlutterEngineGroup(Context context) {}

    public FlutterEngine createAndRunEngine(Context context, DartExecutor.DartEntrypoint entrypoint) {
        FlutterEngine engine = new FlutterEngine(context);
        engine.getDartExecutor().executeDartEntrypoint(entrypoint);
        return engine;
    }
}
