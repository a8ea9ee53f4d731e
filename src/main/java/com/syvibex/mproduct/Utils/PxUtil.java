/*
 * Converts between dp, sp and pixels with the application's display density, rounding to the
 * nearest int. It also scales views in proportion to a 1080-pixel-wide design. The scale factor is
 * computed once from the screen width, cached in a static field and shared by both reSize
 * overloads.
 */
package com.syvibex.mproduct.Utils;

import android.content.Context;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvibex.mproduct.Base.BaseApplication.BaseApplication;

/**
 * @Description: 像素工具
 */
@SuppressWarnings("all")
public class PxUtil {
    /**
     * Zero means not yet computed; once set, it is kept for the life of the process even if the
     * screen width later changes.
     */
    private static float pxCoefficient = 0;

    /**
     * dip转px
     */
    public static int dipToPx(float value) {
        final Context applicationContext = BaseApplication.getBaseApplicationContext();
        // The +0.5f rounds positive results to the nearest int: 10 dp at density 2.75 gives 27.5 +
        // 0.5 = 28. Negative results truncate toward zero instead, so -10 dp gives -27.
        return (int) (value * applicationContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * px转dip
     */
    public static int pxToDip(float value) {
        final Context applicationContext = BaseApplication.getBaseApplicationContext();
        return (int) (value / applicationContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * px 转 sp
     */
    public static int pxToSp(float value) {
        final Context applicationContext = BaseApplication.getBaseApplicationContext();
        // scaledDensity includes the user's font scale, so the same pixel size gives a smaller sp
        // value when larger text is selected.
        return (int) (value / applicationContext.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * sp转px
     */
    public static int spToPx(float spValue) {
        final Context applicationContext = BaseApplication.getBaseApplicationContext();
        return (int) (spValue * applicationContext.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * 获取px 换算比例，以1080为基准宽度
     */
    private static float getPxCoefficient() {
        if (Float.compare(pxCoefficient, 0) == 0) {
            int screenWidth = MobileInfoUtil.getDisplayMetrics().widthPixels;
            int screenHeight = MobileInfoUtil.getDisplayMetrics().heightPixels;

            // A 720-pixel-wide screen gives 720 / 1080 ≈ 0.667, and a 1080-wide screen gives 1.0.
            pxCoefficient = (screenWidth * 1.0f) / (1080 * 1.0f);
        }
        return pxCoefficient;
    }

    /**
     * 根据原图的高度和宽度重新设置 ImageView
     */
    public static void reSize(ImageView imageView) {
        //原图高度
        float height = imageView.getLayoutParams().height * 1.0f;
        // Scales the current layout values, so calling reSize twice on the same view applies the
        // factor twice.
        float width = imageView.getLayoutParams().width * 1.0f;
        imageView.getLayoutParams().height = (int) (height * getPxCoefficient());
        imageView.getLayoutParams().width = (int) (width * getPxCoefficient());
    }

    public static void reSize(TextView textView) {
        // getTextSize is in px, so the scaled result is set back in px as well.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * getPxCoefficient());
    }

}
