/*
 * Sends the focus and unfocus calls for one candidate on one post. requestFocus and requestUnFocus
 * share the same request bean and result type and differ only in the endpoint name passed to the
 * inherited GET helper. getParam turns userId and postId into the query map, and the empty result
 * bean gives the callback a type to deliver, with no fields to read.
 */
package com.syvibex.mproduct.Api.Recruitment.BossApi.ResumeApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.HashMap;

public class FocusEmployeeApi extends BaseUwaRecruitmentApi {
    public void requestFocus(FocusEmployeeRequestBean bean, UwaRecruitmentApiCallback<FocusEmployeeResultBean> callback) {
        requestDataWithHttpGet(UwaApiNames.BOSS_FOCUS_EMPLOYEE, bean.getParam(), FocusEmployeeResultBean.class, callback);
    }

    public void requestUnFocus(FocusEmployeeRequestBean bean, UwaRecruitmentApiCallback<FocusEmployeeResultBean> callback) {
        requestDataWithHttpGet(UwaApiNames.BOSS_UN_FOCUS_EMPLOYEE, bean.getParam(), FocusEmployeeResultBean.class, callback);
    }


    public static class FocusEmployeeRequestBean {
        @SerializedName("userId")
        private String userId;
        @SerializedName("postId")
        private String postId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getPostId() {
            return postId;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        /**
         * Puts both keys in on every call, with unset ones as null values. For example, setting
         * only userId to "7" gives {userId=7, postId=null}.
         */
        public HashMap<String, Object> getParam() {
            HashMap<String, Object> param = new HashMap<>(2);
            param.put("userId", getUserId());
            param.put("postId", getPostId());
            return param;
        }
    }

    //Note 没有result data 字段
    public static class FocusEmployeeResultBean {

    }
}
