/*
 * Lists follow relationships page by page. A FollowInfoRequestBean turns a channel or user id, a
 * page token and a page size into a query map. getUserFollowInfo and getFollowUserInfo each send
 * that same map as a GET to their own endpoint, USER_FOLLOW_INFO and FOLLOW_USER_INFO. Both
 * replies fill a FollowInfoResultBean, which carries a nextPageToken and a list of FollowItemsBean
 * entries, each describing one channel.
 */
package com.syvibex.mproduct.Api.User;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.HashMap;
import java.util.List;

public class FollowInfoApi extends BaseUwaRecruitmentApi {

    /**
     * Fields are declared between the accessors, but all are set at construction, so maxResults is
     * "10" from the start whatever its position in the class.
     */
    public static class FollowInfoRequestBean {
        private String pageToken;

        private String userId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        private String channelId;

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getPageToken() {
            return pageToken;
        }

        public void setPageToken(String pageToken) {
            this.pageToken = pageToken;
        }

        public String getMaxResults() {
            return maxResults;
        }

        public void setMaxResults(String maxResults) {
            this.maxResults = maxResults;
        }

        private String maxResults = "10";

        /**
         * At most one id key is sent. A non-empty channelId is sent and userId is skipped. userId
         * is sent only when channelId is null or empty, and when both are empty neither is sent.
         */
        public HashMap<String, Object> getParams() {
            final HashMap<String, Object> params = new HashMap<>();
            if (!TextUtils.isEmpty(getChannelId())) {
                params.put("channelId", getChannelId());
            } else if (!TextUtils.isEmpty(getUserId())) {
                params.put("userId", getUserId());
            }
            // pageToken and maxResults are always put, even when null. HashMap accepts null
            // values, so for a request without a token the map holds pageToken=null, and what is
            // sent for it depends on the inherited GET helper. Example: channelId "c1", no token
            // and the default size give {channelId=c1, pageToken=null, maxResults=10}.
            params.put("pageToken", getPageToken());
            params.put("maxResults", getMaxResults());

            return params;
        }
    }


    public static class FollowInfoResultBean {
        /**
         * nextPageToken is a String, like the request's pageToken. items is null when the reply
         * has no items key.
         */
        @SerializedName("nextPageToken")
        private String nextPageToken;
        @SerializedName("items")
        private List<FollowItemsBean> items;

        public String getNextPageToken() {
            return nextPageToken;
        }

        public void setNextPageToken(String nextPageToken) {
            this.nextPageToken = nextPageToken;
        }

        public List<FollowItemsBean> getItems() {
            return items;
        }

        public void setItems(List<FollowItemsBean> items) {
            this.items = items;
        }


    }

    /**
     * All flags are Boolean, not boolean, so a missing key gives null. Using one directly in an if
     * unboxes it and throws NullPointerException, so compare with Boolean.TRUE.equals instead.
     * "channelAvatar" fills avatarUrl, the one field whose name differs from its key.
     */
    public static class FollowItemsBean {
        @SerializedName("channelAvatar")
        private String avatarUrl;
        @SerializedName("channelDescriptionText")
        private String channelDescriptionText;
        @SerializedName("befollow")
        private Boolean befollow;
        @SerializedName("channelTitle")
        private String channelTitle;
        @SerializedName("channelUserId")
        private String channelUserId;
        @SerializedName("myself")
        private Boolean myself;
        @SerializedName("updateTime")
        private String updateTime;
        @SerializedName("follow")
        private Boolean follow;
        @SerializedName("channelId")
        private String channelId;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getChannelDescriptionText() {
            return channelDescriptionText;
        }

        public void setChannelDescriptionText(String channelDescriptionText) {
            this.channelDescriptionText = channelDescriptionText;
        }


        public Boolean getBefollow() {
            return befollow;
        }

        public void setBefollow(Boolean befollow) {
            this.befollow = befollow;
        }


        public String getChannelUserId() {
            return channelUserId;
        }

        public void setChannelUserId(String channelUserId) {
            this.channelUserId = channelUserId;
        }


        public Boolean getMyself() {
            return myself;
        }

        public void setMyself(Boolean myself) {
            this.myself = myself;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public Boolean getFollow() {
            return follow;
        }

        public void setFollow(Boolean follow) {
            this.follow = follow;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getChannelTitle() {
            return channelTitle;
        }

        public void setChannelTitle(String channelTitle) {
            this.channelTitle = channelTitle;
        }
    }

    public void getUserFollowInfo(FollowInfoRequestBean requestBean, UwaRecruitmentApiCallback<FollowInfoResultBean> uwaRecruitmentApiCallback) {

        requestDataWithHttpGet(UwaApiNames.USER_FOLLOW_INFO, requestBean.getParams(), FollowInfoResultBean.class, uwaRecruitmentApiCallback);
    }

    /**
     * Takes the same request bean and result type as getUserFollowInfo; only the endpoint constant
     * differs.
     */
    public void getFollowUserInfo(FollowInfoRequestBean requestBean, UwaRecruitmentApiCallback<FollowInfoResultBean> uwaRecruitmentApiCallback) {

        requestDataWithHttpGet(UwaApiNames.FOLLOW_USER_INFO, requestBean.getParams(), FollowInfoResultBean.class, uwaRecruitmentApiCallback);
    }

}
