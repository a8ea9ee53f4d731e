/*
 * Hosts AccountFragment on its own for a signed-in user and reads its header and tiles. accountTab
 * and tile are public so other tests reuse them: accountTab waits until the name view is filled,
 * and tile lays out a grid's list by hand and finds a tile by its label. The tests check the
 * profile and counts, the settings button, and the rate tile both when its intent can be started
 * and when no activity handles it.
 */
package com.syvibex.mproduct.View.center;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.center.agreements.AgreementListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.syvibex.mproduct.AppTestRule.nextStarted;
import static com.syvibex.mproduct.AppTestRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The account tab (home tab 3) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountFragmentTest {

    @Rule
    public AppTestRule app = new AppTestRule();

    /** The account tab of the signed-in user, once the user info arrived. */
    public static AccountFragment accountTab() {
        AccountFragment tab = AppTestRule.host(new AccountFragment());
        // A non-empty name shows that the user info reply was applied; reading the fields earlier
        // would see empty views.
        waitFor(() -> ((TextView) tab.requireView().findViewById(R.id.uer_name)).length() > 0);
        return tab;
    }

    /** The tile with this text in one of the tab's two grids (R.id.user_account_list_layout / _layout2). */
    public static View tile(AccountFragment tab, int grid, String text) {
        RecyclerView list = tab.requireView().findViewById(grid).findViewById(R.id.user_list);
        // A hosted fragment's list has no child rows until it is measured and laid out by hand;
        // 1080 by 2000 gives it room for its tiles.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text.contentEquals(((TextView) row.findViewById(R.id.user_account_list_item_tip_text)).getText())) return row;
        }
        throw new AssertionError("no tile " + text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSignedInUserAndCountsAndOpensSettings() {
        AppTestRule.signIn("13800000001");
        AccountFragment tab = accountTab();
        View v = tab.requireView();
        assertEquals("林一", text(v, R.id.uer_name));
        assertEquals("13800000001", text(v, R.id.uer_account));
        assertEquals("1", text(v, R.id.user_focus_num));
        assertEquals("0", text(v, R.id.focus_user_num));
        assertEquals("1", text(tile(tab, R.id.user_account_list_layout, "优惠券"), R.id.user_account_list_item_count_text));
        v.findViewById(R.id.account_setting).performClick();
        assertEquals(AgreementListActivity.class.getName(), nextStarted(tab.requireActivity()).getComponent().getClassName());
    }

    @Test
    public void rateOpensTheMarketPage() {
        AppTestRule.signIn("13800000001");
        AccountFragment tab = accountTab();
        tile(tab, R.id.user_account_list_layout2, "去评分").performClick();
        // Here the start is only recorded, so the market URI can be read back from the started
        // intent.
        assertEquals("market://details?id=" + tab.requireActivity().getPackageName(), nextStarted(tab.requireActivity()).getDataString());
    }

    @Test
    public void rateWithoutAnAppStoreSaysSo() {
        AppTestRule.signIn("13800000001");
        AccountFragment tab = accountTab();
        // checkActivities(true) makes startActivity throw when no activity resolves the intent,
        // which sends the rate tile down its no-market path and its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tile(tab, R.id.user_account_list_layout2, "去评分").performClick();
        waitFor(() -> "手机未安装应用市场！！！".equals(ShadowToast.getTextOfLatestToast()));
    }
}
