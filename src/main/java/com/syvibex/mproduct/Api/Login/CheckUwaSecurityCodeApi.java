/*
 * Posts a mobile number, the typed code and a usage number to CHECK_SMS_CODE and parses a single
 * success flag from the reply. All three request fields are set by the caller through setters and
 * are not checked here.
 */
package com.syvibex.mproduct.Api.Login;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;

/**
 * Checks the SMS security code typed for a mobile number.
 */
public class CheckUwaSecurityCodeApi extends BaseUwaEduApi {

    /**
     * The answer reaches the callback. Read getSuccess there, remembering that it is a boxed
     * Integer: compare it with equals, or check for null before unboxing.
     */
    public void request(RequestCheckSecurityBean requestBean, UwaEduApiCallback<ResponseCheckSecurityBean> callback) {
        requestDataWithHttpPost(UwaApiNames.CHECK_SMS_CODE, requestBean, ResponseCheckSecurityBean.class, callback);
    }

    public static class RequestCheckSecurityBean {
        @SerializedName("mobile")
        private String mobile;

        @SerializedName("code")
        private String code;

        /**
         * Boxed Integer, so a bean whose setUsage was never called holds null rather than 0.
         */
        @SerializedName("usage")
        private Integer usage;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public Integer getUsage() {
            return usage;
        }

        public void setUsage(Integer usage) {
            this.usage = usage;
        }
    }

    public static class ResponseCheckSecurityBean {
        /**
         * 1 when the code is right.
         */
        @SerializedName("success")
        private Integer success;

        /**
         * Returns null if the reply had no success key, so a bare int comparison would throw.
         */
        public Integer getSuccess() {
            return success;
        }

        public void setSuccess(Integer success) {
            this.success = success;
        }
    }
}
