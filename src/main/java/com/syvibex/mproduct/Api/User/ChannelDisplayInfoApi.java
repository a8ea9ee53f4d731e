/*
 * Loads the profile shown for a channel. A ChannelDisplayInfoRequestBean picks one identifier for
 * the query, and getUserChannelInfo sends it as a GET to USER_CHANNEL_INFO; the reply fills a
 * ChannelInfoResultBean.
 */
package com.syvibex.mproduct.Api.User;

import android.text.TextUtils;

import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.HashMap;

public class ChannelDisplayInfoApi extends BaseUwaRecruitmentApi {

    public void getUserChannelInfo(ChannelDisplayInfoRequestBean requestBean, UwaRecruitmentApiCallback<ChannelInfoResultBean> uwaRecruitmentApiCallback) {

        requestDataWithHttpGet(UwaApiNames.USER_CHANNEL_INFO, requestBean.getParams(), ChannelInfoResultBean.class, uwaRecruitmentApiCallback);
    }


    public static class ChannelDisplayInfoRequestBean {
        public ChannelDisplayInfoRequestBean() {
        }

        private String channelId;
        private String userId;

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * At most one key is sent. A non-empty channelId wins and userId is then ignored; userId
         * is used only when channelId is null or empty. With both set, the map holds only
         * channelId. With channelId "" and userId "7", it holds {userId=7}. With neither set, the
         * map is empty.
         */
        public HashMap<String, Object> getParams() {
            final HashMap<String, Object> params = new HashMap<>();
            if (!TextUtils.isEmpty(getChannelId())) {
                params.put("channelId", getChannelId());
            } else if (!TextUtils.isEmpty(getUserId())) {
                params.put("userId", getUserId());
            }

            return params;
        }
    }
}
