/*
 * Code-entry step of password reset, built like the registration one. The tip shows the account
 * passed in, the resend link asks for a new code, and the typed code is checked for that account.
 */
package com.syvibex.mproduct.View.login.forget;

import android.os.Bundle;

import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Presenter.login.forget.ForgetUwaPasswordSecurityPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.login.create.UwaLoginStepActivity;

/**
 * 找回密码: the security code sent to the account's mobile number.
 */
public class ForgetUwaPasswordSecurityActivity extends UwaLoginStepActivity {
    @InjectPresenter
    private ForgetUwaPasswordSecurityPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStepView(R.string.forget_password_title, getString(R.string.login_code_sent_tip, account), R.string.login_code_hint, false);
        // The countdown starts right away here; the resend callback itself only asks the presenter
        // for another code.
        initResendView(v -> presenter.resendSecurityCode(account));
    }

    @Override
    protected void onNext(String input) {
        presenter.checkSecurityCode(account, input);
    }
}
