package com.syvibex.mproduct.Api.Center.PurchaseApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.HashMap;
import java.util.List;

/**
 * Pages through purchase trades via HTTP GET; results arrive on the callback as
 * PurchaseResultBean.
 */
public class QueryPurchaseApi extends BaseUwaRecruitmentApi {

    /**
     * Payment status codes as strings, compared against PurchaseBean.paymentStatus and sent as the
     * request "paymentStatus".
     */
    public static final String payComplete = "1";
    public static final String payFail = "2";
    public static final String payCancel = "3";
    public static final String waitPay = "0";

    /**
     * Gets purchase list.
     *
     * @param requestBean the request bean
     * @param callback    the callback
     */
    public void getPurchaseList(PurchaseRequestBean requestBean,
                                UwaRecruitmentApiCallback<PurchaseResultBean> callback) {
        // requestBean must be non-null; its getParams() map becomes the query parameters.
        this.requestDataWithHttpGet(UwaApiNames.QUERY_PURCHASE_TRADES
                    , requestBean.getParams(), PurchaseResultBean.class, callback);
    }

    /**
     * The type Purchase request bean.
     */
    public static class PurchaseRequestBean {
        /**
         * The Java name is type but the wire name is paymentStatus; getParams uses the same key so
         * both paths agree.
         */
        @SerializedName("paymentStatus")
        private String type;
        /**
         * Empty token requests the first page; pass the previous nextPageToken to get the next
         * one.
         */
        @SerializedName("pageToken")
        private String pageToken = "";
        /**
         * Default page size is 10; a null set here is put into the map as null.
         */
        @SerializedName("maxResults")
        private Integer maxResults = 10;
        /**
         * Defaults to "CNY" unless changed with setCurrencyCode.
         */
        @SerializedName("currencyCode")
        private String currencyCode = "CNY";

        /**
         * Gets type.
         *
         * @return the type
         */
        public String getType() {
            return type;
        }

        /**
         * Sets type.
         *
         * @param type the type
         */
        public void setType(String type) {
            this.type = type;
        }

        /**
         * Gets page token.
         *
         * @return the page token
         */
        public String getPageToken() {
            return pageToken;
        }

        /**
         * Sets page token.
         *
         * @param pageToken the page token
         */
        public void setPageToken(String pageToken) {
            this.pageToken = pageToken;
        }

        /**
         * Gets max results.
         *
         * @return the max results
         */
        public Integer getMaxResults() {
            return maxResults;
        }

        /**
         * Sets max results.
         *
         * @param maxResults the max results
         */
        public void setMaxResults(Integer maxResults) {
            this.maxResults = maxResults;
        }

        /**
         * Gets currency code.
         *
         * @return the currency code
         */
        public String getCurrencyCode() {
            return currencyCode;
        }

        /**
         * Sets currency code.
         *
         * @param currencyCode the currency code
         */
        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public HashMap<String, Object> getParams(){
            HashMap<String, Object> params = new HashMap<>(3);
            // A type left unset puts paymentStatus with a null value.
            params.put("paymentStatus", getType());
            params.put("pageToken", getPageToken());
            params.put("maxResults", getMaxResults());
            params.put("currencyCode",getCurrencyCode());
            return params;
        }

    }

    /**
     * The type Purchase result bean.
     */
    public static class PurchaseResultBean {
        /**
         * Deserialised from "items"; stays null if the response omits the field, so callers must
         * check before iterating.
         */
        @SerializedName("items")
        private List<PurchaseBean> purchaseBeans;
        /**
         * Defaults to "" when absent; an empty value means no later page and can be sent back as
         * the first-page token.
         */
        @SerializedName("nextPageToken")
        private String nextPageToken = "";

        /**
         * Gets next page token.
         *
         * @return the next page token
         */
        public String getNextPageToken() {
            return nextPageToken;
        }

        /**
         * Sets next page token.
         *
         * @param nextPageToken the next page token
         */
        public void setNextPageToken(String nextPageToken) {
            this.nextPageToken = nextPageToken;
        }

        /**
         * Gets purchase beans.
         *
         * @return the purchase beans
         */
        public List<PurchaseBean> getPurchaseBeans() {
            return purchaseBeans;
        }

        /**
         * Sets purchase beans.
         *
         * @param purchaseBeans the purchase beans
         */
        public void setPurchaseBeans(List<PurchaseBean> purchaseBeans) {
            this.purchaseBeans = purchaseBeans;
        }
    }

    /**
     * The type Purchase bean.
     */
    public static class PurchaseBean {
        private String paymentStatus;
        private String createTime;
        private String actualPay;
        private String needPay;
        private String payWay;
        private String tradeNumber;
        private String couponDiscount;
        private String expires;

        public String getExpires() {
            return expires;
        }

        public void setExpires(String expires) {
            this.expires = expires;
        }

        /**
         * Filled from the JSON "courseList"; null when the field is absent.
         */
        @SerializedName("courseList")
        private List<PurchaseProductInfoBean> productInfoBeans;

        /**
         * Gets payment status.
         *
         * @return the payment status
         */
        public String getPaymentStatus() {
            return paymentStatus;
        }

        /**
         * Sets payment status.
         *
         * @param paymentStatus the payment status
         */
        public void setPaymentStatus(String paymentStatus) {
            this.paymentStatus = paymentStatus;
        }

        /**
         * Gets create time.
         *
         * @return the create time
         */
        public String getCreateTime() {
            return createTime;
        }

        /**
         * Sets create time.
         *
         * @param createTime the create time
         */
        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Gets actual pay.
         *
         * @return the actual pay
         */
        public String getActualPay() {
            return actualPay;
        }

        /**
         * Sets actual pay.
         *
         * @param actualPay the actual pay
         */
        public void setActualPay(String actualPay) {
            this.actualPay = actualPay;
        }

        /**
         * Gets need pay.
         *
         * @return the need pay
         */
        public String getNeedPay() {
            return needPay;
        }

        /**
         * Sets need pay.
         *
         * @param needPay the need pay
         */
        public void setNeedPay(String needPay) {
            this.needPay = needPay;
        }

        /**
         * Gets pay way.
         *
         * @return the pay way
         */
        public String getPayWay() {
            return payWay;
        }

        /**
         * Sets pay way.
         *
         * @param payWay the pay way
         */
        public void setPayWay(String payWay) {
            this.payWay = payWay;
        }

        /**
         * Gets trade number.
         *
         * @return the trade number
         */
        public String getTradeNumber() {
            return tradeNumber;
        }

        /**
         * Sets trade number.
         *
         * @param tradeNumber the trade number
         */
        public void setTradeNumber(String tradeNumber) {
            this.tradeNumber = tradeNumber;
        }

        /**
         * Gets coupon discount.
         *
         * @return the coupon discount
         */
        public String getCouponDiscount() {
            return couponDiscount;
        }

        /**
         * Sets coupon discount.
         *
         * @param couponDiscount the coupon discount
         */
        public void setCouponDiscount(String couponDiscount) {
            this.couponDiscount = couponDiscount;
        }

        /**
         * Gets product info beans.
         *
         * @return the product info beans
         */
        public List<PurchaseProductInfoBean> getProductInfoBeans() {
            return productInfoBeans;
        }

        /**
         * Sets product info beans.
         *
         * @param productInfoBeans the product info beans
         */
        public void setProductInfoBeans(List<PurchaseProductInfoBean> productInfoBeans) {
            this.productInfoBeans = productInfoBeans;
        }

    }

    /**
     * The type Purchase product info bean.
     */
    public static class PurchaseProductInfoBean {
        private String courseTitle;
        private String courseDes;
        private String coursePrice;
        private String courseCover;
        private String courseId;
        private String couponName;

        /**
         * Gets course title.
         *
         * @return the course title
         */
        public String getCourseTitle() {
            return courseTitle;
        }

        /**
         * Sets course title.
         *
         * @param courseTitle the course title
         */
        public void setCourseTitle(String courseTitle) {
            this.courseTitle = courseTitle;
        }

        /**
         * Gets course des.
         *
         * @return the course des
         */
        public String getCourseDes() {
            return courseDes;
        }

        /**
         * Sets course des.
         *
         * @param courseDes the course des
         */
        public void setCourseDes(String courseDes) {
            this.courseDes = courseDes;
        }

        /**
         * Gets course price.
         *
         * @return the course price
         */
        public String getCoursePrice() {
            return coursePrice;
        }

        /**
         * Sets course price.
         *
         * @param coursePrice the course price
         */
        public void setCoursePrice(String coursePrice) {
            this.coursePrice = coursePrice;
        }

        /**
         * Gets course cover.
         *
         * @return the course cover
         */
        public String getCourseCover() {
            return courseCover;
        }

        /**
         * Sets course cover.
         *
         * @param courseCover the course cover
         */
        public void setCourseCover(String courseCover) {
            this.courseCover = courseCover;
        }

        /**
         * Gets course id.
         *
         * @return the course id
         */
        public String getCourseId() {
            return courseId;
        }

        /**
         * Sets course id.
         *
         * @param courseId the course id
         */
        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        /**
         * Gets coupon name.
         *
         * @return the coupon name
         */
        public String getCouponName() {
            return couponName;
        }

        /**
         * Sets coupon name.
         *
         * @param couponName the coupon name
         */
        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }
    }
}
