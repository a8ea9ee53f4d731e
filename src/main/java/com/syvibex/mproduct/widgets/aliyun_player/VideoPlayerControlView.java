/*
 * Plays a course video inside this frame. startWithLauncherModel either plays a direct url at once
 * or first asks VideoInfoServer for a stream url, then posts play to the view's thread. play
 * builds one ExoPlayer when it is first needed and reuses it for later media. Full screen moves
 * the single StyledPlayerView out to the host through VideoViewInterface and back again, with
 * isFull tracking which parent holds it. Once the view is registered as a lifecycle observer,
 * onPause pauses playback and onDestroy cancels the lookup and releases the player.
 */
package com.syvibex.mproduct.widgets.aliyun_player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.syvibex.mproduct.ApiServer.common.ApiServerCallBack;
import com.syvibex.mproduct.ApiServer.common.SimpleErrorModel;
import com.syvibex.mproduct.ApiServer.server.VideoInfoServer;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.ToastUtil;

/**
 * Course video player: plays a videoId (its stream is fetched first) or a plain videoUrl, follows
 * the host's lifecycle (pauses in onPause, releases in onDestroy), and hands its player view to
 * the host for full screen.
 */
public class VideoPlayerControlView extends FrameLayout implements DefaultLifecycleObserver {

    /**
     * Implemented by the host screen: shows the given view full screen, and leaves full screen.
     */
    public interface VideoViewInterface {
        /**
         * Receives playerView already removed from this frame, ready to be added to the host's
         * container.
         */
        void onShowCustomView(View view);

        /**
         * Called before the player view is added back to this frame.
         */
        void onHideCustomView();
    }

    private final StyledPlayerView playerView;

    /**
     * A single instance, so onDestroy can cancel whatever lookup is still pending.
     */
    private final VideoInfoServer videoInfoServer = new VideoInfoServer();

    /**
     * Null until the first play and again after onDestroy; a later play then builds a new one.
     */
    private ExoPlayer player;

    private VideoViewInterface videoViewInterface;

    /**
     * True while the host holds playerView; both full-screen methods return early when it already
     * has the asked-for value.
     */
    private boolean isFull = false;

    public VideoPlayerControlView(Context context) {
        this(context, null);
    }

    public VideoPlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playerView = new StyledPlayerView(context);
        addView(playerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The button's own isFullScreen argument is ignored; isFull alone decides the direction.
        playerView.setFullscreenButtonClickListener(isFullScreen -> {
            if (isFull) {
                onBackNormalFrame();
            } else {
                showFullFrame();
            }
        });
    }

    public void setVideoCustomViewInterface(VideoViewInterface videoViewInterface) {
        this.videoViewInterface = videoViewInterface;
    }

    /**
     * A videoId wins over a videoUrl; with neither nothing plays.
     */
    public void startWithLauncherModel(VideoPlayerControlLauncherModel launcherModel) {
        if (launcherModel == null) {
            return;
        }
        if (!EmptyHelper.isEmpty(launcherModel.getVideoId())) {
            videoInfoServer.getVideoInfo(launcherModel.getVideoId(), new ApiServerCallBack<AliVideoModel>() {
                @Override
                public void onSuccess(AliVideoModel model) {
                    // post moves play onto the view's UI thread, since the callback may arrive on
                    // another thread.
                    post(() -> play(model.getStreamUrl()));
                }

                @Override
                public void onFail(SimpleErrorModel exceptionModel) {
                    String message = exceptionModel == null ? null : exceptionModel.getErrorMessage();
                    // A null error or one with no text falls back to the fixed message.
                    post(() -> ToastUtil.showCenterTextToast(EmptyHelper.isEmpty(message) ? "视频暂时无法播放" : message));
                }
            });
        } else if (!EmptyHelper.isEmpty(launcherModel.getVideoUrl())) {
            // No request is made, so this starts right away on the caller's thread.
            play(launcherModel.getVideoUrl());
        }
    }

    private void play(String url) {
        if (EmptyHelper.isEmpty(url)) {
            return;
        }
        if (player == null) {
            // Built only once, and attached to the view when it is built.
            player = new ExoPlayer.Builder(getContext()).build();
            playerView.setPlayer(player);
        }
        // Replaces any current media, so a second start plays the new video instead of queuing it.
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.play();
    }

    private void showFullFrame() {
        // Without a host interface there is nowhere to show the view, so the button does nothing.
        if (isFull || videoViewInterface == null) {
            return;
        }
        isFull = true;
        // Removed first because a view can have only one parent and the host adds it to its own
        // container.
        removeView(playerView);
        videoViewInterface.onShowCustomView(playerView);
    }

    /**
     * Leaves full screen and puts the player view back into this view.
     */
    public void onBackNormalFrame() {
        if (!isFull) {
            return;
        }
        isFull = false;
        if (videoViewInterface != null) {
            videoViewInterface.onHideCustomView();
        }
        // Detaches the view from whatever container the host put it in, since addView fails on a
        // view that still has a parent.
        if (playerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) playerView.getParent()).removeView(playerView);
        }
        addView(playerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Stops the pending video lookup before the player is released.
        videoInfoServer.cancel();
        if (player != null) {
            // The view is detached from the player before release.
            playerView.setPlayer(null);
            player.release();
            // Cleared so that a later play builds a fresh player instead of using a released one.
            player = null;
        }
    }
}
