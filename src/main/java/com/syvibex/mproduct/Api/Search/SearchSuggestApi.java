/*
 * Fetches search suggestions for a keyword. A SearchSuggestRequestBean turns the keyword and a
 * result limit into a query map, and getSearchSuggestInfo sends it as a GET to SEARCH_SUGGEST_API.
 * The reply fills a SearchSuggestResultBean holding KeywordsBean entries of text and highlight.
 * The request method returns the okhttp3 Call rather than void.
 */
package com.syvibex.mproduct.Api.Search;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Model.remote.OkHttpController;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class SearchSuggestApi extends BaseUwaRecruitmentApi {

    public static class SearchSuggestRequestBean {
        @SerializedName("keyword")
        private String keyword;
        @SerializedName("maxResults")
        private String maxResults = "10";

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getMaxResults() {
            return maxResults;
        }

        public void setMaxResults(String maxResults) {
            this.maxResults = maxResults;
        }

        public HashMap<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>(2);
            // Only the keyword goes through OkHttpController.enCode; maxResults is put as it is. A
            // fresh map is built on every call, so later setter calls do not change a map already
            // handed out.
            params.put("keyword", OkHttpController.enCode(getKeyword()));
            params.put("maxResults", getMaxResults());

            return params;
        }
    }


    public static class SearchSuggestResultBean {

        @SerializedName("keywords")
        private List<KeywordsBean> keywords;

        public List<KeywordsBean> getKeywords() {
            return keywords;
        }

        public void setKeywords(List<KeywordsBean> keywords) {
            this.keywords = keywords;
        }

        public static class KeywordsBean {
            @SerializedName("text")
            private String text;
            @SerializedName("highlight")
            private String highlight;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getHighlight() {
                return highlight;
            }

            public void setHighlight(String highlight) {
                this.highlight = highlight;
            }
        }
    }

    /**
     * Returning the Call lets a caller cancel a request still in flight, for example when the
     * keyword changes again. The bean must not be null, since getParams is called on it.
     */
    public Call getSearchSuggestInfo(SearchSuggestRequestBean bean, UwaRecruitmentApiCallback<SearchSuggestResultBean> callback) {
        return requestDataWithHttpGet(UwaApiNames.SEARCH_SUGGEST_API, bean.getParams(), SearchSuggestResultBean.class, callback);
    }
}
