/*
 * Submits a job seeker's resume to a posted job through a POST to EMPLOYEE_DELIVER_RESUME. Unlike
 * the GET calls in this package family, requestDeliverResume passes the whole
 * DeliverResumeRequestBean, not a map, to the inherited requestDataWithHttpPost. The bean's
 * @SerializedName keys are therefore the names of the fields that go out.
 */
package com.syvibex.mproduct.Api.Recruitment.EmployeeApi.DeliverResume;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

/**
 * 投递简历的接口
 */
public class DeliverResumeApi extends BaseUwaRecruitmentApi {

    /**
     * The body is empty, so construction does only what the no-arg constructor of
     * BaseUwaRecruitmentApi does.
     */
    public DeliverResumeApi() {

    }

    public void requestDeliverResume(DeliverResumeRequestBean postParam, UwaRecruitmentApiCallback<DeliverResumeResultBean> apiCallback) {
        requestDataWithHttpPost(UwaApiNames.EMPLOYEE_DELIVER_RESUME, postParam, DeliverResumeResultBean.class, apiCallback);
    }

    /**
     * Has no fields, so parsing the reply into it keeps none of the reply's fields.
     */
    public static class DeliverResumeResultBean {

    }

    /**
     * receiverEmUsername and senderEmUsername are package-private rather than private. Gson still
     * reads and writes them, because it works on fields whatever their access modifier.
     */
    public static class DeliverResumeRequestBean {
        /**
         * 投递职位的id
         */
        @SerializedName("postId")
        private String postId;
        /**
         * 接收职位信息的人的EM账号
         * 实际上是发送招聘信息的人的EM账号（招聘人id）
         */
        @SerializedName("receiverEmUsername")
        String receiverEmUsername;
        /**
         * 发送者的EM账号
         */
        @SerializedName("senderEmUsername")
        String senderEmUsername;
        /**
         * 发送者的ID，发送者只能是求职者
         */
        @SerializedName("senderId")
        private Integer senderId;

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

        public Integer getSenderId() {
            return senderId;
        }

        public void setSenderId(Integer senderId) {
            this.senderId = senderId;
        }
    }
}
