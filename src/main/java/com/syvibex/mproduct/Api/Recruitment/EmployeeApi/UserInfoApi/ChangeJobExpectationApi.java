/*
 * Sends a changed job expectation to the server. A caller fills a ChangeJobExpectationRequestBean
 * with a post category id and name, then calls postChangeJobExpectation, which posts the bean
 * through the inherited helper to the CHANGE_JOB_EXPECTATION path.
 */
package com.syvibex.mproduct.Api.Recruitment.EmployeeApi.UserInfoApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

/**
 * 更改求职期望的Api
 */
public class ChangeJobExpectationApi extends BaseUwaRecruitmentApi {
    public static class ChangeJobExpectationRequestBean {
        @SerializedName("postCategoryId")
        private String postCategoryId;

        @SerializedName("postCategoryName")
        private String postCategoryName;


        public String getPostCategoryId() {
            return postCategoryId;
        }

        public void setPostCategoryId(String postCategoryId) {
            this.postCategoryId = postCategoryId;
        }

        public String getPostCategoryName() {
            return postCategoryName;
        }

        public void setPostCategoryName(String postCategoryName) {
            this.postCategoryName = postCategoryName;
        }
    }

    public void postChangeJobExpectation(ChangeJobExpectationRequestBean bean, UwaRecruitmentApiCallback<AbstractBaseApi.NullBean> callback) {
        final String path = UwaApiNames.CHANGE_JOB_EXPECTATION;
        // Passing AbstractBaseApi.NullBean.class matches the callback's type parameter, so the two
        // must change together.
        requestDataWithHttpPost(path, bean, AbstractBaseApi.NullBean.class, callback);
    }

}
