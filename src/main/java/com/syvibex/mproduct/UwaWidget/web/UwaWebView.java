/*
 * A WebView that shows its own progress bar over the page, turns on JavaScript and storage, and
 * passes page events to listeners that callers set. Link navigation goes through InfoWebClient,
 * which offers each URL to the UwaWebViewListener first and otherwise loads it in this same view.
 * When a page finishes, network images are unblocked, queued JavaScript is run and the load-finish
 * listener fires. InfoWebChromeClient moves the progress bar as the page loads: normally it hides
 * the bar 200 ms after 100, but when needWebRefreshProgress is set it holds the bar at 80 until
 * setWebFinishedProgress fills it.
 */
package com.syvibex.mproduct.UwaWidget.web;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.InfoStream.Listener;

public class UwaWebView extends WebView {

    private Context mContext;
    private static final String TAG = "UwaWebView";

    private StringBuilder mErrorMessage = new StringBuilder();
    /**
     * Child view drawn over the page; only InfoWebChromeClient, the hide runnable and
     * setWebFinishedProgress change its value or visibility.
     */
    private UwaWebViewProgressBar progressBar;
    /**
     * While null, every URL passed to shouldOverrideUrlLoading is loaded in this view.
     */
    private UwaWebViewListener listener = null;
    /**
     * Called from onPageFinished with the finished view, after any queued JavaScript has been
     * loaded.
     */
    private Listener.ViewListener<WebView> loadFinishListener;

    public Listener.ViewListener<WebView> getLoadFinishListener() {
        return loadFinishListener;
    }

    public void setLoadFinishListener(Listener.ViewListener<WebView> loadFinishListener) {
        this.loadFinishListener = loadFinishListener;
    }

    /**
     * Returning true stops InfoWebClient from loading the URL itself; returning false lets it load
     * the URL in this view.
     */
    public interface UwaWebViewListener {
        /**
         * shouldOverrideUrlLoading
         *
         * @param webView webView
         * @param url     url scheme
         * @return consume it
         */
        boolean shouldOverrideUrlLoading(WebView webView, String url);
    }

    /**
     * Called from onReceivedTitle each time the page reports a title.
     */
    public interface UwaWebTitleListener {
        /**
         * has the web title listener
         *
         * @param title web view title
         */
        void hasTitleListener(String title);
    }

    private UwaWebTitleListener titleListener = null;
    /**
     * Created on first use and never cleared here, so the whole text runs again after every page
     * finish. Fragments are joined with no separator, so "a()" then "b()" become "a()b()" and each
     * fragment must end its own statement.
     */
    private StringBuilder jsInjectStringBuilder = null;
    /**
     * 是否展示进度条
     */
    private boolean displayProgress = true;
    /**
     * 为 true 时进度最多显示到 80，需调用 setWebFinishedProgress 才走完
     */
    private boolean needWebRefreshProgress = false;
    private InfoWebChromeClient infoWebChromeClient;
    /**
     * Set to this in the constructor so the inner client classes can reach the outer view.
     */
    private WebView webView;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that built the
     * view; used to hide the bar 200 ms after completion.
     */
    private Handler handler;

    public void setDisplayProgress(boolean displayProgress) {
        this.displayProgress = displayProgress;
    }

    public void setTitleListener(UwaWebTitleListener titleListener) {
        this.titleListener = titleListener;
    }

    public void setListener(UwaWebViewListener listener) {
        this.listener = listener;
    }

    /**
     * Only queues the text; it runs as a javascript: URL at the next onPageFinished.
     */
    public void addJsInjectString(String jsFuncString) {
        getJsInjectStringBuilder().append(jsFuncString);
    }

    private StringBuilder getJsInjectStringBuilder() {
        if (jsInjectStringBuilder == null) {
            jsInjectStringBuilder = new StringBuilder();
        }
        return jsInjectStringBuilder;
    }

    public UwaWebView(Context context) {
        this(context, null);
    }

    /**
     * The progress bar is full width, wraps its height and stays hidden until progress arrives.
     * The settings and both clients are installed last, after the bar and handler they use exist.
     * The one-argument constructor comes here with null attrs.
     */
    public UwaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        progressBar = new UwaWebViewProgressBar(this.mContext);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressBar.setLayoutParams(params);
        progressBar.setVisibility(GONE);
        this.addView(progressBar);
        this.handler = new Handler();
        this.webView = this;
        initWebSetting();
    }

    private void initWebSetting() {
        // Network images start blocked and are unblocked in onPageFinished, so images load only
        // after the page has finished.
        WebSettings settings = getSettings();
        // 设置是否支持Javascript
        settings.setJavaScriptEnabled(true);
        // 支持数据缓存
        settings.setDomStorageEnabled(true);
        // 设置默认的编码格式
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);
        // 启用WebView内容访问功能
        settings.setAllowContentAccess(true);
        // 启用文件访问
        settings.setAllowFileAccess(true);
        // 设置网页的缩放密度（类似手机屏幕上的远、中。近）
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        // 设置渲染优先级（HIGH）
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 是否打开防止网页加载图片阻塞功能
        settings.setBlockNetworkImage(true);
        // 启用缓存
        settings.setAppCacheEnabled(true);
        // 不允许加载混合内容
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Lets the page's viewport meta tag set the layout width.
        settings.setUseWideViewPort(true);
        setWebViewClient(new InfoWebClient());
        // Stored so setVideoOptions, setFullScreenCall and destroy can reach the chrome client
        // later.
        infoWebChromeClient = new InfoWebChromeClient();
        setWebChromeClient(infoWebChromeClient);
    }

    /**
     * Hands the activity and frame layout to the chrome client, which is created during
     * construction.
     */
    public void setVideoOptions(Activity context, FrameLayout frameLayout) {
        if (infoWebChromeClient != null) {
            infoWebChromeClient.setContext(context);
            infoWebChromeClient.setFrameLayout(frameLayout);
        }
    }

    public void setFullScreenCall(Listener.CallBack call) {
        if (infoWebChromeClient != null) {
            infoWebChromeClient.setFullScreenCall(call);
        }
    }

    /**
     * Calls release on the chrome client.
     */
    @Override
    public void destroy() {
        if (infoWebChromeClient != null) {
            infoWebChromeClient.release();
        }
    }

    private class InfoWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The caller's listener is consulted first; true means it has handled the URL.
            if (listener != null && listener.shouldOverrideUrlLoading(webView, url)) {
                return true;
            }
            // Otherwise the URL is loaded here and true is returned, so this view always handles
            // the navigation itself.
            webView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url;
            // On API 21 and later the URL is read from the request; both overloads then share the
            // string path below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                url = request.getUrl().toString();
            } else {
                url = request.toString();
            }
            // Delegating keeps the listener check and the loading in the string overload only.
            return this.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Undoes the image block set in initWebSetting.
            view.getSettings().setBlockNetworkImage(false);

            // The length check skips injection when nothing was queued.
            if (UwaWebView.this.getJsInjectStringBuilder().length() > 0) {
                // For example, a queued "init();" is loaded as "javascript:init();".
                String jsFuncString = "javascript:" + UwaWebView.this.getJsInjectStringBuilder().toString();
                view.loadUrl(jsFuncString);

                SensorsDataAutoTrackHelper.loadUrl2(view , jsFuncString );
            }

            if (UwaWebView.this.loadFinishListener != null) {
                loadFinishListener.onListener(view);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
            // After each zoom change the view asks for both normal focus and touch-mode focus.
            requestFocus();
            requestFocusFromTouch();

        }
    }

    private class InfoWebChromeClient extends UwaWebClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // When display is off, each progress callback hides the bar.
            if (displayProgress) {
                if (needWebRefreshProgress) {
                    // Hold mode: 80 and above is pinned at 80, so 95 shows 80, and the bar is made
                    // visible only while progress is under 80.
                    if (newProgress >= 80) {
                        progressBar.setProgress(80);
                    } else {
                        progressBar.setProgress(newProgress);
                        if (progressBar.getVisibility() == View.GONE) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    // Normal mode: at 100 the bar is filled and hidden 200 ms later; any lower
                    // value makes it visible.
                    if (newProgress == 100) {
                        progressBar.setProgress(100);
                        handler.postDelayed(runnable, 200);
                    } else {
                        if (progressBar.getVisibility() == View.GONE) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    }
                    progressBar.setProgress(newProgress);
                }
                // Values under 10 reach the superclass as 10, so 4 is passed as 10; this happens
                // only while display is on.
                newProgress = newProgress < 10 ? 10 : newProgress;
            } else {
                progressBar.setVisibility(GONE);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Page console output is written to the debug log under this class's tag.
            Log.d(TAG, "onConsoleMessage: " + consoleMessage.message());
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The title reaches the listener only after the superclass has handled it.
            if (titleListener != null) {
                titleListener.hasTitleListener(title);
            }
        }

    }

    /**
     * A single shared instance, posted both by normal completion and by setWebFinishedProgress.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            progressBar.setVisibility(View.GONE);
        }
    };


    /**
     * Set this before loading so onProgressChanged holds the bar at 80.
     */
    public void setNeedWebRefreshProgress(boolean needWebRefreshProgress) {
        this.needWebRefreshProgress = needWebRefreshProgress;
    }

    /**
     * set the web finished progress
     */
    public void setWebFinishedProgress() {
        // Does nothing unless hold mode is on; then it fills the bar and hides it after 200 ms,
        // like a normal finish.
        if (needWebRefreshProgress) {
            progressBar.setProgress(100);
            handler.postDelayed(runnable, 200);
        }
    }


}
