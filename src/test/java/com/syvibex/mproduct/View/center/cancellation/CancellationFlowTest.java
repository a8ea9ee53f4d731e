/*
 * Walks the account-cancellation screens in order: settings, the 注销账号 row, the tip screen, the
 * agreement screen with its checkbox, and the password verification screen. `verification()`
 * builds that path, and when `tick` is false it first checks that the agreement button is refused
 * while the box is unticked. `enter()` types a password and presses submit. One test cancels
 * account 13800000004, confirms the dialog, checks that the tokens are cleared and that the same
 * password no longer signs in. The other checks that empty and wrong passwords are refused and
 * that the stored username remains.
 */
package com.syvibex.mproduct.View.center.cancellation;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.widget.UwaTextInputEditText;
import com.syvibex.mproduct.View.center.agreements.AgreementListActivity;
import com.syvibex.mproduct.View.center.agreements.AgreementListActivityTest;
import com.syvibex.mproduct.View.login.LoginUwaAccountActivity;
import com.syvibex.mproduct.View.login.WelcomeUwaActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.syvibex.mproduct.AppTestRule.follow;
import static com.syvibex.mproduct.AppTestRule.nextStarted;
import static com.syvibex.mproduct.AppTestRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Cancelling the account from settings ends it and signs out. */
@RunWith(RobolectricTestRunner.class)
public class CancellationFlowTest {

    @Rule
    public AppTestRule app = new AppTestRule();

    /** Settings → 注销账号 → conditions → agreement (ticked) → the password screen. */
    private static CancellationVerificationActivity verification(String account, boolean tick) {
        // Reuses the settings helper, so the account is signed in before the cancellation path
        // starts.
        AgreementListActivity settings = AgreementListActivityTest.settings(account);
        AgreementListActivityTest.row(settings, "注销账号").performClick();
        CancellationTipActivity tip = follow(settings, CancellationTipActivity.class);
        tip.findViewById(R.id.cancellation_tip_button).performClick();
        CancellationAgreementActivity agreement = follow(tip, CancellationAgreementActivity.class);
        // With `tick` false, the button is pressed once while unticked; the toast must appear and
        // no activity may start, and only then is the box ticked and the path continued.
        if (!tick) {
            agreement.findViewById(R.id.cancellation_agreement_button).performClick();
            // The refusal shows only as a toast, so the test waits until the latest toast has
            // exactly this text.
            waitFor(() -> "请同意《在理账号注销须知》".equals(ShadowToast.getTextOfLatestToast()));
            // A null from `nextStarted` means the refused click opened no screen.
            assertNull(nextStarted(agreement));
        }
        ((CheckBox) agreement.findViewById(R.id.cancellation_agreement_check)).setChecked(true);
        agreement.findViewById(R.id.cancellation_agreement_button).performClick();
        // The returned activity is the password screen that both tests type into.
        return follow(agreement, CancellationVerificationActivity.class);
    }

    private static void enter(CancellationVerificationActivity verify, String password) {
        ((UwaTextInputEditText) verify.findViewById(R.id.cancellation_verification_input)).setInputEditText(password);
        // Each call submits once, so the second test can call `enter()` twice on the same screen
        // and watch two different toasts.
        verify.findViewById(R.id.cancellation_verification_button).performClick();
    }

    @Test
    public void cancellationEndsTheAccountAndSignsOut() {
        CancellationVerificationActivity verify = verification("13800000004", true);
        enter(verify, "uwa123456");
        // Until the password check completes, `getLatestDialog` may be null or an earlier dialog
        // without a positive button, so the test waits for both conditions before reading it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_positive) != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("注销后，所有购买产品及服务将无法继续使用，是否确认注销此账号？",
                ((TextView) confirm.findViewById(R.id.alert_dialog_message)).getText().toString());
        confirm.findViewById(R.id.alert_dialog_positive).performClick();
        // The complete screen is started only after confirming, and by then both tokens must
        // already be null.
        CancellationCompleteActivity complete = follow(verify, CancellationCompleteActivity.class);
        assertNull(LocalSharePreference.getLoginToken());
        assertNull(LocalSharePreference.getEduToken());
        // The button on the complete screen leads to the welcome screen.
        complete.findViewById(R.id.cancellation_complete_button).performClick();
        follow(complete, WelcomeUwaActivity.class);

        // The login screen is built directly with the cancelled phone in its intent extra,
        // skipping the welcome step, to try the old password once more.
        LoginUwaAccountActivity login = Robolectric.buildActivity(LoginUwaAccountActivity.class, new Intent(complete, LoginUwaAccountActivity.class)
                .putExtra(complete.getString(R.string.intent_name_Login_Account), "13800000004")).setup().get();
        ((UwaTextInputEditText) login.findViewById(R.id.uwa_login_account_input_edit)).setInputEditText("uwa123456");
        login.findViewById(R.id.uwa_login_account_button).performClick();
        // The old password now gets the wrong-credentials toast, which shows that the cancelled
        // account no longer signs in.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void unTickedAgreementEmptyAndWrongPasswordAreRefused() {
        // `tick` is false here, so the unticked-agreement refusal is checked on the way to this
        // screen.
        CancellationVerificationActivity verify = verification("13800000004", false);
        // An empty password must produce 请输入密码.
        enter(verify, "");
        waitFor(() -> "请输入密码".equals(ShadowToast.getTextOfLatestToast()));
        // A non-empty password that does not match must produce 账号或密码错误.
        enter(verify, "wrong000");
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refusal may open another screen.
        assertNull(nextStarted(verify));
        // The username is still stored after both refusals, so the failed attempts leave the
        // session in place.
        assertEquals("13800000004", LocalSharePreference.getUsername());
    }
}
