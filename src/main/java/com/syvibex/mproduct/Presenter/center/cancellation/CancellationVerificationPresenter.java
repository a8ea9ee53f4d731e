/*
 * Checks the user's password before account cancellation and then submits the cancellation.
 * checkUserPassword rejects an empty password; getUwaAccountLoginToken then requests a login token
 * for the stored account using the MD5 of the password. A successful token response only asks the
 * view to show its confirmation dialog. sendCancellationUserInfoAndGoCompleteView sends the
 * cancellation request through the model. On success it clears all local preferences and opens the
 * completion screen on the UI thread.
 */
package com.syvibex.mproduct.Presenter.center.cancellation;

import android.content.Intent;

import com.syvibex.mproduct.Api.Center.CancellationApi.CancellationApi;
import com.syvibex.mproduct.Api.Login.LoginTokenApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseApi.edu.UwaEduErrorModelBean;
import com.syvibex.mproduct.Base.BaseUwa.presenter.BaseUwaBarPresenter;
import com.syvibex.mproduct.Model.center.CancellationVerificationModel;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.Utils.Md5Util;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.View.center.cancellation.CancellationCompleteActivity;
import com.syvibex.mproduct.View.center.cancellation.CancellationVerificationActivity;

public class CancellationVerificationPresenter extends BaseUwaBarPresenter<CancellationVerificationActivity, CancellationVerificationModel> {

    /**
     * Empty means not yet loaded; while it stays empty, getUserAccount reads the preference again
     * on each call.
     */
    private String userAccount = "";

    public void checkUserPassword(String userPassword) {
        if (userPassword == null || userPassword.isEmpty()) {
            ToastUtil.showCenterTextToast("请输入密码");
        } else {
            getUwaAccountLoginToken(getUserAccount(), userPassword);
        }
    }

    public void sendCancellationUserInfoAndGoCompleteView() {
        controlViewShowLoadingDialog();

        // The request bean is sent without any field being set.
        CancellationApi.CancellationRequestBean cancellationRequestBean = new CancellationApi.CancellationRequestBean();
        getModel().putUwaCancellationInfo(cancellationRequestBean, new BaseUwaEduApi.UwaEduApiCallback<CancellationApi.CancellationResultBean>() {
            @Override
            public void onFailure(UwaEduErrorModelBean bean) {
                controlViewDismissLoadingDialog();
                controlViewShowToast(bean.getErrorModelMessage());
            }

            @Override
            public void onSuccess(CancellationApi.CancellationResultBean bean) {
                controlViewDismissLoadingDialog();

                if (getView() != null) {
                    getView().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing all local preferences also removes the username that
                            // getUserAccount reads.
                            LocalSharePreference.clearAll();

                            Intent intent = new Intent(getView(), CancellationCompleteActivity.class);
                            getView().startActivity(intent);
                        }
                    });
                }
            }
        });
    }

    public String getUserAccount() {
        if (userAccount.isEmpty()) {
            String username = LocalSharePreference.getUsername();
            // The literal string "null" is handled like a null value: the empty string is returned
            // and nothing is cached.
            if (username == null || "null".equals(username)) {
                return userAccount;
            } else {
                userAccount = username;
            }
        }
        return userAccount;
    }

    private void getUwaAccountLoginToken(String userAccount, String userPassword) {
        // An empty account stops here with a toast, before any dialog or request.
        if (userAccount == null || userAccount.isEmpty()) {
            ToastUtil.showCenterTextToast("账号异常");
        } else {
            controlViewShowLoadingDialog();

            LoginTokenApi.LoginTokenRequestBean loginTokenRequestBean = new LoginTokenApi.LoginTokenRequestBean();
            loginTokenRequestBean.setAccount(userAccount);
            // Only the MD5 hash from Md5Util goes into the request, not the typed password.
            loginTokenRequestBean.setPassword(Md5Util.md5WithString(userPassword));
            getModel().requestUwaAccountLoginToken(loginTokenRequestBean, new BaseUwaEduApi.UwaEduApiCallback<LoginTokenApi.LoginTokenResponseBean>() {
                @Override
                public void onFailure(UwaEduErrorModelBean bean) {
                    controlViewDismissLoadingDialog();
                    controlViewShowToast(bean.getErrorModelMessage());
                }

                @Override
                public void onSuccess(LoginTokenApi.LoginTokenResponseBean bean) {
                    // The returned token is not used; success only opens the view's confirmation
                    // dialog.
                    if (bean != null && getView() != null) {
                        controlViewDismissLoadingDialog();
                        getView().showCancellationDialog();
                    }
                }
            });
        }
    }
}
