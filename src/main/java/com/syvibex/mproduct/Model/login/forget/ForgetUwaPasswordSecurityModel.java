/*
 * Handles resending and verifying a security code by forwarding each request to its own API
 * object. Both objects are created on first use and cached in fields, so repeated resends share
 * one send API and repeated checks share one check API. No order is enforced, so a check can run
 * before any resend.
 */
package com.syvibex.mproduct.Model.login.forget;

import com.syvibex.mproduct.Api.Login.CheckUwaSecurityCodeApi;
import com.syvibex.mproduct.Api.Login.SendUwaSecurityCodeApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseEduModel;

public class ForgetUwaPasswordSecurityModel extends BaseEduModel {

    private SendUwaSecurityCodeApi sendUwaSecurityCodeApi = null;
    private CheckUwaSecurityCodeApi checkUwaSecurityCodeApi = null;

    public void reRequestSend(SendUwaSecurityCodeApi.RequestSendSecurityCodeBean requestBean, BaseUwaEduApi.UwaEduApiCallback<SendUwaSecurityCodeApi.ResponseSendSecurityCodeBean> callback) {
        getSendUwaSecurityCodeApi().requestSendUwaSecurity(requestBean, callback);
    }

    /**
     * The check outcome arrives only through the callback, and this method returns nothing.
     */
    public void requestCheck(CheckUwaSecurityCodeApi.RequestCheckSecurityBean requestBean, BaseUwaEduApi.UwaEduApiCallback<CheckUwaSecurityCodeApi.ResponseCheckSecurityBean> callback) {
        getCheckUwaSecurityCodeApi().request(requestBean, callback);
    }

    private CheckUwaSecurityCodeApi getCheckUwaSecurityCodeApi() {
        if (checkUwaSecurityCodeApi == null) {
            checkUwaSecurityCodeApi = new CheckUwaSecurityCodeApi();
        }
        return checkUwaSecurityCodeApi;
    }

    private SendUwaSecurityCodeApi getSendUwaSecurityCodeApi() {
        if (sendUwaSecurityCodeApi == null) {
            sendUwaSecurityCodeApi = new SendUwaSecurityCodeApi();
        }
        return sendUwaSecurityCodeApi;
    }
}
