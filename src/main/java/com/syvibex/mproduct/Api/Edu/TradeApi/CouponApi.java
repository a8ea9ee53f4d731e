/*
 * Builds a query map from a page token and a status and hands it, together with
 * CouponInfoResultBeans.class, to the base class's GET helper for GET_COUPONS. The answer is one
 * page of coupon items plus the token for the page after it. A caller moves to the next page by
 * copying getNextPageToken into setPageToken of a new request and keeping the same status.
 */
package com.syvibex.mproduct.Api.Edu.TradeApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.HashMap;
import java.util.List;

/**
 * Pages through the user's coupons of one status tab.
 */
public class CouponApi extends BaseUwaRecruitmentApi {
    /**
     * The result reaches the callback, not a return value. requestBean must not be null, because
     * getParams is called on it directly.
     */
    public void getCouponInfo(CouponInfoRequestBean requestBean, UwaRecruitmentApiCallback<CouponInfoResultBeans> callback) {
        requestDataWithHttpGet(UwaApiNames.GET_COUPONS, requestBean.getParams(), CouponInfoResultBeans.class, callback);
    }

    public static class CouponInfoRequestBean {
        @SerializedName("pageToken")
        private String pageToken;
        @SerializedName("status")
        private String status;

        public void setPageToken(String pageToken) {
            this.pageToken = pageToken;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Builds a new map on each call, so a later setter call does not change a map already
         * handed out. The keys match the SerializedName values. An unset field goes in as a null
         * value: a first page with only status set gives {pageToken=null, status=<tab>}.
         */
        public HashMap<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("pageToken", pageToken);
            params.put("status", status);
            return params;
        }
    }

    /**
     * Gson fills this from the reply. items and nextPageToken stay null when their keys are
     * missing, so check items before iterating it.
     */
    public static class CouponInfoResultBeans {
        @SerializedName("items")
        private List<CouponInfoResultBeans.ItemsBean> items;
        @SerializedName("nextPageToken")
        private String nextPageToken;

        public List<CouponInfoResultBeans.ItemsBean> getItems() {
            return items;
        }

        public String getNextPageToken() {
            return nextPageToken;
        }

        /**
         * Every field is a display string taken as received. Nothing here parses amount, so any
         * arithmetic on it needs parsing by the caller.
         */
        public static class ItemsBean {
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
            @SerializedName("metaText")
            private String metaText;
            @SerializedName("shortText")
            private String shortText;
            @SerializedName("title")
            private String title;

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

            public String getMetaText() {
                return metaText;
            }

            public String getShortText() {
                return shortText;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
