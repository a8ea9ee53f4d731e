/*
 * Converts between dp, sp and pixels and reports screen size and density. It reads display metrics
 * through the application context on every call instead of caching them.
 */
package com.syvibex.mproduct.UwaWidget.widget.keyboard;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import com.syvibex.mproduct.Base.BaseApplication.BaseApplication;

/**
 * Description: 分辨率转换。
 */

public class DensityUtil {

    public static int dp2px(float dpValue) {
        float density = getDisplayMetrics().density;
        // Rounds to the nearest pixel: 14dp at density 2.75 is 38.5, which becomes 39.
        return Math.round(dpValue * density);
    }

    public static int px2dp(float pxValue) {
        float density = getDisplayMetrics().density;
        return Math.round(pxValue / density);
    }

    public static int sp2px(float spValue) {
        // Uses the resources' display metrics through applyDimension, while the other conversions
        // query the default display.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, BaseApplication.getBaseApplicationContext().getResources().getDisplayMetrics()));
    }

    public static float px2sp(float pxValue) {
        // Uses scaledDensity, which follows the user's font scale, and returns an unrounded float.
        float density = getDisplayMetrics().scaledDensity;
        return pxValue / density;
    }

    private static DisplayMetrics getDisplayMetrics() {
        WindowManager windowManager = (WindowManager) BaseApplication.getBaseApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display d = windowManager.getDefaultDisplay();
        // A new DisplayMetrics is filled on each call, so callers always get current values.
        DisplayMetrics metrics = new DisplayMetrics();
        d.getMetrics(metrics);

        return metrics;
    }

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    public static float getDensity() {
        return getDisplayMetrics().density;
    }
}
