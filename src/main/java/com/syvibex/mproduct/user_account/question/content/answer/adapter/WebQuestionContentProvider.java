/*
 * Binds the row that shows question content as HTML (view type 4) in a UwaWebView. On first bind
 * it makes the view non-scrolling and ignores long presses. It routes link clicks to a URL
 * listener, forwards a load-finished listener, exposes a JavaScript bridge and loads the item's
 * HTML. The bridge turns page calls into PreviewImageEvent posts on the default EventBus, so any
 * subscriber can react to an image tap.
 */
package com.syvibex.mproduct.user_account.question.content.answer.adapter;

import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.InfoStream.Listener;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.web.UwaWebView;
import com.syvibex.mproduct.user_account.question.content.answer.item.QuestionContentItem;
import com.syvibex.mproduct.user_account.question.content.answer.item.QuestionContentItemInterface;

import org.greenrobot.eventbus.EventBus;

public class WebQuestionContentProvider extends BaseItemProvider<QuestionContentItemInterface> {
    private Listener.DataClick<String> urlClickListener;
    private Listener.ViewListener<WebView> loadFinishListener;


    public void setUrlClickListener(Listener.DataClick<String> urlClickListener) {
        this.urlClickListener = urlClickListener;
    }

    public void setLoadFinishListener(Listener.ViewListener<WebView> loadFinishListener) {
        this.loadFinishListener = loadFinishListener;
    }

    @Override
    public void convert(BaseViewHolder helper, QuestionContentItemInterface item) {
        if (item instanceof QuestionContentItem) {
            QuestionContentItem qc = (QuestionContentItem) item;
            // 网页数据已经获取过
            if (qc.isHasGet()) {
                return;
            }
            UwaWebView webView = helper.findView(R.id.question_content_web);
            if (webView != null) {
                // Returning true consumes long presses, and together with setLongClickable(false)
                // this keeps a long press on the page from doing anything.
                webView.setOnLongClickListener(v -> true);
                webView.setLongClickable(false);
                // Scrolling and scroll bars inside the page are turned off, leaving scrolling to
                // the surrounding list.
                webView.setScrollContainer(false);
                webView.setVerticalScrollBarEnabled(false);
                webView.setHorizontalScrollBarEnabled(false);
                webView.setFocusable(false);
                webView.getSettings().setUseWideViewPort(false);
                webView.getSettings().setLoadWithOverviewMode(true);
                // The callback returns true even without a URL listener, so a clicked link is
                // reported as handled in both cases.
                webView.setListener((view, url) -> {
                    if (urlClickListener != null) {
                        urlClickListener.onClick(url);
                    }
                    return true;
                });
                // Page script reaches PreviewImage.postMessage through the global name
                // "imagePreview", so renaming either side breaks the bridge.
                webView.addJavascriptInterface(new PreviewImage(), "imagePreview");
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
                webView.setLoadFinishListener(loadFinishListener);
                String html = qc.getHtml();
                // With null base and history URLs the HTML is loaded as inline data. The same
                // arguments are then passed to the analytics helper on the next line.
                webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                SensorsDataAutoTrackHelper.loadDataWithBaseURL2(webView, null, html, "text/html", "utf-8", null);
            }
        }


    }

    public class PreviewImage {
        /**
         * Without this annotation the method is not callable from page JavaScript.
         */
        @JavascriptInterface
        public void postMessage(String path) {
            // WebView calls bridge methods on its own background thread, not the main thread. The
            // event carries the path string exactly as the page passed it.
            EventBus.getDefault().post(new PreviewImageEvent(path));
        }
    }

    @Override
    public int getItemViewType() {
        return 4;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_question_web_content_list;
    }

    /**
     * Plain holder for the image path the page passed to postMessage.
     */
    public static class PreviewImageEvent {
        private String imageUrl;

        public PreviewImageEvent(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
