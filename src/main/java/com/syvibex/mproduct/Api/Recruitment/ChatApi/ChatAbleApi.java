/*
 * Asks the server whether a chat about one posted job can be started, sending the post id as a GET
 * query parameter through the recruitment base class. The result bean has no fields, so nothing
 * from the response body is kept in it.
 */
package com.syvibex.mproduct.Api.Recruitment.ChatApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.HashMap;

/**
 * Checks that a chat about a posted job can be started.
 */
public class ChatAbleApi extends BaseUwaRecruitmentApi {
    public void getChatAbleInfo(ChatAbleRequestBean requestBean, UwaRecruitmentApiCallback<ChatAbleResultBean> callback) {
        requestDataWithHttpGet(UwaApiNames.GET_POSTED_JOB_CHAT_INFO, requestBean.getParams(), ChatAbleResultBean.class, callback);
    }

    public static class ChatAbleRequestBean {
        @SerializedName("postId")
        private String postId;

        public void setPostId(String postId) {
            this.postId = postId;
        }

        /**
         * Builds a new map on each call, keyed to match the serialized field name. A post id that
         * was never set still goes into the map, as a null value.
         */
        public HashMap<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("postId", postId);
            return params;
        }
    }

    public static class ChatAbleResultBean {
    }
}
