// Stands in for io.flutter.plugin.common.PluginRegistry (Flutter plug-in host, not served).
package io.flutter.plugin.common;

import android.app.Activity;

public interface PluginRegistry {
    /** What the host gives a plug-in when it registers it. */
    interface Registrar {
        /**
         * Flutter's Registrar also offers context(), textures and result listeners; this stub has
         * only these two.
         */
        Activity activity();

        BinaryMessenger messenger();
    }
}
