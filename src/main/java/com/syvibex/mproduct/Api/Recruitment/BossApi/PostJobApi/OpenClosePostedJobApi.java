/*
 * Posts a post id, a user id and the wanted open status to BOSS_OPEN_CLOSE_JOB. It parses the post
 * id and a timestamp from the reply.
 */
package com.syvibex.mproduct.Api.Recruitment.BossApi.PostJobApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

/**
 * Opens (openStatus 1) or closes (0) a posted job.
 */
public class OpenClosePostedJobApi extends BaseUwaRecruitmentApi {
    public void requestOpenPostedJobState(OpenPostedJobRequestBean requestBean, UwaRecruitmentApiCallback<OpenPostedJobResultBean> callback) {
        requestDataWithHttpPost(UwaApiNames.BOSS_OPEN_CLOSE_JOB, requestBean, OpenPostedJobResultBean.class, callback);
    }

    public static class OpenPostedJobRequestBean {
        /**
         * Primitive int, so a bean whose setOpenStatus was never called holds 0, the closing
         * value. userId is boxed and stays null until it is set.
         */
        @SerializedName("openStatus")
        private int openStatus;
        @SerializedName("postId")
        private String postId;
        @SerializedName("userId")
        private Integer userId;

        public void setOpenStatus(int openStatus) {
            this.openStatus = openStatus;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }
    }

    public static class OpenPostedJobResultBean {
        @SerializedName("postId")
        private String postId;
        /**
         * Boxed Long, null when the reply has no timestamp, so check it before unboxing.
         */
        @SerializedName("timestamp")
        private Long timestamp;

        public String getPostId() {
            return postId;
        }

        public Long getTimestamp() {
            return timestamp;
        }
    }
}
