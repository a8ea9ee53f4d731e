/*
 * Sends a job's postId and openStatus to the collect endpoint with an HTTP POST. The request bean
 * itself is passed as the body. The empty result bean means no reply data reaches the callback.
 */
package com.syvibex.mproduct.Api.Recruitment.BossApi.PostJobApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

/**
 * 用于Boss招聘收藏职位接口
 */
public class CollectPostJobApi extends BaseUwaRecruitmentApi {

    /**
     * 请求收藏
     *
     * @param bean
     * @param callback
     */
    public void requestCollectPostJobRequest(CollectPostJobRequestBean bean,
                                             UwaRecruitmentApiCallback<CollectPostJobResultBean> callback) {
        // Passes the bean object rather than a map, unlike the GET list call, so the field
        // annotations decide the body keys.
        requestDataWithHttpPost(UwaApiNames.BOSS_COLLECT_POST, bean, CollectPostJobResultBean.class, callback);
    }

    /**
     * Has no fields, so any data in the reply body is dropped when it is bound.
     */
    public static class CollectPostJobResultBean {

    }

    /**
     * {@link CollectPostJobApi#requestCollectPostJobRequest}的Request参数Bean
     */
    public static class CollectPostJobRequestBean {
        /**
         * There is no constructor, so postId and openStatus stay null unless set.
         */
        @SerializedName("postId")
        private String postId;
        @SerializedName("openStatus")
        private Integer openStatus;

        public String getPostId() {
            return postId;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public Integer getOpenStatus() {
            return openStatus;
        }

        public void setOpenStatus(Integer openStatus) {
            this.openStatus = openStatus;
        }
    }
}
