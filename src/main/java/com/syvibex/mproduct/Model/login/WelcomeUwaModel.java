/*
 * Forwards a user-type lookup and a security-code send request to lazily created API objects held
 * in fields, so each API is built once per model instance and reused. Neither method returns a
 * value, and outcomes arrive through the callback.
 */
package com.syvibex.mproduct.Model.login;

import com.syvibex.mproduct.Api.Login.SendUwaSecurityCodeApi;
import com.syvibex.mproduct.Api.Login.UserTypeApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseEduModel;

public class WelcomeUwaModel extends BaseEduModel {

    private UserTypeApi userTypeApi = null;
    private SendUwaSecurityCodeApi sendUwaSecurityCodeApi = null;

    public void requestUserIsRegistered(UserTypeApi.RequestUserTypeDataBean requestUserTypeDataBean, BaseUwaEduApi.UwaEduApiCallback<UserTypeApi.ResponseUserTypeDataBean> callback) {
        getUserTypeApi().requestUserTypeData(requestUserTypeDataBean, callback);
    }

    /**
     * Issues a security-code send through requestSendUwaSecurity, using the same request bean type
     * that the account-creation models pass to that call.
     */
    public void requestCreateUwaAccount(SendUwaSecurityCodeApi.RequestSendSecurityCodeBean requestBean, BaseUwaEduApi.UwaEduApiCallback<SendUwaSecurityCodeApi.ResponseSendSecurityCodeBean> callback) {
        getSendUwaSecurityCodeApi().requestSendUwaSecurity(requestBean, callback);
    }

    private SendUwaSecurityCodeApi getSendUwaSecurityCodeApi() {
        if (sendUwaSecurityCodeApi == null) {
            sendUwaSecurityCodeApi = new SendUwaSecurityCodeApi();
        }
        return sendUwaSecurityCodeApi;
    }

    private UserTypeApi getUserTypeApi() {
        if (userTypeApi == null) {
            userTypeApi = new UserTypeApi();
        }
        return userTypeApi;

    }
}
