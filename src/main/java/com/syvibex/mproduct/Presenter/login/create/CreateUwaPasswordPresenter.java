/*
 * Finishes registration: it checks the chosen password, sends the mobile, the security code and
 * the MD5 of the password, and on success opens the login screen with the new number. After the
 * account is created, a second request reports the install channel. That report's outcome is
 * ignored, so the user flow depends only on the register call.
 */
package com.syvibex.mproduct.Presenter.login.create;

import com.syvibex.mproduct.Api.Login.CreatePasswordApi;
import com.syvibex.mproduct.Api.Login.ReportRegisterChannelApi;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseApi.edu.UwaEduErrorModelBean;
import com.syvibex.mproduct.Base.BaseApplication.BaseApplication;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Model.login.create.CreateUwaPasswordModel;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.Md5Util;
import com.syvibex.mproduct.Utils.RegexUtil;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.View.login.create.CreateUwaPasswordActivity;

public class CreateUwaPasswordPresenter extends BasePresenter<CreateUwaPasswordActivity, CreateUwaPasswordModel> {

    /**
     * Registers the account (the password is sent as MD5, as LOGIN expects), reports the install
     * channel and opens the login with the new account.
     */
    public void register(final String mobile, String code, String password) {
        // Null is rejected before RegexUtil.checkPassword, so that check is never handed null; a
        // rejected password sends no request.
        if (password == null || !RegexUtil.checkPassword(password)) {
            controlViewShowToast(StringUtil.getStringFromRes(R.string.login_password_error));
            return;
        }
        controlViewShowLoadingDialog();
        CreatePasswordApi.RequestRegisterBean requestBean = new CreatePasswordApi.RequestRegisterBean();
        requestBean.setMobile(mobile);
        requestBean.setCode(code);
        // Only the hash goes into the request bean; the plain password is not set on it.
        requestBean.setPassword(Md5Util.md5WithString(password));
        getModel().request(requestBean, new BaseUwaEduApi.UwaEduApiCallback<CreatePasswordApi.ResponseRegisterBean>() {
            @Override
            public void onFailure(UwaEduErrorModelBean errorModel) {
                controlViewDismissLoadingDialog();
                controlViewShowToast(errorModel.getErrorModelMessage());
            }

            @Override
            public void onSuccess(CreatePasswordApi.ResponseRegisterBean data) {
                controlViewDismissLoadingDialog();
                // Any success callback counts; the reply data is not examined. The channel report
                // is started first and runs on its own, so its result arrives independently of the
                // toast and the move to login.
                reportRegisterChannel(mobile);
                controlViewShowToast(StringUtil.getStringFromRes(R.string.create_password_success));
                if (getView() != null) {
                    getView().startLogin(mobile);
                }
            }
        });
    }

    /**
     * The report's answer changes nothing for the user.
     */
    private void reportRegisterChannel(String mobile) {
        ReportRegisterChannelApi.ReportRegisterRequestBean requestBean = new ReportRegisterChannelApi.ReportRegisterRequestBean();
        requestBean.setMobile(mobile);
        // The channel comes from BaseApplication.getChannel(), not from anything the user entered.
        requestBean.setChannel(BaseApplication.getChannel());
        // Both callbacks are empty, so a failed report shows nothing and does not undo the
        // registration or the move to login.
        getModel().report(requestBean, new BaseUwaEduApi.UwaEduApiCallback<AbstractBaseApi.NullBean>() {
            @Override
            public void onFailure(UwaEduErrorModelBean errorModel) {
            }

            @Override
            public void onSuccess(AbstractBaseApi.NullBean data) {
            }
        });
    }
}
