/*
 * Sends a security-code request through one lazily built API object that is kept in a field and
 * reused by every later call on the same model.
 */
package com.syvibex.mproduct.Model.login.create;

import com.syvibex.mproduct.Api.Login.SendUwaSecurityCodeApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseEduModel;

public class CreateUwaAccountModel extends BaseEduModel {

    private SendUwaSecurityCodeApi sendUwaSecurityCodeApi = null;

    /**
     * The request bean and callback go through untouched, and the result arrives only through the
     * callback.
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
