/*
 * A RecyclerView that rewrites incoming system-window insets so it never pads for the left, top or
 * right system bars and keeps only a reduced bottom inset. The legacy fitSystemWindows path zeroes
 * three sides and keeps the bottom. The onApplyWindowInsets path replaces all four sides, using
 * the navigation bar height from MobileInfoUtil.
 */
package com.syvibex.mproduct.UwaWidget.layout;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.Utils.MobileInfoUtil;

public class FitSystemWindowsRecyclerView extends RecyclerView {
    private static final String TAG = "FitSystem";

    public FitSystemWindowsRecyclerView(Context context) {
        super(context);
    }

    public FitSystemWindowsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitSystemWindowsRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            insets.left = 0;
            insets.top = 0;
            insets.right = 0;
        }
        return super.fitSystemWindows(insets);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int bottom = insets.getSystemWindowInsetBottom();

            int navigationBarHeight = MobileInfoUtil.getNavigationBarHeightPx();
            // With a navigation bar 100px tall, a bottom inset of 40 becomes 0. A bottom inset of
            // 100 becomes 100 - 50 = 50, and one of 150 becomes 100.
            if (bottom < navigationBarHeight) {
                return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(0, 0, 0, 0));
            } else {
                //底部只保留减去半个导航栏高度后的间距
                return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(0, 0, 0, bottom - (navigationBarHeight / 2)));
            }
        }

        // Below KITKAT the insets come back unchanged and super is not called.
        return insets;
    }
}
