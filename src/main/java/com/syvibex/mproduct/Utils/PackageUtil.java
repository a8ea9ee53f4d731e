package com.syvibex.mproduct.Utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.syvibex.mproduct.Base.BaseApplication.BaseApplication;

/**
 * Package queries on this device.
 */
public class PackageUtil {

    /**
     * True when the app with this package name is installed.
     */
    public static boolean isAppInstalled(String packageName) {
        if (EmptyHelper.isEmpty(packageName)) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, and any failure
            // reads as not installed. From Android 11, a package hidden by package visibility
            // rules also reads as absent.
            BaseApplication.getBaseApplicationContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * This app's version name, or "" when it cannot be read.
     */
    public static String packageVersionName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be null when the manifest sets none.
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
