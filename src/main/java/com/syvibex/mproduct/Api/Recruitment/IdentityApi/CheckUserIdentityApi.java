/*
 * Asks the server for a user's recruitment identity. requestCheckUserIdentity issues a GET to
 * CHECK_USER_IDENTITY_INFO with no query parameters, and the reply fills a
 * CheckUserIdentityResultBean. RecruitmentUserType holds int constants with the same values as the
 * codes listed on the result's fields.
 */
package com.syvibex.mproduct.Api.Recruitment.IdentityApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

/**
 * 检查用户身份的api
 */
public class CheckUserIdentityApi extends BaseUwaRecruitmentApi {


    public static class CheckUserIdentityRequestBean {

    }

    /**
     * 检查用户的身份信息，身份从0-2 对应的是为 普通用户、招聘方、求职方
     */
    public void requestCheckUserIdentity(CheckUserIdentityRequestBean bean, UwaRecruitmentApiCallback<CheckUserIdentityResultBean> callback) {
        final String path = UwaApiNames.CHECK_USER_IDENTITY_INFO;
        requestDataWithHttpGet(path, null, CheckUserIdentityResultBean.class, callback);
    }

    /**
     * All three fields are Integer, so a key missing from the reply leaves null. Comparing that
     * null with an int constant from RecruitmentUserType through == unboxes it and throws
     * NullPointerException, so check for null first.
     */
    public static class CheckUserIdentityResultBean {
        @SerializedName("existJobExpect")
        private Integer existJobExpect;  // 1：求职期望 0：无求职期望
        @SerializedName("existPost")
        private Integer existPost;  // 1：存在 0：不存在
        @SerializedName("identity")
        private Integer identity;  // 0：普通用户 1：招聘方 2：求职方


        public Integer getExistJobExpect() {
            return existJobExpect;
        }

        public void setExistJobExpect(Integer existJobExpect) {
            this.existJobExpect = existJobExpect;
        }

        public Integer getExistPost() {
            return existPost;
        }

        public void setExistPost(Integer existPost) {
            this.existPost = existPost;
        }

        public Integer getIdentity() {
            return identity;
        }

        public void setIdentity(Integer identity) {
            this.identity = identity;
        }
    }

    public static class RecruitmentUserType {
        public static final int NormalUser = 0;//普通用户
        public static final int BossUser = 1;//招聘方 雇主
        public static final int EmployeeUser = 2;//求职方 雇员

        /**
         * Despite the resume wording, these two values are the existJobExpect codes: 1 means there
         * is a job expectation and 0 means there is none. IsExistPost and NotExistPost match
         * existPost.
         */
        public static final int IsResumeComplete = 1;//1：求职期望
        public static final int NotResumeComplete = 0;//0：无求职期望

        public static final int IsExistPost = 1;//1：存在
        public static final int NotExistPost = 0;//0：不存在
    }


}
