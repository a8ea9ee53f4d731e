/*
 * Listens for global layouts on the activity's decor view and compares each visible window height
 * with the last recorded one. The first pass only records this baseline. A later drop or rise
 * beyond the threshold is reported and becomes the new baseline. The instance is reachable only
 * through the view tree observer that holds its listener.
 */
package com.syvibex.mproduct.Utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Reports the soft keyboard opening and closing in an activity, from the change of its window's
 * visible height.
 */
public class SoftKeyBoardUitlListener {

    /**
     * A visible-height change smaller than this (px) is not taken as the keyboard.
     */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private final View rootView;
    private int rootViewVisibleHeight;
    private final OnSoftKeyBoardChangeListener listener;

    private SoftKeyBoardUitlListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this::onGlobalLayout);
    }

    private void onGlobalLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.height();
        // Zero means no baseline has been recorded yet.
        if (rootViewVisibleHeight == 0) {
            rootViewVisibleHeight = visibleHeight;
            return;
        }
        // Example: baseline 1800, now 1000. The difference of 800 is above 200, so
        // keyBoardShow(800) is called and the baseline becomes 1000. A return to 1800 then reports
        // keyBoardHide(800). Changes of 200px or less leave the baseline untouched.
        if (rootViewVisibleHeight - visibleHeight > MIN_KEYBOARD_HEIGHT) {
            listener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
            rootViewVisibleHeight = visibleHeight;
        } else if (visibleHeight - rootViewVisibleHeight > MIN_KEYBOARD_HEIGHT) {
            listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
            rootViewVisibleHeight = visibleHeight;
        }
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        // The instance is not returned. The registered layout listener keeps it alive.
        new SoftKeyBoardUitlListener(activity, listener);
    }
}
