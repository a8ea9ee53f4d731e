// Stands in for com.shuyu.gsyvideoplayer.utils.Debuger (GSYVideoPlayer, not served): debug logging.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    private static final String TAG = "GSYVideoPlayer";

    public static void printfLog(String log) {
        // This logs every time, while GSYVideoPlayer's Debuger logs only after Debuger.enable().
        Log.d(TAG, String.valueOf(log));
    }
}
