/*
 * Registers the new phone 13900000009 from start to finish. The welcome screen routes it to the
 * SMS-code screen; the code is read back from `LocalServer`, and the password step follows. The
 * login screen then accepts the new password and opens home. `next()` fills the input field and
 * presses the button, and both registration steps share that same field and button.
 */
package com.syvibex.mproduct.View.login.create;

import android.app.Activity;
import android.widget.CheckBox;

import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.widget.UwaTextInputEditText;
import com.syvibex.mproduct.View.home.UwaHomeActivity;
import com.syvibex.mproduct.View.login.LoginUwaAccountActivity;
import com.syvibex.mproduct.View.login.WelcomeUwaActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.LocalServer;

import static com.syvibex.mproduct.AppTestRule.follow;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** A new phone number on the welcome screen registers with the SMS code and a password, then signs in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterFlowTest {
    /**
     * This number must not be a registered account; otherwise the welcome screen would open the
     * password screen instead of the registration steps.
     */
    private static final String PHONE = "13900000009";

    @Rule
    public AppTestRule app = new AppTestRule();


    @Test
    public void newPhoneRegistersWithSmsCodeAndSignsIn() {
        // Consent is saved before the welcome screen is built, so no privacy popup opens.
        LocalSharePreference.saveUserAgree(true);
        WelcomeUwaActivity welcome = Robolectric.buildActivity(WelcomeUwaActivity.class).setup().get();
        ((UwaTextInputEditText) welcome.findViewById(R.id.uwa_welcome_input_edit)).setInputEditText(PHONE);
        ((CheckBox) welcome.findViewById(R.id.uwa_welcome_to_user_agreement)).setChecked(true);
        // For an unregistered number, the click is expected to start the SMS-code screen.
        welcome.findViewById(R.id.uwa_welcome_button).performClick();
        CreateUwaAccountSecurityActivity security = follow(welcome, CreateUwaAccountSecurityActivity.class);

        // The code comes from `LocalServer`'s record for this phone; a null means no code was
        // issued when the welcome button was clicked.
        String code = LocalServer.smsCode(PHONE);
        assertNotNull(code);
        next(security, code);
        CreateUwaPasswordActivity password = follow(security, CreateUwaPasswordActivity.class);
        // The password must pass the rule that `LoginRulesTest` checks, or this step would stop
        // with a toast.
        next(password, "newpass123");
        // Setting the password ends on the login screen, not at home, so the test still has to
        // sign in.
        LoginUwaAccountActivity login = follow(password, LoginUwaAccountActivity.class);

        ((UwaTextInputEditText) login.findViewById(R.id.uwa_login_account_input_edit)).setInputEditText("newpass123");
        login.findViewById(R.id.uwa_login_account_button).performClick();
        follow(login, UwaHomeActivity.class);
        // A non-empty edu token after signing in shows the new account's password worked; a null
        // token would throw instead.
        assertFalse(LocalSharePreference.getEduToken().isEmpty());
    }

    /**
     * Both registration steps use the same input and button ids, so one helper serves the code
     * step and the password step.
     */
    private static void next(Activity step, String input) {
        ((UwaTextInputEditText) step.findViewById(R.id.uwa_login_input_edit)).setInputEditText(input);
        step.findViewById(R.id.uwa_login_button).performClick();
    }
}
