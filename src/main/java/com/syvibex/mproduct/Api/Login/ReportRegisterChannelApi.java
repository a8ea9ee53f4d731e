/*
 * Posts a mobile number and a channel name to REPORT_REGISTER_CHANNEL. The reply is parsed into
 * AbstractBaseApi.NullBean rather than into a bean of this class.
 */
package com.syvibex.mproduct.Api.Login;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;

/**
 * Reports the install channel a new account was registered from.
 */
public class ReportRegisterChannelApi extends BaseUwaEduApi {

    /**
     * The request bean is the POST body. Only the arrival of the callback tells the caller how the
     * report went.
     */
    public void reportRegisterChannel(ReportRegisterRequestBean requestBean, UwaEduApiCallback<AbstractBaseApi.NullBean> callback) {
        requestDataWithHttpPost(UwaApiNames.REPORT_REGISTER_CHANNEL, requestBean, AbstractBaseApi.NullBean.class, callback);
    }

    /**
     * Both fields are plain strings set by the caller. Nothing here checks the mobile format or
     * the channel name.
     */
    public static class ReportRegisterRequestBean {
        @SerializedName("mobile")
        private String mobile;

        /**
         * Channel name from the manifest meta-data (BaseApplication.getChannel).
         */
        @SerializedName("channel")
        private String channel;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }
    }
}
