// Stands in for the Easemob/Hyphenate IM SDK (io.hyphenate:hyphenate-chat), whose native
// libraries load only on Android: the SDK's logger, here android.util.Log.
package com.hyphenate.util;

import android.util.Log;

public class EMLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
