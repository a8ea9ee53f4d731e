/*
 * Forwards two requests, a login-token request and a cancellation submission, each to its own API
 * client. Both clients are created on first use and reused after that. The callbacks are passed
 * through unchanged, so results and errors arrive exactly as the APIs deliver them. The model
 * enforces no order between the two calls; any ordering is up to the caller.
 */
package com.syvibex.mproduct.Model.center;

import com.syvibex.mproduct.Api.Center.CancellationApi.CancellationApi;
import com.syvibex.mproduct.Api.Login.LoginTokenApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseEduModel;

public class CancellationVerificationModel extends BaseEduModel {

    /**
     * Both fields start null and are filled by their private getters on first use.
     */
    private LoginTokenApi loginTokenApi = null;
    private CancellationApi cancellationApi = null;

    public void requestUwaAccountLoginToken(LoginTokenApi.LoginTokenRequestBean requestBean,
                                              BaseUwaEduApi.UwaEduApiCallback<LoginTokenApi.LoginTokenResponseBean> callback) {
        // Delegates directly; any mapping of the token response happens in the caller's callback.
        getLoginTokenApi().requestUwaAccountLoginToken(requestBean, callback);
    }

    public void putUwaCancellationInfo(CancellationApi.CancellationRequestBean requestBean,
                                       BaseUwaEduApi.UwaEduApiCallback<CancellationApi.CancellationResultBean> callback) {
        getCancellationApi().putCancellationInfo(requestBean, callback);
    }

    private LoginTokenApi getLoginTokenApi() {
        if (loginTokenApi == null) {
            loginTokenApi = new LoginTokenApi();
        }
        return loginTokenApi;
    }

    private CancellationApi getCancellationApi() {
        if (cancellationApi == null) {
            cancellationApi = new CancellationApi();
        }
        return cancellationApi;
    }
}
