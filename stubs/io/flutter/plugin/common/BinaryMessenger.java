// Stands in for io.flutter.plugin.common.BinaryMessenger (Flutter plug-in host, not served).
// Plain stand-in: the host keeps the handler per channel name and hands it decoded calls, where
// the engine would pass encoded messages.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}
