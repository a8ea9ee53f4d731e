/*
 * Sends a boss's invitation asking a candidate to submit a resume for a post. Unlike the GET calls
 * beside it, requestInviteEmployeeDeliver hands the bean object itself to the inherited POST
 * helper rather than a getParam map. The SerializedName keys on the bean's fields are the only key
 * names it carries, and the empty result bean only types the callback.
 */
package com.syvibex.mproduct.Api.Recruitment.BossApi.ResumeApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

public class InviteEmployeeResumeApi extends BaseUwaRecruitmentApi {

    //    Note 老板邀请员工投递简历，
    public void requestInviteEmployeeDeliver(InviteEmployeeResumeRequestBean bean, UwaRecruitmentApiCallback<InviteEmployeeResumeResultBean> callback) {
        requestDataWithHttpPost(UwaApiNames.BOSS_INVITE_EMPLOYEE, bean, InviteEmployeeResumeResultBean.class, callback);
    }

    public static class InviteEmployeeResumeRequestBean {
        @SerializedName("postId")
        private String postId;
        @SerializedName("resumeId")
        private String resumeId;
        /**
         * userId is an Integer here, while FocusEmployeeRequestBean keeps its userId as a String.
         */
        @SerializedName("userId")
        private Integer userId;
        /**
         * These two fields have package access rather than private, so classes in this package can
         * set them directly. If the bean is serialized, its annotation keys still name them.
         */
        @SerializedName("senderEmUsername")
        String senderEmUsername;
        @SerializedName("receiverEmUsername")
        String receiverEmUsername;

        public String getSenderEmUsername() {
            return senderEmUsername;
        }

        public void setSenderEmUsername(String senderEmUsername) {
            this.senderEmUsername = senderEmUsername;
        }

        public String getReceiverEmUsername() {
            return receiverEmUsername;
        }

        public void setReceiverEmUsername(String receiverEmUsername) {
            this.receiverEmUsername = receiverEmUsername;
        }

        public String getPostId() {
            return postId;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public String getResumeId() {
            return resumeId;
        }

        public void setResumeId(String resumeId) {
            this.resumeId = resumeId;
        }

        public Integer getUserId() {
            return userId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }
    }

    public static class InviteEmployeeResumeResultBean {

    }
}
