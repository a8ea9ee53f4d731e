/*
 * Hosts an H5 page in a web view and lets that page drive native screens. launcherActivity puts
 * the page address into the intent. init finds the views, registers four JavaScript bridges and
 * reads the address. setListeners then loads it. Each bridge parses a JSON message from the page
 * and then opens blog or question editing, opens a report screen, opens another container, or
 * closes this one. A child screen that returns result code 999 also closes this page.
 */
package com.syvibex.mproduct.web_activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import com.syvibex.mproduct.Blog.EditBlogActivity;
import com.syvibex.mproduct.InfoStream.InfoStreamPresenter;
import com.syvibex.mproduct.InfoStream.frgment.InfoStreamFragment;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.UwaWidget.web.UwaWebView;
import com.syvibex.mproduct.View.recruitment.common.chat.report.ReportActivity;
import com.syvibex.mproduct.user_account.question.edit.EditQuestionActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Description: 通用 H5 容器
 */
public class H5CommonActivity extends AbstractBaseH5WebActivity {

    // 视频播放的外层 FrameLayout
    protected FrameLayout frameLayout;

    // 入口 H5 地址
    private String launcherUrl = "";

    // 来源页面
    private String comeFrom = "";

    private int flyY = 0;

    /**
     * 启动当前 Activity
     *
     * @param context
     * @param launcherUrl
     */
    public static void launcherActivity(Context context, String launcherUrl) {
        // Returns silently when there is no context or no address, so nothing is started.
        if (null == context || EmptyHelper.isEmpty(launcherUrl))
            return;
        Intent starter = new Intent(context, H5CommonActivity.class);
        starter.putExtra("launcherUrl", launcherUrl);
        // An Activity context starts the page with request code 1001, so the caller's
        // onActivityResult can see how it ended. Any other context gets a plain start with no
        // result.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(starter, 1001);
        } else {
            context.startActivity(starter);
        }
    }

    /**
     * 启动当前 Activity
     *
     * @param context
     * @param launcherUrl
     * @param userId      用户 Id
     */
    public static void launcherActivity(Context context, String launcherUrl, String userId) {
        if (null == context || EmptyHelper.isEmpty(launcherUrl)) {
            return;
        }
        // The userId is joined with "&", so the address is expected to carry a query already. For
        // example, "page?id=5" with userId "42" becomes "page?id=5&userId=42".
        if (!TextUtils.isEmpty(userId)) {
            launcherUrl = launcherUrl + "&userId=" + userId;
        }
        // An empty userId leaves the address unchanged before delegating.
        launcherActivity(context, launcherUrl);
    }

    @Override
    protected void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_h5_question_content);
    }

    @Override
    protected void init() {
        super.init();
        // The views must be looked up before the bridges are added, because both bridge helpers
        // return early when uwaWebView is still null.
        frameLayout = ((FrameLayout) findViewById(R.id.video_full_play));
        uwaWebView = (UwaWebView) findViewById(R.id.channel_info_web);
        initDefaultWebView();
        // 添加博客模块的 WebBridge
        addH5Bridge();
        // 添加提问模块的 WebBridge
        addQuestionWebBridge();

        setOpenFullVideoFrame(frameLayout);

        Intent intent = getIntent();
        // The address is only stored here and is loaded later in setListeners. It is null if the
        // extra is missing. comeFrom is read from "comeFromKey", which neither launcherActivity
        // overload writes.
        if (null != intent){
            launcherUrl = intent.getStringExtra("launcherUrl");
            comeFrom = intent.getStringExtra("comeFromKey");
        }

    }

    /**
     * Left empty, so this container adds no URL interception of its own.
     */
    @Override
    protected void initShouldOverrideUrlLoading() {
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // Depends on init having already filled launcherUrl from the intent.
        webLoadUrl(launcherUrl);
    }


    /**
     * 添加一些 WebBridge
     */
    private void addH5Bridge() {
        // Without a web view there is nothing to attach the bridges to.
        if (null == uwaWebView) {
            return;
        }
        // 我的博客 的 H5 WebBridge
        uwaWebView.addJavascriptInterface(new BlogBridge(), "blogBridge");
        // h5 web 容器的 Bridge
        uwaWebView.addJavascriptInterface(new H5ContainerBridge(), "launcherH5ContainerBridge");
    }

    /**
     * 跳转到 编辑博客 的 Activity
     *
     * @param blogId 博客的 ID
     */
    private void goToEditBlogActivity(final String blogId) {
        EditBlogActivity.launcherActivityForResult(H5CommonActivity.this, blogId,
                "comeFromHome");
    }

    /**
     * 向 信息流 发送 删除博客 的成功事件，并关闭当前的 Activity
     *
     * @param blogId
     */
    private void sendDeleteBlogSuccessEventAndFinish(String blogId) {
        InfoStreamFragment.RefreshInfoStreamEvent infoStreamEvent = new InfoStreamFragment.RefreshInfoStreamEvent();
        // Only the page type is set on the event, which tells the info stream to refresh the "my
        // articles" list. The page is then closed.
        infoStreamEvent.setInfoStreamPageType(InfoStreamPresenter.myArticleInfoType);

        EventBus.getDefault().post(infoStreamEvent);
        finish();
    }

    private boolean isComeFromHomePage() {
        return "个人主页".equals(comeFrom) || "信息流".equals(comeFrom);
    }

    private class BlogBridge {

        @JavascriptInterface
        public void postMessage(final String message) {
            // WebView calls @JavascriptInterface methods on a background thread. Parse errors are
            // caught and printed rather than thrown back to the page.
            try {
                if (EmptyHelper.isEmpty(message))
                    return;
                JSONObject json = new JSONObject(message);
                String actionType = json.optString("actionType", "");
                if (EmptyHelper.isEmpty(actionType))
                    return;
                // An unknown actionType falls through both branches and is ignored.
                if ("openEditBlogView".equals(actionType)) {// 进入编辑博客的界面
                    goToEditBlogActivity(json.optString("blogId", ""));
                } else if ("deleteBlogSuccess".equals(actionType)) {// 删除博客成功
                    sendDeleteBlogSuccessEventAndFinish(json.optString("blogId", ""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class H5ContainerBridge {
        @JavascriptInterface
        public void postMessage(final String message) {
            try {
                if (EmptyHelper.isEmpty(message)) {
                    return;
                }
                JSONObject json = new JSONObject(message);
                // This local shadows the field. It names the page for a new container stacked on
                // top of this one, not a reload of the current one.
                final String launcherUrl = json.optString("launcherUrl", "");
                if (EmptyHelper.isEmpty(launcherUrl)) {
                    return;
                }
                // Posted to the UI thread because starting an activity is done from the bridge
                // thread otherwise.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        launcherActivity(H5CommonActivity.this, launcherUrl);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // ------------------------------问题相关的 Bridge-----------开始---------------------------------------

    /**
     * 跳转到 编辑问题 的界面
     *
     * @param questionId
     */
    private void goToEditQuestionView(String questionId) {
        EditQuestionActivity.launcherActivityForResult(H5CommonActivity.this, questionId, "comeFromHome");
    }

    /**
     * 关闭当前页面
     *
     * @param userChannelId
     */
    private void sendQuestionRefreshEventAndFinish(final String userChannelId) {
        // Only closes the page through the inherited onFinish; the channel id is not passed on.
        onFinish();
    }

    private void addQuestionWebBridge() {
        if (null == uwaWebView){
            return;
        }
        // 关闭当前的问题界面
        uwaWebView.addJavascriptInterface(new FinishQuestionView(), "finishQuestionView");
        // Registered as "finishQuestionView" and "startQuestionAboutView" for the question pages
        // to call.
        uwaWebView.addJavascriptInterface(new StartQuestionAboutView(), "startQuestionAboutView");
    }

    /**
     * 关闭当前问题的 Activity
     */
    private class FinishQuestionView {

        @JavascriptInterface
        public void postMessage(final String message) {
            // The whole handler, parsing included, is posted to the UI thread before any work is
            // done.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (EmptyHelper.isEmpty(message))
                            return;
                        JSONObject json = new JSONObject(message);
                        // Acts only when the key is present. The message
                        // {"refreshUserChannelHomeView":false} calls onFinish directly, and true
                        // goes through sendQuestionRefreshEventAndFinish, which also ends in
                        // onFinish. A message without the key does nothing.
                        if (json.has("refreshUserChannelHomeView")) {
                            if (Boolean.valueOf(json.optBoolean("refreshUserChannelHomeView", false))) {
                                sendQuestionRefreshEventAndFinish(json.optString("channelId", ""));
                            } else {
                                onFinish();
                            }
                        }
                    } catch (Exception e) {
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
                        JSONObject json = new JSONObject(message);
                        // Three startView values are recognised: editing a question, reporting a
                        // question, and reporting an answer. Any other value is ignored.
                        String startView = json.optString("startView", "");
                        if (EmptyHelper.isEmpty(startView)) {
                            return;
                        }
                        if ("editQuestionContentView".equals(startView)) {// 编辑问题
                            goToEditQuestionView(json.optString("questionId", ""));
                        } else if ("reportQuestionContentView".equals(startView)) {// 举报问题的内容
                            reportQuestion(json.optString("questionId", ""));
                        } else if ("reportQuestionAnswerView".equals(startView)) {// 举报问题的回答
                            // The answer report reads "answerId", while the other two branches
                            // read "questionId".
                            reportAnswer(json.optString("answerId", ""));

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 举报 问题 的 Activity
     *
     * @param questionId
     */
    private void reportQuestion(String questionId) {
        ReportActivity.launcherActivityFromQuestionContent(H5CommonActivity.this, questionId);
    }

    /**
     * 举报 问题 回答的 Activity
     *
     * @param answerId
     */
    private void reportAnswer(String answerId) {
        ReportActivity.launcherActivityFromQuestionAnswer(H5CommonActivity.this, answerId);
    }

    // ------------------------------问题相关的 Bridge-----------结束---------------------------------------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child result of 999 closes this page as well, whatever the request code. Other
        // result codes keep it open.
        if (999 == resultCode) {
             finish();
        }
    }

    @Override
    protected void setStatusBarColor() {
        // Applies a light gray status bar color for this container.
        setSystemStatusBarColorData(R.color.uwa_gray_F5F6);
    }
}
