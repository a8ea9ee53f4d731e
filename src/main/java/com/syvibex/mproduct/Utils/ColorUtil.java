/*
 * Parses color strings with a fallback and tints drawables or view backgrounds with the result.
 * The string overloads resolve a color through getColorFromStr and then delegate to
 * tintViewBgColor(View, int), which replaces the background with a tinted wrapper.
 */
package com.syvibex.mproduct.Utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Des:颜色工具类
 */
public class ColorUtil {
    public static Drawable tintDrawable(Drawable drawable, int color) {
        // Callers must use the returned wrapper, because the tint is set on it rather than on the
        // drawable passed in.
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrappedDrawable, color);
        return wrappedDrawable;
    }

    public static Drawable tintListDrawable(Drawable drawable, ColorStateList colorList) {
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colorList);
        return wrappedDrawable;
    }

    public static int getColorFromStr(String colorValue, String defaultColorValue) {
        // Only colorValue falls back; defaultColorValue must itself be a valid color string, or
        // Color.parseColor throws.
        return getColorFromStr(colorValue, Color.parseColor(defaultColorValue));
    }

    public static int getColorFromStr(String colorValue, int defaultColor) {
        int color;
        try {
            // A null, empty or malformed value, such as "12ab" without a leading '#', throws here
            // and yields defaultColor.
            color = Color.parseColor(colorValue);
        } catch (Exception e) {
            e.printStackTrace();
            color = defaultColor;
        }
        return color;
    }

    /**
     * @param view              需要染色的View
     * @param colorValue        颜色的hexValue
     * @param defaultColorValue 预设hexValue
     */
    public static void tintViewBgColor(View view, String colorValue, String defaultColorValue) {
        // The default is parsed without a fallback, so it must be valid even when colorValue is.
        int defaultColor = Color.parseColor(defaultColorValue);
        int color = getColorFromStr(colorValue, defaultColor);
        tintViewBgColor(view, color);
    }

    public static void tintViewBgColor(View view, String colorValue, int defaultColor) {
        int color = getColorFromStr(colorValue, defaultColor);
        tintViewBgColor(view, color);
    }

    public static void tintViewBgColor(View view, int color) {
        try {
            // Views without a background are left unchanged; any exception while tinting is only
            // printed.
            if (view == null || view.getBackground() == null) {
                return;
            }
            view.setBackground(tintDrawable(view.getBackground(), color));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
