package com.syvibex.mproduct.Presenter.center;

import com.syvibex.mproduct.Base.BaseUwa.presenter.BaseUwaWebViewPresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.WebViewInitUtil;
import com.syvibex.mproduct.Model.center.AgreementWebModel;
import com.syvibex.mproduct.UwaWidget.web.UwaWebView;
import com.syvibex.mproduct.View.center.AgreementWebActivity;

/**
 * Agreement / policy web page: the start URL comes from the intent, the page gets the common bridges.
 */
public class AgreementWebPresenter extends BaseUwaWebViewPresenter<AgreementWebActivity, AgreementWebModel> {

    /**
     * Binds the common JavaScript bridges to the given web view, with this activity as their host.
     */
    public void addBridge(UwaWebView webView) {
        new WebViewInitUtil(getView(), webView).addWebViewJavascriptInterface();
    }
}
