// Stands in for com.hjq.toast.config.IToast (Toaster, not served).
package com.hjq.toast.config;

/** One toast that ToastUtils fills and shows. */
public interface IToast {
    void setText(CharSequence text);

    void setDuration(int duration);

    void show();

    void cancel();
}
