/*
 * Base activity for presenter-pattern views. In onCreate it injects presenters, optionally
 * registers with EventBus and builds the loading dialog, then calls the subclass hooks
 * setRootView, init and setListeners in that order; onDestroy undoes the presenter and EventBus
 * bindings. It implements the view interface with a toast and a reference-counted loading dialog,
 * both run through runOnUiThread. It also hides the soft keyboard when a touch lands outside the
 * focused EditText, and offers delayed main-thread posting, text styling and clipboard helpers.
 */
package com.syvibex.mproduct.Base.BaseMVP2.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.analytics.MobclickAgent;
import com.syvibex.mproduct.Base.BaseTypeView.Activity.BaseFunctionActivity;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaLoadingDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity2 extends BaseFunctionActivity implements BaseViewInterface2 {
    protected BaseActivity2 baseActivity2;

    /**
     * Created by the field initialiser before onCreate, but it only scans and fills presenter
     * fields when bindPresenter is called.
     */
    private BaseViewDelegate2 baseViewDelegate = new BaseViewDelegate2(this);

    /**
     * 是否需要点击非输入框区域自动收起键盘,默认不需要
     */
    protected boolean needHideKeyboard = false;

    private UwaLoadingDialog loadingDialog;
    /**
     * Number of outstanding showLoadingDialog calls: the dialog appears on the first and closes
     * only when the count is below two at dismiss time. It is read and written only inside
     * runnables passed to runOnUiThread.
     */
    private Integer onShowLoadingCount = 0;

    //界面是否可见
    protected boolean isVisibility = false;

    //主线程消息管理
    protected Handler mainHandler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定自己
        baseActivity2 = this;
        //绑定presenter
        baseViewDelegate.bindPresenter();
        //判断是否需要注册EventBus
        if (needRegisterEventBus()) {
            //添加EventBus注册
            registerEventBus();
        }

        //判断是否全屏沉浸式页面
        setFullViewType();

        //等待框实例化
        loadingDialog = new UwaLoadingDialog(this);
        // isFullScreenFlag is read once here, so an override must not rely on state that
        // setRootView or later hooks set up.
        loadingDialog.setFull(isFullScreenFlag());
        // setRootView runs after presenter injection and dialog creation, so it and init can
        // already use injected presenters and the loading dialog.
        setRootView(savedInstanceState);
        //状态栏颜色，跟随activity规则
        setStatusBarColor();
        init();
        setListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisibility = true;
        //UMeng统计，不可删除
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isVisibility = false;
        //统计，不可删除
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        //释放自身
        if (baseActivity2 != null) {
            // Clearing the self reference first makes later show and dismiss runnables, and
            // runOnUiThread(Runnable, int), skip their dialog or posting work, since they check
            // baseActivity2.
            baseActivity2 = null;
        }
        //判断是否需要注册EventBus
        if (needRegisterEventBus()) {
            //注销EventBus
            unregisterEventBus();
        }
        //解绑presenter
        baseViewDelegate.unbindPresenter();
        super.onDestroy();
    }

    protected abstract void setRootView(Bundle savedInstanceState);

    protected void init() {

    }

    protected void setListeners() {

    }

    /**
     * 全屏沉浸式页面设置，默认不处理
     */
    protected void setFullViewType() {
    }

    /**
     * 服务类和Enent类需要注册后才能检测到变化
     * 二.注册EventBus
     */
    protected void registerEventBus() {
        // The isRegistered check lets registerEventBus be called more than once without
        // registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 三.注销EventBus
     */
    protected void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 判断是否全屏沉浸式页面
     */
    public boolean isFullScreenFlag() {
        return false;
    }

    /**
     * 是否需要注册EventBus，默认否
     */
    protected boolean needRegisterEventBus() {
        // An override must give the same answer in onDestroy as in onCreate, since both
        // registration and unregistration are gated by it.
        return false;
    }


    /**
     * 状态栏颜色，跟随activity规则
     */
    protected void setStatusBarColor() {
        setStatusBarColorData(null);
    }

    /**
     * 设置非输入框区域点击是否需要收起键盘
     *
     * @param needHideKeyboard
     */
    public void setNeedHideKeyboard(boolean needHideKeyboard) {
        this.needHideKeyboard = needHideKeyboard;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial touch-down is examined, and only when needHideKeyboard is set; the
        // event is always passed on to super, so the touch still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && needHideKeyboard) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                // isShouldHideKeyboard returns true only for a non-null EditText, so v is not null
                // here.
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 收起键盘
     */
    protected void hideKeyborad() {
        // 获得当前得到焦点的View
        View v = getCurrentFocus();
        if (v != null) {
            hideKeyboard(v.getWindowToken());
        }
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，
     * 因为当用户点击EditText时没必要隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // No focused view, or a focused view that is not an EditText, leaves the keyboard alone.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Bounds use strict comparisons, so with the EditText at left 100 and width 200, a
            // touch at x 150 keeps the keyboard, while x 100 or x 300 counts as outside.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                //使EditText触发一次失去焦点事件
                v.clearFocus();
                // Focus is cleared as a side effect of the check, before the keyboard is hidden.
                return true;
            }
        }
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    public void showToast(String info) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showCenterTextToast(info);
            }
        });
    }

    @Override
    public void showLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is shown only when the count leaves zero. The count still grows when
                // showing throws or baseActivity2 is null, so every show still needs a matching
                // dismiss.
                if (onShowLoadingCount == 0 && loadingDialog != null) {
                    try {
                        if (baseActivity2 != null && !loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                onShowLoadingCount += 1;
            }
        });
    }

    @Override
    public void dismissLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // After two shows the count is 2. The first dismiss lowers it to 1 and leaves the
                // dialog up; the second sees 1, closes it and resets to 0. Extra dismisses at 0
                // just reset to 0 again, so the count never goes negative.
                if (onShowLoadingCount < 2) {
                    if (loadingDialog != null) {
                        try {
                            if (baseActivity2 != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    onShowLoadingCount = 0;
                } else {
                    onShowLoadingCount -= 1;
                }
            }
        });
    }


    /**
     * 运行在主线程
     */
    protected void runOnUiThread(Runnable runnable, int time) {
        try {
            // Nothing is posted once onDestroy has cleared baseActivity2; time is the delay in
            // milliseconds given to postDelayed.
            if (baseActivity2 != null && getMainHandler() != null) {
                getMainHandler().postDelayed(runnable, time);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected Handler getMainHandler() {
        // Created lazily on first use and bound to the main looper, so posted runnables run on the
        // UI thread whichever thread posts them.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }


    /**
     * 是否有进入退出动画
     */
    protected boolean hasTransition() {
        return true;
    }

    /**
     * 退出操作
     */
    protected void onFinish() {
        finish();
    }

    /**
     * 退出键
     */
    @Override
    public void onBackPressed() {
        // The back key and any view wired through initBackView both end in onFinish, so overriding
        // onFinish changes both paths.
        onFinish();
    }

    /**
     * 返回键
     */
    protected void initBackView(View backView) {
        if (backView != null) {
            backView.setOnClickListener(view -> {
                onFinish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    /**
     * 设置文字大小、颜色、是否加粗
     *
     * @param textView
     * @param content
     */
    protected void setTextTypeData(TextView textView, CharSequence content, int textColor, int textSize, boolean isTextStyleBold) {
        if (textView == null) {
            return;
        }
        textView.setText(content);
        // textColor is a colour resource id resolved through getColor, not a colour value, and
        // textSize is taken in scaled pixels by TextView.setTextSize.
        textView.setTextColor(getColor(textColor));
        textView.setTypeface(isTextStyleBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        textView.setTextSize(textSize);
    }


    /**
     * 复制到剪切板
     *
     * @param content 复制文本
     */
    protected boolean copyToClipboard(CharSequence content) {
        // Empty content returns false without touching the clipboard; any exception while setting
        // the clip also returns false.
        if (EmptyHelper.isEmpty(content)) {
            return false;
        }
        try {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData textCd = ClipData.newPlainText("Label", content);
            clipboard.setPrimaryClip(textCd);
            return true;
        } catch (Exception e) {
            return false;
        }
    }


}
