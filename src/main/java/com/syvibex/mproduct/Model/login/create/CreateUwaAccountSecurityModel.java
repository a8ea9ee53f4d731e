/*
 * Supports resending or verifying a sent security code, routing each call to its own lazily
 * created API object. Both APIs are kept in fields, so resending and checking reuse the same
 * instances for the life of the model, and no call order is enforced between them.
 */
package com.syvibex.mproduct.Model.login.create;

import com.syvibex.mproduct.Api.Login.CheckUwaSecurityCodeApi;
import com.syvibex.mproduct.Api.Login.SendUwaSecurityCodeApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseEduModel;

public class CreateUwaAccountSecurityModel extends BaseEduModel {

    private SendUwaSecurityCodeApi sendUwaSecurityCodeApi = null;
    private CheckUwaSecurityCodeApi checkUwaSecurityCodeApi = null;

    public void reRequestSend(SendUwaSecurityCodeApi.RequestSendSecurityCodeBean requestBean, BaseUwaEduApi.UwaEduApiCallback<SendUwaSecurityCodeApi.ResponseSendSecurityCodeBean> callback) {
        getSendUwaSecurityCodeApi().requestSendUwaSecurity(requestBean, callback);
    }

    public void requestCheck(CheckUwaSecurityCodeApi.RequestCheckSecurityBean requestBean, BaseUwaEduApi.UwaEduApiCallback<CheckUwaSecurityCodeApi.ResponseCheckSecurityBean> callback) {
        getCheckUwaSecurityCodeApi().request(requestBean, callback);
    }

    /**
     * This getter is public, unlike the send getter, so outside code receives the same cached
     * instance that requestCheck uses.
     */
    public CheckUwaSecurityCodeApi getCheckUwaSecurityCodeApi() {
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
