// Stand-in for the Flutter engine's FlutterEngine: no Dart runs; it only holds the DartExecutor,
// where the app's channel handlers are kept for a test to call (Dart's part).
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    /**
     * The context is ignored here, whereas Flutter's own constructor uses it to load and start the
     * native engine.
     */
    public FlutterEngine(Context context) {}

    public DartExecutor getDartExecutor() { return dartExecutor; }

    /** No Dart runs, so there is nothing to stop or release. */
    public void destroy() {}
}
