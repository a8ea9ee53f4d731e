/*
 * Posts an account and a hashed password to LOGIN and parses the login token and a user object
 * that carries the user id. Gson alternate names let the response beans read either the camelCase
 * or the snake_case spelling of each key.
 */
package com.syvibex.mproduct.Api.Login;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;

/**
 * Signs in with account and password (MD5) and returns the login token and the user.
 */
public class LoginTokenApi extends BaseUwaEduApi {

    /**
     * The request bean is the POST body, and the parsed answer reaches the callback rather than
     * the return value.
     */
    public void requestUwaAccountLoginToken(LoginTokenRequestBean loginTokenRequestBean, UwaEduApiCallback<LoginTokenResponseBean> callback) {
        requestDataWithHttpPost(UwaApiNames.LOGIN, loginTokenRequestBean, LoginTokenResponseBean.class, callback);
    }

    public static class LoginTokenRequestBean {
        @SerializedName("account")
        private String account;

        /**
         * Lower-case hex MD5 of the typed password.
         */
        @SerializedName("password")
        private String password;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }

    public static class LoginTokenResponseBean {
        /**
         * Gson reads uwaLoginToken or uwa_login_token. When writing, it uses only the first name.
         */
        @SerializedName(value = "uwaLoginToken", alternate = {"uwa_login_token"})
        private String uwaLoginToken;

        /**
         * Null when the reply has no user object, so check it before calling getUserId.
         */
        @SerializedName("user")
        private UserBean user;

        public String getUwaLoginToken() {
            return uwaLoginToken;
        }

        public void setUwaLoginToken(String uwaLoginToken) {
            this.uwaLoginToken = uwaLoginToken;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }
    }

    /**
     * Only the user id is mapped. Gson skips any other user fields in the reply.
     */
    public static class UserBean {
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
