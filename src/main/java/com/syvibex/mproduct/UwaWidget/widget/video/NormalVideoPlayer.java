package com.syvibex.mproduct.UwaWidget.widget.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The player GSYVideoHelper moves between list items; it plays like the standard player.
 */
public class NormalVideoPlayer extends StandardGSYVideoPlayer {

    /**
     * Both constructors only pass through. The AttributeSet one lets the player be declared in XML
     * layouts.
     */
    public NormalVideoPlayer(Context context) {
        super(context);
    }

    public NormalVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
