/*
 * Decides what to do with each decoded QR string. Text starting with "http" is opened directly in
 * UwaWebBannerActivity. Any other text pauses scanning, shows a loading dialog and fetches a JSON
 * mapping through the model. That mapping is searched for the scanned text, and the match is
 * opened as a page; on no match a retry-or-close dialog is shown, and on failure scanning
 * restarts. Every step checks getView() first, so nothing happens once the view is gone.
 */
package com.syvibex.mproduct.UwaWidget.scan;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Api.Edu.ScanApi.ScanApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseApi.edu.UwaEduErrorModelBean;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaInfoTipDialog;
import com.syvibex.mproduct.View.edu.course.UwaWebBannerActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class UwaZxingScanPresenter extends BasePresenter<UwaZxingScanActivity, UwaZxingScanModel> {

    public void checkScanResult(String scanResult) {

        // Null or empty input returns without stopping the scan, so recognition simply continues.
        if (TextUtils.isEmpty(scanResult)) return;

        // The prefix check also accepts "https"; any other text goes to the server lookup.
        if (scanResult.startsWith("http")) {
            isWebUrl(scanResult);
        } else {
            isNormal(scanResult);
        }
    }

    private void isNormal(String scanResult) {

        if (getView() == null) return;

        getView().stopScan();
        // The loading dialog is dismissed in both callbacks before the view is touched.
        controlViewShowLoadingDialog();

        ScanApi.ScanRequestBean requestBean = new ScanApi.ScanRequestBean();
        getModel().getScan(requestBean, new BaseUwaEduApi.UwaEduApiCallback<String>() {
            @Override
            public void onFailure(UwaEduErrorModelBean errorModel) {

                if (getView() == null) return;

                controlViewDismissLoadingDialog();
                controlViewShowToast(errorModel.getErrorModelMessage());
                // restartScan is posted to the UI thread so it runs there whichever thread
                // delivers the callback.
                getView().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().restartScan();
                    }
                });
            }

            @Override
            public void onSuccess(String result) {

                if( getView() == null) return;

                controlViewDismissLoadingDialog();

                // A null body counts as a service error: the code shows a toast and resumes
                // scanning instead of looking up a URL.
                if (result != null) {

                    String scanUrl = findScanUrl(scanResult, result);
                    if (TextUtils.isEmpty(scanUrl)) {
                        showNoFindScanUrlTip();
                    } else {
                        UwaWebBannerActivity.launcherActivity(getView(), scanUrl, true);
                    }
                } else {

                    controlViewShowToast("服务异常");
                    getView().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getView().restartScan();
                        }
                    });
                }
            }
        });
    }

    private void isWebUrl(String scanResult) {

        if (getView() == null) return;

        getView().stopScan();
        // Scanning stays stopped while the web page opens; it resumes only when onStart runs
        // again.
        UwaWebBannerActivity.launcherActivity(getView(), scanResult, true);
    }

    /**
     * Picks the "test" section in debug mode and "prod" otherwise. That section's string is parsed
     * again as JSON, and the scanned text is used as a key; for example, section {"A1":"u"} with
     * scan "A1" gives "u". A missing section, a missing key or malformed JSON all give null, which
     * the caller treats as not found.
     */
    private String findScanUrl(String scanResult, String result) {

        boolean debug = UwaApiNames.getDebugModel();

        String resultKey = "prod";

        if (debug) {
            resultKey = "test";
        }

        String scanUrl = null;
        try {

            JSONObject rootObject = new JSONObject(result);

            if (!rootObject.isNull(resultKey)) {

                // getString on a nested object returns its JSON text, so both a nested object and
                // a string holding JSON parse here.
                JSONObject scanObject = new JSONObject(rootObject.getString(resultKey));

                if (!scanObject.isNull(scanResult)) {
                    scanUrl = scanObject.getString(scanResult);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return scanUrl;
    }

    private void showNoFindScanUrlTip() {

        if (getView() == null) return;

        // The dialog is built on the UI thread because this is reached from the network callback.
        getView().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Positive dismisses and scans again; negative cancels and closes the scan screen.
                getView().showInfoTipDialog("无法识别二维码，请重新扫描", new UwaInfoTipDialog.InfoTipDialogListener() {
                    @Override
                    public void positive(Dialog dialog) {
                        dialog.dismiss();
                        getView().restartScan();
                    }

                    @Override
                    public void negative(Dialog dialog) {
                        dialog.dismiss();
                        getView().setResult(Activity.RESULT_CANCELED);
                        getView().finish();
                    }
                });
            }
        });
    }
}
