// Stand-in for the Flutter engine's FlutterLoader: names the bundle folder; nothing is loaded.
package io.flutter.embedding.engine.loader;

public class FlutterLoader {
    public String findAppBundlePath() { return "flutter_assets"; }
}
