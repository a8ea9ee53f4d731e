/*
 * Cancels a trade order with an authenticated PUT. The trade number is appended to the cancel
 * endpoint as a path segment, the same bean is also passed as the request body, and an empty
 * NullBean result is expected. getHeaders overrides the base class's headers and builds them from
 * the login and edu tokens in LocalSharePreference plus fixed client headers.
 */
package com.syvibex.mproduct.Api.Edu.TradeApi;

import androidx.collection.ArrayMap;

import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Model.local.LocalSharePreference;

import java.util.Map;

public class CancelTradeApi extends BaseUwaRecruitmentApi {

    // 交易取消
    public static class CancelTradeRequestBean {

        // 待取消的交易单号
        private String tradeNumber;

        public String getTradeNumber() {
            return tradeNumber;
        }

        public void setTradeNumber(String tradeNumber) {
            this.tradeNumber = tradeNumber;
        }
    }

    public void cancelTradeRequest(CancelTradeRequestBean requestBean,
                                   UwaRecruitmentApiCallback<AbstractBaseApi.NullBean> apiCallback) {
        // For trade number T the URL becomes CANCEL_TRADE_ORDER + "/" + T.
        requestDataWithHttpPut(UwaApiNames.CANCEL_TRADE_ORDER + "/" + requestBean.getTradeNumber(), requestBean, AbstractBaseApi.NullBean.class, apiCallback);
    }

    // 定义请求头、鉴权头
    @Override
    protected Map<String, String> getHeaders() {
        // A fresh map is built on every call, so a token changed in LocalSharePreference is used
        // by the next request.
        Map<String, String> headers = new ArrayMap<>();
        // 添加登录 Token 到 header 里
        String loginToken = LocalSharePreference.getLoginToken();
        // If the login token is null or empty, neither the auth header nor the cookie is added,
        // and the request still goes out with the fixed headers.
        if (loginToken != null && !loginToken.isEmpty()) {
            headers.put("x-secure-api-auth", loginToken);
            headers.put("Cookie", "uwa_login_token=" + loginToken);
        }
        // 添加 EduToken 到 header 里
        String eduToken = LocalSharePreference.getEduToken();
        // The edu token is checked on its own, so either token can be present without the other.
        if (eduToken != null && !eduToken.isEmpty()) {
            headers.put("x-secure-api-edu-auth", eduToken);
        }

        // 固定请求头字段
        headers.put("Referer", "https://www.company.example/");
        headers.put("x-secure-api-src", "app");
        headers.put("Content-Type", "application/json");
        headers.put("x-uwa-api-minor-version", "1");
        headers.put("zaili-client-version", "2.17.1");
        headers.put("zaili-client-name", "android");

        return headers;
    }
}
