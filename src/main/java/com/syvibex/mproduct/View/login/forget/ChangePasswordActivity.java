/*
 * Last step of password reset: a masked input for the new password. It is sent to the presenter
 * with the account and code that arrived as intent extras from the code step.
 */
package com.syvibex.mproduct.View.login.forget;

import android.os.Bundle;

import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Presenter.login.forget.ChangePasswordPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.login.create.UwaLoginStepActivity;

/**
 * 设置新密码: the new password, sent with the checked security code.
 */
public class ChangePasswordActivity extends UwaLoginStepActivity {
    @InjectPresenter
    private ChangePasswordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStepView(R.string.change_password_title, null, R.string.login_password_hint, true);
    }

    @Override
    protected void onNext(String input) {
        // account and code fall back to empty strings when their extras are missing, so they are
        // never null here.
        presenter.changePassword(account, code, input);
    }
}
