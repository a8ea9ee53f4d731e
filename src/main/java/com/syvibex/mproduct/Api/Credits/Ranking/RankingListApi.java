/*
 * Reads a ranking list one page at a time, using a token issued by the server rather than a page
 * number. Each response's nextPageToken is passed back through setPageToken to fetch the following
 * page. Items are deserialized straight into CreditsRankViewItem objects, with no separate mapping
 * step here.
 */
package com.syvibex.mproduct.Api.Credits.Ranking;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.credits.ranking.CreditsRankViewItem;

import java.util.HashMap;
import java.util.List;

/**
 * Pages through the credits ranking of one tab (type).
 */
public class RankingListApi extends BaseUwaRecruitmentApi {
    public void getRankingList(RankingListRequestBean requestBean, UwaRecruitmentApiCallback<RankingListResultBean> callback) {
        requestDataWithHttpGet(UwaApiNames.ALL_CREDITS_RANK_LIST, requestBean.getParams(), RankingListResultBean.class, callback);
    }

    /**
     * For the first page pageToken is left null, and getParams still puts the key, with a null
     * value.
     */
    public static class RankingListRequestBean {
        @SerializedName("pageToken")
        private String pageToken;
        @SerializedName("type")
        private String type;

        public void setPageToken(String pageToken) {
            this.pageToken = pageToken;
        }

        public void setType(String type) {
            this.type = type;
        }

        public HashMap<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("pageToken", pageToken);
            params.put("type", type);
            return params;
        }
    }

    /**
     * nextPageToken carries the paging state from one call to the next. items is null if the
     * response omits the key.
     */
    public static class RankingListResultBean {
        @SerializedName("items")
        private List<CreditsRankViewItem> items;
        @SerializedName("nextPageToken")
        private String nextPageToken;

        public List<CreditsRankViewItem> getItems() {
            return items;
        }

        public String getNextPageToken() {
            return nextPageToken;
        }
    }
}
