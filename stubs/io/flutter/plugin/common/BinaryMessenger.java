// Stand-in for the Flutter engine's BinaryMessenger: no bytes move; it keeps method-call
// handlers by channel name, and send() does Dart's part (hands a call to the app's handler).
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /**
     * Flutter's messenger takes byte message handlers; this stub takes method-call handlers.
     */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Delivers call to the handler set on channel, as Dart would; returns the recorded answer. */
    MethodChannel.RecordingResult send(String channel, MethodCall call);
}
