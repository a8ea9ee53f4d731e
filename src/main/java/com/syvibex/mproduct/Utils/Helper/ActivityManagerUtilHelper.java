/*
 * Lazily creates one process-wide instance that remembers the most recently registered Activity
 * through a weak reference, so holding it never stops the Activity from being garbage collected;
 * getLastActivity returns null before any registration or after collection.
 */
package com.syvibex.mproduct.Utils.Helper;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ActivityManagerUtilHelper {

    private static ActivityManagerUtilHelper instance;

    public static ActivityManagerUtilHelper getInstance() {
        if (instance == null) {
            synchronized (ActivityManagerUtilHelper.class) {
                if (instance == null) {
                    instance = new ActivityManagerUtilHelper();
                }
            }
        }
        return instance;
    }

    private ActivityManagerUtilHelper() {
    }


    private WeakReference<Activity> lastSoftActivity = null;

    public void addLastActivity(Activity mActivity) {
        // A null argument keeps the earlier reference instead of clearing it.
        if(mActivity != null) {
            lastSoftActivity = new WeakReference<>(mActivity);
        }
    }
    public Activity getLastActivity() {
        if(lastSoftActivity != null) {
            return lastSoftActivity.get();
        } else {
            return null;
        }
    }

}
