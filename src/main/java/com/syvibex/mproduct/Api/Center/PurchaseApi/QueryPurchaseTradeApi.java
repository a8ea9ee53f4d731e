/*
 * Fetches trade records a page at a time with a GET whose query values come from the request
 * bean's getParams map. The caller keeps one request bean, moves its offset forward between calls
 * and reads each page's orderList from the result.
 */
package com.syvibex.mproduct.Api.Center.PurchaseApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;

import java.util.HashMap;
import java.util.List;

/**
 * Pages through the single-course trades; offset counts pages of limit trades.
 */
public class QueryPurchaseTradeApi extends BaseUwaEduApi {
    /**
     * Only the map from getParams is sent, not the bean itself. A field added to the request bean
     * reaches the server only if getParams also puts it.
     */
    public void queryPurchaseTrade(QueryPurchaseTradeRequestBean requestBean, UwaEduApiCallback<QueryPurchaseTradeResultBean> callback) {
        requestDataWithHttpGet(UwaApiNames.QUERY_TRADE, requestBean.getParams(), QueryPurchaseTradeResultBean.class, callback);
    }

    /**
     * limit has no setter, so every request asks for 10 trades. offset starts at 0, so a new bean
     * requests the first page.
     */
    public static class QueryPurchaseTradeRequestBean {
        /** Page size; a page shorter than this is the last one. */
        @SerializedName("limit")
        private int limit = 10;
        @SerializedName("offset")
        private int offset;

        public int getLimit() {
            return limit;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        /**
         * Builds a new map on each call and boxes both ints. Changing offset afterwards does not
         * alter a map that was already sent.
         */
        public HashMap<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("limit", limit);
            params.put("offset", offset);
            return params;
        }
    }

    /**
     * orderList stays null when the response has no such key, so check it before measuring a
     * page's length. An entry may carry a null priceTotal, and paymentStatus reads 0 when absent.
     */
    public static class QueryPurchaseTradeResultBean {
        @SerializedName("orderList")
        private List<QueryPurchaseTradeResultBean.OrderListBean> orderList;

        public List<QueryPurchaseTradeResultBean.OrderListBean> getOrderList() {
            return orderList;
        }

        public static class OrderListBean {
            @SerializedName("courseTitle")
            private String courseTitle;
            @SerializedName("createTime")
            private String createTime;
            @SerializedName("id")
            private String id;
            @SerializedName("paymentStatus")
            private int paymentStatus;
            @SerializedName("priceTotal")
            private Double priceTotal;
            @SerializedName("tradeNumber")
            private String tradeNumber;

            public String getCourseTitle() {
                return courseTitle;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getId() {
                return id;
            }

            public int getPaymentStatus() {
                return paymentStatus;
            }

            public Double getPriceTotal() {
                return priceTotal;
            }

            public String getTradeNumber() {
                return tradeNumber;
            }
        }
    }
}
