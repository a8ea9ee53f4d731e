// Stands in for com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer (GSYVideoPlayer, not served):
// a player view whose controls are built in code (title bar with back button, cover, start button,
// full-screen button); playback is done by the served ExoPlayer.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.video.VideoSize;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.io.File;
import java.util.Map;

import moe.codeest.enviews.ENPlayView;

/**
 * A stub player that, unlike the library's, builds its views in code and keeps one view for both
 * sizes. Full screen moves this same view into a black frame over the activity content, and
 * restores it to its old parent, index and layout params on exit.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    private final TextureView textureView;
    private final FrameLayout thumbLayout;
    private final ENPlayView startButton;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private final TextView titleTextView;

    private ExoPlayer player;
    private String url;
    private String title;
    private Map<String, String> mapHeadData;
    private GSYSampleCallBack videoAllCallBack;
    private boolean autoFullWithSize;
    private boolean releaseWhenLossAudio = true;

    private ViewGroup normalParent;
    private ViewGroup.LayoutParams normalParams;
    private int normalIndex;
    private FrameLayout fullWindow;
    private int normalOrientation;
    private boolean hidActionBar;
    private boolean hidStatusBar;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int dp = Math.round(getResources().getDisplayMetrics().density);

        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        thumbLayout = new FrameLayout(context);
        addView(thumbLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        topBar.addView(backButton, new LinearLayout.LayoutParams(40 * dp, 40 * dp));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setSingleLine(true);
        topBar.addView(titleTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        startButton = new ENPlayView(context);
        addView(startButton, new LayoutParams(56 * dp, 56 * dp, Gravity.CENTER));

        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        addView(fullscreenButton, new LayoutParams(40 * dp, 40 * dp, Gravity.BOTTOM | Gravity.END));

        startButton.setOnClickListener(v -> clickStart());
        backButton.setOnClickListener(v -> {
            if (isWindowFull()) {
                exitWindowFullscreen();
            }
        });
    }

    public View getStartButton() {
        return startButton;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ViewGroup getThumbImageViewLayout() {
        return thumbLayout;
    }

    /**
     * Sets what to play without loading it yet; a video already loaded from the same url keeps
     * playing. Caching while playing and a cache path are not supported here: the video is streamed.
     */
    public void setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        if (player == null || url == null || !url.equals(this.url)) {
            release();
        }
        this.url = url;
        this.mapHeadData = mapHeadData;
        this.title = title;
        titleTextView.setText(title);
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.videoAllCallBack = callBack;
    }

    /** Tag and position only matter to list managers this stand-in does not have. */
    public void setPlayTag(String playTag) {
    }

    public void setPlayPosition(int playPosition) {
    }

    /** In full screen, a video taller than wide keeps portrait instead of turning to landscape. */
    public void setAutoFullWithSize(boolean autoFullWithSize) {
        this.autoFullWithSize = autoFullWithSize;
    }

    /** Whether losing audio focus releases the video (true) or only pauses it (false). */
    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
        this.releaseWhenLossAudio = releaseWhenLossAudio;
    }

    /** Full screen is entered without animation here. */
    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    /** This player has no touch gestures (seek, volume, brightness) to switch off. */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public void setThumbImageView(View view) {
        thumbLayout.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        thumbLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Whether a tap on the cover starts the video. */
    public void setThumbPlay(boolean thumbPlay) {
        thumbLayout.setOnClickListener(thumbPlay ? v -> clickStart() : null);
        thumbLayout.setClickable(thumbPlay);
    }

    public long getDuration() {
        return player == null ? 0 : Math.max(0, player.getDuration());
    }

    public long getCurrentPositionWhenPlaying() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    private void clickStart() {
        if (player == null || player.getPlaybackState() == Player.STATE_ENDED) {
            startPlayLogic();
        } else if (player.getPlayWhenReady()) {
            onVideoPause();
        } else {
            onVideoResume();
        }
    }

    public void startPlayLogic() {
        if (url == null) {
            return;
        }
        GSYVideoManager.setCurrentPlayer(this);
        if (player != null) {
            player.release();
        }
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory();
        if (mapHeadData != null) {
            http.setDefaultRequestProperties(mapHeadData);
        }
        player = new ExoPlayer.Builder(getContext())
                .setMediaSourceFactory(new DefaultMediaSourceFactory(new DefaultDataSource.Factory(getContext(), http)))
                .build();
        player.setAudioAttributes(AudioAttributes.DEFAULT, true);
        player.setVideoTextureView(textureView);
        player.addListener(new Player.Listener() {
            private boolean prepared;

            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_READY && !prepared) {
                    prepared = true;
                    if (videoAllCallBack != null) {
                        videoAllCallBack.onPrepared(url, title, StandardGSYVideoPlayer.this);
                    }
                } else if (state == Player.STATE_ENDED) {
                    thumbLayout.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                if (isPlaying) {
                    startButton.play();
                } else {
                    startButton.pause();
                }
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                if (releaseWhenLossAudio && reason == Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS) {
                    post(() -> release());
                }
            }
        });
        player.setMediaItem(MediaItem.fromUri(Uri.parse(url)));
        player.prepare();
        player.play();
        thumbLayout.setVisibility(GONE);
    }

    public void onVideoPause() {
        if (player != null) {
            player.pause();
        }
    }

    public void onVideoResume() {
        if (player != null) {
            player.play();
        }
    }

    /** Stops and frees the video; the cover shows again. */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        startButton.pause();
        thumbLayout.setVisibility(VISIBLE);
    }

    /**
     * Shows this player over the whole activity window, hiding the action bar and the status bar
     * when asked, in landscape unless the video is taller than wide and auto-full-with-size is on.
     * Called again while in full screen, it leaves full screen.
     */
    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (isWindowFull()) {
            exitWindowFullscreen();
            return;
        }
        // The library's startWindowFullscreen builds a separate full-screen player and returns it.
        // This stub returns nothing and moves this view itself, so the callback, url and ExoPlayer
        // stay on the same object.
        Activity activity = findActivity(context);
        if (activity == null || !(getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalParent.removeView(this);
        fullWindow = new FrameLayout(activity);
        fullWindow.setBackgroundColor(Color.BLACK);
        fullWindow.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(fullWindow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        hidActionBar = actionBar && activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null;
        if (hidActionBar) {
            ((AppCompatActivity) activity).getSupportActionBar().hide();
        }
        hidStatusBar = statusBar;
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        normalOrientation = activity.getRequestedOrientation();
        VideoSize size = player == null ? VideoSize.UNKNOWN : player.getVideoSize();
        if (!(autoFullWithSize && size.height > size.width)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    public boolean isWindowFull() {
        return fullWindow != null;
    }

    /** Puts the player back where it was before window full screen. */
    public void exitWindowFullscreen() {
        if (fullWindow == null) {
            return;
        }
        Activity activity = findActivity(getContext());
        fullWindow.removeView(this);
        if (fullWindow.getParent() instanceof ViewGroup) {
            ((ViewGroup) fullWindow.getParent()).removeView(fullWindow);
        }
        fullWindow = null;
        normalParent.addView(this, Math.min(normalIndex, normalParent.getChildCount()), normalParams);
        if (activity != null) {
            if (hidActionBar) {
                ((AppCompatActivity) activity).getSupportActionBar().show();
            }
            if (hidStatusBar) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            activity.setRequestedOrientation(normalOrientation);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
