/*
 * Starts registration by checking a mobile number locally and asking the server for a registration
 * code. Only a reply with a success flag of 1 moves the user on to the security-code step,
 * carrying the number with it.
 */
package com.syvibex.mproduct.Presenter.login.create;

import com.syvibex.mproduct.Api.Login.SendUwaSecurityCodeApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseApi.edu.UwaEduErrorModelBean;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Model.login.create.CreateUwaAccountModel;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.Utils.RegexUtil;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.View.login.create.CreateUwaAccountActivity;
import com.syvibex.mproduct.View.login.create.CreateUwaAccountSecurityActivity;

public class CreateUwaAccountPresenter extends BasePresenter<CreateUwaAccountActivity, CreateUwaAccountModel> {

    /**
     * A registration code is sent to the number; once sent, the security-code step opens.
     */
    public void sendSecurityCode(final String mobile) {
        // An invalid number is rejected with a toast before any loading dialog or request.
        if (!RegexUtil.checkPhone(mobile)) {
            controlViewShowToast(StringUtil.getStringFromRes(R.string.login_phone_error));
            return;
        }
        controlViewShowLoadingDialog();
        SendUwaSecurityCodeApi.RequestSendSecurityCodeBean requestBean = new SendUwaSecurityCodeApi.RequestSendSecurityCodeBean();
        requestBean.setMobile(mobile);
        requestBean.setUsage(SendUwaSecurityCodeApi.USAGE_REGISTER);
        // Both callbacks dismiss the loading dialog first, so it closes whatever the outcome.
        getModel().request(requestBean, new BaseUwaEduApi.UwaEduApiCallback<SendUwaSecurityCodeApi.ResponseSendSecurityCodeBean>() {
            @Override
            public void onFailure(UwaEduErrorModelBean errorModel) {
                controlViewDismissLoadingDialog();
                controlViewShowToast(errorModel.getErrorModelMessage());
            }

            @Override
            public void onSuccess(SendUwaSecurityCodeApi.ResponseSendSecurityCodeBean data) {
                controlViewDismissLoadingDialog();
                // getSuccess() is null-checked before == 1 because comparing a null Integer with 1
                // would unbox it and throw; a flag of 0 or null just closes the dialog with no
                // message and no next step.
                if (getView() != null && data != null && data.getSuccess() != null && data.getSuccess() == 1) {
                    // The verification event is recorded only when the reply confirms the send.
                    SaHelper.getInstance().GetVerificationEvent();
                    // The code slot is empty because no code exists yet; the security step passes
                    // the typed code in this same position.
                    getView().startStep(CreateUwaAccountSecurityActivity.class, mobile, "");
                }
            }
        });
    }
}
