/*
 * Places an order with a POST to the recruitment API. The request bean carries course ids and
 * coupon ids. Its sales channel, currency and basket-removal flag already have defaults, so a
 * caller usually sets only the two lists. The response gives the trade order id and a flag for
 * whether the order was fully covered by vouchers.
 */
package com.syvibex.mproduct.Api.Edu.TradeApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.List;

// 用于下订单
public class CreateTradeApi2 extends BaseUwaRecruitmentApi {

    public static class CreateTradeRequestBean {

        @SerializedName("salesChannel")
        private String salesChannel = "zaili";
        @SerializedName("couponIds")
        private List<String> couponIds; // 订单使用的代金券 ID 列表
        @SerializedName("courseIds")
        private List<Integer> courseIds; // 订单购买的课程 ID 列表
        @SerializedName("currencyCode")
        private String currencyCode = "CNY";
        @SerializedName("removeFromBasket")
        private Boolean removeFromBasket = false; // 是否从购物车移除

        public void setRemoveFromBasket(Boolean removeFromBasket) {
            this.removeFromBasket = removeFromBasket;
        }

        public Boolean getRemoveFromBasket() {
            return removeFromBasket;
        }

        public String getSalesChannel() {
            return salesChannel;
        }

        public void setSalesChannel(String salesChannel) {
            this.salesChannel = salesChannel;
        }

        public void setCourseIds(List<Integer> courseIds) {
            this.courseIds = courseIds;
        }

        public List<Integer> getCourseIds() {
            return courseIds;
        }

        public List<String> getCouponIds() {
            return couponIds;
        }

        public void setCouponIds(List<String> couponIds) {
            this.couponIds = couponIds;
        }

    }

    public static class CreateTradeResultBean {

        @SerializedName("tradeOrder")
        private String tradeOrder;
        @SerializedName("allPayed")
        private Boolean allPayed = false; // 是否全额抵扣

        public Boolean getAllPayed() {
            return allPayed;
        }

        public void setAllPayed(Boolean allPayed) {
            this.allPayed = allPayed;
        }

        public String getTradeOrder() {
            return tradeOrder;
        }

        public void setTradeOrder(String tradeOrder) {
            this.tradeOrder = tradeOrder;
        }

    }

    public void createTrade(CreateTradeRequestBean tradeRequestBean,
                            UwaRecruitmentApiCallback<CreateTradeResultBean> apiCallback) {
        // The bean is passed as the POST body, and the response is mapped to
        // CreateTradeResultBean.
        requestDataWithHttpPost(UwaApiNames.CREATE_TRADE_ORDER, tradeRequestBean, CreateTradeResultBean.class, apiCallback);
    }

}
