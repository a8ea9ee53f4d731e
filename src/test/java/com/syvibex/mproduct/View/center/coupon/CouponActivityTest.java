/*
 * Signs in, opens the coupon screen from the account tab's 优惠券 tile, and waits until a
 * `CouponListFragment`'s list shows 10元优惠券 as its first row.
 */
package com.syvibex.mproduct.View.center.coupon;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.center.AccountFragment;
import com.syvibex.mproduct.View.center.AccountFragmentTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.syvibex.mproduct.AppTestRule.follow;
import static com.syvibex.mproduct.AppTestRule.waitFor;

/** My coupons, from the account tab's 优惠券 tile. */
@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {

    @Rule
    public AppTestRule app = new AppTestRule();

    @Test
    public void listsMyUnusedCoupon() {
        AppTestRule.signIn("13800000001");
        AccountFragment tab = AccountFragmentTest.accountTab();
        AccountFragmentTest.tile(tab, R.id.user_account_list_layout, "优惠券").performClick();
        CouponActivity coupons = follow(tab.requireActivity(), CouponActivity.class);
        // The whole lookup runs inside `waitFor`, because the fragment's view and its rows may not
        // exist yet; each pass looks up the fragments and lays out the list again.
        waitFor(() -> {
            for (Fragment f : coupons.getSupportFragmentManager().getFragments()) {
                // Fragments of other types, and ones whose view is not yet created, are skipped
                // until a later pass.
                if (!(f instanceof CouponListFragment) || f.getView() == null) continue;
                RecyclerView list = f.getView().findViewById(R.id.base_view_list_type);
                // Measuring and laying out in a 1080×4000 box makes the `RecyclerView` create its
                // visible rows, so `getChildAt` has something to return.
                list.measure(0, 0);
                list.layout(0, 0, 1080, 4000);
                // Only the first row is checked, so the expected coupon must be listed first; an
                // empty list yields null and the pass returns false.
                TextView name = list.getChildCount() > 0 ? list.getChildAt(0).findViewById(R.id.coupon_name) : null;
                if (name != null && "10元优惠券".contentEquals(name.getText())) return true;
            }
            return false;
        });
    }
}
