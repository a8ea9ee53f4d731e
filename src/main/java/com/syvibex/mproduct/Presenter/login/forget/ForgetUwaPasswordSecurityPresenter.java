/*
 * Handles the reset code step: resending the code and checking the typed code, both with
 * USAGE_RESET_PASSWORD. Each call shows a loading dialog that both callbacks close. A resend
 * success restarts the view's countdown. A check with success 1 opens ChangePasswordActivity with
 * the number and the code, which changePassword later sends with the new password.
 */
package com.syvibex.mproduct.Presenter.login.forget;

import android.text.TextUtils;

import com.syvibex.mproduct.Api.Login.CheckUwaSecurityCodeApi;
import com.syvibex.mproduct.Api.Login.SendUwaSecurityCodeApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseApi.edu.UwaEduErrorModelBean;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Model.login.forget.ForgetUwaPasswordSecurityModel;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.View.login.forget.ChangePasswordActivity;
import com.syvibex.mproduct.View.login.forget.ForgetUwaPasswordSecurityActivity;

public class ForgetUwaPasswordSecurityPresenter extends BasePresenter<ForgetUwaPasswordSecurityActivity, ForgetUwaPasswordSecurityModel> {

    /**
     * There is no number check here; the mobile given by the caller is sent as is.
     */
    public void resendSecurityCode(String mobile) {
        controlViewShowLoadingDialog();
        SendUwaSecurityCodeApi.RequestSendSecurityCodeBean requestBean = new SendUwaSecurityCodeApi.RequestSendSecurityCodeBean();
        requestBean.setMobile(mobile);
        requestBean.setUsage(SendUwaSecurityCodeApi.USAGE_RESET_PASSWORD);
        // Uses reRequestSend, the model's resend path, rather than request.
        getModel().reRequestSend(requestBean, new BaseUwaEduApi.UwaEduApiCallback<SendUwaSecurityCodeApi.ResponseSendSecurityCodeBean>() {
            @Override
            public void onFailure(UwaEduErrorModelBean errorModel) {
                controlViewDismissLoadingDialog();
                controlViewShowToast(errorModel.getErrorModelMessage());
            }

            @Override
            public void onSuccess(SendUwaSecurityCodeApi.ResponseSendSecurityCodeBean data) {
                controlViewDismissLoadingDialog();
                if (getView() != null) {
                    // Runs on any success callback; the reply's success flag is not read here.
                    getView().startCountDown();
                }
            }
        });
    }

    /**
     * A right code opens the new-password step with the number and the code.
     */
    public void checkSecurityCode(final String mobile, final String code) {
        // null and "" both count as empty and show the code hint without sending a request.
        if (TextUtils.isEmpty(code)) {
            controlViewShowToast(StringUtil.getStringFromRes(R.string.login_code_hint));
            return;
        }
        controlViewShowLoadingDialog();
        CheckUwaSecurityCodeApi.RequestCheckSecurityBean requestBean = new CheckUwaSecurityCodeApi.RequestCheckSecurityBean();
        requestBean.setMobile(mobile);
        requestBean.setCode(code);
        // Matches the usage that the send step of this reset flow used.
        requestBean.setUsage(SendUwaSecurityCodeApi.USAGE_RESET_PASSWORD);
        getModel().requestCheck(requestBean, new BaseUwaEduApi.UwaEduApiCallback<CheckUwaSecurityCodeApi.ResponseCheckSecurityBean>() {
            @Override
            public void onFailure(UwaEduErrorModelBean errorModel) {
                controlViewDismissLoadingDialog();
                controlViewShowToast(errorModel.getErrorModelMessage());
            }

            @Override
            public void onSuccess(CheckUwaSecurityCodeApi.ResponseCheckSecurityBean data) {
                controlViewDismissLoadingDialog();
                // A reply with success 0, a null flag or no reply at all keeps the user here, with
                // only the dialog closed.
                if (getView() != null && data != null && data.getSuccess() != null && data.getSuccess() == 1) {
                    getView().startStep(ChangePasswordActivity.class, mobile, code);
                }
            }
        });
    }
}
