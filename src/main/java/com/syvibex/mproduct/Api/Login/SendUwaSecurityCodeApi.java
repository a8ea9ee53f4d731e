package com.syvibex.mproduct.Api.Login;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;

/**
 * Asks the server to send an SMS security code to a mobile number.
 */
public class SendUwaSecurityCodeApi extends BaseUwaEduApi {

    /**
     * Usage of the code: registration of a new account.
     */
    public static final int USAGE_REGISTER = 2;
    /**
     * Usage of the code: resetting the password of an existing account.
     */
    public static final int USAGE_RESET_PASSWORD = 1;

    public void requestSendUwaSecurity(RequestSendSecurityCodeBean requestBean, UwaEduApiCallback<ResponseSendSecurityCodeBean> callback) {
        requestDataWithHttpPost(UwaApiNames.SEND_SMS_CODE, requestBean, ResponseSendSecurityCodeBean.class, callback);
    }

    public static class RequestSendSecurityCodeBean {
        @SerializedName("mobile")
        private String mobile;

        /**
         * Takes USAGE_REGISTER or USAGE_RESET_PASSWORD. It is boxed, so it stays null if never
         * set.
         */
        @SerializedName("usage")
        private Integer usage;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public Integer getUsage() {
            return usage;
        }

        public void setUsage(Integer usage) {
            this.usage = usage;
        }
    }

    public static class ResponseSendSecurityCodeBean {
        /**
         * 1 when the code was sent.
         */
        @SerializedName("success")
        private Integer success;

        /**
         * Boxed, so null when absent. success == 1 would unbox it and throw on null, so compare
         * with equals.
         */
        public Integer getSuccess() {
            return success;
        }

        public void setSuccess(Integer success) {
            this.success = success;
        }
    }
}
