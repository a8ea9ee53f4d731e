/*
 * Presents a web-based text lesson. It supplies the starting lesson URL from the launcher model
 * and intercepts every link the page tries to follow. It also exposes three JavaScript bridges
 * that let the page start a purchase, preview an image or request navigation. Links and bridge
 * messages end in a few routes: reload a lesson in the same WebView, open a catalogue or generic
 * H5 screen, or ask the user before leaving for an external browser. setModel must be called
 * before purchase or start-URL lookups return anything useful.
 */
package com.syvibex.mproduct.Presenter.edu.categroy;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseUwa.presenter.BaseUwaWebViewPresenter;
import com.syvibex.mproduct.Edu.Common.CourseInfoItem;
import com.syvibex.mproduct.Edu.Course.Catalogue.CourseCatalogueActivity;
import com.syvibex.mproduct.Model.edu.categroy.UwaTextCourseWebModel;
import com.syvibex.mproduct.Order.pay.CourseOrderPayActivity;
import com.syvibex.mproduct.Utils.Helper.ImagePickerHelper;
import com.syvibex.mproduct.UwaWidget.web.UwaWebView;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaInfoTipDialog;
import com.syvibex.mproduct.View.edu.categroy.TextLessonCourseLauncherModel;
import com.syvibex.mproduct.View.edu.categroy.UwaTextCourseWebActivity;
import com.syvibex.mproduct.web_activity.H5CommonActivity;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class UwaTextCourseWebPresenter extends BaseUwaWebViewPresenter<UwaTextCourseWebActivity, UwaTextCourseWebModel> {

    /**
     * Launch data for the current course. While it is null, goToBuyCourse does nothing and
     * getStartLessonUrl returns an empty string.
     */
    private TextLessonCourseLauncherModel model = null;

    public void setModel(TextLessonCourseLauncherModel model) {
        this.model = model;
    }

    public void goToBuyCourse() {
        if (getView() != null) {
            try {
                if (null == model || getView() == null) {
                    return;
                }
                CourseInfoItem infoItem = new CourseInfoItem();
                infoItem.setCourseId(model.getCourseId());
                infoItem.setCourseCoverUrl(model.getCourseCover());
                infoItem.setCourseTitle(model.getCourseTitle());
                infoItem.setCourseIntroduce(model.getCourseSummary());
                // A missing price is sent as 0.0 instead of failing on unboxing.
                infoItem.setPrice(model.getCoursePrice() == null ? (double) 0 : model.getCoursePrice().doubleValue());
                // Any exception while building or launching the order screen is printed and
                // swallowed, so the page that called the buy bridge gets no error back.
                CourseOrderPayActivity.launcherActivityByCourseInfo(getView(), infoItem, "学堂课程");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getStartLessonUrl() {
        return model != null ? model.getLessonUrl() : "";
    }

    @Override
    public void addWebViewJavascriptInterface(UwaWebView webView) {
        // Each object becomes a global on the page under the given name, so script calls, for
        // example, buyCourse.postMessage(...) to reach Buy. Calls from script arrive on a
        // background thread, not the UI thread.
        webView.addJavascriptInterface(new Buy(), "buyCourse");
        webView.addJavascriptInterface(new PreviewImage(), "imagePreview");
        webView.addJavascriptInterface(new BrowserBridge(), "openBrowser");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true for every URL, including null, means the WebView never navigates on its
        // own. Each branch decides what, if anything, loads.
        if (url != null) {
            if (url.contains("videos2.company.example")) {
                getView().getUwaTipDialog();
            } else if (url.contains("edu.company.example/lesson-detail")) {
                // A lesson-detail link does not load the tapped URL. The current page's URL, with
                // the preview query removed, is rebuilt through getTextLessonUrl and reloaded, and
                // the load is also reported to the analytics helper.
                String textLessonUrl = getView().getUwaWebView().getUrl().replace("?isPreview=true", "");
                UwaWebView uwaWebView = getView().getUwaWebView();
                String lessonUrl = getTextLessonUrl(textLessonUrl);
                uwaWebView.loadUrl(lessonUrl);
                SensorsDataAutoTrackHelper.loadUrl2(uwaWebView, lessonUrl);
            } else {
                // Any other link opens only after the user confirms in a dialog.
                openBrowserDialog(url);
            }
        }
        return true;
    }

    private void goToBrowserView(final Integer type, final String typeUrl) {
        // BrowserBridge uses -1 as the default when the message has no integer type, so such
        // messages are dropped here, as are empty URLs. Unknown type values fall through to
        // default and do nothing.
        if (type != null && type != -1 && !TextUtils.isEmpty(typeUrl)) {
            // Bridge calls arrive off the UI thread, so the actual navigation is switched onto it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (type) {
                        default:
                            break;
                        case 0: { // Browser
                            openBrowserDialog(typeUrl);
                            break;
                        }
                        case 1: { // course catalogue
                            goCourseCatalogueInfo(typeUrl);
                            break;
                        }
                        case 2: { // channel/head
                            goChannelHeadWebView(typeUrl);
                            break;
                        }
                        case 3: { // lesson-detail
                            refreshWebContent(typeUrl);
                            break;
                        }
                    }
                }
            });
        }
    }

    private void goCourseCatalogueInfo(String url) {
        if (getView() != null) {
            CourseCatalogueActivity.launcherActivity(getView(), url, "推荐课程");
        }
    }

    private void goChannelHeadWebView(String url) {
        if (getView() != null) {
            H5CommonActivity.launcherActivity(getView(), url);
        }
    }

    private void refreshWebContent(String url) {
        if (getView() != null && getView().getUwaWebView() != null) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            UwaWebView uwaWebView = getView().getUwaWebView();
            // Example: a bridge message with type 3 and a lesson URL reaches here and reloads the
            // same WebView in place instead of opening a new screen.
            String textLessonUrl = getTextLessonUrl(url);
            uwaWebView.loadUrl(textLessonUrl);
            SensorsDataAutoTrackHelper.loadUrl2(uwaWebView, textLessonUrl);
        }
    }

    public void openBrowser(String url) {
        if (getView() == null) {
            return;
        }
        // Hands the URL to whatever app handles ACTION_VIEW. No confirmation is asked here.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        getView().startActivity(intent);
    }

    public void openBrowserDialog(final String url) {
        if (getView() == null) {
            return;
        }
        // This can be reached from WebView callback and bridge threads, so the dialog is built on
        // the UI thread. The view is checked again inside because the activity can be gone by the
        // time the runnable runs.
        getView().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) {
                    return;
                }
                UwaInfoTipDialog tipDialog = new UwaInfoTipDialog(getView());
                tipDialog.setMessageText("是否跳转访问外部链接");
                tipDialog.getPositiveText().setText("确定");
                tipDialog.getNegativeText().setText("取消");
                tipDialog.setListener(new UwaInfoTipDialog.InfoTipDialogListener() {
                    @Override
                    public void positive(Dialog dialog) {
                        dialog.dismiss();
                        // Only the positive button leads to openBrowser; the negative button just
                        // closes the dialog.
                        openBrowser(url);
                    }

                    @Override
                    public void negative(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                tipDialog.setFull(false);
                if (getView() != null) {
                    tipDialog.show();
                }
            }
        });
    }

    /**
     * Pending image-preview task. It is shared between the bridge thread and the timer thread, and
     * it is replaced on each preview request.
     */
    private Timer timer;

    public class Buy {

        @JavascriptInterface
        public void postMessage(String message) {
            goToBuyCourse();
        }

    }

    private class BrowserBridge {

        @JavascriptInterface
        public void postMessage(String message) {
            // Expects JSON such as {"type":1,"url":"..."}, which routes to the course catalogue.
            // Malformed JSON is caught and printed.
            if (message == null || message.isEmpty()) {
                return;
            }
            // Expected message: { "type": int, "url": string }

            try {
                JSONObject jsonObject = new JSONObject(message);
                // type
                int type = jsonObject.optInt("type", -1);
                // url
                String typeUrl = jsonObject.optString("url", "");
                if (TextUtils.isEmpty(typeUrl)) {
                    return;
                }

                goToBrowserView(type, typeUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public class PreviewImage {

        @JavascriptInterface
        public void postMessage(final String imageUrl) {
            if (getView() == null) {
                return;
            }

            // Debounce: a new request within 200 ms cancels the earlier timer, so a burst of taps
            // previews only the last image.
            if (timer != null) {
                timer.cancel();
            }

            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Cleared once the task fires, so the finished timer is no longer referenced.
                    timer = null;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() == null) {
                                return;
                            }
                            ImagePickerHelper.previewImage(getView(), imageUrl);
                        }
                    });
                }
            }, 200);

        }

        /**
         * Exposed to the page on the same imagePreview object. It returns a fixed constant, not a
         * value read from the installed package.
         */
        @JavascriptInterface
        public Integer getAppVersionCode() {
            return 58;
        }

    }

}
