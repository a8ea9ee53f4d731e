/*
 * Sends a chat block request to the server. Both calls send the same ChatBlockRequestBean to the
 * same IM_CHAT_BLOCK_TO_SERVER api name and parse into the same ChatBlockResultBean, so only the
 * HTTP verb differs: POST in postBlockChat and DELETE in deleteBlockChat.
 */
package com.syvibex.mproduct.Api.Recruitment.ChatApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

public class ChatBlockApi extends BaseUwaRecruitmentApi {

    public void postBlockChat(ChatBlockRequestBean requestBean, UwaRecruitmentApiCallback<ChatBlockResultBean> callback)
    {
        String apiName = UwaApiNames.IM_CHAT_BLOCK_TO_SERVER;
        requestDataWithHttpPost(apiName,requestBean,ChatBlockResultBean.class,callback);
    }

    public void deleteBlockChat(ChatBlockRequestBean requestBean, UwaRecruitmentApiCallback<ChatBlockResultBean> callback)
    {
        String apiName = UwaApiNames.IM_CHAT_BLOCK_TO_SERVER;
        requestDataWithHttpDelete(apiName,requestBean,ChatBlockResultBean.class,callback);
    }


    /**
     * postId and blockEasemobUsername both start as null and are not checked, so the bean is sent
     * with whatever the setters left. Their JSON keys equal their Java names.
     */
    public static class ChatBlockRequestBean{

        public ChatBlockRequestBean() {
        }

        public String getPostId() {
            return postId;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public String getBlockEasemobUsername() {
            return blockEasemobUsername;
        }

        public void setBlockEasemobUsername(String blockEasemobUsername) {
            this.blockEasemobUsername = blockEasemobUsername;
        }

        @SerializedName("postId")
        private String postId;
        @SerializedName("blockEasemobUsername")
        private String blockEasemobUsername;
    }

    /**
     * resumeSendStatus starts at -1, so it reads -1 rather than null when the reply omits the key,
     * and it can be unboxed without a null check.
     */
    public static class ChatBlockResultBean{
        @SerializedName("resumeSendStatus") private Integer  resumeSendStatus = -1;

        public Integer getResumeSendStatus() {
            return resumeSendStatus;
        }

        public void setResumeSendStatus(Integer resumeSendStatus) {
            this.resumeSendStatus = resumeSendStatus;
        }
    }
}
