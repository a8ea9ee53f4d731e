// Stands in for com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack (GSYVideoPlayer, not served): the
// player's callbacks, empty until overridden.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {
    /** The video at url is ready to play; objects are the title and the player. */
    public void onPrepared(String url, Object... objects) {
    }

    /** The small floating window was closed; objects are the title and the player. */
    public void onQuitSmallWidget(String url, Object... objects) {
    }
}
