/*
 * Moves the password reset from the e-mail account screen to the phone account screen once a valid
 * mobile number is entered.
 */
package com.syvibex.mproduct.Presenter.login.forget;

import android.content.Intent;

import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.BasePresenter;
import com.syvibex.mproduct.Model.login.forget.ForgetUwaPasswordEmailAccountModel;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.RegexUtil;
import com.syvibex.mproduct.Utils.StringUtil;
import com.syvibex.mproduct.View.login.forget.ForgetUwaPasswordEmailAccountActivity;
import com.syvibex.mproduct.View.login.forget.ForgetUwaPasswordPhoneAccountActivity;

public class ForgetUwaPasswordEmailAccountPresenter extends BasePresenter<ForgetUwaPasswordEmailAccountActivity, ForgetUwaPasswordEmailAccountModel> {

    /**
     * Codes go by SMS only, so an e-mail account continues with its mobile number.
     */
    public void gotoPhoneAccountView(String mobile) {
        // An invalid number keeps the user on this screen with a toast.
        if (!RegexUtil.checkPhone(mobile)) {
            controlViewShowToast(StringUtil.getStringFromRes(R.string.login_phone_error));
            return;
        }
        if (getView() != null) {
            Intent intent = new Intent(getView(), ForgetUwaPasswordPhoneAccountActivity.class);
            // The extra's key is read from a string resource, so the phone screen has to read it
            // with the same resource.
            intent.putExtra(StringUtil.getStringFromRes(R.string.intent_name_Forget_Account_Phone), mobile);
            getView().startActivity(intent);
            // This screen is finished, so Back from the phone screen skips it.
            getView().finish();
        }
    }
}
