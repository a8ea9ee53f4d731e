// Stands in for com.hjq.toast.ToastStrategy (Toaster, not served): makes the toast ToastUtils shows;
// the app overrides createToast to give it its own view.
package com.hjq.toast;

import android.app.Application;

import com.hjq.toast.config.IToast;

public class ToastStrategy {
    public IToast createToast(Application application) {
        return new CustomToast(application);
    }
}
