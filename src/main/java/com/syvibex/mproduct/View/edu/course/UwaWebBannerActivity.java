/*
 * Opens a web page in a WebView screen, started with either a page URL or a scheme URL placed in
 * the intent. The static launchers build the intent, initData hands it to the presenter, and
 * setUwaWebView asks the presenter for the start URL, user agent and final URL before loading.
 * Title changes and back navigation both read the title of the current history item and pass it
 * through a 500 ms timer, which writes the shared nowTitle field to the bar on the UI thread.
 * onStart has the presenter finish its setup once.
 */
package com.syvibex.mproduct.View.edu.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaWebViewActivity;
import com.syvibex.mproduct.Presenter.edu.course.main.UwaWebBannerPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.UwaWidget.web.UwaWebView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 课程内部的Activity，用于打开非详情的html文件，主页公告使用
 */


public class UwaWebBannerActivity extends AbstractBaseUwaWebViewActivity {

    /**
     * UwaWebBannerActivity的Presenter
     */
    @InjectPresenter
    private UwaWebBannerPresenter presenter;

    /**
     * 从外部启动此Activity的方法，通过其他Context，跳转至UwaWebBannerActivity
     *
     * @param context  Context
     * @param startUrl 跳转的url
     * @param isFinsih 是否关闭启动方的Activity
     */
    public static void launcherActivity(Context context, String startUrl, boolean isFinsih) {
        // Nothing happens when the context is null or the URL is empty. The caller is finished
        // only after startActivity, and only when it is an Activity, because a plain Context has
        // no finish.
        if (null != context) {
            if (!TextUtils.isEmpty(startUrl)) {
                Intent intent = new Intent(context, UwaWebBannerActivity.class);
                //将url放入intent
                intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_WebUrl), startUrl);
                context.startActivity(intent);
                if (isFinsih) {
                    if (null != context && context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            }
        }
    }

    /**
     * 从外部启动此Activity的方法，通过其他Context，跳转至UwaWebBannerActivity
     *
     * @param context  Context
     * @param startUrl 跳转的url
     */
    public static void launcherActivity(Context context, String startUrl) {
        // Passes isFinsih as false, so the calling screen stays open.
        launcherActivity(context, startUrl, false);
    }

    /**
     * 通过Scheme链接启动此Activity
     *
     * @param schemeUrl Scheme链接
     * @param context   Context
     * @param isFinsih  是否关闭启动方的Activity
     * @param isNewTask 是否在新任务栈中启动
     */
    public static void launcherActivity(String schemeUrl, Context context, boolean isFinsih, boolean isNewTask) {
        // One fixed scheme URL is ignored outright: no screen opens and the caller is not
        // finished.
        if ("zailiapp://internal/actions/openApp".equals(schemeUrl)) {
            return;
        }
        if (null != context) {
            if (!TextUtils.isEmpty(schemeUrl)) {
                Intent intent = new Intent(context, UwaWebBannerActivity.class);
                if (isNewTask) {
                    // NEW_TASK combined with CLEAR_TASK starts this screen as the root of a fresh
                    // task and removes any activities already in that task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                // The scheme is stored under a different extra key from the page URL used by the
                // other launchers.
                intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_Scheme), schemeUrl);
                context.startActivity(intent);
                if (isFinsih) {
                    if (null != context && context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            }
        }
    }

    /**
     * 计时器，用于防止页面跳转，延迟回调过多浪费资源
     */
    private Timer timer = null;

    /**
     * 当前标题栏的标题
     */
    private String nowTitle = "";

    /**
     * 设置标题并把意图数据交给Presenter
     */
    @Override
    protected void initData(Intent intent) {
        if (null != intent) {
            try {
                // nowTitle is still empty at this point, so the bar starts blank until a page
                // title arrives through the timer.
                setBarTitle(nowTitle);
                presenter.setIntentData(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void setUwaWebView(UwaWebView uwaWebView) {
        // With no start URL the WebView is left unconfigured and nothing is loaded.
        if (null != presenter.getStartUrl() && !presenter.getStartUrl().isEmpty()) {
            //让动态网页能获取焦点
            uwaWebView.setFocusable(true);
            uwaWebView.setFocusableInTouchMode(true);
            //动态把UA改成UwaApp
            uwaWebView.getSettings().setUserAgentString(presenter.getUserAgent());

            //监听网址变化，决定是进行跳转还是在Html页面跳出
            uwaWebView.setListener(new UwaWebView.UwaWebViewListener() {

                /**
                 * 加载网址的时候监听回调函数,当从WebView中即将加载一个URL资源之前调用
                 * 返回值为true表示将不进WebView即将要加载的URL对应的资源，相反回则是进入
                 */
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning false lets the WebView load every URL itself, so links inside the
                    // page navigate in place.
                    return false;
                }

            });

            //传入title的回调方法
            uwaWebView.setTitleListener(new UwaWebView.UwaWebTitleListener() {
                @Override
                public void hasTitleListener(String title) {
                    // The title passed in is not used. The bar title is read from the history list
                    // instead, the same path that back navigation takes.
                    getWebTitleSet();
                }
            });

            presenter.addWebViewJavascriptInterface(uwaWebView);

            // The presenter first turns the start URL into the final URL, and that same string is
            // then loaded and passed to the analytics helper.
            String nowUrl = presenter.getTextLessonUrl(presenter.getStartUrl());
            uwaWebView.loadUrl(nowUrl);
            SensorsDataAutoTrackHelper.loadUrl2(uwaWebView, nowUrl);
        }
    }

    /**
     * 设置BARTitle并且加入计时器
     *
     * @param title 计时器任务内容
     */
    private void setBarTitleWithTimer(String title) {
        //防止多次进入，又单次赋值，而造成短时间变换多个title的铺排
        if (TextUtils.isEmpty(nowTitle)) {
            // nowTitle is replaced only while it is empty or still holds the default title. Once a
            // real page title is stored, later titles are ignored.
            nowTitle = title;
        } else if ("UWA学堂".equals(nowTitle)) {
            nowTitle = title;
        }
        // Each call cancels the pending timer and schedules a new 500 ms one, so a burst of calls
        // ends in a single bar update. For example, three calls 100 ms apart set the title once,
        // 500 ms after the third call.
        if (null != timer) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer = null;
                // A TimerTask runs on the timer's background thread, so the view update is posted
                // to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setBarTitle(nowTitle);
                    }
                });
            }
        }, 500);
    }

    /**
     * activity 启动后的方法
     */
    @Override
    protected void onStart() {
        // After the base start, setAllPresenter runs only while isAllPresenterSet reports false,
        // so repeated starts do not repeat it.
        super.onStart();
        //判断是否要进行设置Presenter
        if (!presenter.isAllPresenterSet()) {
            //进行设置Presenter
            presenter.setAllPresenter();
        }
    }

    /**
     * activity 销毁时执行，释放数据
     */
    @Override
    protected void onDestroy() {
        // The toast cancel is wrapped so that an exception there still lets super.onDestroy run.
        try {
            ToastUtil.cancelUwaToast();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onWebViewGoBack() {
        super.onWebViewGoBack();
        // This runs after the base class has gone back, so the current history item is already the
        // earlier page.
        getWebTitleSet();
    }

    private void getWebTitleSet() {
        // uwaWebView is the base class field; until it exists there is no history to read.
        if (null == uwaWebView) {
            return;
        }
        //取当前历史记录项的标题作为标题栏标题
        WebHistoryItem item = uwaWebView.copyBackForwardList().getCurrentItem();
        if (null != item) {
            setBarTitleWithTimer(item.getTitle());
        }
    }
}
