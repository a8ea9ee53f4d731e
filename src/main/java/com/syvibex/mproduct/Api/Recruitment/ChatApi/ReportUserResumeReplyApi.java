/*
 * Sends a post id and resume id pair to one of two GET endpoints: reportResumeReplay uses
 * REPORT_RESUME_REPLAY and reportPostReplay uses REPORT_POST_REPLAY. Both build their parameters
 * from the same ReportResumeReplyBean, and both parse the response as a plain String.
 */
package com.syvibex.mproduct.Api.Recruitment.ChatApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.HashMap;

public class ReportUserResumeReplyApi extends BaseUwaRecruitmentApi {

    /**
     * The callback receives the response as a String rather than as a bean.
     */
    public void reportResumeReplay(ReportResumeReplyBean reportResumeReplyBean, UwaRecruitmentApiCallback<String> callback) {
        requestDataWithHttpGet(UwaApiNames.REPORT_RESUME_REPLAY, reportResumeReplyBean.getParam(), String.class, callback);
    }

    /**
     * Differs from reportResumeReplay only in the endpoint constant; the parameters are identical.
     */
    public void reportPostReplay(ReportResumeReplyBean reportResumeReplyBean, UwaRecruitmentApiCallback<String> callback) {
        requestDataWithHttpGet(UwaApiNames.REPORT_POST_REPLAY, reportResumeReplyBean.getParam(), String.class, callback);
    }

    public static class ReportResumeReplyBean {

        @SerializedName("postId")
        private String postId = "";
        @SerializedName("resumeId")
        private String resumeId = "";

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

        /**
         * Builds a new two-entry map per call; both ids default to empty strings, so an unset id
         * is sent as an empty value rather than left out.
         */
        public HashMap<String, Object> getParam() {
            HashMap<String, Object> param = new HashMap<>();
            param.put("postId", getPostId());
            param.put("resumeId", getResumeId());
            return param;
        }
    }


}
