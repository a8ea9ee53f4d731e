/*
 * Returns the path of the application's external cache directory as the download location, or an
 * empty string if it cannot be read.
 */
package com.syvibex.mproduct.Model.remote;

import android.os.Build;

import com.syvibex.mproduct.Base.BaseApplication.BaseApplication;

public class DownloadUtil {
    public static String getDownloadPath() {
        String downloadPath = "";
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                downloadPath = BaseApplication.getBaseApplicationContext().getExternalCacheDir().getPath();
            } else if (Build.VERSION.SDK_INT < 29) {
                downloadPath = BaseApplication.getBaseApplicationContext().getExternalCacheDir().getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
            downloadPath = "";
        }
        return downloadPath;
    }

}
