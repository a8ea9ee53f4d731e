/*
 * Posts an accept or refuse decision on a job invite to the invite endpoint and returns the
 * server's reply through the caller's callback. The caller fills AcceptJobInviteRequestBean and
 * passes it to requestAcceptJobInviteBean, then reads the parsed AcceptJobInviteResultBean.
 * DecideType lists int codes named for accepting or refusing.
 */
package com.syvibex.mproduct.Api.Recruitment.CommonApi.AcceptJobInvite;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

public class AcceptJobInviteApi extends BaseUwaRecruitmentApi {

    public static class AcceptJobInviteResultBean {

        /**
         * Both fields start at -1, so a reply that omits one leaves -1 there, distinct from a 0
         * the server sends.
         */
        @SerializedName("sameOperate")
        private Integer sameOperate = -1;
        @SerializedName("sendStatus")
        private Integer sendStatus = -1;

        public Integer getSameOperate() {
            return sameOperate;
        }

        public void setSameOperate(Integer sameOperate) {
            this.sameOperate = sameOperate;
        }

        public Integer getSendStatus() {
            return sendStatus;
        }

        public void setSendStatus(Integer sendStatus) {
            this.sendStatus = sendStatus;
        }

        /**
         * True only when sameOperate is exactly 0; the -1 default and any other value give false.
         */
        public boolean isFirstAction() {
            return sameOperate == 0;
        }
    }

    public static class AcceptJobInviteRequestBean {

        /**
         * Package-private unlike the fields below, but Gson reads it all the same, so it is still
         * sent.
         */
        @SerializedName("senderEmUsername")
        String senderEmUsername;
        @SerializedName("receiverEmUsername")
        String receiverEmUsername;

        @SerializedName("postId")
        private String postId;

        @SerializedName("decide")
        private Integer decide;

        @SerializedName("userId")
        private Integer userId;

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

        public Integer getDecide() {
            return decide;
        }

        public void setDecide(Integer decide) {
            this.decide = decide;
        }

        public Integer getUserId() {
            return userId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }
    }

    /**
     * Plain int constants with the values 3 to 6 and no checks. decide accepts any Integer, so
     * nothing here stops an unlisted value from being sent.
     */
    public static class DecideType {
        public final static int employeeAccept = 3;
        public final static int employeeRefuse = 4;

        public final static int BossAccept = 5;
        public final static int BossRefuse = 6;

    }


    /**
     * Posts the bean as it is. No field is checked or filled here, so the caller must set every
     * value the server needs.
     */
    public void requestAcceptJobInviteBean(AcceptJobInviteRequestBean acceptFreeSuitApplyRequestBean, UwaRecruitmentApiCallback<AcceptJobInviteResultBean> uwaRecruitmentApiCallback) {
        String requestUrl = UwaApiNames.EMPLOYEE_AND_BOSS_ACCEPT_JOB_INVITE;
        requestDataWithHttpPost(requestUrl, acceptFreeSuitApplyRequestBean, AcceptJobInviteResultBean.class, uwaRecruitmentApiCallback);
    }


}
