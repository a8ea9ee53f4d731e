/*
 * Sends a password-change request through a ChangePasswordApi that is created on the first request
 * and reused afterwards.
 */
package com.syvibex.mproduct.Model.login.forget;

import com.syvibex.mproduct.Api.Login.ChangePasswordApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseEduModel;

public class ChangePasswordModel extends BaseEduModel {

    private ChangePasswordApi changePasswordApi = null;

    public void request(ChangePasswordApi.RequestChangePasswordBean requestBean, BaseUwaEduApi.UwaEduApiCallback<ChangePasswordApi.ResponseChangePasswordBean> callback) {
        // Delegates to requestChangePasswordData with the bean and callback unchanged, and any
        // result or error reaches the caller only through the callback.
        getChangePasswordApi().requestChangePasswordData(requestBean, callback);
    }

    private ChangePasswordApi getChangePasswordApi() {
        if (changePasswordApi == null) {
            changePasswordApi = new ChangePasswordApi();
        }
        return changePasswordApi;
    }
}
