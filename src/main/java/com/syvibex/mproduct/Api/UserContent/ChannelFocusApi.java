/*
 * Wraps two channel subscription calls on the recruitment API base: a paged GET for recommended
 * channels and a POST that subscribes or unsubscribes. The GET request bean becomes a query map
 * through getParams, while the POST bean is passed whole as the body. Results come back through
 * the callback, typed by the result bean class. Paging works by sending the nextPageToken from one
 * RecommendInfoStreamFocusResultBean as the pageToken of the next request.
 */
package com.syvibex.mproduct.Api.UserContent;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.HashMap;
import java.util.List;

/**
 * Subscribing to channels and the recommended channels to subscribe to.
 */
public class ChannelFocusApi extends BaseUwaRecruitmentApi {
    public void getRecommendFocus(RecommendInfoStreamFocusRequestBean requestBean, UwaRecruitmentApiCallback<RecommendInfoStreamFocusResultBean> callback) {
        // Only the map from getParams goes out, so a field added to the request bean is not sent
        // unless getParams also puts it.
        requestDataWithHttpGet(UwaApiNames.GET_INFO_STREAM_FOCUS_RECOMMEND, requestBean.getParams(), RecommendInfoStreamFocusResultBean.class, callback);
    }

    /**
     * Subscribes when focus is true, unsubscribes otherwise.
     */
    public void requestFocus(boolean focus, ChannelFocusRequestBean requestBean, UwaRecruitmentApiCallback<NullBean> callback) {
        // The same request bean serves both directions and only the endpoint name changes. For
        // example, focus=false posts channelId and channelUserId to UN_FOCUS_INFO_STREAM_USER.
        requestDataWithHttpPost(focus ? UwaApiNames.FOCUS_INFO_STREAM_USER : UwaApiNames.UN_FOCUS_INFO_STREAM_USER, requestBean, NullBean.class, callback);
    }

    public static class ChannelFocusRequestBean {
        @SerializedName("channelId")
        private String channelId;
        @SerializedName("channelUserId")
        private String channelUserId;

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setChannelUserId(String channelUserId) {
            this.channelUserId = channelUserId;
        }
    }

    public static class RecommendInfoStreamFocusRequestBean {
        @SerializedName("maxResults")
        private int maxResults;
        @SerializedName("pageToken")
        private String pageToken;

        public void setMaxResults(int maxResults) {
            this.maxResults = maxResults;
        }

        public void setPageToken(String pageToken) {
            this.pageToken = pageToken;
        }

        /**
         * Builds a new map on each call. pageToken is put even while it is null, as before any
         * page has been read, and maxResults is 0 unless it was set.
         */
        public HashMap<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("maxResults", maxResults);
            params.put("pageToken", pageToken);
            return params;
        }
    }

    public static class RecommendInfoStreamFocusResultBean {
        @SerializedName("items")
        private List<RecommendInfoStreamFocusResultBean.ItemsBean> items;
        /**
         * Pass this to setPageToken on the next request bean to read the following page.
         */
        @SerializedName("nextPageToken")
        private String nextPageToken;

        public List<RecommendInfoStreamFocusResultBean.ItemsBean> getItems() {
            return items;
        }

        public String getNextPageToken() {
            return nextPageToken;
        }

        /**
         * Each recommended channel carries its own id and an ownerId. These are the two values
         * ChannelFocusRequestBean takes as channelId and channelUserId.
         */
        public static class ItemsBean {
            @SerializedName("avatar")
            private String avatar;
            @SerializedName("id")
            private String id;
            @SerializedName("info")
            private String info;
            @SerializedName("ownerId")
            private String ownerId;
            @SerializedName("title")
            private String title;

            public String getAvatar() {
                return avatar;
            }

            public String getId() {
                return id;
            }

            public String getInfo() {
                return info;
            }

            public String getOwnerId() {
                return ownerId;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
