/*
 * Posts a list of product ids and a sales channel to CHECK_OUT_PRODUCTS and parses the server's
 * checkout summary. The summary holds the priced items as ProductInfoBean, the coupons with their
 * selectable and selected flags, and the totals as strings with a currency code. ProductInfo and
 * ProductsIdInfoBean form the request, and CheckOutProductInfoBean and CouponInfoBean form the
 * answer. All amounts stay text, so nothing here adds, compares or recomputes prices.
 */
package com.syvibex.mproduct.Api.Edu.TradeApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Prices the chosen products and lists the coupons that apply before an order is created.
 */
public class TradeCheckOutApi extends BaseUwaRecruitmentApi {
    /**
     * The whole ProductsIdInfoBean is the POST body. Its items go out as an array of objects that
     * each carry only productId.
     */
    public void postCheckOutInfo(ProductsIdInfoBean requestBean, UwaRecruitmentApiCallback<CheckOutProductInfoBean> callback) {
        requestDataWithHttpPost(UwaApiNames.CHECK_OUT_PRODUCTS, requestBean, CheckOutProductInfoBean.class, callback);
    }

    /**
     * The totals arrive already computed by the server, and nothing here checks them against the
     * items. Lists are null when their keys are missing.
     */
    public static class CheckOutProductInfoBean {
        @SerializedName("coupons")
        private List<CouponInfoBean> coupons;
        @SerializedName("currencyCode")
        private String currencyCode;
        @SerializedName("items")
        private List<ProductInfoBean> items;
        @SerializedName("totalAmount")
        private String totalAmount;
        @SerializedName("totalDiscount")
        private String totalDiscount;
        @SerializedName("totalDiscountTip")
        private String totalDiscountTip;
        @SerializedName("totalPrice")
        private String totalPrice;

        public List<CouponInfoBean> getCoupons() {
            return coupons;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public List<ProductInfoBean> getItems() {
            return items;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getTotalDiscount() {
            return totalDiscount;
        }

        public String getTotalDiscountTip() {
            return totalDiscountTip;
        }

        public String getTotalPrice() {
            return totalPrice;
        }
    }

    /**
     * A coupon as offered at checkout. Unlike the coupon list items of CouponApi, it carries an
     * id, a name, an expiry time, a type and the two flags below.
     */
    public static class CouponInfoBean {
        @SerializedName("adjustedTotalAmount")
        private String adjustedTotalAmount;
        @SerializedName("amount")
        private String amount;
        @SerializedName("amountUnit")
        private String amountUnit;
        @SerializedName("badgeText")
        private String badgeText;
        @SerializedName("couponType")
        private String couponType;
        @SerializedName("descriptionText")
        private String descriptionText;
        @SerializedName("discount")
        private String discount;
        @SerializedName("expireTime")
        private String expireTime;
        /**
         * Identifies the coupon, unlike the display strings around it.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("shortText")
        private String shortText;
        @SerializedName("type")
        private String type;
        /**
         * Both flags are primitive boolean, so a coupon whose reply lacks either key reads false
         * for it rather than null.
         */
        @SerializedName("selectable")
        private boolean selectable;
        @SerializedName("selected")
        private boolean selected;

        public String getAdjustedTotalAmount() {
            return adjustedTotalAmount;
        }

        public String getAmount() {
            return amount;
        }

        public String getAmountUnit() {
            return amountUnit;
        }

        public String getBadgeText() {
            return badgeText;
        }

        public String getCouponType() {
            return couponType;
        }

        public String getDescriptionText() {
            return descriptionText;
        }

        public String getDiscount() {
            return discount;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getShortText() {
            return shortText;
        }

        public String getType() {
            return type;
        }

        public boolean isSelectable() {
            return selectable;
        }

        public boolean isSelected() {
            return selected;
        }
    }

    /**
     * One request element holding only a product id, which can be filled only through the setter.
     */
    public static class ProductInfo {
        @SerializedName("productId")
        private String productId;

        public void setProductId(String productId) {
            this.productId = productId;
        }
    }

    /**
     * The request body. setItems stores the caller's list itself rather than a copy, so changing
     * that list before the post changes what is sent.
     */
    public static class ProductsIdInfoBean {
        @SerializedName("items")
        private ArrayList<ProductInfo> items;
        /**
         * Set by the caller and sent as is; nothing here checks it.
         */
        @SerializedName("salesChannel")
        private String salesChannel;

        public ArrayList<ProductInfo> getItems() {
            return items;
        }

        public void setItems(ArrayList<ProductInfo> items) {
            this.items = items;
        }

        public void setSalesChannel(String salesChannel) {
            this.salesChannel = salesChannel;
        }
    }
}
