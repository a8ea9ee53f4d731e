/*
 * Sends a GET to the scan endpoint and gives the caller the raw response text. getScan goes
 * through the overridden requestDataWithHttpGet, which calls OkHttpController directly with this
 * class's headers and does not parse the body into clazz. Transport failures are converted by the
 * base class's error mapper. A null or empty body becomes a failure with code 555.
 */
package com.syvibex.mproduct.Api.Edu.ScanApi;

import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseApi.edu.UwaEduErrorModelBean;
import com.syvibex.mproduct.Model.remote.OkHttpController;

import java.util.HashMap;

import okhttp3.Call;

public class ScanApi extends BaseUwaEduApi {

    // 请求参数暂为空
    public static class ScanRequestBean {

        /**
         * Returns null, so the scan GET is sent with no query parameters.
         */
        public HashMap<String, Object> getParams() {
            return null;
        }

    }

    public void getScan(ScanRequestBean scanRequestBean, UwaEduApiCallback<String> apiCallback) {
        requestDataWithHttpGet(UwaApiNames.SCAN, scanRequestBean.getParams(), String.class, apiCallback);
    }

    // 返回原始字符串，不做 JSON 解析
    @Override
    @SuppressWarnings("unchecked")
    protected <D, A extends AbstractBaseApi.ApiCallback<UwaEduErrorModelBean, D>> Call requestDataWithHttpGet(String url,
            HashMap<String, Object> params, Class<D> clazz, A apiCallback) {
        return OkHttpController.getWithOkHttp(url, getHeaders(), params, new OkHttpController.OkHttpResponseCallBack() {
            @Override
            public void okHttpFailure(OkHttpController.HttpErrorModelBean httpErrorModelBean) {
                // ScanApi.this reaches the outer instance's converter from inside the anonymous
                // callback.
                apiCallback.onFailure(ScanApi.this.getApiErrorModelFromHttpErrorModel(httpErrorModelBean));
            }

            @Override
            public void okHttpResponse(String response) {
                if (response != null && !response.isEmpty()) {
                    // Unchecked cast that is correct only when the caller's D is String, as it is
                    // in getScan, which passes String.class.
                    apiCallback.onSuccess((D) response);
                } else {
                    // An empty body is handled the same as null and goes through onFailure, so
                    // onSuccess never receives an empty string.
                    UwaEduErrorModelBean errorModelBean = new UwaEduErrorModelBean();
                    errorModelBean.setErrorModelCode(555);
                    errorModelBean.setErrorModelMessage("\u6570\u636e\u8fd4\u56de\u5f02\u5e38");
                    apiCallback.onFailure(errorModelBean);
                }
            }
        });
    }
}
