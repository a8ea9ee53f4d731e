/*
 * Helpers for views: recolouring a GradientDrawable background, measuring a view under
 * unspecified, at-most or exact size constraints, and detaching a view from its parent ViewGroup.
 * The measure helpers call View.measure directly and read the measured size afterwards, so they
 * replace the view's previous measurement.
 */
package com.syvibex.mproduct.Utils;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public class ViewUtilHelper {

    public static void reSetShapeBgColor(@Nullable View view ,int intColorId){
        if (view != null){
            try {
                // A background that is not a GradientDrawable throws ClassCastException, which is
                // caught and printed, leaving the view unchanged. The int is applied as a colour
                // value.
                GradientDrawable gradientDrawable = (GradientDrawable) view.getBackground();
                gradientDrawable.setColor(intColorId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public static int getViewWidth(@Nullable View view) {
        if (view == null) {
            return 0;
        }
        // measure(0, 0) passes an UNSPECIFIED spec of size 0 on both axes, so the result is the
        // view's unconstrained desired size.
        view.measure(0, 0);
        return view.getMeasuredWidth();
    }

    public static int getViewHeight(@Nullable View view) {
        if (view == null) {
            return 0;
        }
        view.measure(0, 0);
        return view.getMeasuredHeight();
    }


    /**
     * The view may take any size up to maxWidth by maxHeight pixels.
     */
    public static int getViewHeightAtMost(@Nullable View view, int maxWidth, int maxHeight) {
        return measureAtMostView(view, maxWidth, maxHeight).getMeasuredHeight();
    }

    public static int getViewWidthAtMost(@Nullable View view, int maxWidth, int maxHeight) {
        return measureAtMostView(view, maxWidth, maxHeight).getMeasuredWidth();
    }

    private static View measureAtMostView(@Nullable View view, int maxWidth, int maxHeight) {
        int spaceWidthSpec = View.MeasureSpec.makeMeasureSpec(maxWidth,
                View.MeasureSpec.AT_MOST);
        int spaceHeightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight,
                View.MeasureSpec.AT_MOST);
        view.measure(spaceWidthSpec, spaceHeightSpec);
        return view;
    }

    /**
     * Width is forced to exactly maxWidth while height may grow up to maxHeight, which gives the
     * height of wrapping content at a fixed width.
     */
    public static int getViewHeightExactly(@Nullable View view, int maxWidth, int maxHeight) {
        return measureExactlyView(view, maxWidth, maxHeight).getMeasuredHeight();
    }

    private static View measureExactlyView(@Nullable View view, int maxWidth, int maxHeight) {
        int spaceWidthSpec = View.MeasureSpec.makeMeasureSpec(maxWidth,
                View.MeasureSpec.EXACTLY);
        int spaceHeightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight,
                View.MeasureSpec.AT_MOST);
        view.measure(spaceWidthSpec, spaceHeightSpec);
        return view;
    }

    /**
     * Does nothing for a null view, a view with no parent, or a parent that is not a ViewGroup.
     */
    public static void removeFromParent(@Nullable View view) {
        if (view != null) {
            if (view.getParent() != null) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            }
        }
    }
}
