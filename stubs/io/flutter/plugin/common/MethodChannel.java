// Stands in for io.flutter.plugin.common.MethodChannel (Flutter plug-in host, not served).
package io.flutter.plugin.common;

/** A named channel; its handler is registered with the host's messenger under the channel name. */
public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler);
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /** The reply to one call. */
    public interface Result {
        /**
         * Flutter's Result also has error(); this stub offers only success and notImplemented.
         */
        void success(Object result);

        void notImplemented();
    }
}
