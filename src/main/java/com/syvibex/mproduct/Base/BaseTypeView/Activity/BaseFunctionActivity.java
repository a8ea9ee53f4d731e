/*
 * Base activity with shared window and input helpers: choosing a 60 Hz display mode, full-screen
 * and status-bar setup, padding for the status bar, showing the keyboard, and dispatching
 * permission results. A permission callback is stored by setPermissionsResultAction, used once
 * when the result arrives, then dropped. Most helpers catch and print their own exceptions, so a
 * failure leaves the window as it was instead of crashing the activity.
 */
package com.syvibex.mproduct.Base.BaseTypeView.Activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.permissions.PermissionResultCallback;
import com.luck.picture.lib.permissions.PermissionUtil;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.MobileInfoUtil;

public class BaseFunctionActivity extends FragmentActivity {

    protected Activity mActivity;
    // 状态栏高度相关参数
    protected final int statusBarHeightPx;
    protected PermissionResultCallback mPermissionResultCallback;

    public BaseFunctionActivity() {
        statusBarHeightPx = MobileInfoUtil.getStatusBarHeightPx();
    }

    public void setPermissionsResultAction(PermissionResultCallback resultAction) {
        this.mPermissionResultCallback = resultAction;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here and cleared in onDestroy, so it is null before onCreate and after destroy.
        mActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mActivity != null) {
            mActivity = null;
        }
    }

    /**
     * 设置Android Display Modes刷新频率
     */
    protected void setDisplayModel() {
        // Below API 23 display stays null and the method does nothing, because getSupportedModes
        // needs API 23.
        Display display = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display = getDisplay();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            display = getWindowManager().getDefaultDisplay();
        }

        if (display != null && Build.VERSION.SDK_INT >= 23) {
            try {
                Display.Mode[] supportedModes = display.getSupportedModes();
                if (supportedModes != null && supportedModes.length >= 1) {
                    Display.Mode appBestModel = null;
                    for (int i = 0; i < supportedModes.length; i++) {
                        Display.Mode mode = supportedModes[i];
                        // The rate is cut to an int before comparing, so 60.0001 matches but 59.94
                        // becomes 59 and does not; the first match in the array wins.
                        if (mode != null && 60 == (int) mode.getRefreshRate()) {
                            appBestModel = mode;
                            break;
                        }
                    }

                    if (appBestModel != null) {
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        // Only a preference is set, naming the chosen mode's id; when no 60 Hz
                        // mode exists, the window is left unchanged.
                        params.preferredDisplayModeId = appBestModel.getModeId();
                        getWindow().setAttributes(params);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The callback is used once and then cleared, so each request needs a fresh
        // setPermissionsResultAction. With no callback set, the result is only passed to super.
        if (mPermissionResultCallback != null) {
            onRequestPermissionsResult(grantResults, mPermissionResultCallback);
            this.mPermissionResultCallback = null;
        }
    }

    public void onRequestPermissionsResult(int[] grantResults, PermissionResultCallback callback) {
        // Only when PermissionUtil.isAllGranted is true is onGranted called; any other result
        // calls onDenied.
        if (PermissionUtil.isAllGranted(grantResults)) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }

    /**
     * 设置全面屏的
     */
    protected void setFullBang(View view) {
        // Replaces all padding: left, right and bottom become 0, and top becomes the status bar
        // height.
        view.setPadding(0, statusBarHeightPx, 0, 0);
    }

    /**
     * 设置全屏  注意不同的全面屏和刘海屏，底部导航栏高度没办法获取，需要手动适配
     */
    protected void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            // On API 21 and above, the translucent flags are cleared and system bar backgrounds
            // are drawn by the window, so the transparent colors set below take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // Content is laid out behind both bars, the navigation bar is hidden, and sticky
            // immersive mode lets a swipe show it only for a moment; the light status bar flag
            // asks for dark status icons.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
    }

    /**
     * 拉起键盘
     */
    protected void showSoftInput(EditText editText) {
        try {
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            //打开软键盘
            imm.showSoftInput(editText, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置新的标题栏颜色
     */
    protected void setStatusBarColorData(@ColorRes Integer navigationBarColor) {
        // A null color means leave the bars unchanged.
        if (navigationBarColor == null) {
            return;
        }

        try {
            // fitsSystemWindows(true) keeps content below the status bar. The navigation bar is
            // made transparent, and both bars get dark icons.
            ImmersionBar.with(this)
                    .statusBarColor(navigationBarColor)
                    .fitsSystemWindows(true)
                    .navigationBarColor(R.color.transparent)
                    .navigationBarDarkIcon(true)
                    .statusBarDarkFont(true)
                    .init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setSystemStatusBarColorData(@ColorRes Integer navigationBarColor) {
        if (navigationBarColor == null) {
            return;
        }

        try {
            Window window = getWindow();
            //设置状态栏（上面的电池信号那栏）背景色,需要设置FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag后才有效
            window.setStatusBarColor(getColor(navigationBarColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setStatusBarColorData(@ColorRes Integer navigationBarColor, @ColorRes Integer navigationBarBottomColor) {
        // Both colors are required; if either is null, nothing changes.
        if (navigationBarColor == null || navigationBarBottomColor == null) {
            return;
        }

        try {
            ImmersionBar.with(this)
                    .statusBarColor(navigationBarColor)
                    .fitsSystemWindows(true)
                    .navigationBarColor(navigationBarBottomColor)
                    .navigationBarDarkIcon(true)
                    .statusBarDarkFont(true)
                    .init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
