/*
 * Resets the password of account 13800000002 from the login screen. Forget-password opens a phone
 * screen prefilled with that account. The code step takes the SMS code read from `LocalServer`,
 * and the change step sets reset2024ok. The login screen reached afterwards must sign in with the
 * new password and open home. `next()` fills the shared input field and presses the shared button
 * used by both the code step and the change step.
 */
package com.syvibex.mproduct.View.login.forget;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.widget.UwaTextInputEditText;
import com.syvibex.mproduct.View.home.UwaHomeActivity;
import com.syvibex.mproduct.View.login.LoginUwaAccountActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.LocalServer;

import static com.syvibex.mproduct.AppTestRule.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** "Forgot password" on the password screen resets the password by SMS code; the new one signs in. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetFlowTest {
    /**
     * This is the account passed to the login screen and expected back, prefilled, on the phone
     * step.
     */
    private static final String PHONE = "13800000002";

    @Rule
    public AppTestRule app = new AppTestRule();


    @Test
    public void forgotPasswordResetsItBySmsCode() {
        Application context = RuntimeEnvironment.getApplication();
        // The account is passed under the `intent_name_Login_Account` key, which the
        // forget-password link carries on to the next screen.
        Intent intent = new Intent(context, LoginUwaAccountActivity.class).putExtra(context.getString(R.string.intent_name_Login_Account), PHONE);
        LoginUwaAccountActivity login = Robolectric.buildActivity(LoginUwaAccountActivity.class, intent).setup().get();
        login.findViewById(R.id.uwa_login_account_forget_password).performClick();
        ForgetUwaPasswordPhoneAccountActivity phone = follow(login, ForgetUwaPasswordPhoneAccountActivity.class);
        // The phone step must show the account from the login screen without any typing.
        assertEquals(PHONE, ((UwaTextInputEditText) phone.findViewById(R.id.uwa_login_input_edit)).getInputTextString());

        // The prefilled account is submitted unchanged to request a code.
        phone.findViewById(R.id.uwa_login_button).performClick();
        ForgetUwaPasswordSecurityActivity security = follow(phone, ForgetUwaPasswordSecurityActivity.class);
        // The code is read only after the phone step was submitted, since that submission is what
        // issues it.
        next(security, LocalServer.smsCode(PHONE));
        ChangePasswordActivity change = follow(security, ChangePasswordActivity.class);
        next(change, "reset2024ok");
        // A successful change returns to a new login screen, not to home.
        LoginUwaAccountActivity again = follow(change, LoginUwaAccountActivity.class);

        ((UwaTextInputEditText) again.findViewById(R.id.uwa_login_account_input_edit)).setInputEditText("reset2024ok");
        again.findViewById(R.id.uwa_login_account_button).performClick();
        follow(again, UwaHomeActivity.class);
        // A non-empty edu token after signing in with the new password shows the reset took
        // effect.
        assertFalse(LocalSharePreference.getEduToken().isEmpty());
    }

    /**
     * The code step and the change step share these ids, so one helper fills and submits either.
     */
    private static void next(Activity step, String input) {
        ((UwaTextInputEditText) step.findViewById(R.id.uwa_login_input_edit)).setInputEditText(input);
        step.findViewById(R.id.uwa_login_button).performClick();
    }
}
