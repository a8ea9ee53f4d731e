/*
 * Drives the settings screen through Robolectric. `settings()` signs an account in, clicks the
 * account tab's settings icon and follows the started `AgreementListActivity`. `row()` finds a
 * list row by its visible text. The two logout tests open the confirm dialog, accept or decline
 * it, then check whether settings is finishing and what session values remain stored. `settings()`
 * and `row()` are public and static because `CancellationFlowTest` uses them to reach the 注销账号
 * row.
 */
package com.syvibex.mproduct.View.center.agreements;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.center.AccountFragment;
import com.syvibex.mproduct.View.center.AccountFragmentTest;
import com.syvibex.mproduct.View.login.WelcomeUwaActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.syvibex.mproduct.AppTestRule.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Settings, opened by the account tab's settings icon; logging out. */
@RunWith(RobolectricTestRunner.class)
public class AgreementListActivityTest {

    @Rule
    public AppTestRule app = new AppTestRule();

    /** Signs the account in and opens settings from the account tab. */
    public static AgreementListActivity settings(String account) {
        // Sign-in happens before the tab is built, so the tab and settings open with this
        // account's tokens stored; the logout tests then check those same stored values.
        AppTestRule.signIn(account);
        AccountFragment tab = AccountFragmentTest.accountTab();
        tab.requireView().findViewById(R.id.account_setting).performClick();
        return follow(tab.requireActivity(), AgreementListActivity.class);
    }

    /** The settings row with this text. */
    public static View row(AgreementListActivity settings, String text) {
        RecyclerView rows = settings.findViewById(R.id.user_agreement_list);
        // A `RecyclerView` creates no child rows until it is measured and laid out, so
        // `getChildCount` would be zero without these two calls.
        rows.measure(0, 0);
        // The fixed 1080×2000 box decides how many rows get bound; a row placed below that height
        // is never a child, and `row()` would not find it.
        rows.layout(0, 0, 1080, 2000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // `contentEquals` compares against the `CharSequence` from `getText` directly; a row
            // lacking the tip text view gets a null from `findViewById` and throws here instead of
            // being skipped.
            if (text.contentEquals(((TextView) row.findViewById(R.id.user_agreement_list_item_tip_text)).getText())) return row;
        }
        // Throwing `AssertionError` fails the calling test with the missing text in its message,
        // so callers never receive null.
        throw new AssertionError("no row " + text);
    }

    private static Dialog confirmLogout(AgreementListActivity settings) {
        settings.findViewById(R.id.exit_account_button).performClick();
        // `getLatestDialog` returns the most recently shown dialog, so the click must show the
        // confirm dialog before this call returns.
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Checking the message text ensures the returned dialog is the logout confirmation and not
        // an earlier dialog.
        assertEquals("确定退出当前账户吗？", ((TextView) confirm.findViewById(R.id.alert_dialog_message)).getText().toString());
        return confirm;
    }

    @Test
    public void logoutClearsTheSessionAndShowsWelcome() {
        AgreementListActivity settings = settings("13800000001");
        confirmLogout(settings).findViewById(R.id.alert_dialog_positive).performClick();
        follow(settings, WelcomeUwaActivity.class);
        // Reaching the welcome screen is not enough; settings itself must also be finishing.
        assertTrue(settings.isFinishing());
        // All three session values must read back as null after logout, not as empty strings.
        assertNull(LocalSharePreference.getLoginToken());
        assertNull(LocalSharePreference.getEduToken());
        assertNull(LocalSharePreference.getLocalUserId());
    }

    @Test
    public void logoutDeclinedKeepsTheSession() {
        AgreementListActivity settings = settings("13800000001");
        confirmLogout(settings).findViewById(R.id.alert_dialog_negative).performClick();
        assertFalse(settings.isFinishing());
        // Declining keeps the edu token stored; had it been cleared to null, `isEmpty` would throw
        // here instead of the assertion failing.
        assertFalse(LocalSharePreference.getEduToken().isEmpty());
    }
}
