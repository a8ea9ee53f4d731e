/*
 * Completes a password reset. After a local password check, it sends the account, the security
 * code and the MD5 of the new password. On success it clears stored login data through
 * LocalSharePreference.changePasswordClear and then opens the login with the same account.
 */
package com.syvibex.mproduct.Presenter.login.forget;

import com.syvibex.mproduct.Api.Login.ChangePasswordApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseApi.edu.UwaEduErrorModelBean;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.Model.login.forget.ChangePasswordModel;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.Md5Util;
import com.syvibex.mproduct.Utils.RegexUtil;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.View.login.forget.ChangePasswordActivity;

public class ChangePasswordPresenter extends BasePresenter<ChangePasswordActivity, ChangePasswordModel> {

    /**
     * Sets the new password (sent as MD5, as LOGIN expects); the old session ends and the login
     * opens with the account.
     */
    public void changePassword(final String account, String code, String password) {
        // Null fails first, so RegexUtil.checkPassword never receives null; a rejected password
        // sends no request.
        if (password == null || !RegexUtil.checkPassword(password)) {
            controlViewShowToast(StringUtil.getStringFromRes(R.string.login_password_error));
            return;
        }
        controlViewShowLoadingDialog();
        ChangePasswordApi.RequestChangePasswordBean requestBean = new ChangePasswordApi.RequestChangePasswordBean();
        requestBean.setAccount(account);
        requestBean.setCode(code);
        // Hashed with the same Md5Util call that registration uses.
        requestBean.setPassword(Md5Util.md5WithString(password));
        getModel().request(requestBean, new BaseUwaEduApi.UwaEduApiCallback<ChangePasswordApi.ResponseChangePasswordBean>() {
            @Override
            public void onFailure(UwaEduErrorModelBean errorModel) {
                controlViewDismissLoadingDialog();
                controlViewShowToast(errorModel.getErrorModelMessage());
            }

            @Override
            public void onSuccess(ChangePasswordApi.ResponseChangePasswordBean data) {
                // Any success callback is treated as done; the reply is not read.
                controlViewDismissLoadingDialog();
                // The stored data is cleared before startLogin runs, so the login screen opens
                // after the reset.
                LocalSharePreference.changePasswordClear();
                controlViewShowToast(StringUtil.getStringFromRes(R.string.change_password_success));
                if (getView() != null) {
                    getView().startLogin(account);
                }
            }
        });
    }
}
