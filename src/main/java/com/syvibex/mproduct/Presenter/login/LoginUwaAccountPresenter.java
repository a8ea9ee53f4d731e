/*
 * Logs in with account and password through two chained requests, then routes to the next screen.
 * getUwaAccountLoginToken sends the account with an MD5-hashed password. On success it stores the
 * username, login token and user id, then requests an edu token. When that succeeds the edu token
 * is saved, and on the UI thread a saved edu URL opens a web page while an empty one opens home.
 * startForgetPasswordAccountView separately picks a phone or email password-reset screen.
 */
package com.syvibex.mproduct.Presenter.login;

import android.content.Intent;

import com.syvibex.mproduct.Api.Login.EduTokenApi;
import com.syvibex.mproduct.Api.Login.LoginTokenApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseApi.edu.UwaEduErrorModelBean;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.Model.login.LoginUwaAccountModel;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.Utils.Md5Util;
import com.syvibex.mproduct.Utils.RegexUtil;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.View.edu.course.UwaWebBannerActivity;
import com.syvibex.mproduct.View.home.UwaHomeActivity;
import com.syvibex.mproduct.View.login.LoginUwaAccountActivity;
import com.syvibex.mproduct.View.login.forget.ForgetUwaPasswordEmailAccountActivity;
import com.syvibex.mproduct.View.login.forget.ForgetUwaPasswordPhoneAccountActivity;

public class LoginUwaAccountPresenter extends BasePresenter<LoginUwaAccountActivity, LoginUwaAccountModel> {


    public void login(String account,String password) {
        getUwaAccountLoginToken(account, password);
    }

    public void startForgetPasswordAccountView(String account){
        // Phone is checked before email, and an account matching neither opens nothing.
        if (RegexUtil.checkPhone(account)){
            startForgetUwaPasswordPhoneAccountView(account);
        }else if (RegexUtil.checkEmail(account)){
            startForgetUwaPasswordEmailAccountView();
        }
    }

    private void startForgetUwaPasswordPhoneAccountView(String account) {
        if (getView() != null) {
            Intent intent = new Intent(getView(), ForgetUwaPasswordPhoneAccountActivity.class);
            // Only the phone reset flow receives the typed account as an extra.
            intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_Forget_Account_Phone), account);
            getView().startActivity(intent);
        }
    }

    private void startForgetUwaPasswordEmailAccountView(){
        if (getView() != null){
            Intent intent = new Intent(getView(), ForgetUwaPasswordEmailAccountActivity.class);
            getView().startActivity(intent);
        }
    }

    private void getUwaAccountLoginToken(final String account,final String password){
        controlViewShowLoadingDialog();
        LoginTokenApi.LoginTokenRequestBean accountDataBean = new LoginTokenApi.LoginTokenRequestBean();
        accountDataBean.setAccount(account);
        // The password goes into the request bean only as its Md5Util hash, never as plain text.
        accountDataBean.setPassword(Md5Util.md5WithString(password));
        getModel().requestUwaAccountLoginToken(accountDataBean, new BaseUwaEduApi.UwaEduApiCallback<LoginTokenApi.LoginTokenResponseBean>() {
            @Override
            public void onFailure(UwaEduErrorModelBean errorModel) {
                controlViewDismissLoadingDialog();
                controlViewShowToast(errorModel.getErrorModelMessage());
            }

            @Override
            public void onSuccess(LoginTokenApi.LoginTokenResponseBean data) {
                // A null reply or a missing view stops here, before anything is saved or the
                // edu-token request is sent.
                if (data == null || getView() == null) {
                    return;
                }
                // These values are saved before the edu-token request, so they persist even if
                // that request fails.
                LocalSharePreference.saveUsername(account);
                SaHelper.getInstance().LoginSucceedEvent();
                LocalSharePreference.saveLoginToken(data.getUwaLoginToken());
                LoginTokenApi.UserBean user = data.getUser();
                // Without a user object, the stored user id is left as it was.
                if(user != null){
                    LocalSharePreference.saveLocalUserId(user.getUserId());
                }
                EduTokenApi.EduTokenRequestBean accountDataBeans = new EduTokenApi.EduTokenRequestBean();
                // The edu-token request is sent with source "app".
                accountDataBeans.setSource("app");
                getUwaAccountEduToken(accountDataBeans);
            }
        });
    }

    private void getUwaAccountEduToken(EduTokenApi.EduTokenRequestBean accountDataBean){
        getModel().requestUwaAccountEduToken(accountDataBean, new BaseUwaEduApi.UwaEduApiCallback<EduTokenApi.EduTokenResponseBean>() {
            @Override
            public void onFailure(final UwaEduErrorModelBean errorModel) {
                controlViewDismissLoadingDialog();
                controlViewShowToast(errorModel.getErrorModelMessage());
            }

            @Override
            public void onSuccess(EduTokenApi.EduTokenResponseBean data) {
                // The dialog is dismissed before the null checks, so it closes even when the reply
                // is empty.
                controlViewDismissLoadingDialog();
                if(data == null || getView() == null)
                    return;
                LocalSharePreference.saveEduToken(data.getEduToken());
                if(getView() != null){
                    // Starting and finishing activities is posted to the UI thread through
                    // runOnUiThread.
                    getView().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String url = LocalSharePreference.getEduUrl();
                            // A previously saved edu URL takes priority over the home screen.
                            if (url != null && !url.isEmpty()) {
                                goToWebUwa(url);
                            } else {
                                goToUwaHome();
                            }
                        }
                    });
                }
            }
        });
    }

    private void goToUwaHome(){
        if(getView() != null){
            // Opens home with the false flag, then finishes the login screen.
            UwaHomeActivity.actionNewStart(getView(),false);
            getView().finish();
        }
    }

    private void goToWebUwa(String url) {
        Intent intent = new Intent(getView(), UwaWebBannerActivity.class);
        // Clearing the task removes the login screens from the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_WebUrl), url);
        // The saved edu URL is removed before launch, so it is used once and later logins go home
        // unless a new one is saved.
        LocalSharePreference.removeEduUrl();
        getView().startActivity(intent);
        getView().finish();
    }


}
