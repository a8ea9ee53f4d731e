/*
 * Last registration step: a masked input whose value goes to the presenter with the account and
 * the checked code that the earlier steps passed in as extras.
 */
package com.syvibex.mproduct.View.login.create;

import android.os.Bundle;

import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Presenter.login.create.CreateUwaPasswordPresenter;
import com.syvibex.mproduct.R;

/**
 * 设置密码: the password of the new account; the account is registered with it.
 */
public class CreateUwaPasswordActivity extends UwaLoginStepActivity {
    @InjectPresenter
    private CreateUwaPasswordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null tip makes initStepView hide the tip line, and true masks the typed password.
        initStepView(R.string.create_password_title, null, R.string.login_password_hint, true);
    }

    @Override
    protected void onNext(String input) {
        presenter.register(account, code, input);
    }
}
