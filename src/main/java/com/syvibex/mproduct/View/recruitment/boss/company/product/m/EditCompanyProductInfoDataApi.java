/*
 * Wraps the three product endpoints of the company page: a GET that reads one product by id and
 * two POSTs that create or update one, each handing the parsed reply to the caller's callback as a
 * typed bean. The read sends its id as a parameter map built by GetCompanyProductInfoRequestBean,
 * while create and update post a CompanyProductInfoBean body whose JSON keys come from the
 * @SerializedName annotations. Create and update share request and result types and differ only in
 * the endpoint name.
 */
package com.syvibex.mproduct.View.recruitment.boss.company.product.m;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.HashMap;

/**
 * Reads, creates and updates one product of the recruiter's company page.
 */
public class EditCompanyProductInfoDataApi extends BaseUwaRecruitmentApi {

    /**
     * The product id travels as the single "productId" entry of the map from getParam, and the
     * callback receives the reply parsed as a CompanyProductInfoBean.
     */
    public void getCompanyProductInfo(GetCompanyProductInfoRequestBean requestBean, UwaRecruitmentApiCallback<CompanyProductInfoBean> callback) {
        requestDataWithHttpGet(UwaApiNames.COMPANY_PRODUCT_GET, requestBean.getParam(), CompanyProductInfoBean.class, callback);
    }

    /**
     * Posts the whole bean as the body; the reply is parsed into EditSuccessResultBean, whose only
     * field is productId.
     */
    public void createCompanyProductInfo(CompanyProductInfoBean requestBean, UwaRecruitmentApiCallback<EditSuccessResultBean> callback) {
        requestDataWithHttpPost(UwaApiNames.COMPANY_PRODUCT_CREATE, requestBean, EditSuccessResultBean.class, callback);
    }

    /**
     * Differs from createCompanyProductInfo only in the endpoint name, so any change to the body
     * shape affects both calls.
     */
    public void upDataCompanyProductInfo(CompanyProductInfoBean requestBean, UwaRecruitmentApiCallback<EditSuccessResultBean> callback) {
        requestDataWithHttpPost(UwaApiNames.COMPANY_PRODUCT_UPDATE, requestBean, EditSuccessResultBean.class, callback);
    }

    public static class GetCompanyProductInfoRequestBean {
        private String productId;

        public void setProductId(String productId) {
            this.productId = productId;
        }

        /**
         * Builds a fresh map on every call; without a setProductId call the map still holds the
         * key "productId", with a null value, which HashMap accepts.
         */
        public HashMap<String, Object> getParam() {
            HashMap<String, Object> param = new HashMap<>();
            param.put("productId", productId);
            return param;
        }
    }

    public static class DeleteCompanyProductInfoRequestBean {
        @SerializedName("productId")
        private String productId;

        public void setProductId(String productId) {
            this.productId = productId;
        }
    }

    /**
     * Sent on create and update and received on read; type is "img" or "video", telling what
     * productUrl points at.
     */
    public static class CompanyProductInfoBean {
        /**
         * The same keys are used for reading and writing, so a bean returned by
         * getCompanyProductInfo can be edited and passed to the update call as it is.
         */
        @SerializedName("productId")
        private String productId;
        @SerializedName("productName")
        private String productName;
        @SerializedName("productUrl")
        private String productUrl;
        @SerializedName("logoUrl")
        private String logoUrl;
        /**
         * Kept as the raw string the server sends; no date parsing happens here.
         */
        @SerializedName("onlineTime")
        private String onlineTime;
        @SerializedName("type")
        private String type;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductUrl() {
            return productUrl;
        }

        public void setProductUrl(String productUrl) {
            this.productUrl = productUrl;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getOnlineTime() {
            return onlineTime;
        }

        public void setOnlineTime(String onlineTime) {
            this.onlineTime = onlineTime;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Holds only the productId of the created or updated product.
     */
    public static class EditSuccessResultBean {
        @SerializedName("productId")
        private String productId;

        public String getProductId() {
            return productId;
        }
    }
}
