/*
 * Delegates two token requests to their API objects, each created lazily on first use and kept for
 * the life of this model, so repeated calls reuse one instance per API. Results are never
 * returned; they reach the caller only through the supplied callback.
 */
package com.syvibex.mproduct.Model.login;

import com.syvibex.mproduct.Api.Login.EduTokenApi;
import com.syvibex.mproduct.Api.Login.LoginTokenApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseEduModel;

public class LoginUwaAccountModel extends BaseEduModel {

    private LoginTokenApi loginTokenApi = null;
    private EduTokenApi eduTokenApi = null;

    /**
     * Passes the request bean and callback through unchanged, and nothing is checked here.
     */
    public void requestUwaAccountLoginToken(LoginTokenApi.LoginTokenRequestBean requestBean, BaseUwaEduApi.UwaEduApiCallback<LoginTokenApi.LoginTokenResponseBean> callback) {
        getLoginTokenApi().requestUwaAccountLoginToken(requestBean, callback);
    }

    public void requestUwaAccountEduToken(EduTokenApi.EduTokenRequestBean requestBean, BaseUwaEduApi.UwaEduApiCallback<EduTokenApi.EduTokenResponseBean> callback) {
        getEduTokenApi().requestUwaAccountEduToken(requestBean, callback);
    }

    private LoginTokenApi getLoginTokenApi() {
        if (loginTokenApi == null) {
            loginTokenApi = new LoginTokenApi();
        }
        return loginTokenApi;
    }

    private EduTokenApi getEduTokenApi() {
        if (eduTokenApi == null) {
            eduTokenApi = new EduTokenApi();
        }
        return eduTokenApi;
    }
}
