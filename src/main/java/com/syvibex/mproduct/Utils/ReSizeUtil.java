/*
 * Sizes and shapes views in pixels from dp inputs through PxUtil. The reSizeView family sets a
 * view's height from the screen width minus a margin, split over a number of items, times a ratio.
 * resizeView shrinks an image box to fit given limits while keeping its aspect. The radius helpers
 * clip a view to a rounded outline or build a Material ShapeAppearanceModel with per-corner radii.
 */
package com.syvibex.mproduct.Utils;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * @Description: 重新设置控件宽高
 */
public class ReSizeUtil {

    //宽高1.777 16:9
    public static void reSizeView16_9(View view, int marginDp) {
        reSizeView16_9(view, marginDp, 1);
    }

    public static void reSizeView16_9(View view, int marginDp, int itemCounts) {
        // 0.5625 is 9 / 16, so the height is the 16:9 height for the computed width.
        reSizeView(view, marginDp, itemCounts, 0.5625f);
    }

    /**
     * Only the height is changed; the width is used just for the calculation and the view must
     * already have layout params.
     */
    public static void reSizeView(View view, int marginDp, int itemCounts, float multiple) {
        if (view == null) {
            return;
        }

        if (itemCounts < 1) {
            return;
        }

        int width = MobileInfoUtil.getDisplayMetrics().widthPixels - PxUtil.dipToPx(marginDp);
        // Integer division: on a 1080 px screen at density 3 with a 32 dp margin, 1080 − 96 = 984,
        // split over 2 items is 492, and × 0.5625 gives a height of 276.
        width = width / itemCounts;
        view.getLayoutParams().height = (int) (width * multiple);
    }

    public static void reSizeView(View view, int marginDp, float multiple) {
        reSizeView(view, marginDp, 1, multiple);
    }

    public static void setViewRadius(View view, float radiusDp) {
        if (view == null) {
            return;
        }
        // The outline reads the view's size each time it is queried, so the rounding follows later
        // size changes.
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), PxUtil.dipToPx(radiusDp));
            }
        });
        // Without this the outline affects only shadows, and the content would not be clipped to
        // the rounded shape.
        view.setClipToOutline(true);
    }

    /**
     * 按比例缩小图片尺寸，使宽高不超过给定的最大值
     */
    public static void resizeView(View view, int imageWidth, int imageHeight, int maximumWidth, int maximumHeight) {
        int width = imageWidth;
        int height = imageHeight;
        // Zero image sizes return early, which also avoids dividing by zero below.
        if (view == null || width == 0 || height == 0) {
            return;
        }

        // Only shrinks; an image already within both limits keeps its own size.
        if (height > maximumHeight || width > maximumWidth) {
            float widthMultiple = maximumWidth * 1.0f / width;
            float heightMultiple = maximumHeight * 1.0f / height;
            // The smaller factor fits both limits: 2000×1000 into 500×500 gives factors 0.25 and
            // 0.5, so 0.25 yields 500×250.
            if (widthMultiple < heightMultiple) {
                height = (int) (height * widthMultiple);
                width = (int) (width * widthMultiple);
            } else {
                height = (int) (height * heightMultiple);
                width = (int) (width * heightMultiple);
            }
        }

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Applies the same dp radius to all four corners.
     */
    public static ShapeAppearanceModel getShapeAppearanceModel(int radius) {
        return getShapeAppearanceModel(radius, radius, radius, radius);
    }

    public static ShapeAppearanceModel getShapeAppearanceModel(int topLeftCorner, int topRightCorner, int bottomLeftCorner, int bottomRightCorner) {
        return ShapeAppearanceModel.builder()
                .setTopLeftCorner(CornerFamily.ROUNDED, PxUtil.dipToPx(topLeftCorner))
                .setTopRightCorner(CornerFamily.ROUNDED, PxUtil.dipToPx(topRightCorner))
                .setBottomLeftCorner(CornerFamily.ROUNDED, PxUtil.dipToPx(bottomLeftCorner))
                .setBottomRightCorner(CornerFamily.ROUNDED, PxUtil.dipToPx(bottomRightCorner))
                .build();
    }
}
