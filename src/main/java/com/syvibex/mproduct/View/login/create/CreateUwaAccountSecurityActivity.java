/*
 * Code-entry step of registration. The tip names the account passed on by the previous step, a
 * resend link asks the presenter for a new code, and the typed code is checked against that
 * account.
 */
package com.syvibex.mproduct.View.login.create;

import android.os.Bundle;

import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Presenter.login.create.CreateUwaAccountSecurityPresenter;
import com.syvibex.mproduct.R;

/**
 * 创建账户: the security code sent to the new account's mobile number.
 */
public class CreateUwaAccountSecurityActivity extends UwaLoginStepActivity {
    @InjectPresenter
    private CreateUwaAccountSecurityPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already read account from the intent extras, so the tip can format it
        // here. Without the extra, account stays an empty string.
        initStepView(R.string.create_account_title, getString(R.string.login_code_sent_tip, account), R.string.login_code_hint, false);
        // This also starts the 60 s countdown at once, before any tap on the link.
        initResendView(v -> presenter.resendSecurityCode(account));
    }

    @Override
    protected void onNext(String input) {
        presenter.checkSecurityCode(account, input);
    }
}
