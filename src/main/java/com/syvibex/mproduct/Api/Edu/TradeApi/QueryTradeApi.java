/*
 * Sends one trade number as a GET parameter to QUERY_TRADE and parses the course id and payment
 * status of that trade. Callers must set the trade number before calling queryTrade.
 */
package com.syvibex.mproduct.Api.Edu.TradeApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;

import java.util.HashMap;

/**
 * Gets the payment state of one single-course trade.
 */
public class QueryTradeApi extends BaseUwaEduApi {
    public void queryTrade(RequestQueryTradeBean requestBean, UwaEduApiCallback<ResultQueryTradeBean> callback) {
        requestDataWithHttpGet(UwaApiNames.QUERY_TRADE, requestBean.getParams(), ResultQueryTradeBean.class, callback);
    }

    public static class RequestQueryTradeBean {
        @SerializedName("tradeNumber")
        private String tradeNumber;

        public void setTradeNumber(String tradeNumber) {
            this.tradeNumber = tradeNumber;
        }

        /**
         * Builds a new map on each call. An unset trade number goes in as a null value under the
         * key tradeNumber.
         */
        public HashMap<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("tradeNumber", tradeNumber);
            return params;
        }
    }

    public static class ResultQueryTradeBean {
        /**
         * Primitive int, so a missing courseId reads as 0. paymentStatus is boxed and stays null
         * when absent, so only for the status can a caller tell an absent value from a zero.
         */
        @SerializedName("courseId")
        private int courseId;
        @SerializedName("paymentStatus")
        private Integer paymentStatus;

        public int getCourseId() {
            return courseId;
        }

        public Integer getPaymentStatus() {
            return paymentStatus;
        }
    }
}
