/*
 * Wraps ExoPlayer's StyledPlayerView as a video view and passes each constructor's arguments to
 * the parent; only the three-argument constructor goes on to call intView.
 */
package com.syvibex.mproduct.UwaWidget.widget.video;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * 视频播放
 */
public class UwaVideoExoPlayerView extends StyledPlayerView {

    public UwaVideoExoPlayerView(Context context) {
        super(context);
    }

    public UwaVideoExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UwaVideoExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        intView();
    }

    private void intView(){

    }
}
