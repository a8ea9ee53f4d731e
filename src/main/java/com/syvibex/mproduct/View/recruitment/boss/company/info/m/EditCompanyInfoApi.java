/*
 * Wraps the recruitment backend's company-page calls: one GET that reads a page and two POSTs that
 * create or update one. Requests and answers are plain beans mapped to JSON through Gson field
 * names. The read bean is turned into a query map, while the edit bean is posted whole as the
 * body. Each call passes an endpoint name, its payload, the result class to parse into and the
 * caller's callback to the base class request helpers.
 */
package com.syvibex.mproduct.View.recruitment.boss.company.info.m;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads, creates and updates a recruiter's company page.
 */
public class EditCompanyInfoApi extends BaseUwaRecruitmentApi {

    /**
     * Without a user id the server answers with the caller's own company.
     */
    public void getEditCompanyInfo(GetEditCompanyInfoRequestBean requestBean, UwaRecruitmentApiCallback<GetEditCompanyInfoResultBean> callback) {
        // getParam builds a fresh map on every call, so one request bean can be reused for several
        // reads.
        requestDataWithHttpGet(UwaApiNames.COMPANY_INFO_GET, requestBean.getParam(), GetEditCompanyInfoResultBean.class, callback);
    }

    /**
     * Posts the whole edit bean as the body to the create endpoint.
     */
    public void createEditCompanyInfo(EditCompanyInfoBean requestBean, UwaRecruitmentApiCallback<EditCompanyInfoResultBean> callback) {
        requestDataWithHttpPost(UwaApiNames.COMPANY_INFO_CREATE, requestBean, EditCompanyInfoResultBean.class, callback);
    }

    /**
     * Takes the same bean and result type as creation; only the endpoint name differs.
     */
    public void upDataEditCompanyInfo(EditCompanyInfoBean requestBean, UwaRecruitmentApiCallback<EditCompanyInfoResultBean> callback) {
        requestDataWithHttpPost(UwaApiNames.COMPANY_INFO_UPDATE, requestBean, EditCompanyInfoResultBean.class, callback);
    }

    /**
     * Query parameters for the read call; userId is the only one.
     */
    public static class GetEditCompanyInfoRequestBean {
        private String userId;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Builds the map on each call: {"userId": "42"} when an id was set, {} when it is null. An
         * empty string still counts as set and is sent.
         */
        public HashMap<String, Object> getParam() {
            HashMap<String, Object> param = new HashMap<>();
            if (userId != null) {
                param.put("userId", userId);
            }
            return param;
        }
    }

    /**
     * Company page as the server returns it. Any field whose key is missing from the JSON stays
     * null, and scaleId is a boxed Integer, so a missing scale is null rather than 0.
     */
    public static class GetEditCompanyInfoResultBean {
        @SerializedName("companyId")
        private String companyId;
        @SerializedName("companyName")
        private String companyName;
        @SerializedName("subTitle")
        private String subTitle;
        @SerializedName("companyAddress")
        private String companyAddress;
        @SerializedName("companyDesc")
        private String companyDesc;
        @SerializedName("logoUrl")
        private String logoUrl;
        @SerializedName("scaleId")
        private Integer scaleId;
        /**
         * Both lists stay null, not empty, when their key is absent, so callers must check before
         * iterating.
         */
        @SerializedName("companyProducts")
        private List<CompanyProductsBean> companyProducts;
        @SerializedName("companySources")
        private List<CompanySourcesBean> companySources;

        public String getCompanyId() {
            return companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public String getCompanyDesc() {
            return companyDesc;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public Integer getScaleId() {
            return scaleId;
        }

        public List<CompanyProductsBean> getCompanyProducts() {
            return companyProducts;
        }

        public List<CompanySourcesBean> getCompanySources() {
            return companySources;
        }

        /**
         * One product shown on the page, with its own logo and a link whose kind the type field
         * gives.
         */
        public static class CompanyProductsBean {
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
            /**
             * "img" or "video": what productUrl points at.
             */
            @SerializedName("type")
            private String type;

            public String getProductId() {
                return productId;
            }

            public String getProductName() {
                return productName;
            }

            public String getProductUrl() {
                return productUrl;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public String getOnlineTime() {
                return onlineTime;
            }

            public String getType() {
                return type;
            }
        }

        /**
         * Media attached to the page: a URL and the type string the server gives for it.
         */
        public static class CompanySourcesBean {
            @SerializedName("sourceUrl")
            private String sourceUrl;
            @SerializedName("type")
            private String type;

            public String getSourceUrl() {
                return sourceUrl;
            }

            public String getType() {
                return type;
            }
        }
    }

    /**
     * Request body for both create and update. It has only setters because the client fills it and
     * Gson writes it out under the listed names.
     */
    public static class EditCompanyInfoBean {
        @SerializedName("companyId")
        private String companyId;
        @SerializedName("companyName")
        private String companyName;
        @SerializedName("subTitle")
        private String subTitle;
        @SerializedName("companyAddress")
        private String companyAddress;
        @SerializedName("companyDesc")
        private String companyDesc;
        @SerializedName("logoUrl")
        private String logoUrl;
        /**
         * Boxed, so an unset scale stays null instead of defaulting to 0.
         */
        @SerializedName("scaleId")
        private Integer scaleId;
        /**
         * Product ids joined with commas, e.g. "3,7".
         */
        @SerializedName("companyProductIds")
        private String companyProductIds;
        /**
         * Sources go back as objects holding only a url, unlike the read side, which also carries
         * a type for each.
         */
        @SerializedName("companySourcesList")
        private ArrayList<SourcesBean> companySourcesList;

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }

        public void setCompanyDesc(String companyDesc) {
            this.companyDesc = companyDesc;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public void setScaleId(Integer scaleId) {
            this.scaleId = scaleId;
        }

        public void setCompanyProductIds(String companyProductIds) {
            this.companyProductIds = companyProductIds;
        }

        /**
         * The list is stored as given, not copied, so later changes by the caller show in the bean
         * until it is sent.
         */
        public void setCompanySourcesList(ArrayList<SourcesBean> companySourcesList) {
            this.companySourcesList = companySourcesList;
        }

        /**
         * Only the url is written for each source.
         */
        public static class SourcesBean {
            @SerializedName("url")
            private String url;

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /**
     * Holds no fields, so nothing from the answer's body is kept after parsing.
     */
    public static class EditCompanyInfoResultBean {
    }
}
