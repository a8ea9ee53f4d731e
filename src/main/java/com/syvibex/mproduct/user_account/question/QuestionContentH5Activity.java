/*
 * Shows one question and its answers in an embedded web page, built from the question id passed at
 * launch. The static launcher packs the id, the page URL and an origin label into the intent. init
 * reads them back and appends the token and a home-page flag, and only then does setListeners load
 * the page, so init must run first. Two JavaScript bridges let the page request native actions:
 * closing the screen, optionally after posting a channel refresh event, or opening the edit and
 * report screens. Each bridge call is moved onto the UI thread before it acts.
 */
package com.syvibex.mproduct.user_account.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.ApiName.UwaWebUrls;
import com.syvibex.mproduct.InfoStream.fragment2.InfoStreamFragment2;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.UwaWidget.web.UwaWebView;
import com.syvibex.mproduct.View.recruitment.common.chat.report.ReportActivity;
import com.syvibex.mproduct.user_account.question.edit.EditQuestionActivity;
import com.syvibex.mproduct.web_activity.AbstractBaseH5WebActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class QuestionContentH5Activity extends AbstractBaseH5WebActivity {

    public static void launcherActivity(Context context, String questionId, String comeFrom) {
        // A null context or an empty id starts nothing, so the page never opens without an id to
        // show.
        if (context == null || EmptyHelper.isEmpty(questionId)) {
            return;
        }
        // For id "42" this is the base URL followed by "?id=42"; getUwaWebTokenUrl later appends
        // further parameters with "&", which relies on this "?" already being present.
        String url = UwaWebUrls.WEB_QUESTION_ANSWER_URL + "?id=" + questionId;
        Intent intent = new Intent(context, QuestionContentH5Activity.class);
        intent.putExtra("questionId", questionId);
        intent.putExtra("launcherUrl", url);
        intent.putExtra("comeFromKey", comeFrom);
        context.startActivity(intent);
    }

    private String launcherUrl = "";
    private String comeFrom = "";
    private boolean isFull = false;
    private int flyY = 0;

    protected String questionId;

    protected FrameLayout frameLayout;

    @Override
    protected void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_h5_question_content);
    }

    @Override
    protected void init() {
        super.init();
        // Both views are looked up before initDefaultWebView and initQuestionWebBridge use
        // uwaWebView; the bridge setup quietly returns if the view was not found.
        frameLayout = (FrameLayout) findViewById(R.id.video_full_play);
        uwaWebView = (UwaWebView) findViewById(R.id.channel_info_web);
        initDefaultWebView();
        initQuestionWebBridge();
        // The frame is handed to the base class as the container it receives for full-screen
        // video.
        setOpenFullVideoFrame(frameLayout);
        Intent intent = getIntent();
        if (intent != null) {
            questionId = intent.getStringExtra("questionId");
            launcherUrl = intent.getStringExtra("launcherUrl");
            comeFrom = intent.getStringExtra("comeFromKey");
            // comeFrom is read just above, before the URL is rewritten, so isComeFromHomePage
            // already sees the real origin when the flag is appended; an empty URL is left as is
            // and nothing is loaded later.
            if (!TextUtils.isEmpty(launcherUrl)) {
                launcherUrl = getUwaWebTokenUrl(launcherUrl);
            }
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // Loading happens only if init produced a URL and the web view exists.
        if (!EmptyHelper.isEmpty(launcherUrl) && uwaWebView != null) {
            uwaWebView.loadUrl(launcherUrl);
            // Sensors Data's helper is given the same URL so the load is also reported to that
            // analytics library.
            SensorsDataAutoTrackHelper.loadUrl2(uwaWebView, launcherUrl);
        }
    }

    @Override
    protected String getUwaWebTokenUrl(String url) {
        // The base token URL is extended with "&comeFromHomeChannelPage=true" or "=false",
        // depending on the launch origin.
        String newUrl = super.getUwaWebTokenUrl(url);
        newUrl += "&comeFromHomeChannelPage=" + isComeFromHomePage();
        return newUrl;
    }

    public boolean isComeFromHomePage() {
        // True only when comeFrom exactly equals one of these two labels; a null or any other
        // value gives false, since equals is called on the literal.
        return "个人主页".equals(comeFrom) || "信息流".equals(comeFrom);
    }

    private void initQuestionWebBridge() {
        if (uwaWebView == null) {
            return;
        }
        // Page scripts call these two objects by the names given here; each one exposes a single
        // postMessage method.
        uwaWebView.addJavascriptInterface(new FinishQuestionView(), "finishQuestionView");
        uwaWebView.addJavascriptInterface(new StartQuestionAboutView(), "startQuestionAboutView");
    }

    private class FinishQuestionView{
        @JavascriptInterface
        public void postMessage(final String message){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (EmptyHelper.isEmpty(message)) {
                            return;
                        }
                        JSONObject object = new JSONObject(message);
                        // A message without this key is ignored. For
                        // {"refreshUserChannelHomeView":true,"channelId":"7"} the refresh event is
                        // posted and the page closes, while a false value only closes the page.
                        if (object.has("refreshUserChannelHomeView")) {
                            if (object.optBoolean("refreshUserChannelHomeView", false)) {
                                sendQuestionRefreshEventAndFinish(object.optString("channelId", ""));
                            } else {
                                onFinish();
                            }
                        }
                    } catch (Exception e) {
                        // Malformed JSON is caught and printed, and the page stays open.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private class StartQuestionAboutView {

        @JavascriptInterface
        public void postMessage(final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (EmptyHelper.isEmpty(message)) {
                            return;
                        }
                        JSONObject object = new JSONObject(message);
                        // The startView value selects the native screen to open; an empty or
                        // unrecognised value does nothing.
                        String startViewType = object.optString("startView", "");
                        if (EmptyHelper.isEmpty(startViewType)) {
                            return;
                        }
                        if ("editQuestionContentView".equals(startViewType)) {
                            // The question id comes from the message, not from this activity's
                            // field.
                            goToEditQuestionView(object.optString("questionId", ""));
                        } else if ("reportQuestionContentView".equals(startViewType)) {
                            reportQuestion(object.optString("questionId", ""));
                        } else if ("reportQuestionAnswerView".equals(startViewType)) {
                            reportAnswer(object.optString("answerId", ""));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void goToEditQuestionView(String questionId) {
        EditQuestionActivity.launcherActivityForResult(this, questionId, "comeFromHome");
    }

    private void sendQuestionRefreshEventAndFinish(String channelId) {
        // An empty channel id skips the event but the page still closes.
        if (!EmptyHelper.isEmpty(channelId)) {
            InfoStreamFragment2.RefreshEventWithChannel event = new InfoStreamFragment2.RefreshEventWithChannel(channelId);
            // The question id read from the launch intent is attached so receivers know which
            // question changed.
            event.setQuestionId(questionId);
            EventBus.getDefault().post(event);
        }
        onFinish();
    }

    private void reportQuestion(String questionId) {
        ReportActivity.launcherActivityFromQuestionContent(this, questionId);
    }

    private void reportAnswer(String answerId) {
        ReportActivity.launcherActivityFromQuestionAnswer(this, answerId);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returning screen that reports result code 999 closes this page as well; other result
        // codes leave it open.
        if (resultCode == 999) {
            finish();
        }
    }


}
