/*
 * Reports whether the device currently has a usable network. Android 6.0 (API 23) and above use
 * the capability API; older versions use the NetworkInfo check.
 */
package com.syvibex.mproduct.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.syvibex.mproduct.Base.BaseApplication.BaseApplication;

/**
 * @Description: 网络状态工具类
 */
public class NetUtil {



    /**
     * 判断是否有网络连接
     * 6.0
     */
    public static boolean isNetworkConnected() {
        // 得到网络连接信息
        Context context = BaseApplication.getBaseApplicationContext();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The capability path is only compiled against on API 23+, where getActiveNetwork exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = manager.getActiveNetwork(); // 获取活动网络连接信息
            if (network != null) {
                NetworkCapabilities networkCapabilities = manager.getNetworkCapabilities(network); // 获取网络的连接情况
                if (networkCapabilities != null) {
                    // VALIDATED requires that the system's connectivity check has succeeded, so a
                    // connected network without working internet returns false.
                    return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                }
            }
            // Reached when there is no active network or its capabilities are unavailable.
            return false;
        } else {
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        }
    }

}
