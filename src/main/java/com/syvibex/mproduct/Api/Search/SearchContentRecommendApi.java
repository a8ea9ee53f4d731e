/*
 * Backs the search landing page with two GETs. One fetches the recommended tabs as a list of id
 * and title pairs. The other fetches recommended content for one tab, passing tabId as a query
 * parameter, and returns it as InfoStreamResultBean.
 */
package com.syvibex.mproduct.Api.Search;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Api.InfoStream.InfoStreamResultBean;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.HashMap;
import java.util.List;

/**
 * Search landing page: the recommended tabs and the recommended items of one tab.
 */
public class SearchContentRecommendApi extends BaseUwaRecruitmentApi {
    /**
     * Takes no request bean at all; params are null.
     */
    public void requestGetRecommendTab(UwaRecruitmentApiCallback<RecommendTabsBean> callback) {
        requestDataWithHttpGet(UwaApiNames.SEARCH_RECOMMEND_TAB_API, null, RecommendTabsBean.class, callback);
    }

    public void requestSearchRecommend(InfoStreamSearchRecommendRequestBean requestBean, UwaRecruitmentApiCallback<InfoStreamResultBean> callback) {
        // Calls getParams on requestBean, so a null bean throws NullPointerException before any
        // request is made.
        requestDataWithHttpGet(UwaApiNames.SEARCH_RECOMMEND_API, requestBean.getParams(), InfoStreamResultBean.class, callback);
    }

    public static class InfoStreamSearchRecommendRequestBean {
        @SerializedName("tabId")
        private String tabId;

        public void setTabId(String tabId) {
            this.tabId = tabId;
        }

        public HashMap<String, Object> getParams() {
            // Builds a new map on each call with the single key tabId; if setTabId was never
            // called, its value is null.
            HashMap<String, Object> params = new HashMap<>();
            params.put("tabId", tabId);
            return params;
        }
    }

    public static class RecommendTabsBean {
        @SerializedName("items")
        private List<RecommendTabsBean.ItemsBean> items;

        public List<RecommendTabsBean.ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            @SerializedName("id")
            private String id;
            @SerializedName("title")
            private String title;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
