/*
 * Hosts an in-app web page in a UwaWebView and lets the page drive native screens through
 * JavaScript bridge objects. The launch URL comes from the "launcherUrl" intent extra. init
 * appends login and edu tokens to it, and setListeners then loads it, so init has to run first or
 * nothing is loaded. WebView calls bridge methods on a background thread, so most bridges post to
 * runOnUiThread before touching views. They route JSON payloads to sharing, navigation, popups,
 * the channel header or the right-hand bar menu. Orientation changes swap the web view for a
 * full-screen video container and set isFull, which decides what the back key does.
 */
package com.syvibex.mproduct.web_activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP2.view.BaseActivity2;
import com.syvibex.mproduct.Edu.Course.Catalogue.CourseCatalogueActivity;
import com.syvibex.mproduct.InfoStream.fragment2.InfoStreamFragment2;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.Model.remote.OkHttpController;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.Helper.ImagePickerHelper;
import com.syvibex.mproduct.Utils.Helper.Popup.BottomListPopup;
import com.syvibex.mproduct.Utils.Helper.Popup.PopupManagerUtilHelper;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.ShareUtil;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.UwaWidget.web.UwaWebView;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaInfoTipDialog;
import com.syvibex.mproduct.UwaWidget.widget.share.UwaShareWidget;
import com.syvibex.mproduct.View.edu.course.UwaWebBannerActivity;
import com.syvibex.mproduct.View.recruitment.common.chat.report.ReportActivity;
import com.syvibex.mproduct.user_account.UserHomePage.UserHomePageActivity;
import com.syvibex.mproduct.user_account.question.edit.EditQuestionActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class H5WebActivity extends BaseActivity2 {

    /**
     * Holds the launch URL after tokens are appended in init. Empty means setListeners loads
     * nothing. It becomes null when the extra is absent, and refreshWebContent checks for that
     * before reading its host.
     */
    private String launcherUrl = "";

    /**
     * Every lifecycle override null-checks this before forwarding calls to it.
     */
    protected UwaWebView uwaWebView;
    protected ImageView backView;
    protected ConstraintLayout channelHeadBarLayout;
    protected ConstraintLayout normalBarLayout;
    protected TextView channelBackTip;
    protected ImageView channelHead;
    protected TextView channelName;
    protected TextView extRightText;
    protected ImageView extRightImage;
    /**
     * id, title and avatarUrl are written by setChannelData on a bridge thread and read later
     * inside a UI-thread runnable, so that runnable shows the latest values written.
     */
    protected String id;
    protected String title;
    protected String avatarUrl;
    /**
     * Full-screen video container. It is shown in landscape and handed to the web view through
     * setVideoOptions.
     */
    protected FrameLayout frameLayout;

    /* 全屏播放状态 */
    private boolean isFull = false;

    private int flyY = 0;

    /**
     * Starts the page with the raw URL; tokens are added later in init. A null context is ignored
     * silently.
     */
    public static void launcherActivity(Context context, String uwaWebUrl) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, H5WebActivity.class);
        intent.putExtra("launcherUrl", uwaWebUrl);
        context.startActivity(intent);
    }

    @Override
    protected void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_h5_web);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (uwaWebView != null) {
            // Forwards the activity's resume and pause to the web view so page timers and media
            // follow the activity state.
            uwaWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (uwaWebView != null) {
            uwaWebView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (uwaWebView != null) {
            // Called after super.onDestroy, and only if the view was found, to release the web
            // view's resources.
            uwaWebView.destroy();
        }
    }

    @Override
    protected void init() {
        super.init();
        frameLayout = findViewById(R.id.video_full_play);
        uwaWebView = findViewById(R.id.channel_info_web);
        // Must come after frameLayout is looked up, because initWebViewSetting passes frameLayout
        // to setVideoOptions.
        initWebViewSetting(uwaWebView);
        /* bar card */
        backView = findViewById(R.id.uwa_web_bar_back);
        channelHeadBarLayout = findViewById(R.id.web_view_channel_title_bar);
        normalBarLayout = findViewById(R.id.normal_bar_layout);
        extRightText = findViewById(R.id.ext_right_text);
        extRightImage = findViewById(R.id.ext_right_image);

        Intent intent = getIntent();
        if (intent != null) {
            launcherUrl = intent.getStringExtra("launcherUrl");
            // Tokens are only appended to a non-empty extra. Null or empty values are kept as they
            // are, so setListeners skips loading.
            if (!TextUtils.isEmpty(launcherUrl)) {
                launcherUrl = getUwaWebTokenUrl(launcherUrl);
            }
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        backView.setOnClickListener(v -> {
            onFinish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The back listener above is attached even when there is no URL, so the user can still
        // leave an empty page.
        if (EmptyHelper.isEmpty(launcherUrl)) {
            return;
        }

        if (uwaWebView != null) {
            uwaWebView.loadUrl(launcherUrl);
            // Reports the same URL to the analytics helper so the load is tracked along with the
            // page.
            SensorsDataAutoTrackHelper.loadUrl2(uwaWebView,launcherUrl);
        }
    }

    /**
     * 横屏时进入全屏播放，竖屏时退出全屏
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);

        // Only landscape and portrait are handled. Any other orientation value leaves the views,
        // window flags and isFull unchanged.
        switch (config.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE: {
                frameLayout.setVisibility(View.VISIBLE);
                uwaWebView.setVisibility(View.GONE);
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                // FLAG_FULLSCREEN hides the status bar, and FLAG_LAYOUT_NO_LIMITS lets the video
                // container extend under the system bars.
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                getWindow().setAttributes(attrs);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

                // 隐藏导航栏
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                // Marks full-screen mode so the next back press rotates to portrait instead of
                // navigating.
                isFull = true;
                break;
            }
            case Configuration.ORIENTATION_PORTRAIT: {
                frameLayout.setVisibility(View.GONE);
                uwaWebView.setVisibility(View.VISIBLE);
                WindowManager.LayoutParams attr = getWindow().getAttributes();
                // Clears only the FLAG_FULLSCREEN bit with AND-NOT, leaving the window's other
                // flags set.
                attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(attr);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                // 修改状态栏颜色
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                isFull = false;
                break;
            }
        }
    }

    /**
     * ** 页面内 *** 点击手机返回按键，返回上个页面
     */
    @Override
    public void onBackPressed() {
        // Back has three outcomes. In full screen it only requests portrait. Otherwise it pops the
        // web view's history first. The activity itself closes only when there is no history left.
        if (isFull) {
            H5WebActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            if (uwaWebView != null && uwaWebView.canGoBack()) {
                uwaWebView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    // 设置
    private void initWebViewSetting(UwaWebView webView) {
        if (webView == null) {
            return;
        }

        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        webView.setNeedWebRefreshProgress(true);

        // Each object is exposed to the page as a global under the given name, and the page calls
        // its postMessage method, e.g. share.postMessage(json). The JavaScript names differ from
        // the class names: imagePreview maps to PreviewImage and popIntegral to BridgeShowPopup.
        webView.addJavascriptInterface(new ChannelScripData(), "setChannelData");
        webView.addJavascriptInterface(new PreviewImage(), "imagePreview");
        webView.addJavascriptInterface(new BrowserBridge(), "openBrowser");
        webView.addJavascriptInterface(new SetWebProgress(), "setWebResourceLoadFinish");
        webView.addJavascriptInterface(new BridgeShare(), "share");
        webView.addJavascriptInterface(new BridgeGoChannelHomePage(), "openChannelHomePage");
        webView.addJavascriptInterface(new BridgeShowPopup(), "popIntegral");
        webView.addJavascriptInterface(new ShowListBottomPopupBridge(), "showPopup");
        webView.addJavascriptInterface(new SetBarRightMenuBridge(), "setBarRightMenu");

        // Uses the platform default user agent plus a marker suffix, so the page can tell it is
        // running inside this app.
        webView.getSettings().setUserAgentString(getUserAgent());

        /* set full screen play options */
        webView.setVideoOptions(this, frameLayout);
    }

    protected String getUwaWebTokenUrl(String uwaWebUrl) {

        if (uwaWebUrl == null) {
            return "";
        }

        if (!uwaWebUrl.contains("http")) {
            uwaWebUrl = "https://" + uwaWebUrl;
        }

        String token = LocalSharePreference.getLoginToken();
        String eduToken = LocalSharePreference.getEduToken();
        if (uwaWebUrl.contains("?") && uwaWebUrl.contains("=")) {
            uwaWebUrl = uwaWebUrl + "&token=" + token + "&eduToken=" + eduToken;
        } else {
            uwaWebUrl = uwaWebUrl + "?token=" + token + "&eduToken=" + eduToken;
        }

        return uwaWebUrl;
    }

    /* Add UA */
    protected String getUserAgent() {
        // Needs a Context, so this only works once the activity exists; it is called from init.
        String defaultUa = WebSettings.getDefaultUserAgent(this);
        return defaultUa + " uwa4dmproduct";
    }

    /**
     * data to share
     */
    private void goToShare(String shareData) {
        // Parses the JSON into a ShareBean, then probes the share image URL before opening the
        // share screen. The loading dialog is shown here and dismissed by whichever callback
        // fires. Empty or null input returns before any dialog appears.
        if (shareData == null || shareData.isEmpty()) {
            return;
        }
        ShareUtil.ShareBean shareBean = new Gson().fromJson(shareData, ShareUtil.ShareBean.class);
        if (shareBean == null) {
            return;
        }
        showLoadingDialog();
        // The callbacks return early when baseActivity2 is null and post the actual share to the
        // UI thread, because starting an activity must happen there.
        OkHttpController.checkResourceUrlIsSuccess(shareBean.getImg(), new OkHttpController.CheckUrlCallBack() {
            @Override
            public void callSuccess() {
                if (baseActivity2 == null) {
                    return;
                }
                dismissLoadingDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        goToShare(shareBean);
                    }
                });
            }

            @Override
            public void callFail() {
                if (baseActivity2 == null) {
                    return;
                }
                dismissLoadingDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the image check fails, a fixed fallback image replaces the original
                        // so sharing still goes ahead instead of being dropped.
                        shareBean.setImg("https://cdn.example/share/default.jpg");
                        goToShare(shareBean);
                    }
                });
            }
        });
    }

    /**
     * Sets the share type, then maps content type to platform type: 1 gives 4, 2 gives 2, and null
     * gives 4. Any other value keeps the bean's existing platform type.
     */
    private void goToShare(ShareUtil.ShareBean shareBean) {
        if (shareBean == null) {
            return;
        }
        shareBean.setShareType(ShareUtil.SHARE_BLOG_TYPE);
        if (shareBean.getShareContentType() != null) {
            int type = shareBean.getShareContentType();
            switch (type) {
                case 1: {
                    shareBean.setSharePlatformType(4);
                    break;
                }
                case 2: {
                    shareBean.setSharePlatformType(2);
                    break;
                }
            }
        } else {
            shareBean.setSharePlatformType(4);
        }
        // The bean travels to UwaShareWidget as a Serializable, under a key read from a string
        // resource that the receiver must use too.
        Intent intent = new Intent(H5WebActivity.this, UwaShareWidget.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringUtil.getStringFromRes(R.string.intent_name_ShareBean), shareBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * set channel data
     */
    protected void setChannelData(String id, String title, String avatarUrl, Integer postCount, Integer subscriberCount, Boolean coverImg) {
        // The three fields are assigned on the caller's thread. The runnable reads the fields
        // rather than the parameters, so it renders whatever values are current when it runs.
        this.id = id;
        this.title = title;
        this.avatarUrl = avatarUrl;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Returns without drawing the channel header when its views are null.
                if (channelHead == null || channelName == null) {
                    return;
                }
                ImageLoaderUtil.loadUserHead(H5WebActivity.this.avatarUrl, channelHead);
                channelHead.setBackgroundResource(R.drawable.shape_blog_user_bg);
                channelName.setText(H5WebActivity.this.title);
            }
        });
    }

    /* go to course catalogue info fragment */
    protected void goCourseCatalogueInfo(String courseCode) {
        // Passes a fixed source label along with the course code.
        CourseCatalogueActivity.launcherActivity(this, courseCode, "\u9996\u9875\u63a8\u8350");
    }


    // go to normal web view open url
    protected void goNormalWebView(String url) {
        UwaWebBannerActivity.launcherActivity(H5WebActivity.this, url);
    }

    // go to system browser
    protected void openBrowser(String url) {
        // Hands the URL to any activity that handles ACTION_VIEW for it, normally the system
        // browser.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    // open browser dailog
    protected void openBrowserDialog(String url) {
        // Asks the user to confirm before leaving the app. Only the positive button calls
        // openBrowser, after dismissing the dialog.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (baseActivity2 == null) {
                    return;
                }
                UwaInfoTipDialog dialog = new UwaInfoTipDialog(H5WebActivity.this);
                dialog.setMessageText("\u662f\u5426\u8df3\u8f6c\u8bbf\u95ee\u5916\u90e8\u94fe\u63a5");
                dialog.getPositiveText().setText("\u786e\u5b9a");
                dialog.getNegativeText().setText("\u53d6\u6d88");
                dialog.setListener(new UwaInfoTipDialog.InfoTipDialogListener() {
                    @Override
                    public void positive(Dialog r) {
                        r.dismiss();
                        openBrowser(url);
                    }

                    @Override
                    public void negative(Dialog r) {
                        r.dismiss();
                    }
                });
                dialog.setFull(false);
                // baseActivity2 is checked again just before showing, after the dialog has been
                // built.
                if (baseActivity2 != null) {
                    dialog.show();
                }
            }
        });
    }

    // refresh web content
    protected void refreshWebContent(String url) {
        if (uwaWebView == null || TextUtils.isEmpty(url)) {
            return;
        }
        String fullUrl = url.contains("http") ? url : "https://" + url;
        String host = Uri.parse(fullUrl).getHost();
        if (host != null && launcherUrl != null && host.equalsIgnoreCase(Uri.parse(launcherUrl).getHost())) {
            url = getUwaWebTokenUrl(url);
        } else {
            url = fullUrl;
        }
        uwaWebView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(uwaWebView,url);
    }

    /* go to WebView open url */
    protected void goToBrowserView(Integer type, String typeUrl) {
        // -1 is the default BrowserBridge uses when "type" is missing, so such messages end here.
        // Type codes 0 to 3 are handled below, and any other value does nothing.
        if (type == null || type.intValue() == -1 || TextUtils.isEmpty(typeUrl)) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Switching on an Integer unboxes it; null has already been rejected above.
                switch (type) {
                    case 0:
                        /* open system website */
                        openBrowserDialog(typeUrl);
                        break;
                    case 1:
                        /* open course catalogue */
                        goCourseCatalogueInfo(typeUrl);
                        break;
                    case 2:
                        /* open this website */
                        refreshWebContent(typeUrl);
                        break;
                    case 3:
                        /* open normal web view*/
                        goNormalWebView(typeUrl);
                }
            }
        });
    }

    /* set right menu */
    private void setBarRightButton(String rightMenuPopupConfig) {
        // Each call replaces the click listener, so the most recent config wins. The config string
        // is parsed again on every click, not when the button is set.
        if (extRightImage == null) {
            return;
        }
        extRightImage.setOnClickListener(v -> {
            showBottomListPopup(getLisPopupItem(rightMenuPopupConfig));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        extRightImage.setImageResource(R.mipmap.icon_more2);
        if (extRightImage.getVisibility() != View.VISIBLE) {
            extRightImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Expects {"popupList":[{"clickJsCallBack":..,"title":..,"titleColor":..}]}. Entries without a
     * callback are skipped. A parse error is logged and returns the items collected so far, which
     * may be none.
     */
    private List<H5ListPopupItem> getLisPopupItem(String rightMenuPopupConfig) {
        ArrayList<H5ListPopupItem> lisPopupItems = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(rightMenuPopupConfig);
            JSONArray jsonArray = jsonObject.getJSONArray("popupList");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                String clickJsCallBack = item.optString("clickJsCallBack", "");
                /* not empty */
                if (!EmptyHelper.isEmpty(clickJsCallBack)) {
                    H5ListPopupItem h5ListPopupItem = new H5ListPopupItem();
                    h5ListPopupItem.setClickJsCallBack(clickJsCallBack);
                    h5ListPopupItem.setTitle(item.optString("title", ""));
                    // Missing colours fall back to a fixed dark grey hex value.
                    h5ListPopupItem.setTitleColor(item.optString("titleColor", "#2F3031"));
                    lisPopupItems.add(h5ListPopupItem);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lisPopupItems;
    }

    /**
     * Keeps the most recently shown popup; it is replaced each time a popup is shown.
     */
    private BottomListPopup bottomListPopup;

    /* bottom list popup compat list popup */
    private void showBottomListPopup(List<H5ListPopupItem> lisPopupItems) {
        BaseQuickAdapter adapter = new BaseQuickAdapter<H5ListPopupItem, BaseViewHolder>(R.layout.item_question_content_popup_menu_list, lisPopupItems) {
            @Override
            protected void convert(BaseViewHolder helper, H5ListPopupItem item) {
                helper.setTextColor(R.id.textView133, item.getTitleColor());
                helper.setText(R.id.textView133, item.getTitle());
            }
        };

        // The click position indexes the same list the adapter shows, so each row runs its own
        // JavaScript callback.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            launcherJsFunction(lisPopupItems.get(position).getClickJsCallBack());
        });

        bottomListPopup = new BottomListPopup(this, adapter);
        PopupManagerUtilHelper.getInstance().showCustomPopup(this, bottomListPopup);
    }

    /**
     * 调用js
     */
    private void launcherJsFunction(String jsFunction) {
        // evaluateJavascript has to run on the UI thread, so the call is always posted there. The
        // result is ignored because no callback is passed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (uwaWebView == null || EmptyHelper.isEmpty(
                        jsFunction)) {
                    return;
                }

                uwaWebView.evaluateJavascript(jsFunction, null);
            }
        });
    }

    /**
     * 编辑问题
     */
    private void goToEditQuestionView(String questionId) {
        // Opened for result; a 999 result from the editor makes onActivityResult close this page.
        EditQuestionActivity.launcherActivityForResult(this, questionId,
                "comeFromHome");
    }

    private void sendQuestionRefreshEventAndFinish(String channelId) {
        // Posts a refresh event carrying the channel id before closing, so subscribers can reload
        // that channel.
        EventBus.getDefault().post(new InfoStreamFragment2.RefreshEventWithChannel(channelId));
        onFinish();
    }

    /**
     * 举报问题
     *
     * @param questionId
     */
    private void reportQuestion(String questionId) {
        ReportActivity.launcherActivityFromQuestionContent(this, questionId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 999 from any activity started for result closes this page as well; other
        // codes are ignored.
        if (resultCode == 999) {
            finish();
        }
    }

    /* get channel data */
    private class ChannelScripData {
        /**
         * Reads the header fields from the page's JSON. Missing keys default to "", 0 or false.
         * "showThreshold" feeds postCount and "showEdit" feeds coverImg. Malformed JSON is logged
         * and ignored.
         */
        @JavascriptInterface
        public void postMessage(String channelData) {
            try {
                JSONObject jsonObjectChannelData = new JSONObject(channelData);
                String id = jsonObjectChannelData.optString("id", "");
                String title = jsonObjectChannelData.optString("title", "");
                String avatar = jsonObjectChannelData.optString("avatar", "");
                Integer postCount = jsonObjectChannelData.optInt("showThreshold", 0);
                Integer subscriberCount = jsonObjectChannelData.optInt("subscriberCount", 0);
                Boolean coverImg = jsonObjectChannelData.optBoolean("showEdit", false);
                setChannelData(id, title, avatar, postCount, subscriberCount, coverImg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /* Image preview */
    private Timer timer;

    private class PreviewImage {
        @JavascriptInterface
        public void postMessage(final String imageUrl) {
            // Debounces taps. Each call cancels any pending timer and schedules a new one for 200
            // ms, so several calls within that window preview only the last image.
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Clears the reference once fired, so the next call finds no timer to cancel.
                    timer = null;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ImagePickerHelper.previewImage(H5WebActivity.this, imageUrl);
                        }
                    });
                }
            }, 200);
        }

        /**
         * Lets the page read a fixed integer from the app.
         */
        @JavascriptInterface
        public Integer getAppVersionCode() {
            return 58;
        }
    }

    /* browser url */
    private class BrowserBridge {
        @JavascriptInterface
        public void postMessage(String browserData) {
            if (browserData == null || browserData.isEmpty()) {
                return;
            }
            try {
                JSONObject jsonObjectBrowserData = new JSONObject(browserData);
                // A missing type becomes -1, and a missing url returns here before any navigation.
                int type = jsonObjectBrowserData.optInt("type", -1);
                String url = jsonObjectBrowserData.optString("url", "");
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                goToBrowserView(type, url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /* set the WebViews loading progress */
    private class SetWebProgress {
        @JavascriptInterface
        public void postMessage(String webLoadFinish) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The argument is ignored; any call marks the progress bar as finished.
                    uwaWebView.setWebFinishedProgress();
                }
            });
        }
    }

    /* h5 call this bridge with share data */
    private class BridgeShare {
        @JavascriptInterface
        public void postMessage(String data) {
            // goToShare starts activities and shows dialogs, so the whole call is posted to the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    goToShare(data);
                }
            });
        }
    }

    /**
     * bridge to go to channel home page
     */
    private class BridgeGoChannelHomePage {
        @JavascriptInterface
        public void postMessage(String bridgeData) {
            try {
                // Only "channelId" is read, and the message is dropped when it is empty.
                JSONObject jsonObject = new JSONObject(bridgeData);
                String channelId = jsonObject.optString("channelId", "");
                if (TextUtils.isEmpty(channelId)) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UserHomePageActivity.launcherActivityByChannelId(H5WebActivity.this, channelId, "DISPLAY_BLOG_PAGE");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示popup
     */
    private class BridgeShowPopup {
        @JavascriptInterface
        public void postMessage(String bridgeData) {
            try {
                // The raw string is passed unparsed to the popup helper, which interprets it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PopupManagerUtilHelper.getInstance().showPopupFromBridge(bridgeData);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /* 底部菜单桥接器 */
    private class ShowListBottomPopupBridge {
        @JavascriptInterface
        public void postMessage(String popupConfig) {
            // Null or empty configs return without posting anything. Parsing happens on the UI
            // thread together with showing the list.
            if (popupConfig == null || popupConfig.isEmpty()) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showBottomListPopup(getLisPopupItem(popupConfig));
                }
            });
        }
    }

    /**
     * 设置右上角内容
     */
    private class SetBarRightMenuBridge {
        @JavascriptInterface
        public void postMessage(String rightMenuPopupConfig) {
            // Null or empty configs are ignored, so an existing right-hand button keeps its
            // previous menu.
            if (rightMenuPopupConfig == null || rightMenuPopupConfig.isEmpty()) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setBarRightButton(rightMenuPopupConfig);
                }
            });
        }
    }
}
