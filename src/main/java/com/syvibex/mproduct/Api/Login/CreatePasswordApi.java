package com.syvibex.mproduct.Api.Login;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;

/**
 * Registers the account: the checked mobile number, its security code and the chosen password.
 */
public class CreatePasswordApi extends BaseUwaEduApi {

    /**
     * Posts mobile, code and the MD5 password as the JSON body. Nothing in the answer is read.
     */
    public void request(RequestRegisterBean requestBean, UwaEduApiCallback<ResponseRegisterBean> callback) {
        requestDataWithHttpPost(UwaApiNames.REGISTER, requestBean, ResponseRegisterBean.class, callback);
    }

    public static class RequestRegisterBean {
        @SerializedName("mobile")
        private String mobile;

        /**
         * The SMS code sent to this mobile for registration.
         */
        @SerializedName("code")
        private String code;

        /**
         * Lower-case hex MD5 of the chosen password, as LOGIN expects it.
         */
        @SerializedName("password")
        private String password;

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

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }

    /**
     * Nothing of the answer is read; success alone means the account exists.
     */
    public static class ResponseRegisterBean {
    }
}
