/*
 * Runs a keyword search as a GET to SEARCH_INFO_STREAM_API and parses the reply into
 * InfoStreamResultBean. getParams turns InfoStreamSearchRequestBean into the query parameters, and
 * pageToken is passed through for paging. SearchType supplies the text for the types filter.
 */
package com.syvibex.mproduct.Api.Search;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Api.InfoStream.InfoStreamResultBean;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.HashMap;

/**
 * Searches courses, answers or articles by keywords, page by page.
 */
public class SearchResultApi extends BaseUwaRecruitmentApi {
    /**
     * Content kinds a search can be limited to; getType() is the value sent as types.
     */
    public enum SearchType {
        COURSE("COURSE"),
        ANSWER("ANSWER"),
        ARTICLE("ARTICLE");

        /**
         * Each constant's text equals its own name, so getType() and name() give the same string.
         * For example, SearchType.ARTICLE.getType() is ARTICLE.
         */
        private final String type;

        SearchType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * getParams is called on requestBean, so a null bean throws NullPointerException.
     */
    public void requestSearchData(InfoStreamSearchRequestBean requestBean, UwaRecruitmentApiCallback<InfoStreamResultBean> callback) {
        requestDataWithHttpGet(UwaApiNames.SEARCH_INFO_STREAM_API, requestBean.getParams(), InfoStreamResultBean.class, callback);
    }

    public static class InfoStreamSearchRequestBean {
        @SerializedName("keywords")
        private String keywords;
        @SerializedName("pageToken")
        private String pageToken;
        @SerializedName("types")
        private String types;

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public void setPageToken(String pageToken) {
            this.pageToken = pageToken;
        }

        /**
         * Takes a plain String, so a SearchType is passed as its getType() text.
         */
        public void setTypes(String types) {
            this.types = types;
        }

        public HashMap<String, Object> getParams() {
            // All three keys are always put, even when null. For example, setting only keywords to
            // java gives keywords=java with pageToken and types both mapped to null.
            HashMap<String, Object> params = new HashMap<>();
            params.put("keywords", keywords);
            params.put("pageToken", pageToken);
            params.put("types", types);
            return params;
        }
    }
}
