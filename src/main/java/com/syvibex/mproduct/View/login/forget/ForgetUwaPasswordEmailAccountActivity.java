/*
 * Password-reset entry for an e-mail account. It asks in plain text for the mobile number tied to
 * the account and passes the typed number to the presenter's gotoPhoneAccountView.
 */
package com.syvibex.mproduct.View.login.forget;

import android.os.Bundle;

import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Presenter.login.forget.ForgetUwaPasswordEmailAccountPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.login.create.UwaLoginStepActivity;

/**
 * 找回密码 for an e-mail account: the password is reset through the account's mobile number.
 */
public class ForgetUwaPasswordEmailAccountActivity extends UwaLoginStepActivity {
    @InjectPresenter
    private ForgetUwaPasswordEmailAccountPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tip is resolved to a string first, because initStepView takes any CharSequence for
        // it rather than a resource id.
        initStepView(R.string.forget_password_title, getString(R.string.forget_password_email_tip), R.string.login_phone_hint, false);
    }

    @Override
    protected void onNext(String input) {
        presenter.gotoPhoneAccountView(input);
    }
}
