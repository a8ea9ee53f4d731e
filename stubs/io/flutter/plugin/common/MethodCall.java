// Stands in for io.flutter.plugin.common.MethodCall (Flutter plug-in host, not served).
package io.flutter.plugin.common;

/** A call that arrived on a method channel. */
public final class MethodCall {
    public final String method;

    /**
     * Unlike Flutter's MethodCall, this stub holds no arguments, only the method name.
     */
    public MethodCall(String method) {
        this.method = method;
    }
}
