/*
 * Checks what the sign-in and registration screens refuse. Each check goes through `refused()`,
 * which clicks a button, waits for an exact toast and asserts that no activity was started. The
 * `@Before` step stores the agreement as accepted before every test, so the welcome screen does
 * not open its consent popup. Screens are built directly with Robolectric; the login and
 * registration screens receive their account through the intent.
 */
package com.syvibex.mproduct.View.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;

import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.widget.UwaTextInputEditText;
import com.syvibex.mproduct.View.login.create.CreateUwaAccountSecurityActivity;
import com.syvibex.mproduct.View.login.create.CreateUwaPasswordActivity;
import com.syvibex.mproduct.View.login.create.UwaLoginStepActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.syvibex.mproduct.AppTestRule.nextStarted;
import static com.syvibex.mproduct.AppTestRule.waitFor;
import static org.junit.Assert.assertNull;

/** What the sign-in and registration screens refuse: a wrong password, an empty or malformed field, an unticked agreement. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    @Rule
    public AppTestRule app = new AppTestRule();

    @Before
    public void agreed() {
        // Storing consent before each screen is built keeps the privacy popup from opening over
        // the welcome screen.
        LocalSharePreference.saveUserAgree(true);
    }

    /** Clicks the button and expects the toast, and no next screen. */
    private static void refused(Activity screen, int button, String toast) {
        // Clearing the toast record first means an earlier toast with the same text cannot satisfy
        // the wait; this matters when `refused()` runs more than once in a test.
        ShadowToast.reset();
        screen.findViewById(button).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        // A null from `nextStarted` means the click started no screen, so the refusal stopped the
        // flow.
        assertNull(nextStarted(screen));
    }

    @Test
    public void wrongPasswordIsRefusedAndNoTokenStored() {
        Application context = RuntimeEnvironment.getApplication();
        // The account is passed under the `intent_name_Login_Account` key, the same extra
        // `CancellationFlowTest` uses to open the login screen.
        Intent intent = new Intent(context, LoginUwaAccountActivity.class).putExtra(context.getString(R.string.intent_name_Login_Account), "13800000001");
        LoginUwaAccountActivity login = Robolectric.buildActivity(LoginUwaAccountActivity.class, intent).setup().get();
        ((UwaTextInputEditText) login.findViewById(R.id.uwa_login_account_input_edit)).setInputEditText("wrong1234");
        refused(login, R.id.uwa_login_account_button, "账号或密码错误");
        // A refused password must leave no login token stored.
        assertNull(LocalSharePreference.getLoginToken());
    }

    @Test
    public void welcomeRefusesEmptyAccountAndUntickedAgreement() {
        WelcomeUwaActivity welcome = Robolectric.buildActivity(WelcomeUwaActivity.class).setup().get();
        ((CheckBox) welcome.findViewById(R.id.uwa_welcome_to_user_agreement)).setChecked(true);
        // The box is ticked, so only the empty field can cause this refusal.
        refused(welcome, R.id.uwa_welcome_button, "请输入手机号/邮箱");

        ((UwaTextInputEditText) welcome.findViewById(R.id.uwa_welcome_input_edit)).setInputEditText("13800000001");
        ((CheckBox) welcome.findViewById(R.id.uwa_welcome_to_user_agreement)).setChecked(false);
        // The field now holds a phone and the box is unticked, so only the agreement can cause
        // this refusal.
        refused(welcome, R.id.uwa_welcome_button, "请阅读并同意《用户服务协议》");
    }

    @Test
    public void registrationRefusesEmptyOrWrongCodeAndWeakPassword() {
        // One intent, carrying the new phone under `UwaLoginStepActivity.accountKey`, is given to
        // both registration screens.
        Intent intent = new Intent().putExtra(UwaLoginStepActivity.accountKey, "13900000009");
        CreateUwaAccountSecurityActivity security = Robolectric.buildActivity(CreateUwaAccountSecurityActivity.class, intent).setup().get();
        // With the field empty, the expected toast is the code-entry hint text itself.
        refused(security, R.id.uwa_login_button, security.getString(R.string.login_code_hint));
        ((UwaTextInputEditText) security.findViewById(R.id.uwa_login_input_edit)).setInputEditText("000000");
        // The test expects "000000" to be refused as 验证码错误, so it must not be the code issued for
        // this phone.
        refused(security, R.id.uwa_login_button, "验证码错误");

        // The password screen is built directly, without passing the code step first.
        CreateUwaPasswordActivity password = Robolectric.buildActivity(CreateUwaPasswordActivity.class, intent).setup().get();
        ((UwaTextInputEditText) password.findViewById(R.id.uwa_login_input_edit)).setInputEditText("abcdefgh");
        // An eight-letter password with no digits is expected to be refused with the
        // `login_password_error` message.
        refused(password, R.id.uwa_login_button, password.getString(R.string.login_password_error));
    }
}
