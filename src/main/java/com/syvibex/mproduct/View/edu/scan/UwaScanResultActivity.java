/*
 * Shows a scan result as a web page in the base web view screen, with the injected presenter
 * supplying the user agent, the JavaScript bridge and the start URL. initData passes the launching
 * intent to the presenter, onStart repeats presenter setup while it reports itself incomplete, and
 * setUwaWebView configures the view and then loads the page.
 */
package com.syvibex.mproduct.View.edu.scan;

import android.content.Intent;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaWebViewActivity;
import com.syvibex.mproduct.Presenter.edu.scan.UwaScanResultPresenter;
import com.syvibex.mproduct.UwaWidget.web.UwaWebView;

/**
 * 扫码结果展示
 */
public class UwaScanResultActivity extends AbstractBaseUwaWebViewActivity {

    @InjectPresenter
    private UwaScanResultPresenter presenter;

    @Override
    protected void initData(Intent intent) {
        setBarTitle("UWA学堂");
        // The presenter gets the intent here, before setUwaWebView reads its user agent and start
        // URL.
        presenter.initUwaScanResultPresenterData(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Setup runs only when the presenter reports it is not yet done, so coming back to the
        // screen does not repeat it.
        if (!presenter.isAllPresenterSet()) {
            presenter.setAllPresenter();
        }
    }

    @Override
    protected void setUwaWebView(UwaWebView uwaWebView) {
        uwaWebView.setFocusable(true);
        uwaWebView.setFocusableInTouchMode(true);
        uwaWebView.getSettings().setUserAgentString(presenter.getUserAgent());
        uwaWebView.setListener(new UwaWebView.UwaWebViewListener() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Every URL returns false; no address gets special handling.
                return false;
            }
        });
        presenter.addWebViewJavascriptInterface(uwaWebView);
        // The presenter's start URL goes through getTextLessonUrl, and that result is what gets
        // loaded.
        String startUrl = presenter.getTextLessonUrl(presenter.getStartUrl());
        uwaWebView.loadUrl(startUrl);
        // The analytics helper gets the same URL that was just loaded.
        SensorsDataAutoTrackHelper.loadUrl2(uwaWebView, startUrl);
    }
}
