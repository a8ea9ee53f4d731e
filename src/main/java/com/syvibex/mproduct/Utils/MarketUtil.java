package com.syvibex.mproduct.Utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import java.util.ArrayList;

/**
 * @Description: 跳转商店下载
 */
public class MarketUtil {
    private final Context mContext;
    private final String baseMarketUrl = "market://details?id=";

    public MarketUtil(Context context) {
        this.mContext = context;
    }

    /**
     * 去下载页
     */
    public boolean goToMarket() {
        return goToMarket(mContext.getPackageName());
    }

    /**
     * Other exceptions from startActivity are not caught here and reach the caller.
     */
    public boolean goToMarket(String packageName) {
        boolean result;
        try {
            Uri uri = Uri.parse(checkAndroidBuild() + packageName);
            startGoToMarket(uri, null);
            result = true;
        } catch (ActivityNotFoundException activityNotFoundException) {
            // A null store name means none of the listed stores is installed, and false is
            // returned without a second attempt.
            String market = checkMarket();
            if (market == null) {
                result = false;
            } else {
                try {
                    Uri uri = Uri.parse(baseMarketUrl + packageName);
                    startGoToMarket(uri, market);
                    result = true;
                } catch (ActivityNotFoundException activityNotFoundException1) {
                    result = false;
                }
            }
        }
        return result;
    }

    private String checkAndroidBuild() {
        String url;
        if ("samsung".equals(Build.MANUFACTURER)) {
            url = "samsungapps://ProductDetail/";
        } else {
            url = baseMarketUrl;
        }
        return url;
    }

    /**
     * Checks stores in the listed order and returns the first one the PackageManager knows;
     * NameNotFoundException only moves on to the next entry.
     */
    private String checkMarket() {
        ArrayList<String> marketPackageNames = new ArrayList<>();
        marketPackageNames.add(MarketPackageName.HUAWEI);
        marketPackageNames.add(MarketPackageName.MEIZU);
        marketPackageNames.add(MarketPackageName.OPPO);
        marketPackageNames.add(MarketPackageName.VIVO);
        marketPackageNames.add(MarketPackageName.WANDOUJIA);
        marketPackageNames.add(MarketPackageName.XIAOMI);

        for (int i = 0; i < marketPackageNames.size(); i++) {
            try {
                PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(marketPackageNames.get(i), 0);
                if (packageInfo != null) return marketPackageNames.get(i);
            } catch (PackageManager.NameNotFoundException ignored) {

            }
        }
        return null;
    }

    private void goToWebMarket() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("");
        intent.setData(uri);
        mContext.startActivity(intent);
    }

    private void startGoToMarket(Uri uri, String marketPackage) {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
        // A null package leaves the system to pick any handler for the URI.
        if (marketPackage != null) marketIntent.setPackage(marketPackage);
        // Needed because mContext may be a non-Activity context, which cannot start an activity
        // without a new task.
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(marketIntent);
    }

    public static class MarketPackageName {
        public static final String HUAWEI = "com.huawei.appmarket";
        public static final String MEIZU = "com.meizu.mstore";
        public static final String OPPO = "com.oppo.market";
        public static final String VIVO = "com.bbk.appstore";
        public static final String WANDOUJIA = "com.wandoujia.phonenix2";
        public static final String XIAOMI = "com.xiaomi.market";
    }
}
