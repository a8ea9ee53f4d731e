/*
 * Screen that reads a title and URL from its starting Intent, shows the title in the toolbar and
 * loads the URL into the layout's UwaWebView.
 */
package com.syvibex.mproduct.UwaWidget.web;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.base.AbstractBaseToolBarActivity;

/**
 * the web view info stream activity
 */
public class UwaWebViewWidget extends AbstractBaseToolBarActivity {
    private String url;
    private String title;
    private UwaWebView uwaWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseContentView(R.layout.activity_privacy_agreement);
        // Must run before initView, which loads the url field this sets.
        initData(getIntent());
        initView();
    }

    @Override
    public void setBaseTitle(TextView baseTitle) {
        baseTitle.setText(title);
    }

    private void initView() {
        uwaWebView = (UwaWebView) findViewById(R.id.url_web_view);
        uwaWebView.setFocusable(true);
        uwaWebView.setFocusableInTouchMode(true);
        uwaWebView.loadUrl(url);
        // Passes the same view and URL to the auto-track helper after the normal load.
        SensorsDataAutoTrackHelper.loadUrl2(uwaWebView, url);
    }

    private void initData(Intent intent) {
        this.title = intent.getStringExtra("activity_title");
        getBaseTitleTextView().setText(this.title);
        // If the extra is absent, url is null when initView loads it.
        this.url = intent.getStringExtra("web_info_url");
    }
}
