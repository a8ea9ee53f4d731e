/*
 * Fetches one order's details with a GET. The request bean turns its order number into a single
 * query parameter under the key orderNum. The response is mapped to QueryTradeResultBean, which
 * holds the order time, source, payment status, price and trade order id. PurchaseStatus holds the
 * integer codes 0, 1 and 2 for course purchase state.
 */
package com.syvibex.mproduct.Api.Edu.TradeApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.HashMap;

// 用于查询订单详情
public class QueryTradeApi2 extends BaseUwaRecruitmentApi {

    // 1 已购课程
    // 0 未购课程
    // 2 其他
    public static class PurchaseStatus {
        public static final int BOUGHT_COURSE = 1;
        public static final int NO_BOUGHT_COURSE = 0;

        public static final int OTHER = 2;
    }

    public static class QueryTradeRequestBean {

        /**
         * The Java field is spelt oderNum, but both its serialized name and the query key built
         * below are orderNum.
         */
        @SerializedName("orderNum")
        private String oderNum;

        public String getOderNum() {
            return oderNum;
        }

        public void setOderNum(String oderNum) {
            this.oderNum = oderNum;
        }

        public HashMap<String, Object> getRequestParams() {
            // A new map is built on every call and holds exactly one entry; a null order number is
            // still put in as a null value.
            HashMap<String, Object> params = new HashMap<>();
            params.put("orderNum", getOderNum());
            return params;
        }
    }

    public static class QueryTradeResultBean {

        @SerializedName("orderTime")
        private String orderTime; // 下单时间
        @SerializedName("orderWay")
        private String orderWay; // 下单来源
        /**
         * paymentStatus and orderPrice start at 0 and 0.0, so a bean whose setters are never
         * called returns numbers rather than null.
         */
        @SerializedName("paymentStatus")
        private Integer paymentStatus = 0; // 付款状态
        @SerializedName("orderPrice")
        private Double orderPrice  = 0.0; // 订单金额
        @SerializedName("tradeOrder")
        private String tradeOrder;

        public Double getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(Double orderPrice) {
            this.orderPrice = orderPrice;
        }

        public Integer getPaymentStatus() {
            return paymentStatus;
        }

        public void setPaymentStatus(Integer paymentStatus) {
            this.paymentStatus = paymentStatus;
        }

        public String getOrderWay() {
            return orderWay;
        }

        public void setOrderWay(String orderWay) {
            this.orderWay = orderWay;
        }

        public String getTradeOrder() {
            return tradeOrder;
        }

        public void setTradeOrder(String tradeOrder) {
            this.tradeOrder = tradeOrder;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

    }

    public void queryPurchaseTrade(QueryTradeRequestBean requestBean,
                                   UwaRecruitmentApiCallback<QueryTradeResultBean> apiCallback) {
        // The order number goes out as a GET parameter from getRequestParams, not in a request
        // body.
        requestDataWithHttpGet(UwaApiNames.QUERY_TRADE_ORDER, requestBean.getRequestParams(), QueryTradeResultBean.class, apiCallback);
    }

}
