/*
 * First registration step. It sets up the shared step screen for a mobile number in plain text.
 * Whatever is typed goes to the presenter, which sends a security code to that number.
 */
package com.syvibex.mproduct.View.login.create;

import android.os.Bundle;

import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Presenter.login.create.CreateUwaAccountPresenter;
import com.syvibex.mproduct.R;

/**
 * 创建账户: the mobile number of the new account; a security code is sent to it.
 */
public class CreateUwaAccountActivity extends UwaLoginStepActivity {
    @InjectPresenter
    private CreateUwaAccountPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStepView(R.string.create_account_title, getString(R.string.create_account_tip), R.string.login_phone_hint, false);
    }

    @Override
    protected void onNext(String input) {
        // The presenter gets the raw typed text, because this screen does no checks of its own.
        presenter.sendSecurityCode(input);
    }
}
