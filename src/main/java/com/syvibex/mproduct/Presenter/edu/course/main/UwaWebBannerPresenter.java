package com.syvibex.mproduct.Presenter.edu.course.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Edu.CourseInfoApi.CourseInfoApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseApi.edu.UwaEduErrorModelBean;
import com.syvibex.mproduct.Base.BaseUwa.presenter.BaseUwaWebViewPresenter;
import com.syvibex.mproduct.Edu.Course.Catalogue.CourseCatalogueActivity;
import com.syvibex.mproduct.Model.edu.home.UwaWebBannerModel;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.Helper.Schema.Actions.PositionSchemaAction;
import com.syvibex.mproduct.Utils.RegexUtil;
import com.syvibex.mproduct.Utils.ShareUtil;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.UwaWidget.web.UwaWebView;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaInfoTipDialog;
import com.syvibex.mproduct.UwaWidget.widget.share.UwaShareWidget;
import com.syvibex.mproduct.View.edu.course.UwaWebBannerActivity;
import com.syvibex.mproduct.View.home.UwaHomeActivity;
import com.syvibex.mproduct.View.login.WelcomeUwaActivity;
import com.syvibex.mproduct.web_activity.H5CommonActivity;

import org.json.JSONObject;

public class UwaWebBannerPresenter extends BaseUwaWebViewPresenter<UwaWebBannerActivity, UwaWebBannerModel> {

    private static final String TAG = "UwaWebAnnualReport";
    /**
     * Created lazily by getCourseInfoRequestBean and reused; each lookup overwrites its course id
     * before sending.
     */
    private CourseInfoApi.CourseInfoRequestBean courseInfoRequestBean = null;

    //一站式合约单行的url。
    public static final String ZAILI_ACTIONS = "zailiapp://internal/actions/";
    public static final String ZAILI_WEB_SCHEME = "zailiapp://uwa4d/";
    public static final String SHOW_POST_DIALOG = "openJobPostingPopupAction";
    public static final String SCHEME_TO_WEB = "https://";

    public UwaWebBannerPresenter() {
    }

    @Override
    public void addWebViewJavascriptInterface(UwaWebView webView) {
        // Each object is exposed to the page under the given global name, so the page calls, for
        // example, share.postMessage(json) or __zailiapp__.login().
        webView.addJavascriptInterface(new BridgeShare(), "share");
        webView.addJavascriptInterface(new BridgeGoCoursePage(), "goCoursePage");
        webView.addJavascriptInterface(new ZaiLiBridge(), "__zailiapp__");
        webView.addJavascriptInterface(new BridgeGoHome(), "goHomePage");
        webView.addJavascriptInterface(new BridgeOpenPositionDialog(), "openJobPostingPopupAction");
        webView.addJavascriptInterface(new BrowserBridge(), "openBrowser");
    }

    /**
     * 设置由外面传来的数据;
     */
    @Override
    public void setIntentData(Intent intent) {
        // The web URL extra takes priority: when it is present, the scheme extra is never read.
        if (intent == null) return;

        String webUrl = intent.getStringExtra(StringUtil.getStringFromRes(R.string.intent_name_WebUrl));
        if (webUrl != null && !webUrl.isEmpty()) {
            // A URL that fails checkEduUrl is dropped with no toast, so no start URL is set.
            if (!RegexUtil.checkEduUrl(webUrl)) {
                return;
            }
            setStartUrl(webUrl);
            return;
        }

        //这里要判断一站式合约单的url。如果是zailiapp://uwa4d/的，要转换成实际的https://访问。同时先不要单项
        String schemeUrl = intent.getStringExtra(StringUtil.getStringFromRes(R.string.intent_name_Scheme));
        if (schemeUrl != null && schemeUrl.contains(ZAILI_WEB_SCHEME)) {
            //表示是一站式
            schemeUrl = schemeUrl.replace(ZAILI_WEB_SCHEME, SCHEME_TO_WEB);
            // After the rewrite the URL starts with https, so it is never empty; only the regex
            // check can reject it.
            if (!RegexUtil.checkEduUrl(schemeUrl)) {
                return;
            }
            if (schemeUrl != null && !schemeUrl.isEmpty()) {
                //表示不需要cache。直接访问新的url
                isUseCache = false;
                setStartUrl(schemeUrl);
                return;
            }
        }

        //表示是要弹出职位对话框的
        if (schemeUrl != null && schemeUrl.contains(ZAILI_ACTIONS) && schemeUrl.contains(SHOW_POST_DIALOG)) {
            //解析对应的value
            try {
                // For "...openJobPostingPopupAction?postId=42&x=1" this yields "42". A URL without
                // "postId=" throws at index 1, and the catch returns with no toast.
                String positionId = schemeUrl.split("postId=")[1].split("&")[0];
                openPositionDialog(positionId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        //其他链接要提示不支持
        ToastUtil.showCenterTextToast("该链接不支持在在理APP中访问");
    }

    /**
     * 去分享?
     */
    private void goToShare(String shareJson) {
        if (shareJson == null || shareJson.isEmpty()) return;

        Gson gson = new Gson();
        ShareUtil.ShareBean shareBean = gson.fromJson(shareJson, ShareUtil.ShareBean.class);

        // Content type 1 selects platform 4 and type 2 selects platform 2. Any other non-null type
        // keeps the platform parsed from the JSON, and a missing type defaults to platform 4.
        if (shareBean.getShareContentType() != null) {
            int shareDefaultType = shareBean.getShareContentType();
            switch (shareDefaultType) {
                case 1:
                    shareBean.setSharePlatformType(4);
                    break;
                case 2:
                    shareBean.setSharePlatformType(2);
                    break;
            }
        } else {
            shareBean.setSharePlatformType(4);
        }

        //统一分享出去.
        Intent intent = new Intent(getView(), UwaShareWidget.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringUtil.getStringFromRes(R.string.intent_name_ShareBean), shareBean);
        intent.putExtras(bundle);
        getView().startActivity(intent);
    }

    /**
     * 这里就要要去相应的课程详情啦
     */

    private void goToCourse(int courseId) {
        // The loading dialog is dismissed in both callbacks, so every finished request clears it.
        controlViewShowLoadingDialog();
        //这里就要去看看有没有课程的信息啦.
        getCourseInfoBean(courseId, new BaseUwaEduApi.UwaEduApiCallback<CourseInfoApi.CourseInfoBean>() {
            @Override
            public void onFailure(UwaEduErrorModelBean uwaEduErrorModelBean) {
                controlViewDismissLoadingDialog();
                controlViewShowToast(uwaEduErrorModelBean.getErrorModelMessage());
            }

            @Override
            public void onSuccess(CourseInfoApi.CourseInfoBean courseInfoBean) {
                controlViewDismissLoadingDialog();
                startCourseInfoView(courseInfoBean);
            }
        });
    }

    /**
     * 获取课程的相应信息.
     */
    public void getCourseInfoBean(int currentCourseId,
                                  final BaseUwaEduApi.UwaEduApiCallback<CourseInfoApi.CourseInfoBean> response) {
        // The id is written into the shared bean before it is sent, so a later call replaces the
        // id of an earlier one.
        getCourseInfoRequestBean()
                .setCourseId(currentCourseId);
        getModel().getCourseInfoResult(getCourseInfoRequestBean(), response);
    }

    /**
     * 获取在网页上面请求的实体.
     */
    public CourseInfoApi.CourseInfoRequestBean getCourseInfoRequestBean() {
        if (courseInfoRequestBean == null) {
            courseInfoRequestBean = new CourseInfoApi.CourseInfoRequestBean();
        }
        return courseInfoRequestBean;
    }

    /**
     * 传递给主线程做处理 启动进入课程详情
     */
    private void startCourseInfoView(final CourseInfoApi.CourseInfoBean courseInfoBean) {
        // A null bean or a detached view ends the flow quietly; the loading dialog was already
        // dismissed by the caller.
        if (courseInfoBean == null || getView() == null) return;

        // The launch is posted to the UI thread, since the API callback's thread is not fixed
        // here.
        getView().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The id comes from the nested course object and is passed to the catalogue as a
                // string.
                CourseCatalogueActivity.launcherActivity((Context) getView()
                        , String.valueOf(courseInfoBean.getCourse().getId()), "推荐课程");
            }
        });
    }

    /**
     * 去往首页
     */
    private void goToHome(String homeAction) {
        // homeAction is ignored; going home means finishing this activity so the screen below it
        // shows.
        if (getView() != null) {
            getView().finish();
        }
    }

    /**
     * 去往首页的Bridge
     */
    @SuppressWarnings("unused")
    public class BridgeGoHome {
        @JavascriptInterface
        public void postMessage(String homeAction) {
            goToHome(homeAction);
        }
    }


    /**
     * 去往内置对象的桥梁
     */
    @SuppressWarnings("unused")
    public class BridgeGoCoursePage {
        @JavascriptInterface
        public void postMessage(String courseInfoJsonStr) {

            // Expects JSON such as {"courseId": 12}. A missing or null courseId does nothing, and
            // a non-integer value throws JSONException, which is caught.
            if (courseInfoJsonStr == null || courseInfoJsonStr.isEmpty()) return;

            //解析json，把对应的Id号码传过去
            try {
                JSONObject courseBean = new JSONObject(courseInfoJsonStr);
                if (!courseBean.isNull("courseId")) {
                    goToCourse(courseBean.getInt("courseId"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 打开职位的dialog页面
     */
    private void openPositionDialog(String positionId) {
        try {
            // An empty id or a detached view does nothing. Exceptions from the launch are caught
            // and printed.
            if (TextUtils.isEmpty(positionId) || getView() == null) return;
            PositionSchemaAction action = new PositionSchemaAction();
            action.setPositionId(positionId);
            // The position is not shown here; it goes to the home activity as a schema action,
            // which handles it.
            UwaHomeActivity.launcherActivityBySchemaAction(getView(), action);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unused")
    public class BridgeOpenPositionDialog {
        @JavascriptInterface
        public void postMessage(String positionId) {
            openPositionDialog(positionId);
        }
    }


    private void goToBrowserView(final Integer type, final String typeUrl) {
        // -1 is the value BrowserBridge uses when the JSON has no "type", so such messages stop
        // here.
        if (type == null || type == -1 || TextUtils.isEmpty(typeUrl)) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Type 0 asks for confirmation, then opens an outside app. Type 1 treats typeUrl
                // as a course id. Type 2 opens it in the in-app H5 page. Type 3 reloads this
                // WebView. Other values are ignored.
                switch (type) {
                    case 0:
                        openBrowserDialog(typeUrl);
                        break;
                    case 1:
                        goCourseCatalogueInfo(typeUrl);
                        break;
                    case 2:
                        goChannelHeadWebView(typeUrl);
                        break;
                    case 3:
                        refreshWebContent(typeUrl);
                        break;
                }
            }
        });
    }

    private void goCourseCatalogueInfo(String courseId) {
        if (getView() == null) return;
        CourseCatalogueActivity.launcherActivity(getView(), courseId, "推荐课程");
    }

    private void goChannelHeadWebView(String typeUrl) {
        if (getView() == null) return;
        H5CommonActivity.launcherActivity(getView(), typeUrl);
    }

    private void openBrowser(String typeUrl) {
        if (getView() == null) return;
        // An ACTION_VIEW Intent with the parsed URI lets the system choose which app opens the
        // link.
        Intent i = new Intent("android.intent.action.VIEW");
        i.setData(Uri.parse(typeUrl));
        getView().startActivity(i);
    }

    /**
     * The user must confirm before the link leaves the app; cancelling only closes the dialog.
     */
    private void openBrowserDialog(final String url) {
        if (getView() == null) return;
        UwaInfoTipDialog infoTipDialog = new UwaInfoTipDialog(getView());
        infoTipDialog.setMessageText("是否跳转访问外部链接");
        infoTipDialog.getPositiveText().setText("确定");
        infoTipDialog.getNegativeText().setText("取消");
        infoTipDialog.setListener(new UwaInfoTipDialog.InfoTipDialogListener() {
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
        infoTipDialog.setFull(false);
        // The view is checked again just before show().
        if (getView() != null) {
            infoTipDialog.show();
        }
    }

    private void refreshWebContent(String typeUrl) {
        if (getView() == null || getView().getUwaWebView() == null || TextUtils.isEmpty(typeUrl)) return;

        UwaWebView uwaWebView = getView().getUwaWebView();
        // The URL is passed through getTextLessonUrl from the base presenter before loading, so
        // the loaded address may differ from typeUrl.
        String intentUrl = getTextLessonUrl(typeUrl);
        uwaWebView.loadUrl(intentUrl);
        // Reports the same load to the Sensors Data tracking helper, so analytics sees the URL
        // that was actually loaded.
        SensorsDataAutoTrackHelper.loadUrl2(uwaWebView,intentUrl);
    }

    @SuppressWarnings("unused")
    public class BridgeShare {
        @JavascriptInterface
        public void postMessage(String shareJsonStr) {
            goToShare(shareJsonStr);
        }
    }


    /**
     * Exposed as "__zailiapp__". Unlike the other bridges, it offers named methods instead of
     * postMessage.
     */
    public class ZaiLiBridge {
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void uwAlert(final String alertMessage) {
            if(getView()==null) return;
            // Toasts must be shown on the UI thread, and bridge calls arrive on a background
            // thread.
            getView().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showCenterTextToast(alertMessage);
                }
            });
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void login() {
            if (getView() == null) return;
            // NEW_TASK with CLEAR_TASK removes the current back stack, so the welcome screen
            // starts a fresh task.
            Intent intent = new Intent((Context) getView(), WelcomeUwaActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The current start URL is saved before this activity finishes; after that it is no
            // longer reachable.
            LocalSharePreference.saveEduUrl(getStartUrl());
            getView().startActivity(intent);
            getView().finish();
        }
    }

    private class BrowserBridge {
        public BrowserBridge() {

        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void postMessage(String url) {
            if (url != null && !url.isEmpty()) {
                //解析json
                try {
                    JSONObject typeJsonObject = new JSONObject(url);
                    int type = typeJsonObject.optInt("type", -1);
                    String typeUrl = typeJsonObject.optString("url", "");
                    if(TextUtils.isEmpty(typeUrl)) return;
                    goToBrowserView(type, typeUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
