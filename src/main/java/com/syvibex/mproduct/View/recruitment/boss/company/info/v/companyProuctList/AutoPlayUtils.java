/*
 * Scroll helpers for a RecyclerView whose rows hold StandardGSYVideoPlayer views. One starts the
 * first player that is visible enough. The other releases all playback when the tracked row nears
 * the edge of the screen. Both measure this with getViewVisiblePercent, and the release check
 * reads the shared static positionInList.
 */
package com.syvibex.mproduct.View.recruitment.boss.company.info.v.companyProuctList;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class AutoPlayUtils {
    /**
     * Adapter position of the row tracked as playing; the default -1 makes
     * onScrollReleaseAllVideos skip the release.
     */
    public static int positionInList = -1;

    private AutoPlayUtils() {
    }

    /**
     * 列表自动播放视频
     */
    public static void onScrollPlayVideo(RecyclerView rv, int viewID, int firstVisibleItem, int lastVisibleItem) {
        // Child i is taken as position firstVisibleItem + i, so first 3 and last 5 scan children 0
        // to 2; the break means at most one start button is clicked per call.
        for (int i = 0; i <= (lastVisibleItem - firstVisibleItem); i++) {
            View itemView = rv.getChildAt(i);
            Object tag = itemView.findViewById(viewID);
            if (tag != null && (tag instanceof StandardGSYVideoPlayer) && itemView != null && itemView.findViewById(viewID).getVisibility() == View.VISIBLE) {
                StandardGSYVideoPlayer player = (StandardGSYVideoPlayer) itemView.findViewById(viewID);
                if (AutoPlayUtils.getViewVisiblePercent(player) >= 0.8f) {
                    player.getStartButton().performClick();
                    break;
                }
            }
        }
    }

    public static void onScrollReleaseAllVideos(View currentPlayView, int firstVisible, int lastVisible, float showPercent) {
        if (currentPlayView == null) return;
        // Only rows at or past the edges qualify: with first 2 and last 6, positions up to 2 or
        // from 5 on.
        if (positionInList >= 0 && (positionInList <= firstVisible || positionInList >= lastVisible - 1)) {
            if (AutoPlayUtils.getViewVisiblePercent(currentPlayView) < showPercent) {
                GSYVideoManager.releaseAllVideos();
                return;
            }
        }
    }


    /**
     * 获取视频可视百分比
     */
    public static float getViewVisiblePercent(View itemView) {
        if (itemView == null) return 0f;
        float videoW = itemView.getWidth();
        Rect rect = new Rect();
        boolean isVisible = itemView.getLocalVisibleRect(rect);
        if (isVisible) {
            // Visible width over full width, e.g. 600 of 1000 pixels gives 0.6; height is not
            // considered.
            return (rect.right - rect.left) / videoW;
        } else {
            return 0f;
        }
    }
}
