// Stands in for com.hjq.toast.ToastUtils (Toaster, not served): shows text as a real Android toast
// made by the strategy given at init, one at a time, on the main thread.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.hjq.toast.config.IToast;

public class ToastUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Application application;
    private static ToastStrategy strategy;
    private static IToast current;

    public static void init(Application app, ToastStrategy toastStrategy) {
        application = app;
        strategy = toastStrategy;
    }

    public static boolean isInit() {
        return application != null && strategy != null;
    }

    /** Texts longer than 20 characters stay for the long duration. */
    public static void show(CharSequence text) {
        if (!isInit() || text == null || text.length() == 0) {
            return;
        }
        HANDLER.post(() -> {
            if (current != null) {
                current.cancel();
            }
            current = strategy.createToast(application);
            current.setText(text);
            current.setDuration(text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            current.show();
        });
    }

    public static void cancel() {
        HANDLER.post(() -> {
            if (current != null) {
                current.cancel();
                current = null;
            }
        });
    }
}
