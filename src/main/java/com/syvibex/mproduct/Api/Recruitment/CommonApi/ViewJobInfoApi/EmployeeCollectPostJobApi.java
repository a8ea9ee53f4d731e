/*
 * Sends an employee's collect or cancel-collect action for a posted job. The request bean, holding
 * post id, sender id and collect status, is POSTed to COLLECT_POSTED_JOB_INFO. The reply is parsed
 * into an empty result bean, so success carries no data beyond the callback firing.
 */
package com.syvibex.mproduct.Api.Recruitment.CommonApi.ViewJobInfoApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

/*
* 员工去收藏/取消 招聘信息
* */
public class EmployeeCollectPostJobApi extends BaseUwaRecruitmentApi {

    public void requestCollectPostJobInfo(CollectPostJobRequestBean collectPostJobRequestBean,
                                          UwaRecruitmentApiCallback<CollectPostJobResultBean> receiverCallBack){
        requestDataWithHttpPost(UwaApiNames.COLLECT_POSTED_JOB_INFO,collectPostJobRequestBean,
                CollectPostJobResultBean.class,receiverCallBack);
    }

    //---------------------------------
    //请求的参数Bean
    public static class CollectPostJobRequestBean{

        /**
         * The types follow the server's JSON: postId is a String and senderId is an Integer,
         * matching the same fields in the job info reply.
         */
        @SerializedName("postId")
        private String postId;

        @SerializedName("senderId")
        private Integer senderId;

        /**
         * The status value decides whether this request collects or cancels. It is boxed, so an
         * unset status is null, not 0.
         */
        @SerializedName("collectStatus")
        private Integer collectStatus;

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

        public Integer getCollectStatus() {
            return collectStatus;
        }

        public void setCollectStatus(Integer collectStatus) {
            this.collectStatus = collectStatus;
        }
    }

    //返回的参数Bean
    public static class CollectPostJobResultBean{

    }
}
