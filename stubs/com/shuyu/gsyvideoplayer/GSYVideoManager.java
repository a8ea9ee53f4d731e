// Stands in for com.shuyu.gsyvideoplayer.GSYVideoManager (GSYVideoPlayer, not served): keeps the one
// player that is playing, so pages can pause, resume and release it.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static StandardGSYVideoPlayer current;

    /** Called by a player when it starts; the one playing before is released. */
    public static void setCurrentPlayer(StandardGSYVideoPlayer player) {
        if (current != null && current != player) {
            current.release();
        }
        current = player;
    }

    public static void onPause() {
        if (current != null) {
            current.onVideoPause();
        }
    }

    public static void onResume() {
        if (current != null) {
            current.onVideoResume();
        }
    }

    public static void releaseAllVideos() {
        if (current != null) {
            StandardGSYVideoPlayer player = current;
            current = null;
            player.release();
        }
    }

    /** Leaves window full screen if the playing video is in it; true if it was. */
    public static boolean backFromWindowFull(Context context) {
        if (current != null && current.isWindowFull()) {
            current.exitWindowFullscreen();
            return true;
        }
        return false;
    }
}
