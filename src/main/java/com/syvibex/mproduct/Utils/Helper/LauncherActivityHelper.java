/*
 * Carries a home-tab position through an Intent. addChangeCheckTabInfo wraps the index in a
 * Serializable bean under launcherHomeChangeKey, and checkLauncherActivityIntent reads it back,
 * giving null for a null intent or a missing extra.
 */
package com.syvibex.mproduct.Utils.Helper;

import android.content.Intent;

import java.io.Serializable;

public class LauncherActivityHelper {
    public static final String launcherHomeChangeKey = "launcherHomeChangeKey";

    public static class HomeChangeCheckTabInfoBean implements Serializable{
        private Integer checkTabPosition;

        public Integer getCheckTabPosition() {
            return checkTabPosition;
        }

        public void setCheckTabPosition(Integer checkTabPosition) {
            this.checkTabPosition = checkTabPosition;
        }
    }

    public static Object checkLauncherActivityIntent(Intent intent) {
        Object result = null;
        if (intent != null) {
            // The cast throws ClassCastException if some other Serializable is stored under the
            // same key.
            result = (HomeChangeCheckTabInfoBean) intent.getSerializableExtra(launcherHomeChangeKey);
        }
        return result;
    }

    public static Intent addChangeCheckTabInfo(Intent intent, int checkTabPosition) {
        if (intent!=null){
            HomeChangeCheckTabInfoBean infoBean = new HomeChangeCheckTabInfoBean();
            infoBean.setCheckTabPosition(checkTabPosition);
            intent.putExtra(launcherHomeChangeKey,infoBean);
        }
        return intent;
    }
}
