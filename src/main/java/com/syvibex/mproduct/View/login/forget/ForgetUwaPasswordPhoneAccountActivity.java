/*
 * Phone-number step of password reset. It reuses the shared step screen, prefills the input with a
 * number the caller may pass in as an extra, and asks the presenter to send a security code to
 * whatever is submitted.
 */
package com.syvibex.mproduct.View.login.forget;

import android.os.Bundle;

import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Presenter.login.forget.ForgetUwaPasswordPhoneAccountPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.login.create.UwaLoginStepActivity;

/**
 * 找回密码: the mobile number of the account (filled in from the login screen); a security code is
 * sent to it.
 */
public class ForgetUwaPasswordPhoneAccountActivity extends UwaLoginStepActivity {
    @InjectPresenter
    private ForgetUwaPasswordPhoneAccountPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStepView(R.string.forget_password_title, getString(R.string.forget_password_phone_tip), R.string.login_phone_hint, false);
        // The extra's key is itself a string resource, so it must match the key the caller used. A
        // missing intent or extra leaves the field empty.
        String phone = getIntent() == null ? null : getIntent().getStringExtra(getString(R.string.intent_name_Forget_Account_Phone));
        if (phone != null) {
            inputEdit.setInputEditText(phone);
            // Puts the cursor after the prefilled text, e.g. at index 11 for an 11-digit number,
            // so typing appends to it.
            inputEdit.setInputEditTextSelection(phone.length());
        }
    }

    @Override
    protected void onNext(String input) {
        presenter.sendSecurityCode(input);
    }
}
