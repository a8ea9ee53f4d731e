// Stands in for com.shuyu.gsyvideoplayer.utils.GSYVideoHelper (GSYVideoPlayer, not served): one player
// shared by the rows of a list. The playing row shows the player, the others their covers; the
// player can float in a small window when its row scrolls away, and go full screen into a given
// container.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.Map;

public class GSYVideoHelper {
    private final Context context;
    private final StandardGSYVideoPlayer player;
    private GSYVideoHelperBuilder builder = new GSYVideoHelperBuilder();
    private FrameLayout fullViewContainer;
    private ViewGroup listParent;
    private FrameLayout smallWindow;
    private int playPosition = -1;
    private String playTAG = "NULL";
    private boolean isFull;
    private boolean isSmall;
    private int normalOrientation;

    public GSYVideoHelper(Context context, StandardGSYVideoPlayer player) {
        this.context = context;
        this.player = player;
        player.getFullscreenButton().setOnClickListener(v -> {
            if (isFull) {
                fullToNormal();
            } else {
                normalToFull();
            }
        });
        player.getBackButton().setOnClickListener(v -> {
            if (isFull) {
                fullToNormal();
            }
        });
    }

    public void setGsyVideoOptionBuilder(GSYVideoHelperBuilder builder) {
        this.builder = builder;
    }

    public void setFullViewContainer(FrameLayout fullViewContainer) {
        this.fullViewContainer = fullViewContainer;
    }

    /** Puts the player into the playing row's container, and the cover into every other row's. */
    public void addVideoPlayer(int position, View coverView, String tag, ViewGroup container, View playBtn) {
        container.removeAllViews();
        if (position == playPosition && tag.equals(playTAG)) {
            listParent = container;
            if (!isFull && !isSmall) {
                detach(player);
                container.addView(player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            playBtn.setVisibility(View.INVISIBLE);
        } else {
            if (container == listParent) {
                listParent = null;
            }
            detach(coverView);
            container.addView(coverView);
            playBtn.setVisibility(View.VISIBLE);
        }
    }

    public void setPlayPositionAndTag(int playPosition, String playTAG) {
        this.playPosition = playPosition;
        this.playTAG = playTAG;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public String getPlayTAG() {
        return playTAG;
    }

    public StandardGSYVideoPlayer getGsyVideoPlayer() {
        return player;
    }

    public boolean isFull() {
        return isFull;
    }

    public boolean isSmall() {
        return isSmall;
    }

    /** Plays the builder's url in the shared player. */
    public void startPlay() {
        if (isSmall) {
            smallVideoToNormal();
        }
        GSYVideoManager.releaseAllVideos();
        player.setUpLazy(builder.url, false, null, builder.mapHeadData, null);
        player.setVideoAllCallBack(builder.callBack);
        player.setAutoFullWithSize(builder.autoFullWithSize);
        player.startPlayLogic();
    }

    public void releaseVideoPlayer() {
        if (isSmall) {
            removeSmallWindow();
        }
        if (isFull) {
            fullToNormal();
        }
        detach(player);
        player.release();
        listParent = null;
        playPosition = -1;
        playTAG = "NULL";
    }

    /**
     * Floats the player in a window of the given size (px) at the bottom end of the activity,
     * with a close button that puts it back and reports onQuitSmallWidget.
     */
    public void showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        // The actionBar and statusBar flags are ignored in this stub, so the window sits at the
        // bottom end of the content view whatever bars are shown; GSYVideoHelper takes them to
        // allow for those bars' height when placing the window.
        Activity activity = findActivity(context);
        if (activity == null || isSmall) {
            return;
        }
        smallWindow = new FrameLayout(activity);
        detach(player);
        smallWindow.addView(player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(activity);
        close.setText("\u00D7");
        close.setTextColor(Color.WHITE);
        close.setTextSize(20);
        close.setPadding(16, 0, 16, 0);
        close.setOnClickListener(v -> {
            smallVideoToNormal();
            if (builder.callBack != null) {
                builder.callBack.onQuitSmallWidget(builder.url, null, player);
            }
        });
        smallWindow.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(smallWindow, new FrameLayout.LayoutParams(size.x, size.y, Gravity.BOTTOM | Gravity.END));
        isSmall = true;
    }

    /** Takes the player out of the small window and back into its row, if that row is shown. */
    public void smallVideoToNormal() {
        if (!isSmall) {
            return;
        }
        removeSmallWindow();
        if (listParent != null) {
            listParent.removeAllViews();
            listParent.addView(player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void removeSmallWindow() {
        detach(player);
        detach(smallWindow);
        smallWindow = null;
        isSmall = false;
    }

    private void normalToFull() {
        Activity activity = findActivity(context);
        if (fullViewContainer == null || activity == null) {
            return;
        }
        if (isSmall) {
            removeSmallWindow();
        }
        detach(player);
        fullViewContainer.removeAllViews();
        fullViewContainer.addView(player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fullViewContainer.setVisibility(View.VISIBLE);
        setBars(activity, false);
        normalOrientation = activity.getRequestedOrientation();
        if (builder.lockLand) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        isFull = true;
    }

    private void fullToNormal() {
        Activity activity = findActivity(context);
        detach(player);
        fullViewContainer.setVisibility(View.GONE);
        isFull = false;
        if (activity != null) {
            setBars(activity, true);
            activity.setRequestedOrientation(normalOrientation);
        }
        if (listParent != null) {
            listParent.removeAllViews();
            listParent.addView(player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void setBars(Activity activity, boolean show) {
        if (builder.hideActionBar && activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
            if (show) {
                ((AppCompatActivity) activity).getSupportActionBar().show();
            } else {
                ((AppCompatActivity) activity).getSupportActionBar().hide();
            }
        }
        if (builder.hideStatusBar) {
            if (show) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    private static void detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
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

    /** Options of the shared player. */
    public static class GSYVideoHelperBuilder {
        private boolean hideActionBar;
        private boolean hideStatusBar;
        private boolean autoFullWithSize;
        private boolean lockLand;
        private Map<String, String> mapHeadData;
        private GSYSampleCallBack callBack;
        private String url;

        /** Full screen hides the action bar. */
        public GSYVideoHelperBuilder setHideActionBar(boolean hideActionBar) {
            this.hideActionBar = hideActionBar;
            return this;
        }

        /** Full screen hides the status bar. */
        public GSYVideoHelperBuilder setHideStatusBar(boolean hideStatusBar) {
            this.hideStatusBar = hideStatusBar;
            return this;
        }

        /** This player has no lock button in full screen. */
        public GSYVideoHelperBuilder setNeedLockFull(boolean needLockFull) {
            return this;
        }

        /** Not supported here: the video is streamed. */
        public GSYVideoHelperBuilder setCacheWithPlay(boolean cacheWithPlay) {
            return this;
        }

        public GSYVideoHelperBuilder setAutoFullWithSize(boolean autoFullWithSize) {
            this.autoFullWithSize = autoFullWithSize;
            return this;
        }

        /** Full screen is entered without animation here. */
        public GSYVideoHelperBuilder setShowFullAnimation(boolean showFullAnimation) {
            return this;
        }

        /** HTTP headers sent with every request for the video. */
        public GSYVideoHelperBuilder setMapHeadData(Map<String, String> mapHeadData) {
            this.mapHeadData = mapHeadData;
            return this;
        }

        /** Full screen turns to landscape. */
        public GSYVideoHelperBuilder setLockLand(boolean lockLand) {
            this.lockLand = lockLand;
            return this;
        }

        public GSYVideoHelperBuilder setVideoAllCallBack(GSYSampleCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public GSYVideoHelperBuilder setUrl(String url) {
            this.url = url;
            return this;
        }
    }
}
