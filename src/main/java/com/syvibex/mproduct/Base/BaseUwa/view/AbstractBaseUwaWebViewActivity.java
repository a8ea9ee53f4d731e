/*
 * Activity base that hosts a UwaWebView under the bar from AbstractBaseUwaBarFragmentActivity. The
 * inherited onCreate calls initChildrenView, which inflates the web view layout and lets the
 * subclass read the Intent. It then wires full-screen video and four JavaScript bridges before
 * handing the web view to the subclass. setActivityFull and onBackPressed share the isFull flag. A
 * full-screen video callback switches the window to landscape and hides the bar. Back first leaves
 * full screen, then steps back through web history, then closes. Lifecycle calls are forwarded to
 * the web view.
 */
package com.syvibex.mproduct.Base.BaseUwa.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.syvibex.mproduct.Api.Edu.TradeApi.TradeCheckOutApi;
import com.syvibex.mproduct.InfoStream.Listener;
import com.syvibex.mproduct.Order.pay.CourseOrderPayActivity;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.UwaWidget.web.UwaWebView;
import com.syvibex.mproduct.View.home.UwaHomeActivity;

import org.json.JSONObject;

public abstract class AbstractBaseUwaWebViewActivity extends AbstractBaseUwaBarFragmentActivity {
    protected UwaWebView uwaWebView;
    protected FrameLayout frameLayout;
    /**
     * True while video is shown full screen in frameLayout; it guards setActivityFull against a
     * repeated enter or exit.
     */
    protected boolean isFull=false;
    protected int flyY =0;

    @Override
    protected View initChildrenView(Intent intent) {
        View view = LayoutInflater.from(this).inflate(R.layout.widget_uwa_web_view, null, false);
        // initData runs before the web view is bound, so setUwaWebView can use whatever it read
        // from the Intent.
        initData(intent);
        initView(view);
        return view;
    }

    private void initView(View view) {
        frameLayout=view.findViewById(R.id.video_full_play);
        uwaWebView = view.findViewById(R.id.url_web_view);
        // Full-screen setup and the bridges are added before setUwaWebView, so they are in place
        // before the subclass loads any page.
        setOpenFullVideoFrame(frameLayout);
        addWebViewJavascriptInterface(uwaWebView);
        setUwaWebView(uwaWebView);
    }

    protected abstract void setUwaWebView(UwaWebView uwaWebView);

    protected abstract void initData(Intent intent);

    public UwaWebView getUwaWebView() {
        return uwaWebView;
    }

    protected void setOpenFullVideoFrame(FrameLayout frameLayout){
        // Skipped when either view is missing, which leaves full-screen video unwired.
        if(uwaWebView!=null&&frameLayout!=null){
            uwaWebView.setVideoOptions(AbstractBaseUwaWebViewActivity.this,frameLayout);
            uwaWebView.setFullScreenCall(new Listener.CallBack<Boolean>() {
                @Override
                public void onCall(Boolean data) {
                    setActivityFull(data);
                }
            });
        }
    }

    /**
     * These empty overrides turn off the base class's full-screen and notch handling. setFullBang
     * is called from the inherited onCreate, so it has no effect on this page.
     */
    @Override
    protected void fullScreen(Activity activity) {
    }

    @Override
    protected void setFullBang(View view) {
    }

    protected void setActivityFull(boolean fullScreen){
        if(fullScreen){
            // If two enter callbacks arrive in a row, the window changes only once, because the
            // second sees isFull true and does nothing.
            if (!isFull) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                frameLayout.setVisibility(View.VISIBLE);
                uwaWebView.setVisibility(View.GONE);
                topBarLayout.setVisibility(View.GONE);
                WindowManager.LayoutParams attrs = getWindow()
                        .getAttributes();
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                getWindow().setAttributes(attrs);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                isFull = true;
            }
        }else {
            // 退出视频全屏模式
                if (!isFull) {
                    // Exit is ignored when the page is not full screen, so a plain back press
                    // never forces portrait.
                    return;
                }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            frameLayout.setVisibility(View.GONE);
            uwaWebView.setVisibility(View.VISIBLE);
                topBarLayout.setVisibility(View.VISIBLE);
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                getWindow().setAttributes(attrs);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                // setSystemUiVisibility replaces the whole flag set, so this also drops the
                // HIDE_NAVIGATION flag set on entry.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            isFull = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded after super so the web view pauses and resumes together with the activity.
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
        // The web view is destroyed after the activity teardown and must not be used afterwards.
        uwaWebView.destroy();
    }

    @Override
    public void onBackPressed() {
        if(isFull){
            setActivityFull(false);
        }else {
            //返回键返回网页上一页面
            if (uwaWebView != null && uwaWebView.canGoBack()) {
                // Back navigates the page history first; only when no history is left does it
                // close through the superclass.
                onWebViewGoBack();
            } else {
                super.onBackPressed();
            }
        }
    }
    protected void onWebViewGoBack(){
        uwaWebView.goBack();
    }

    protected void addWebViewJavascriptInterface(UwaWebView uwaWebView) {
        // Each bridge is exposed to page scripts under the given name, and scripts call it as
        // name.postMessage(json).
        uwaWebView.addJavascriptInterface(new GoHomeChangeTabBridge(),"launcherHomeWithChangeTab");
        uwaWebView.addJavascriptInterface(new GoTradeCheckBridge(),"launcherTradeCheck");
        uwaWebView.addJavascriptInterface(new OpenWebZoomBridge(),"openWebZoom");
        uwaWebView.addJavascriptInterface(new ShowCenterToast(),"showCenterToast");
    }



    private class GoHomeChangeTabBridge{
        @JavascriptInterface
        public void postMessage(final String jsonStr){
            if(TextUtils.isEmpty(jsonStr)){
                return;
            }
            // JavascriptInterface methods run on a WebView background thread, so parsing and
            // launching the activity are posted to the main thread.
            AbstractBaseUwaWebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        // A missing key gives -1, and only 0 to 3 are accepted. For example,
                        // {"tabPosition":2} opens home on tab 2, while {"tabPosition":5} is
                        // ignored.
                        int index =jsonObject.optInt("tabPosition",-1);
                        if(index>=0&&index<=3){
                            UwaHomeActivity.launcherActivityWithChangeCheckTab(mActivity,index);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private class GoTradeCheckBridge{
        @JavascriptInterface
        public void postMessage(final String jsonStr){
            if(TextUtils.isEmpty(jsonStr)){
                return;
            }
            AbstractBaseUwaWebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Gson gson=new Gson();
                        // The same JSON is parsed twice: Gson fills the product bean, and
                        // JSONObject reads salesChannel, which defaults to "" when absent.
                        TradeCheckOutApi.ProductsIdInfoBean productsIdInfoBean = gson.fromJson(jsonStr, TradeCheckOutApi.ProductsIdInfoBean.class);
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        String from=jsonObject.optString("salesChannel","");
                        CourseOrderPayActivity.launcherActivityByProductsIdInfo(mActivity,productsIdInfoBean,from);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private class OpenWebZoomBridge{
        @JavascriptInterface
        public void postMessage(final String jsonStr){
            // The payload is ignored: any call turns on pinch zoom with built-in controls and
            // hides the on-screen zoom buttons.
            AbstractBaseUwaWebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(uwaWebView!=null){
                        WebSettings settings = uwaWebView.getSettings();
                        settings.setSupportZoom(true);
                        settings.setBuiltInZoomControls(true);
                        settings.setDisplayZoomControls(false);
                    }
                }
            });

        }
    }

    private class ShowCenterToast{
        @JavascriptInterface
        public void postMessage(final String jsonStr){
            if(EmptyHelper.isEmpty(jsonStr)){
                return;
            }
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        // Only a non-empty "message" value is shown, as in {"message":"Saved"}.
                        // Other keys are ignored, and bad JSON is only logged.
                        String message = jsonObject.optString("message", "");
                        if(!EmptyHelper.isEmpty(message)){
                                showToast(message);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }


        }
    }
}
