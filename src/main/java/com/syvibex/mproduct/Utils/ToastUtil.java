/*
 * Shows and cancels toasts through the ToastUtils library and does nothing when that library is
 * not initialised; null messages are ignored.
 */
package com.syvibex.mproduct.Utils;

import android.widget.Toast;

import com.hjq.toast.ToastUtils;

public class ToastUtil {
    private ToastUtil(){}
    private static long maxShowTime = 3 * 1000;
    private static long toastTime = 0L;
    private static Toast uwaToast;

    public static void showCenterTextToast(CharSequence messageInfo) {
        if (messageInfo == null){
            return;
        }
        if (ToastUtils.isInit()){
            ToastUtils.show(messageInfo);
        }
    }

    public static void cancelUwaToast(){
        if (ToastUtils.isInit()) {
            ToastUtils.cancel();
        }
    }

}
