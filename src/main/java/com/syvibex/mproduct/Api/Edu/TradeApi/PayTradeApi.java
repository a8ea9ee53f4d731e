/*
 * Sends a channel and method body in a POST to PAY_TRADE with the trade number appended, then
 * parses the reply into the trade number and a nested block of pay arguments. The caller reads the
 * PayargsBean getters to fill the pay request. Every value, including sign, is passed on as
 * received, and nothing here builds or checks the signature.
 */
package com.syvibex.mproduct.Api.Edu.TradeApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;

/**
 * Asks the server for the WeChat Pay arguments of a trade; the trade number is the last path segment.
 */
public class PayTradeApi extends BaseUwaEduApi {
    /**
     * The path is plain string concatenation with no separator and no escaping added here. A null
     * tradeNo becomes the text "null" in the path.
     */
    public void payTrade(String tradeNo, RequestPayTradeBean requestBean, UwaEduApiCallback<ResultWeiXinPayTradeBean> callback) {
        requestDataWithHttpPost(UwaApiNames.PAY_TRADE + tradeNo, requestBean, ResultWeiXinPayTradeBean.class, callback);
    }

    /**
     * Sent as the POST body under its SerializedName keys. Both values are strings chosen by the
     * caller and are not checked here.
     */
    public static class RequestPayTradeBean {
        @SerializedName("channel")
        private String channel;
        @SerializedName("method")
        private String method;

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setMethod(String method) {
            this.method = method;
        }
    }

    /**
     * tradeNo comes back with the reply, and payargs is null if the reply lacks that block, so
     * check it before reading its getters.
     */
    public static class ResultWeiXinPayTradeBean {
        @SerializedName("payargs")
        private ResultWeiXinPayTradeBean.PayargsBean payargs;
        @SerializedName("tradeNo")
        private String tradeNo;

        public ResultWeiXinPayTradeBean.PayargsBean getPayargs() {
            return payargs;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        /**
         * The WeChat Pay request fields signed by the server (the PayReq fields of the WeChat SDK).
         */
        public static class PayargsBean {
            @SerializedName("appid")
            private String appId;
            @SerializedName("partnerid")
            private String partnerId;
            @SerializedName("prepayid")
            private String prepayId;
            /**
             * package is a Java keyword, so the field is named packageValue, and the annotation
             * ties it to the JSON key package.
             */
            @SerializedName("package")
            private String packageValue;
            @SerializedName("noncestr")
            private String nonceStr;
            /**
             * Kept as a string exactly as received rather than parsed to a number, so it can be
             * passed on unchanged.
             */
            @SerializedName("timestamp")
            private String timeStamp;
            @SerializedName("sign")
            private String sign;

            public String getAppId() {
                return appId;
            }

            public String getPartnerId() {
                return partnerId;
            }

            public String getPrepayId() {
                return prepayId;
            }

            public String getPackageValue() {
                return packageValue;
            }

            public String getNonceStr() {
                return nonceStr;
            }

            public String getTimeStamp() {
                return timeStamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
