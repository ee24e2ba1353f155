// Stand-in for the Flutter engine's FlutterActivity: a plain Activity that takes its engine from
// provideFlutterEngine (or makes one) and shows an empty view in place of the Flutter UI; no Dart runs.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = provideFlutterEngine(this);
        if (flutterEngine == null) flutterEngine = new FlutterEngine(this);
        // An empty FrameLayout replaces the FlutterView that Flutter's activity shows, so no UI
        // renders.
        setContentView(new FrameLayout(this));
    }

    public FlutterEngine provideFlutterEngine(Context context) { return null; }

    public FlutterEngine getFlutterEngine() { return flutterEngine; }

    public Context getContext() { return this; }

    public static NewEngineIntentBuilder withNewEngine() { return new NewEngineIntentBuilder(); }

    /** Builds the intent that starts this activity on a new engine at the given route. */
    public static class NewEngineIntentBuilder {
        private String initialRoute = "/";

        public NewEngineIntentBuilder initialRoute(String route) { initialRoute = route; return this; }

        public Intent build(Context context) {
            return new Intent(context, FlutterActivity.class).putExtra("route", initialRoute);
        }
    }
}
