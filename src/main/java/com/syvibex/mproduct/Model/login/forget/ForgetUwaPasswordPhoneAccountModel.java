/*
 * Requests a security code through one SendUwaSecurityCodeApi held in a field, built on the first
 * call and reused for every later one on this instance.
 */
package com.syvibex.mproduct.Model.login.forget;

import com.syvibex.mproduct.Api.Login.SendUwaSecurityCodeApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseEduModel;

public class ForgetUwaPasswordPhoneAccountModel extends BaseEduModel {

    private SendUwaSecurityCodeApi sendUwaSecurityCodeApi = null;

    /**
     * The bean and callback pass through unchanged, and this method returns nothing itself.
     */
    public void request(SendUwaSecurityCodeApi.RequestSendSecurityCodeBean requestBean, BaseUwaEduApi.UwaEduApiCallback<SendUwaSecurityCodeApi.ResponseSendSecurityCodeBean> callback) {
        getSendUwaSecurityCodeApi().requestSendUwaSecurity(requestBean, callback);
    }

    private SendUwaSecurityCodeApi getSendUwaSecurityCodeApi() {
        if (sendUwaSecurityCodeApi == null) {
            sendUwaSecurityCodeApi = new SendUwaSecurityCodeApi();
        }
        return sendUwaSecurityCodeApi;
    }
}
