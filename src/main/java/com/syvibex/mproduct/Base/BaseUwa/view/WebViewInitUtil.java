/*
 * Prepares a web view for pages that talk to the app. It first appends an app marker to the user
 * agent, then, once JavaScript is enabled, registers fourteen bridge objects under fixed
 * JavaScript names whose methods turn string messages from the page into native actions. Bridge
 * methods are called on a web view background thread, so many of them post their work to the UI
 * thread through the held activity before touching views or starting screens. The activity and web
 * view are held only through weak references, and steps re-read them through getActivity and
 * getWebView and quietly stop once either has been collected. Navigation messages share helpers
 * that open course, channel, web or browser screens, or reload the current view with token
 * parameters when the host matches.
 */
package com.syvibex.mproduct.Base.BaseUwa.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Edu.TradeApi.TradeCheckOutApi;
import com.syvibex.mproduct.Base.BaseApplication.BaseApplication;
import com.syvibex.mproduct.Blog.ChannelHeadWebViewActivity;
import com.syvibex.mproduct.Edu.Course.Catalogue.CourseCatalogueActivity;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.Order.pay.CourseOrderPayActivity;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.Helper.ImagePickerHelper;
import com.syvibex.mproduct.Utils.Helper.Popup.PopupManagerUtilHelper;
import com.syvibex.mproduct.Utils.Helper.Schema.Actions.PositionSchemaAction;
import com.syvibex.mproduct.Utils.ShareUtil;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.UwaWidget.web.UwaWebView;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaInfoTipDialog;
import com.syvibex.mproduct.UwaWidget.widget.share.UwaShareWidget;
import com.syvibex.mproduct.View.edu.course.UwaWebBannerActivity;
import com.syvibex.mproduct.View.home.UwaHomeActivity;
import com.syvibex.mproduct.user_account.UserHomePage.UserHomePageActivity;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Construct with the activity that hosts the web view. The constructor only sets the user agent;
 * bridges exist after addWebViewJavascriptInterface() is called, and the page sees them only after
 * its next load, so call it before loading pages that use them.
 */
public class WebViewInitUtil {
    /**
     * Weak references do not keep the activity or web view alive, so every use must cope with a
     * null result from get().
     */
    private WeakReference<UwaWebView> webViewWeakReference = null; //使用弱引用
    private WeakReference<Activity> activityWeakReference = null;
    /**
     * Shared by the image preview bridge to debounce taps; it holds at most one pending preview.
     */
    private Timer timer;

    public WebViewInitUtil(Activity activity, UwaWebView uwaWebView) {
        this.webViewWeakReference = new WeakReference<>(uwaWebView);
        this.activityWeakReference = new WeakReference<>(activity);
        initUserAgent();
    }

    /**
     * Posts work to the activity's UI thread, or runs it at once if already there. When the
     * activity is gone the runnable is dropped silently, so callers get no signal that nothing
     * happened.
     */
    private void runOnUiThread(Runnable runnable) {
        //判断webviewActivity
        if (this.activityWeakReference == null) {
            return;
        }
        if (this.activityWeakReference.get() == null) {
            return;
        }
        Activity activity = this.activityWeakReference.get();
        try {
            if (activity != null) {
                activity.runOnUiThread(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Activity getActivity() {
        return this.activityWeakReference == null ? null : this.activityWeakReference.get();
    }

    private UwaWebView getWebView() {
        return this.webViewWeakReference == null ? null : this.webViewWeakReference.get();
    }

    /**
     * Called once from the constructor; failures are only printed, leaving the web view with its
     * previous user agent.
     */
    private void initUserAgent() {
        if (getWebView() == null) {
            return;
        }
        try {
            getWebView().getSettings().setUserAgentString(getDefaultUserAgent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getTokenUrl(String url) {
        if (url == null) {
            return "";
        }

        if (!url.contains("http")) {
            url = "https://" + url;
        }
        String token = LocalSharePreference.getLoginToken(); //登录的token
        String eduToken = LocalSharePreference.getEduToken(); //教育的token
        return url.contains("?") && url.contains("=") ? url + "&token=" + token + "&eduToken=" + eduToken
                : url + "?token=" + token + "&eduToken=" + eduToken;
    }

    /**
     * Pages can detect the app by this suffix on the system default user agent string.
     */
    public static String getDefaultUserAgent() {
        //在系统默认的ua后面追加应用标识
        return WebSettings.getDefaultUserAgent(BaseApplication.getBaseApplicationContext()) + " uwa4dmproduct";
    }

    //添加post方法
    private void addWebViewJavascriptInterface(Object object, String postMethod) {
        // Registers the object so the page can reach it as a global of the given name. Nothing
        // happens when the web view is gone, the object is null or the name is empty.
        if (getWebView() == null || object == null) {
            return;
        }

        try {
            if (!TextUtils.isEmpty(postMethod)) {
                getWebView().addJavascriptInterface(object, postMethod);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns true only when a web view is present and the setting call did not throw; the public
     * registration method depends on this result.
     */
    private boolean setJavaScriptEnabled() {
        try {
            if (getWebView() != null) {
                getWebView().getSettings().setJavaScriptEnabled(true);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Page scripts call these as name.postMessage(text), except the toast bridge, which exposes
     * uwAlert and login, and the image bridge, which also exposes getAppVersionCode. If JavaScript
     * could not be enabled, no bridge is registered.
     */
    public void addWebViewJavascriptInterface() {
        if (setJavaScriptEnabled()) {
            //00 刷新课程页面并将指定tab切换到相应的位置
            addWebViewJavascriptInterface(new GoHomeChangeTabBridge(), "launcherHomeWithChangeTab");

            //01 去看课支付的方法
            addWebViewJavascriptInterface(new GoTradeCheckBridge(), "launcherTradeCheck");

            //02 打开缩放
            addWebViewJavascriptInterface(new OpenWebZoomBridge(), "openWebZoom");

            //03 退出方法
            addWebViewJavascriptInterface(new BridgeGoHome(), "goHomePage");

            //04 去付费
            addWebViewJavascriptInterface(new Buy(), "buyCourse");

            //05 图片点击
            addWebViewJavascriptInterface(new PreviewImage(), "imagePreview");

            //06 调用本地功能 打开浏览器
            addWebViewJavascriptInterface(new BrowserBridge(), "openBrowser");

            //07 分享
            addWebViewJavascriptInterface(new BridgeShare(), "share");

            //08 跳转课程相关的页面
            addWebViewJavascriptInterface(new BridgeGoCoursePage(), "goCoursePage");

            //09 网页调用toast
            addWebViewJavascriptInterface(new ZaiLiBridge(), "__zailiapp__");

            //10 打开职位详情
            addWebViewJavascriptInterface(new BridgeOpenPositionDialog(), "openJobPostingPopupAction");

            //11 消除进度条
            addWebViewJavascriptInterface(new SetWebProgress(), "setWebResourceLoadFinish");

            //12 去主页
            addWebViewJavascriptInterface(new BridgeGoChannelHomePage(), "openChannelHomePage");

            //13 打开原生弹出框
            addWebViewJavascriptInterface(new BridgeShowPopup(), "popIntegral");
        }
    }

    /**
     * 00 刷新课程页面并将指定tab切换到相应的位置
     */
    private class GoHomeChangeTabBridge {
        /**
         * Expects JSON such as {"tabPosition":2}. Parsing happens on the UI thread inside the try,
         * so malformed text is only printed. A missing key yields -1, and only 0 to 3 pass, for
         * example 4 is ignored.
         */
        @JavascriptInterface
        public void postMessage(String params) {
            //判断传入的参数是否正确
            if (TextUtils.isEmpty(params)) {
                return;
            }
            //回到主线程
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        //解析具体的参数
                        JSONObject jsonObject = new JSONObject(params);
                        int tabPosition = jsonObject.optInt("tabPosition", -1);
                        if (tabPosition < 0 || tabPosition > 3) {
                            return;
                        }
                        if (getActivity() == null) {
                            return;
                        }
                        //重启首页，并切换到指定的tab页
                        UwaHomeActivity.launcherActivityWithChangeCheckTab(getActivity(), tabPosition);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    /**
     * 01 去看课支付的方法
     */
    private class GoTradeCheckBridge {
        /**
         * Gson maps the whole message onto the product id bean, and the pay screen is launched
         * with an empty string as its last argument. Parse errors are printed and nothing opens.
         */
        @JavascriptInterface
        public void postMessage(String params) {
            if (TextUtils.isEmpty(params)) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        TradeCheckOutApi.ProductsIdInfoBean productsIdInfoBean = new Gson().fromJson(params, TradeCheckOutApi.ProductsIdInfoBean.class);
                        new JSONObject(params).optString("salesChannel", "");
                        if (getActivity() == null) {
                            return;
                        }
                        CourseOrderPayActivity.launcherActivityByProductsIdInfo(getActivity(), productsIdInfoBean, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


        }
    }

    /**
     * 02 打开缩放
     */
    private class OpenWebZoomBridge {
        /**
         * The message text is ignored; any call turns on pinch zoom while hiding the on-screen
         * zoom buttons.
         */
        @JavascriptInterface
        public void postMessage(String params) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getWebView() != null) {
                        WebSettings settings = getWebView().getSettings();
                        //支持放大缩小
                        settings.setSupportZoom(true);
                        //启用内置的缩放
                        settings.setBuiltInZoomControls(true);
                        //不显示webView缩放按钮
                        settings.setDisplayZoomControls(false);
                    }
                }
            });
        }
    }


    /**
     * 03 返回
     */
    public class BridgeGoHome {
        /**
         * Closes the hosting activity whatever the message says.
         */
        @JavascriptInterface
        public void postMessage(String params) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        }
    }


    /**
     * 04 去付费
     */
    public class Buy {
        @JavascriptInterface
        public void postMessage(String productId) {
        }
    }


    /**
     * 05 图片点击
     */
    private class PreviewImage {
        /**
         * Debounces preview taps: each call cancels the pending timer and schedules a new one for
         * 200 ms later. Taps at 0 ms and 150 ms therefore show only the second URL, at about 350
         * ms. The timer callback runs on the timer's own thread, so the preview is posted to the
         * UI thread.
         */
        @JavascriptInterface
        public void postMessage(final String imageUrl) {
            if (getActivity() == null) {
                return;
            }
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The task has fired, so the field is cleared; a later tap then finds no
                    // pending timer to cancel.
                    timer = null;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the web view is checked here; the activity passed on comes from
                            // a fresh weak-reference read.
                            if (getWebView() == null) {
                                return;
                            }
                            ImagePickerHelper.previewImage(getActivity(), imageUrl);
                        }
                    });
                }
            }, 200);
        }

        //返回写死的版本号
        @JavascriptInterface
        public Integer getAppVersionCode() {
            return 58;
        }

    }

    /**
     * 06 打开浏览器和app内部跳转，里面适用于普通页面和channel页面
     */
    private class BrowserBridge {
        /**
         * Expects JSON such as {"type":0,"url":"..."}. Parsing runs on the bridge thread, and
         * which type table applies depends on the hosting activity class. A host that is neither
         * of the two web view activities ignores the message, as does an empty url.
         */
        @JavascriptInterface
        public void postMessage(String params) {
            if (params == null || params.isEmpty()) {
                return;
            }
            try {
                //解析参数
                JSONObject jsonObject = new JSONObject(params);
                int type = jsonObject.optInt("type", -1);     //0是外部浏览器 1是课程页面
                String url = jsonObject.optString("url", "");

                if (TextUtils.isEmpty(url)) {
                    return;
                }

                if (getActivity() instanceof AbstractBaseUwaWebViewActivity) { //普通webViewActivity
                    goToBrowserFromNormalWeb(type, url);
                } else if (getActivity() instanceof ChannelHeadWebViewActivity) { //channel的webViewActivity
                    goToBrowserFromChannelWeb(type, url);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * 07 h5调用分享
     */
    private class BridgeShare {
        @JavascriptInterface
        public void postMessage(String params) {
            // Runs the share on the bridge thread, not the UI thread.
            goToShare(params);
        }
    }

    /**
     * 08 跳转课程相关的页面
     */
    private class BridgeGoCoursePage {
        /**
         * Needs a non-null "courseId" value. getString turns a numeric id into text, so both 12
         * and "12" work. Malformed JSON is caught and printed.
         */
        @JavascriptInterface
        public void postMessage(String params) {
            if (params == null || params.isEmpty()) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(params);
                if (jsonObject.isNull("courseId")) { //判断courseId是否为空
                    return;
                }
                String courseId = jsonObject.getString("courseId");
                goToCourse(courseId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 09 网页调用toast
     */
    private class ZaiLiBridge {
        /**
         * Shows the given text as a centered toast on the UI thread.
         */
        @JavascriptInterface
        public void uwAlert(String content) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showCenterTextToast(content);
                }
            });
        }

        @JavascriptInterface
        public void login() {
        }
    }


    /**
     * 10: 打开职位详情的弹出框
     */
    public class BridgeOpenPositionDialog {
        /**
         * Unlike most bridges, the message is the raw position id, not JSON.
         */
        @JavascriptInterface
        public void postMessage(String positionId) {
            openPositionDialog(positionId);
        }
    }

    /**
     * 11 消除进度条
     */
    private class SetWebProgress {
        /**
         * Tells the web view its loading is done, on the UI thread, so its progress display can be
         * finished.
         */
        @JavascriptInterface
        public void postMessage(String params) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getWebView() != null) {
                        getWebView().setWebFinishedProgress();
                    }
                }
            });
        }
    }


    /**
     * 12 去主页
     */
    private class BridgeGoChannelHomePage {
        /**
         * Only a non-empty "channelId" leads anywhere; it opens that channel's user home page in
         * the blog display mode. Null or malformed text ends in the catch, before anything is
         * posted.
         */
        @JavascriptInterface
        public void postMessage(String params) {
            try {
                JSONObject jsonObject = new JSONObject(params);
                final String channelId = jsonObject.optString("channelId", "");
                if (TextUtils.isEmpty(channelId)) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null) {
                            return;
                        }
                        UserHomePageActivity.launcherActivityByChannelId(getActivity(), channelId, "DISPLAY_BLOG_PAGE");
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 13  打开原生弹出框
     */
    private class BridgeShowPopup {
        /**
         * The raw message goes to the popup helper unchanged. The try covers only the posting; the
         * helper itself runs later on the UI thread, outside this block.
         */
        @JavascriptInterface
        public void postMessage(String params) {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PopupManagerUtilHelper.getInstance().showPopupFromBridge(params);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }



    /**
     * 打开职位详情
     */
    private void openPositionDialog(String positionId) {
        // Wraps the id in a position schema action and lets the home activity launcher handle it.
        // Runs on whatever thread the caller uses, here the bridge thread.
        try {
            if (TextUtils.isEmpty(positionId)) {
                return;
            }
            if (getActivity() == null) {
                return;
            }
            PositionSchemaAction positionSchemaAction = new PositionSchemaAction();
            positionSchemaAction.setPositionId(positionId);
            UwaHomeActivity.launcherActivityBySchemaAction(getActivity(), positionSchemaAction);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 07 去分享
     */
    private void goToShare(String params) {
        // Gson fills the share bean from the message. Content type 1 sets platform type 4, type 2
        // sets platform type 2, and a missing type sets 4. Any other type keeps whatever platform
        // type the message gave.
        if (params == null || params.isEmpty()) {
            return;
        }
        //Gson解析
        ShareUtil.ShareBean shareBean = new Gson().fromJson(params, ShareUtil.ShareBean.class);
        if(shareBean.getShareContentType()!=null){
            int shareType = shareBean.getShareContentType();
            switch (shareType){
                case 1:
                    shareBean.setSharePlatformType(4);
                    break;
                case 2:
                    shareBean.setSharePlatformType(2);
                    break;
            }
        }else{
            shareBean.setSharePlatformType(4);
        }

        if (getActivity() != null) {
            UwaShareWidget.launcherActivity(getActivity(), shareBean);
        }
    }

    /**
     * 08 跳转课程目录页
     */
    private void goToCourse(String courseId) {
        // Opens the course catalogue for the id, passing a fixed label text as its last argument;
        // an empty id or missing activity does nothing.
        if (getActivity() == null) {
            return;
        }
        if (EmptyHelper.isEmpty(courseId)) {
            return;
        }
        CourseCatalogueActivity.launcherActivity(getActivity(), courseId, "推荐课程");
    }


    /**
     * 06 普通webView页面中的浏览器和内部跳转逻辑
     */
    private void goToBrowserFromNormalWeb(final Integer type, final String url) {
        //对参数进行检验
        if (type == null || type == -1 || TextUtils.isEmpty(url)) {
            return;
        }

        // Type table for normal web pages: 0 asks before leaving for a browser, 1 treats url as a
        // course id, 2 opens it in the channel web screen, and 3 reloads the current view. Other
        // values fall through the switch with no effect.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (type) {
                    case 0: //跳转外部浏览器
                        openBrowserDialog(url);
                        break;
                    case 1:
                        //前往课程详情页
                        goCourseCatalogueInfo(url);
                        break;
                    case 2:
                        //打开新的app内部的webview
                        goChannelHeadWebView(url);
                        break;
                    case 3:
                        //刷新当前的webView
                        refreshWebContent(url);
                        break;
                }
            }
        });
    }

    /**
     * Same checks as the normal page table, but 2 and 3 are swapped: here 2 reloads the current
     * view and 3 opens the banner web screen. Pages must send the number that matches the screen
     * they are shown in.
     */
    private void goToBrowserFromChannelWeb(final Integer type, final String url) {
        //对参数进行检验
        if (type == null || type == -1 || TextUtils.isEmpty(url)) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (type) {
                    case 0: //跳转外部浏览器
                        openBrowserDialog(url);
                        break;
                    case 1:
                        //前往课程详情页
                        goCourseCatalogueInfo(url);
                        break;
                    case 2:
                        //刷新当前
                        refreshWebContent(url);
                        break;
                    case 3:
                        //打开新的webActivity
                        goNormalWebView(url);
                        break;
                }
            }
        });
    }

    /**
     * The url field of the browser message is used as the course id here, unchanged.
     */
    private void goCourseCatalogueInfo(String courseId) {
        if (getActivity() == null) {
            return;
        }
        if (EmptyHelper.isEmpty(courseId)) {
            return;
        }
        CourseCatalogueActivity.launcherActivity(getActivity(), courseId, "推荐课程");
    }

    private void goChannelHeadWebView(String url) {
        if (getActivity() == null) {
            return;
        }
        if (EmptyHelper.isEmpty(url)) {
            return;
        }
        ChannelHeadWebViewActivity.launcherActivity(getActivity(), url);
    }

    /**
     * Protected rather than private, so subclasses can call it. It opens the url in the banner web
     * activity.
     */
    protected void goNormalWebView(String url) {
        if (getActivity() == null) {
            return;
        }
        if (EmptyHelper.isEmpty(url)) {
            return;
        }
        UwaWebBannerActivity.launcherActivity(getActivity(), url);
    }

    //刷新WebContent
    private void refreshWebContent(String url) {
        if (getActivity() == null) {
            return;
        }
        final UwaWebView uwaWebView = getWebView();
        if (uwaWebView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            String tokenUrl = getTokenUrl(url);
            String currentUrl = uwaWebView.getUrl();
            String host = Uri.parse(tokenUrl).getHost();
            if (currentUrl == null || host == null || !host.equalsIgnoreCase(Uri.parse(currentUrl).getHost())) {
                tokenUrl = url;
            }
            uwaWebView.loadUrl(tokenUrl);
            // 神策代码无埋点事件
            SensorsDataAutoTrackHelper.loadUrl2(uwaWebView, tokenUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开浏览器
     */
    private void openBrowser(String url) {
        // Hands the url to the system as a view intent, so whichever app handles it opens it.
        if (getActivity() == null) {
            return;
        }
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        getActivity().startActivity(intent);
    }


    /**
     * 展示打开浏览器的dialog
     */
    private void openBrowserDialog(final String url) {
        // Shows a confirm dialog before leaving the app. Confirm dismisses it and opens the
        // browser; cancel only dismisses. The activity is read again inside the runnable and
        // before show, because the weak reference may clear between the steps.
        if (getActivity() == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                UwaInfoTipDialog uwaInfoTipDialog = new UwaInfoTipDialog(getActivity());
                uwaInfoTipDialog.setMessageText("是否跳转访问外部链接");
                uwaInfoTipDialog.getPositiveText().setText("确定");
                uwaInfoTipDialog.getNegativeText().setText("取消");
                uwaInfoTipDialog.setListener(new UwaInfoTipDialog.InfoTipDialogListener() {
                    @Override
                    public void positive(Dialog dialog) {
                        dialog.dismiss();
                        openBrowser(url);
                    }

                    @Override
                    public void negative(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                uwaInfoTipDialog.setFull(false);
                if (getActivity() != null) {
                    uwaInfoTipDialog.show();
                }
            }
        });
    }
}
