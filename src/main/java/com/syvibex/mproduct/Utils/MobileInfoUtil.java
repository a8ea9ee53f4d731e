/*
 * Reads screen and system-bar sizes from framework resources and display metrics. The status-bar
 * and navigation-bar helpers look up dimensions by name in the android package through the
 * application context. Each returns 0 when its lookup id is 0. The display helpers return pixel
 * sizes for the current configuration.
 */
package com.syvibex.mproduct.Utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.syvibex.mproduct.Base.BaseApplication.BaseApplication;

/**
 * @Description: 手机设备信息工具类
 */
public class MobileInfoUtil {
    /**
     * 得到状态栏高度
     */
    public static int getStatusBarHeightPx() {
        int statusBarHeight = 0;
        final Context applicationContext = BaseApplication.getBaseApplicationContext();
        // getIdentifier returns 0 when the resource is not defined, and the height then stays 0.
        int resourceId = applicationContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = applicationContext.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * 得到手机分辨率等信息
     */
    public static DisplayMetrics getDisplayMetrics() {
        final Context applicationContext = BaseApplication.getBaseApplicationContext();
        // Uses the application context, so the values follow the application's resources rather
        // than a particular Activity.
        return applicationContext.getResources().getDisplayMetrics();
    }

    /**
     * Unlike getDisplayMetrics, this and getDeviceHeight read from the context the caller passes
     * in.
     */
    public static int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDeviceHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 判断是否有虚拟按钮,并获取虚拟按钮的高度
     */
    public static int getNavigationBarHeightPx() {
        int navigationBarHeight = 0;
        final Context applicationContext = BaseApplication.getBaseApplicationContext();
        // 检查是否有虚拟按键
        int id = applicationContext.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        // The height is read whenever the resource id resolves to nonzero; a zero id gives 0.
        if (id != 0) {
            // 有些非全面屏手机也会有虚拟按钮 这样的手机高度=原始宽高+虚拟按钮宽高，注意：某些手机比如华为在隐藏虚拟按钮后因为非全面屏原始高度/宽度没变，还是原始宽高
            int resourceId = applicationContext.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            // The dimen is already in pixels and is used as is.
            navigationBarHeight = applicationContext.getResources().getDimensionPixelSize(resourceId);
        }
        return navigationBarHeight;
    }
}
