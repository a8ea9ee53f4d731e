/*
 * Fetches the current user's record with an HTTP GET. The caller receives a result holding a
 * nested user bean whose only field is the user id.
 */
package com.syvibex.mproduct.Api.User;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

/**
 * Reads the signed-in user's id (used to tie analytics to the user).
 */
public class UserInfoApi extends BaseUwaRecruitmentApi {

    public void getUserInfo(UserInfoRequestBean requestBean, UwaRecruitmentApiCallback<UserInfoResultBean> callback) {
        // Passes UserInfoResultBean.class as the type the response is read into before it reaches
        // the callback.
        requestDataWithHttpGet(UwaApiNames.USER_INFO, null, UserInfoResultBean.class, callback);
    }

    /**
     * The request has no parameters.
     */
    public static class UserInfoRequestBean {
    }

    public static class UserInfoResultBean {
        /**
         * Null when the response lacks a user object, so check it before reading the id.
         */
        @SerializedName("user")
        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }
    }

    public static class UserBean {
        /**
         * Gson fills the id from either a userId or a user_id key. Only userId is written when the
         * bean is serialized.
         */
        @SerializedName(value = "userId", alternate = {"user_id"})
        private String userId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
