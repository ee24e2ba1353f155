// Stand-in for the Flutter engine's MethodChannel: the handler is kept on the messenger under the
// channel name; a test does Dart's part with messenger.send(name, call) and reads the RecordingResult.
package io.flutter.plugin.common;

public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    /**
     * There is no codec here, unlike Flutter's default StandardMethodCodec, so answers of any type
     * pass.
     */
    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMethodCallHandler(name, handler);
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    /** A Result that records the answer the handler gave (answered stays false if none). */
    public static class RecordingResult implements Result {
        public boolean answered, notImplemented;
        public Object value, errorDetails;
        public String errorCode, errorMessage;

        @Override public void success(Object result) { answered = true; value = result; }

        @Override public void error(String code, String message, Object details) {
            answered = true; errorCode = code; errorMessage = message; errorDetails = details;
        }

        @Override public void notImplemented() { answered = true; notImplemented = true; }
    }
}
