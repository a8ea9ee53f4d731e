/*
 * Hosts a web page in a WebView under a title bar whose avatar and name fade in as the page
 * scrolls, and lets the page's script drive the native side. init finds the views, registers the
 * script bridges and adds login tokens to the launch URL; setListeners wires scrolling and back
 * buttons, then loads that URL. Bridge calls arrive off the UI thread, so each one that touches
 * views posts its work with runOnUiThread. Channel data from the page sets the fields the scroll
 * listener and the right-hand menu read. The menu lets the user edit or delete the shown article,
 * and other bridge messages handle sharing, image preview, external links and toasts.
 */
package com.syvibex.mproduct.Blog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.UserContent.EditBlogApi;
import com.syvibex.mproduct.ApiServer.server.UserCollectApiServer;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP2.view.BaseActivity2;
import com.syvibex.mproduct.Edu.Course.Catalogue.CourseCatalogueActivity;
import com.syvibex.mproduct.InfoStream.InfoStreamPresenter;
import com.syvibex.mproduct.InfoStream.frgment.InfoStreamFragment;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.Model.remote.OkHttpController;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.Helper.ImagePickerHelper;
import com.syvibex.mproduct.Utils.Helper.Popup.PopupManagerUtilHelper;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.Utils.RegexUtil;
import com.syvibex.mproduct.Utils.ShareUtil;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.UwaWidget.web.UwaWebView;
import com.syvibex.mproduct.UwaWidget.widget.AllPopupWindow;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaInfoTipDialog;
import com.syvibex.mproduct.UwaWidget.widget.share.UwaShareWidget;
import com.syvibex.mproduct.View.edu.course.UwaWebBannerActivity;
import com.syvibex.mproduct.user_account.UserHomePage.UserHomePageActivity;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ChannelHeadWebViewActivity extends BaseActivity2 {
    
    protected ConstraintLayout channelHeadBarLayout;
    protected ConstraintLayout normalBarLayout;
    protected TextView channelBackTip;
    protected ImageView channelHead;
    protected TextView channelName;
    protected ImageView backView;
    protected UwaWebView uwaWebView;
    protected String id;
    protected String title;
    protected String avatarUrl;
    /**
     * Fade distance in pixels, set by setChannelData; while it stays 0 the scroll listener leaves
     * every alpha unchanged.
     */
    protected float showThreshold = 0f;
    /**
     * Count the page reports as subscriberCount; setRightRecommend shows it in the right-hand
     * label.
     */
    protected int commentCount = 0;
    protected ImageView extRightImage;
    protected TextView extRightText;
    /**
     * Launch URL from the intent with tokens already added by init; isLauncherHost compares its
     * host with later reload targets.
     */
    private String launcherUrl = "";

    protected FrameLayout frameLayout;
    /**
     * True while the landscape full-screen branch of onConfigurationChanged is active, so back
     * first returns to portrait.
     */
    private boolean isFull = false;

    /**
     * Pending image-preview timer; PreviewImage cancels and replaces it on each call to collapse
     * bursts of taps.
     */
    private Timer timer;
    /**
     * Mirrors showEdit from the page and picks which right-bar setup runs.
     */
    private boolean editAble = false;
    /**
     * Last scroll offset above 10 pixels, restored when the view returns to portrait, because the
     * WebView is hidden while landscape.
     */
    private int flyY = 0;
    /**
     * Optional intent extra; when present getUwaWebTokenUrl appends it as userId.
     */
    private String ownerId = "";

    protected void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_channel_web_view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The WebView is paused and resumed with the activity so page media and timers follow its
        // lifecycle.
        uwaWebView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        uwaWebView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        uwaWebView.destroy();
    }


    /**
     * Bridge named setWebResourceLoadFinish: the message text is ignored and any call just ends
     * the WebView's progress display on the UI thread.
     */
    private class SetWebProgress {

        @JavascriptInterface
        public void postMessage(String message) {
            runOnUiThread(() -> uwaWebView.setWebFinishedProgress());
        }
    }

    /**
     * {
     *     "id": "786"              // id
     *     "title":  "123"          // 标题
     *     "avatar": http:xxx.png   // 头像
     *      "subscriberCount" : 85   // 评论像，也可称为关注
     *      "showThreshold": 200     // 显示屏幕高度
     *      "showEdit": true        //可编辑，如果没有就可用显示推荐
     * }
     */
    private class ChannelScripData {

        /**
         * Reads each field with a default, so a missing key gives "", 0 or false instead of
         * failing; only text that is not valid JSON throws, and that is logged and dropped.
         */
        @JavascriptInterface
        public void postMessage(String msg) {
            try {
                JSONObject object = new JSONObject(msg);
                String id = object.optString("id", "");
                String title = object.optString("title", "");
                String avatar = object.optString("avatar", "");
                Integer showThreshold = object.optInt("showThreshold", 0);
                Integer commentCount = object.optInt("subscriberCount", 0);
                Boolean showEdit = object.optBoolean("showEdit", false);
                setChannelData(id, title, avatar, showThreshold, commentCount, showEdit);
            }catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Runs on the bridge thread: fields are stored here and the views change only inside the
     * posted Runnable, which reads these fields when it runs.
     */
    protected void setChannelData(String id, String title, String avatar, Integer showThreshold, Integer commentCount, Boolean showEdit) {
        this.id = id;
        this.title = title;
        avatarUrl = avatar;
        // Stored after PxUtil.dipToPx because the scroll listener divides pixel offsets by it.
        this.showThreshold = PxUtil.dipToPx(showThreshold);
        this.commentCount = commentCount;
        editAble = showEdit;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImageLoaderUtil.loadUserHead(avatarUrl, channelHead);
                channelHead.setBackgroundResource(R.drawable.shape_blog_user_bg);
                channelName.setText(title);
                // showEdit true gives the bare more button; false also shows the follower-count
                // label.
                if (editAble) {
                    setRightEditButton();
                } else {
                    setRightRecommend();
                }
            }
        });

    }

    /**
     * Dispatches a page request by type: 0 asks before opening the external browser, 1 opens the
     * course catalogue with the url text used as a course id, 2 reloads this WebView, 3 opens a
     * separate web page activity.
     */
    protected void goToBrowserView(Integer type, String url) {
        // null, -1 or an empty url mean nothing to do; other unknown types fall to the default
        // case and are ignored too.
        if (type == null || type == -1 || TextUtils.isEmpty(url)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (type) {
                    case 0: {
                        openBrowserDialog(url);
                        break;
                    }
                    case 1: {
                        goCourseCatalogueInfo(url);
                        break;
                    }
                    case 2: {
                        refreshWebContent(url);
                        break;
                    }
                    case 3: {
                        goNormalWebView(url);
                        break;
                    }
                    default:
                        break;
                }

            }
        });
    }


    /**
     * Bridge named openBrowser: message is JSON with type and url, and type falls back to -1 when
     * absent, which goToBrowserView ignores.
     */
    private class BrowserBridge {

        /**
         * {
         *     "type":  0         // 0 浏览器打开
         *                         1 呼叫课程详情
         *                         2 webview重新加载
         *                         3 普通的webview
         *                         -1 不处理
         *     "url":  ""
         * }
         */
        @JavascriptInterface
        public void postMessage(String msg) {
            if (null == msg || msg.isEmpty()) {
                return;
            }
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(msg);
                int type = jsonObject.optInt("type", -1);
                String url = jsonObject.optString("url", "");
                // An empty url ends the call here, so goToBrowserView only ever sees a non-empty
                // url from this bridge.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                goToBrowserView(type, url);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    protected void goNormalWebView(String url) {
        UwaWebBannerActivity.launcherActivity(this, url);
    }

    /**
     * Hands the URL to any app that accepts ACTION_VIEW; startActivity is not guarded, so a URL
     * with no handler fails here.
     */
    protected void openBrowser(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri contentUrl = Uri.parse(url);
        intent.setData(contentUrl);
        startActivity(intent);
    }

    /**
     * Confirms with the user before leaving the app; the external browser opens only from the
     * positive button.
     */
    protected void openBrowserDialog(String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips the dialog when baseActivity2 is null, and checks again just before show.
                if (baseActivity2 == null) {
                    return;
                }
                UwaInfoTipDialog dialog = new UwaInfoTipDialog(ChannelHeadWebViewActivity.this);
                dialog.setMessageText("是否跳转访问外部链接");
                dialog.getPositiveText().setText("确定");
                dialog.getNegativeText().setText("取消");
                dialog.setListener(new UwaInfoTipDialog.InfoTipDialogListener() {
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
                dialog.setFull(false);
                if (baseActivity2 != null) {
                    dialog.show();
                }
            }
        });

    }

    /**
     * Offers an external download site: the positive button opens it in the browser, the negative
     * one just closes.
     */
    protected void showUwaTipDialog() {
        UwaInfoTipDialog dialog = new UwaInfoTipDialog(ChannelHeadWebViewActivity.this);
        dialog.setMessageText("在理app暂不提供附件下载功能，如需下载，请到示例网站进行下载");
        dialog.getPositiveText().setText("去下载");
        dialog.getNegativeText().setText("暂不下载");
        dialog.setListener(new UwaInfoTipDialog.InfoTipDialogListener() {
            @Override
            public void positive(Dialog dialog) {
                dialog.dismiss();
                openBrowser("https://edu.sample-school.example");
            }

            @Override
            public void negative(Dialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    protected void goCourseCatalogueInfo(String id) {
        CourseCatalogueActivity.launcherActivity(ChannelHeadWebViewActivity.this, id, "首页推荐");
    }

    /**
     * Loads a new URL in place; only URLs on the launch URL's host get the login tokens added, any
     * other host is loaded as given.
     */
    protected void refreshWebContent(String url) {
        if (uwaWebView == null || TextUtils.isEmpty(url)) {
            return;
        }
        String tokenUrl = isLauncherHost(url) ? getUwaWebTokenUrl(url) : url;
        uwaWebView.loadUrl(tokenUrl);
        SensorsDataAutoTrackHelper.loadUrl2(uwaWebView, tokenUrl);
    }

    private boolean isLauncherHost(String url) {
        String target = url.contains("http") ? url : "https://" + url;
        String host = Uri.parse(target).getHost();
        String launcherHost = TextUtils.isEmpty(launcherUrl) ? null : Uri.parse(launcherUrl).getHost();
        return host != null && host.equalsIgnoreCase(launcherHost);
    }


    /**
     * Edit mode: the more icon opens the edit/delete popup and the text label is hidden.
     */
    protected void setRightEditButton() {
        if (extRightImage == null) {
            return;
        }
        extRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(extRightImage);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        extRightImage.setImageResource(R.mipmap.icon_more2);
        int show4DIP = PxUtil.dipToPx(4);
        // The label's padding is set here before the null check below, so this method expects
        // extRightText to exist.
        extRightText.setPadding(show4DIP, show4DIP, show4DIP, show4DIP);
        if (extRightImage.getVisibility() != View.VISIBLE) {
            extRightImage.setVisibility(View.VISIBLE);
        }
        if (null != extRightText) {
            if (extRightText.getVisibility() != View.GONE) {
                extRightText.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Recommend mode: same popup on the icon, plus a grey rounded label with the follower count
     * that is not clickable.
     */
    protected void setRightRecommend() {
        if (extRightImage == null) {
            return;
        }
        extRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(extRightImage);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        extRightImage.setImageResource(R.mipmap.icon_more2);

        // The icon setup above still applies when the label view is missing.
        if (extRightText == null) {
            return;
        }

        extRightText.setOnClickListener(null);
        extRightText.setTextColor(getResources().getColor(R.color.uwa_gray_8E, null));
        extRightText.setTextSize(11);

        extRightText.setBackgroundResource(R.drawable.shape_radus_12_a8a8aa_bg);
        int show10DPX = PxUtil.dipToPx(10);
        extRightText.setPadding(show10DPX, 0, show10DPX, 0);
        if (extRightText.getVisibility() != View.VISIBLE) {
            extRightText.setVisibility(View.VISIBLE);
        }
        if (extRightImage.getVisibility() != View.VISIBLE) {
            extRightImage.setVisibility(View.VISIBLE);
        }
        // With commentCount 85 the label reads "已有85人跟帖".
        extRightText.setText("已有" + commentCount + "人跟帖");
    }


    /**
     * Finds views and sets up the WebView; frameLayout is found first because initWebViewSetting
     * passes it to setVideoOptions.
     */
    protected void init() {
        super.init();
        frameLayout = findViewById(R.id.video_full_play);
        uwaWebView = findViewById(R.id.channel_info_web);
        initWebViewSetting(uwaWebView);
        backView = findViewById(R.id.uwa_web_bar_back);
        channelHeadBarLayout = findViewById(R.id.web_view_channel_title_bar);
        normalBarLayout = findViewById(R.id.normal_bar_layout);
        extRightText = findViewById(R.id.ext_right_text);
        extRightImage = findViewById(R.id.ext_right_image);
        // With the channel bar, the avatar and name start fully transparent and only the back tip
        // shows until the page is scrolled.
        if (showHeadChannelWeb()) {
            channelHeadBarLayout.setVisibility(View.VISIBLE);
            channelHeadBarLayout.setPadding(0, 0, PxUtil.dipToPx(15), 0);
            normalBarLayout.setVisibility(View.GONE);
            channelBackTip = findViewById(R.id.uwa_blog_bar_back_tip);
            channelHead = findViewById(R.id.blog_view_bar_head);
            channelHead.setAlpha(0f);
            channelName = findViewById(R.id.blog_user_name);
            channelName.setAlpha(0f);

        } else {
            channelHeadBarLayout.setVisibility(View.GONE);
            normalBarLayout.setVisibility(View.VISIBLE);
        }

        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra may give null for either extra; the empty checks here and in
            // setListeners and getUwaWebTokenUrl treat null as empty.
            launcherUrl = intent.getStringExtra("launcherUrl");
            ownerId = intent.getStringExtra("ownerId");
            if (!TextUtils.isEmpty(launcherUrl)) {
                // Tokens are added once here, so setListeners loads the final URL and
                // isLauncherHost compares against it.
                launcherUrl = getUwaWebTokenUrl(launcherUrl);
            }
        }
    }

    /**
     * Relies on init having found the views and set launcherUrl; the page loads at the end, after
     * the listeners exist.
     */
    protected void setListeners() {
        super.setListeners();
        if (showHeadChannelWeb()) {
            uwaWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (showThreshold > 0) {
                        // Fades linearly: with a 600 pixel threshold, scrollY 300 gives alpha 0.5
                        // for the avatar and name and 0.5 for the back tip.
                        float alpha = scrollY / showThreshold;
                        channelHead.setAlpha(alpha);
                        channelName.setAlpha(alpha);
                        channelBackTip.setAlpha(1 - alpha);
                        Log.d("showThreshold", alpha + "");
                    }
                    // Offsets of 10 or less keep the earlier value, so the restore after full
                    // screen uses the last deeper position.
                    if (scrollY > 10) {
                        flyY = scrollY;
                    }
                }
            });
            channelBackTip.setOnClickListener(view-> {
                onFinish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
        backView.setOnClickListener(view-> {
            onFinish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        if(!TextUtils.isEmpty(launcherUrl)) {
            uwaWebView.loadUrl(launcherUrl);
            SensorsDataAutoTrackHelper.loadUrl2(uwaWebView, launcherUrl);
        }
    }

    /**
     * Always true here; a subclass returning false uses the plain bar and gets no scroll fading or
     * back-tip listener.
     */
    protected boolean showHeadChannelWeb() {
        return true;
    }

    /**
     * Does nothing for a null context or empty URL; the URL needs no tokens, since init adds them.
     */
    public static void launcherActivity(Context context, String url) {
        if (context != null && !TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, ChannelHeadWebViewActivity.class);
            intent.putExtra("launcherUrl", url);
            context.startActivity(intent);
        }
    }

    /**
     * Same as the two-argument form, plus an ownerId extra that getUwaWebTokenUrl later appends as
     * userId.
     */
    public static void launcherActivity(Context context, String url, String ownerId) {
        if (context != null && !TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, ChannelHeadWebViewActivity.class);
            intent.putExtra("launcherUrl", url);
            intent.putExtra("ownerId", ownerId);
            context.startActivity(intent);
        }
    }

    protected String getUwaWebTokenUrl(String url) {
        if (null == url) return "";
        if (false == url.contains("http")) {
            url  = "https://" + url;
        }

        String uwatoken = LocalSharePreference.getLoginToken();
        String eduToken = LocalSharePreference.getEduToken();
        String startUrl = "";
        // The "&" branch needs both "?" and "="; a URL with "?" but no "=" takes the "?" branch.
        if (url.contains("?") && url.contains("=")) {
            startUrl = url + "&token=" + uwatoken + "&eduToken=" + eduToken;
        } else {
            startUrl = url + "?token=" + uwatoken + "&eduToken=" + eduToken;
        }
        if (!TextUtils.isEmpty(ownerId)) {
            startUrl += "&userId="+ownerId;
        }
        return startUrl;
    }

    /**
     * The platform default agent plus a fixed suffix; initWebViewSetting sets it on the WebView.
     */
    protected String getUserAgent() {
        String agent = WebSettings.getDefaultUserAgent(this);
        return agent + " uwa4dmproduct";
    }

    /**
     * Reads the id query parameter of the page currently shown, so edit and delete act on wherever
     * the user has navigated; "" when there is no WebView.
     */
    protected String getWebBlogId() {
        String id = "";
        if (uwaWebView != null) {
            String url = uwaWebView.getUrl();
            id = RegexUtil.getParam(url, "id");
        }
        return id;
    }



    /**
     * Registers each bridge under the name page script uses to call it; each name maps to one
     * inner class whose postMessage receives a string.
     */
    protected void initWebViewSetting(UwaWebView web) {
        if (web == null) {
            return;
        }
        web.setFocusable(true);
        web.setFocusableInTouchMode(true);
        web.setNeedWebRefreshProgress(true);
        web.addJavascriptInterface(new ChannelScripData(), "setChannelData");
        web.addJavascriptInterface(new PreviewImage(), "imagePreview");
        web.addJavascriptInterface(new BrowserBridge(), "openBrowser");
        web.addJavascriptInterface(new SetWebProgress(), "setWebResourceLoadFinish");
        web.addJavascriptInterface(new BridgeShare(), "share");
        web.addJavascriptInterface(new BridgeGoChannelHomePage(), "openChannelHomePage");
        web.addJavascriptInterface(new BridgeShowPopup(), "popIntegral");
        web.addJavascriptInterface(new ShowCenterToast(), "showCenterToast");
        web.getSettings().setUserAgentString(getUserAgent());
        web.setVideoOptions(this, frameLayout);
    }

    /**
     * Bridge named share: the JSON text goes to goToShare on the UI thread unchanged.
     */
    private class BridgeShare {

        @JavascriptInterface
        public void postMessage(final String sharePackageJson) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    goToShare(sharePackageJson);
                    }
                });
        }
    }

    /**
     * Bridge named popIntegral: the raw message goes to PopupManagerUtilHelper on the UI thread;
     * the try only covers posting the task.
     */
    private class BridgeShowPopup {

        @JavascriptInterface
        public void postMessage(final String sharePackageJson) {
            try {
                runOnUiThread(()-> PopupManagerUtilHelper.getInstance().showPopupFromBridge(sharePackageJson));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Bridge named showCenterToast: expects JSON with a message key; empty input or message shows
     * nothing, and bad JSON is logged.
     */
    private class ShowCenterToast {
        @JavascriptInterface
        public void postMessage(final String postString) {
            if (EmptyHelper.isEmpty(postString)) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(postString);
                String message = jsonObject.optString("message", "");
                if (!EmptyHelper.isEmpty(message)) {
                    showToast(message);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Parses the share package, then checks that its image URL loads, switching to a fixed
     * fallback image if it does not, before opening the share screen.
     */
    private void goToShare(String sharePackageJson) {
        if(sharePackageJson == null || sharePackageJson.isEmpty()) {
            return;
        }

        ShareUtil.ShareBean shareBean = new Gson().fromJson(sharePackageJson, ShareUtil.ShareBean.class);

        // Gson returns null for some inputs, such as an empty JSON document, so this returns
        // without showing the loading dialog.
        if (shareBean == null) {
            return;
        }
        showLoadingDialog();
        OkHttpController.checkResourceUrlIsSuccess(shareBean.getImg(), new OkHttpController.CheckUrlCallBack() {
            @Override
            public void callSuccess() {
                // The check calls back later, so each callback first returns if baseActivity2 is
                // null.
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
                        shareBean.setImg("https://static.sample-school.example/toc/static/logo.jpg");
                        goToShare(shareBean);
                    }
                });
            }
        });
    }

    /**
     * Fixes the share type to blog and picks a platform type from shareContentType: 1 gives 4, 2
     * gives 2, null gives 4, other values keep what the bean had.
     */
    private void goToShare(ShareUtil.ShareBean shareBean) {
        if (shareBean == null) {
            return;
        }
        shareBean.setShareType(ShareUtil.SHARE_BLOG_TYPE);
        if (shareBean.getShareContentType() != null) {
            switch (shareBean.getShareContentType()) {
                case 1: {
                    shareBean.setSharePlatformType(4);
                    break;
                }
                case 2: {
                    shareBean.setSharePlatformType(2);
                    break;
                }
                default:
                    break;
            }
        } else {
            shareBean.setSharePlatformType(4);
        }

        Intent intent = new Intent(ChannelHeadWebViewActivity.this, UwaShareWidget.class);
        Bundle bundle = new Bundle();
        // The bean travels as a Serializable under a key read from resources, which UwaShareWidget
        // must read with the same key.
        bundle.putSerializable(StringUtil.getStringFromRes(R.string.intent_name_ShareBean),shareBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Bridge named openChannelHomePage: expects JSON with channelId; an empty id does nothing and
     * unparseable input is caught and logged.
     */
    private class BridgeGoChannelHomePage {

        @JavascriptInterface
        public void postMessage(final String sharePackageJson) {
            try {
                JSONObject jsonObject = new JSONObject(sharePackageJson);
                String channelId = jsonObject.optString("channelId", "");
                if (!TextUtils.isEmpty(channelId)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UserHomePageActivity.launcherActivityByChannelId(ChannelHeadWebViewActivity.this, channelId, "DISPLAY_BLOG_PAGE");
                        }
                    });
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    private class PreviewImage {

        /**
         * Waits 200 ms and cancels any preview still waiting, so several taps within that window
         * open only the last image.
         */
        @JavascriptInterface
        public void postMessage(final String imageUrl) {
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread, hence the hop to the UI thread for the
                    // preview.
                    timer = null;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ImagePickerHelper.previewImage(ChannelHeadWebViewActivity.this, imageUrl);
                        }
                    });
                }
            }, 200);
        }

        @JavascriptInterface
        public Integer getAppVersionCode() {
            return 58;
        }
    }


    private PopupWindow popupMenuWindow;
    private View popMenu;
    private View editView;
    private View collectView;
    private TextView collectText;
    private View deleteView;
    private ImageView collectImageTip;


    private void reloadUrl() {
        if (baseActivity2 == null) {
            return;
        }
        if (uwaWebView != null) {
            uwaWebView.reload();
        }
    }

    /**
     * Builds the edit/delete popup only once; later calls reuse it, and both items close it before
     * acting.
     */
    private void createPopup() {
        if (popupMenuWindow != null) {
            return;
        }
        popupMenuWindow = new PopupWindow(this);
        popMenu = LayoutInflater.from(this).inflate(R.layout.item_blog_edit_poup_window, null, false);
        editView = popMenu.findViewById(R.id.edit_layout);
        editView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupMenuWindow.dismiss();
                goToEditView();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        deleteView = popMenu.findViewById(R.id.delete_layout);
        deleteView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupMenuWindow.dismiss();
                goToDelete();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        popupMenuWindow.setContentView(popMenu);
        popupMenuWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupMenuWindow.setOutsideTouchable(true);
        // Undoes the dimming from showPopup however the popup closes, including outside touches.
        popupMenuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    private EditBlogApi editBlogApi;

    /**
     * Deletes the article whose id is in the current page URL; with no id nothing is sent and no
     * loading dialog shows.
     */
    private void deleteBlog() {
        if (editBlogApi == null) {
            editBlogApi = new EditBlogApi();
        }
        String blogArticleUuid = getWebBlogId();
        if (TextUtils.isEmpty(blogArticleUuid)) {
            return;
        }

        EditBlogApi.BlogInfoRequestBean bean = new EditBlogApi.BlogInfoRequestBean();
        bean.setArticleId(blogArticleUuid);
        showLoadingDialog();
        editBlogApi.deleteBlogInfo(bean, new BaseUwaRecruitmentApi.UwaRecruitmentApiCallback<AbstractBaseApi.NullBean>() {
            @Override
            public void onFailure(UwaRecruitmentDataBean.ErrorBean errorBean) {
                if (baseActivity2 == null) {
                    return;
                }
                dismissLoadingDialog();
                // Failure keeps the page open and shows the server's message.
                showToast(errorBean.getMessage());
            }

            @Override
            public void onSuccess(AbstractBaseApi.NullBean nullBean) {
                if (baseActivity2 == null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        ToastUtil.showCenterTextToast("动态删除成功");
                        // On success the user's own article list is told to refresh through
                        // EventBus before this page closes.
                        InfoStreamFragment.RefreshInfoStreamEvent refreshInfoStreamEvent = new InfoStreamFragment.RefreshInfoStreamEvent();
                        refreshInfoStreamEvent.setInfoStreamPageType(InfoStreamPresenter.myArticleInfoType);
                        EventBus.getDefault().post(refreshInfoStreamEvent);
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Asks before deleting: the first listener only closes the confirm popup, the second closes it
     * and then calls deleteBlog.
     */
    private void goToDelete() {
        AllPopupWindow deletePopupWindow = new AllPopupWindow(this, "blogDeleteType");
        deletePopupWindow.addViewListener(view -> {
            deletePopupWindow.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        deletePopupWindow.addViewListener(view -> {
            deletePopupWindow.dismiss();
            deleteBlog();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        deletePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void goToEditView() {
        // Started for a result so onActivityResult can close this page once editing is done.
        EditBlogActivity.launcherActivityForResult(this, getWebBlogId(), "comeFromHome");
    }


    /**
     * Toggles the menu: a tap while it shows closes it, otherwise it opens 72 dp left and 10 dp
     * below the anchor and dims the window to 60%.
     */
    private void showPopup(View anchorView) {
        if (popupMenuWindow == null){
            createPopup();
        }
        if (popupMenuWindow.isShowing()) {
            popupMenuWindow.dismiss();
        } else {
            popupMenuWindow.showAsDropDown(anchorView, -PxUtil.dipToPx(72), PxUtil.dipToPx(10), Gravity.BOTTOM);
            setBackgroundAlpha(0.60f);
        }
    }

    /**
     * 设置屏幕背景透明效果
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Window alpha dims the whole activity, not just the area behind the popup.
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape shows frameLayout full screen in place of the WebView; portrait reverses this
        // and scrolls back to flyY.
        switch(newConfig.orientation)
        {
            case Configuration.ORIENTATION_LANDSCAPE:
            {

                frameLayout.setVisibility(View.VISIBLE);
                uwaWebView.setVisibility(View.GONE);
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                getWindow().setAttributes(attrs);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                isFull = true;
                break;
            }
            case Configuration.ORIENTATION_PORTRAIT:
            {
                frameLayout.setVisibility(View.GONE);
                uwaWebView.setVisibility(View.VISIBLE);

                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.flags &=(~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(attrs);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                isFull = false;
                uwaWebView.scrollTo(0, flyY);
                break;
            }

        }
    }

    @Override
    public void onBackPressed() {
        if (isFull) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if(uwaWebView != null && uwaWebView.canGoBack()) {
            uwaWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result code sent back by the edit page when the blog should close
        if (resultCode == 999) {
            finish();
        }
    }

    private UserCollectApiServer userCollectApiServer;

    private UserCollectApiServer getUserCollectApiServer() {
        return userCollectApiServer;
    }

    private boolean isCollect = false;

}
