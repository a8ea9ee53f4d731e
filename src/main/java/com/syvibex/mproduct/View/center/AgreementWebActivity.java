/*
 * Opens a web page in an in-app web view with a caller-chosen bar title. launcherActivity packs
 * the title and URL into the intent; initData reads them back, handing the URL to the presenter
 * and the title to the bar, and setUwaWebView later fetches that URL from the presenter to load
 * it. The presenter also supplies the user agent string and adds its bridge to the web view.
 */
package com.syvibex.mproduct.View.center;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaWebViewActivity;
import com.syvibex.mproduct.Presenter.center.AgreementWebPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.UwaWidget.web.UwaWebView;

public class AgreementWebActivity extends AbstractBaseUwaWebViewActivity {
    @InjectPresenter
    private AgreementWebPresenter presenter;

    /**
     * 启动
     * @param context
     * @param barTitle
     * @param webUrl
     */
    public static void launcherActivity(Context context, String barTitle, String webUrl){
        // A null context makes the launch a silent no-op.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AgreementWebActivity.class);
        // The extra keys come from string resources, and initData reads with the same two
        // resources, so both sides must keep using them.
        intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_BarTitle), barTitle);
        intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_WebUrl), webUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDisplayModel();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The guard makes presenter setup run once, though onStart fires on every return to the
        // foreground.
        if(!presenter.isAllPresenterSet()){
            presenter.setAllPresenter();
        }
    }

    @Override
    protected void initData(Intent intent) {
        if (intent != null) {
            try {
                String startUrl = intent.getStringExtra(StringUtil.getStringFromRes(R.string.intent_name_WebUrl));
                presenter.setStartUrl(startUrl);
                String barTitle = intent.getStringExtra(StringUtil.getStringFromRes(R.string.intent_name_BarTitle));
                setBarTitle(barTitle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void setUwaWebView(UwaWebView webView) {
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        webView.setListener(new UwaWebView.UwaWebViewListener() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        String url = presenter.getStartUrl();
        webView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        webView.getSettings().setUserAgentString(presenter.getUserAgent());
    }

    @Override
    protected void addWebViewJavascriptInterface(UwaWebView webView) {
        super.addWebViewJavascriptInterface(webView);
        if(presenter != null)presenter.addBridge(webView);
    }
}
