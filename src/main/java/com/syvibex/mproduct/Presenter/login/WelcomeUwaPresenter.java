/*
 * Drives the welcome screen by checking whether an entered phone or email is registered and
 * routing to login, phone sign-up or an email-not-registered dialog. requestUserType validates the
 * input, then requestTryLogin asks the server. A registered account opens the login screen with
 * the account passed along. An unregistered phone requests a security code and opens the
 * verification screen, while an unregistered email gets a dialog offering the create-account
 * screen. The presenter also opens the user agreement page, shows a privacy popup whose agree
 * button starts the app's SDKs, and returns the last saved username.
 */
package com.syvibex.mproduct.Presenter.login;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.syvibex.mproduct.Api.ApiName.UwaWebUrls;
import com.syvibex.mproduct.Api.Login.SendUwaSecurityCodeApi;
import com.syvibex.mproduct.Api.Login.UserTypeApi;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseApi.edu.UwaEduErrorModelBean;
import com.syvibex.mproduct.Base.BaseApplication.BaseApplication;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.InfoStream.Listener;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.Model.login.WelcomeUwaModel;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.Helper.Popup.PopupManagerUtilHelper;
import com.syvibex.mproduct.Utils.Helper.Popup.PrivacyAgreementPopup;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.Utils.RegexUtil;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaInfoTipDialog;
import com.syvibex.mproduct.View.center.AgreementWebActivity;
import com.syvibex.mproduct.View.login.LoginUwaAccountActivity;
import com.syvibex.mproduct.View.login.WelcomeUwaActivity;
import com.syvibex.mproduct.View.login.create.CreateUwaAccountActivity;
import com.syvibex.mproduct.View.login.create.CreateUwaAccountSecurityActivity;

public class WelcomeUwaPresenter extends BasePresenter<WelcomeUwaActivity, WelcomeUwaModel> {
    /**
     * The type is carried through the request, so an unregistered account can be routed by kind
     * after the server replies.
     */
    private enum AccountType{PhoneType,EmailType}

    public void requestUserType(String account){
        // Phone is tested first. Input matching neither format only shows a prompt asking for a
        // phone number or email, and sends no request.
        if (RegexUtil.checkPhone(account)) {
            requestTryLogin(account, AccountType.PhoneType);
        } else if (RegexUtil.checkEmail(account)) {
            requestTryLogin(account, AccountType.EmailType);
        }else {
            controlViewShowToast("请输入手机号/邮箱");
        }
    }


    public void goToUserAgreementView() {
        startUserAgreementWebView();
    }

    private void startUserAgreementWebView(){
        // Opens the agreement page titled "user agreement" at the USER_AGREEMENT URL.
        startWebViewByUrl("用户协议", UwaWebUrls.USER_AGREEMENT);
    }

    private void startWebViewByUrl(String title,String agreementURL){
        AgreementWebActivity.launcherActivity(getView(), title , agreementURL);
    }



    private void requestTryLogin(final String checkedInput,final AccountType accountType){
        controlViewShowLoadingDialog();
        UserTypeApi.RequestUserTypeDataBean requestData = new UserTypeApi.RequestUserTypeDataBean();
        requestData.setAccount(checkedInput);
        getModel().requestUserIsRegistered(requestData, new BaseUwaEduApi.UwaEduApiCallback<UserTypeApi.ResponseUserTypeDataBean>() {
            @Override
            public void onFailure(UwaEduErrorModelBean errorModel) {
                controlViewDismissLoadingDialog();
                controlViewShowToast(errorModel.getErrorModelMessage());
            }

            @Override
            public void onSuccess(UserTypeApi.ResponseUserTypeDataBean data) {
                // Without data or a live view the callback returns without routing.
                if(data == null){
                    return;
                }
                WelcomeUwaActivity activity = getView();
                if(activity == null){
                    return;
                }

                // A value of 0 leads to account creation and 1 to login; any other value takes no
                // action.
                switch (data.getRegistered()){
                    case 0:
                        // The loading dialog is left up here, and closing it is handed to the
                        // create-account path.
                        requestTryCreateAccount(checkedInput, accountType);
                        break;
                    case 1:
                        controlViewDismissLoadingDialog();
                        Intent intent = new Intent(getView(), LoginUwaAccountActivity.class);
                        // The checked account goes to the login screen under the login-account
                        // extra.
                        intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_Login_Account), checkedInput);
                        activity.startActivity(intent);
                        break;
                }
            }
        });
    }

    private void requestTryCreateAccount(final String account,final AccountType type){
        switch (type){
            case PhoneType:
                requestCreateAccountWithPhone(account);
                break;
            case EmailType:
                controlViewDismissLoadingDialog();
                if(getView() != null){
                    // The email dialog is built and shown on the UI thread.
                    getView().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showEmailAccountNotCreateDialog(account);
                        }
                    });
                }
                break;
        }
    }

    private void requestCreateAccountWithPhone(final String account){
        if(getView() == null){
            return;
        }
        SendUwaSecurityCodeApi.RequestSendSecurityCodeBean requestData = new SendUwaSecurityCodeApi.RequestSendSecurityCodeBean();
        requestData.setMobile(account);
        requestData.setUsage(2);
        getModel().requestCreateUwaAccount(requestData, new BaseUwaEduApi.UwaEduApiCallback<SendUwaSecurityCodeApi.ResponseSendSecurityCodeBean>() {
            @Override
            public void onFailure(UwaEduErrorModelBean errorModel) {
                controlViewDismissLoadingDialog();
                controlViewShowToast(errorModel.getErrorModelMessage());
            }

            @Override
            public void onSuccess(SendUwaSecurityCodeApi.ResponseSendSecurityCodeBean data) {
                controlViewDismissLoadingDialog();
                if(getView() == null){
                    return;
                }
                // A null data or null success value is treated as not successful.
                if(data != null && data.getSuccess() != null && 1 == data.getSuccess().intValue()){
                    // Only on success is the verification event logged and the security-code
                    // screen opened, with the account under "UserAccount". Any other reply does
                    // nothing further.
                    SaHelper.getInstance().GetVerificationEvent();
                    Intent intent = new Intent(getView(), CreateUwaAccountSecurityActivity.class);
                    intent.putExtra("UserAccount", account);
                    getView().startActivity(intent);
                }
            }
        });
    }

    public void gotoCreateUwaAccountView() {
        if(getView() != null){
            Intent intent = new Intent(getView(), CreateUwaAccountActivity.class);
            getView().startActivity(intent);
        }
    }

    public void showUserPermissionTip() {
        PrivacyAgreementPopup popup = new PrivacyAgreementPopup(getView());
        popup.setAgreeClick(new Listener.AgreeClick<PrivacyAgreementPopup, PrivacyAgreementPopup>() {
            @Override
            public void onAgreeClick(PrivacyAgreementPopup bean) {
                // Agreeing initializes the SDKs through the application, and refusing does
                // nothing.
                initSdk();
            }
            @Override
            public void onRefusedClick(PrivacyAgreementPopup bean) {
            }
        });
        PopupManagerUtilHelper.getInstance().showCustomPopupOnOutSide(getView(), popup);
    }

    public void initSdk(){
        // The cast assumes the activity's Application is a BaseApplication; any other type throws
        // ClassCastException.
        BaseApplication application = (BaseApplication) getView().getApplication();
        application.initSdk();
    }

    /**
     * Confirming records that the user did not agree and finishes the view, while the other button
     * only closes the dialog.
     */
    private void showCancelInfoTip(){
        getView().showInfoTipDialog("拒绝授权，将无法使用在理App，您是否确定要退出?", false, new UwaInfoTipDialog.InfoTipDialogListener() {
            @Override
            public void positive(Dialog dialog) {
                LocalSharePreference.saveUserAgree(false);
                dialog.dismiss();
                getView().finish();
            }

            @Override
            public void negative(Dialog dialog) {
                dialog.dismiss();
            }
        });
    }

    public void showEmailAccountNotCreateDialog(String account){
        String one = "你的电子邮箱";
        SpannableStringBuilder sSBuilder = new SpannableStringBuilder(one);
        int start = sSBuilder.length();
        sSBuilder.append(account);
        int end = sSBuilder.length();
        String two = "未完成注册，请先使用手机号在此app中完成账户创建。";
        sSBuilder.append(two);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold style and color from spreading to text inserted
        // at either edge of the account.
        sSBuilder.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getView().getColor(R.color.uwa_black_0E));
        sSBuilder.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        UwaInfoTipDialog infoTipDialog = new UwaInfoTipDialog(getView());
        infoTipDialog.setMessageText(sSBuilder);
        // The positive button reads "create account", and pressing it dismisses the dialog and
        // opens the create-account screen.
        infoTipDialog.getPositiveText().setText("创建账户");
        infoTipDialog.setListener(new UwaInfoTipDialog.InfoTipDialogListener() {
            @Override
            public void positive(Dialog dialog) {
                dialog.dismiss();
                gotoCreateUwaAccountView();
            }

            @Override
            public void negative(Dialog dialog) {
                dialog.dismiss();
            }
        });
        infoTipDialog.show();
    }

    public String getUserUseAccount(){
        String username = LocalSharePreference.getUsername();
        // Returns "" for null, empty or the literal string "null", so callers never receive null.
        if(username != null && !username.isEmpty() && !"null".equals(username)){
            return username;
        }else{
            return "";
        }
    }


}
