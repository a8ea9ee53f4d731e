/*
 * Shows a scan-result page in the presenter's web view and lets that page close the screen from
 * JavaScript. The start URL comes from an intent extra, and a bridge object registered under
 * "goHomePage" calls goToHome, which finishes the activity.
 */
package com.syvibex.mproduct.Presenter.edu.scan;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.syvibex.mproduct.Base.BaseUwa.presenter.BaseUwaWebViewPresenter;
import com.syvibex.mproduct.Model.edu.scan.UwaScanResultModel;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.UwaWidget.web.UwaWebView;
import com.syvibex.mproduct.View.edu.scan.UwaScanResultActivity;

public class UwaScanResultPresenter extends BaseUwaWebViewPresenter<UwaScanResultActivity, UwaScanResultModel> {

    public class BridgeGoHome {
        @JavascriptInterface
        public void postMessage(String data) {
            // The data argument is not used, so any message just finishes the activity.
            goToHome(data);
        }
    }

    public void initUwaScanResultPresenterData(Intent intent) {
        // A null intent shows an error toast and leaves the start URL unset.
        if (intent == null) {
            ToastUtil.showCenterTextToast("加载数据错误");
            return;
        }
        String url = intent.getStringExtra(StringUtil.getStringFromRes(R.string.intent_name_Scan_Result));
        // A missing or empty extra skips setStartUrl entirely.
        if (!TextUtils.isEmpty(url)) {
            setStartUrl(url);
        }
    }

    @Override
    public void addWebViewJavascriptInterface(UwaWebView webview) {
        webview.addJavascriptInterface(new BridgeGoHome(), "goHomePage");
    }

    private void goToHome(String data) {
        getView().finish();
    }
}
