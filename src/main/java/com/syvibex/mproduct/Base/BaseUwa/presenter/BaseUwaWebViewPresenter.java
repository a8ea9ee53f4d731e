/*
 * Holds a start URL and a cache flag for a web view page, and builds the URL and user agent that
 * the page loads with. getTextLessonUrl reads the stored login tokens, and getUserAgent reads the
 * attached view.
 */
package com.syvibex.mproduct.Base.BaseUwa.presenter;

import android.content.Context;
import android.webkit.WebSettings;

import com.syvibex.mproduct.Base.BaseUwa.model.BaseUwaWebViewModel;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaWebViewActivity;
import com.syvibex.mproduct.Model.local.LocalSharePreference;

/**
 * @Describe: BaseUwaWebView 的 presenter 层
 */
public class BaseUwaWebViewPresenter<V extends AbstractBaseUwaWebViewActivity, M extends BaseUwaWebViewModel> extends BaseUwaBarPresenter<V, M> {
    private String startUrl = "";
    protected boolean isUseCache = true;

    public boolean isUseCache() {
        return isUseCache;
    }

    public void setUseCache(boolean useCache) {
        isUseCache = useCache;
    }

    public String getStartUrl() {
        return startUrl;
    }

    public void setStartUrl(String startUrl) {
        this.startUrl = startUrl;
    }

    public String getTextLessonUrl(String url) {
        if (url == null) {
            return "";
        }
        if (!url.contains("http")) {
            url = "https://" + url;
        }
        String token = LocalSharePreference.getLoginToken();
        String eduToken = LocalSharePreference.getEduToken();
        if (url.contains("?") && url.contains("=")) {
            url = url + "&token=" + token + "&eduToken=" + eduToken;
        } else {
            url = url + "?token=" + token + "&eduToken=" + eduToken;
        }
        return url;
    }

    public String getUserAgent() {
        // The attached view is cast to Context, so this must be called while a view is attached.
        // The suffix's leading space separates it from the default user agent string.
        String originalUserAgent = WebSettings.getDefaultUserAgent((Context) getView());
        String userId =  " uwa4dmproduct";
        return originalUserAgent + userId;
    }
}
