/*
 * Builds `PurchaseHistoryActivity` directly with Robolectric after signing in, and checks its list
 * against `LocalServer` data. One test orders course 101 through `PurchaseActivityTest.order()`
 * and expects the row's course name, trade number and unpaid label. The other orders nothing and
 * expects the empty tip to be visible and the refresh layout to be gone.
 */
package com.syvibex.mproduct.View.center.purchase;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.syvibex.mproduct.AppTestRule.waitFor;
import static com.syvibex.mproduct.View.center.purchase.PurchaseActivityTest.text;
import static org.junit.Assert.assertEquals;

/** The older purchase-history list. Nothing in the app starts it, so the test starts it directly. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseHistoryActivityTest {

    @Rule
    public AppTestRule app = new AppTestRule();

    @Test
    public void listsMyTrades() {
        AppTestRule.signIn("13800000001");
        String trade = PurchaseActivityTest.order(101);
        // The activity is built after the order exists, so its first load can already include the
        // trade.
        PurchaseHistoryActivity history = Robolectric.buildActivity(PurchaseHistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.purchase_history_list);
        // Measuring and laying out inside the wait makes the list create rows once its data
        // arrives; without this, `getChildCount` would stay zero.
        waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 2000);
            return list.getChildCount() > 0;
        });
        View row = list.getChildAt(0);
        // Course 101 is expected to be listed under this name.
        assertEquals("Unity 性能优化入门", text(row, R.id.purchase_course_name));
        // The row shows the trade number after an 订单号: prefix, so the expected text adds that
        // prefix.
        assertEquals("订单号: " + trade, text(row, R.id.purchase_trade_no));
        // The unpaid label is compared with the app's string resource, not with literal text.
        assertEquals(history.getString(R.string.purchase_unpaid), text(row, R.id.purchase_state_tip));
    }

    @Test
    public void noTradesShowsTheEmptyView() {
        AppTestRule.signIn("13800000001");
        PurchaseHistoryActivity history = Robolectric.buildActivity(PurchaseHistoryActivity.class).setup().get();
        // With no trades, the test waits until the empty tip becomes visible; at that point the
        // refresh layout must be `GONE`.
        waitFor(() -> history.findViewById(R.id.no_purchase_tip).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, history.findViewById(R.id.refresh_purchase_layout).getVisibility());
    }
}
