/*
 * Asks the backend about an account by POSTing its account string to USER_TYPE. The reply is read
 * into ResponseUserTypeDataBean, whose registered field holds the backend's registration value.
 * Handling of the result code is left to the base class.
 */
package com.syvibex.mproduct.Api.Login;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;

public class UserTypeApi extends BaseUwaEduApi {


    public void requestUserTypeData(RequestUserTypeDataBean requestUserTypeDataBean, UwaEduApiCallback<ResponseUserTypeDataBean> callback) {
        requestDataWithHttpPost(UwaApiNames.USER_TYPE, requestUserTypeDataBean, ResponseUserTypeDataBean.class, callback);
    }

    public static class RequestUserTypeDataBean {
        @SerializedName("account")
        private String account;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }
    }

    public static class ResponseUserTypeDataBean {

        /**
         * Kept as an Integer, so a missing registered key leaves it null, and unboxing it without
         * a check would throw.
         */
        @SerializedName("registered")
        private Integer registered;

        public Integer getRegistered() {
            return registered;
        }

        public void setRegistered(Integer registered) {
            this.registered = registered;
        }
    }
}
