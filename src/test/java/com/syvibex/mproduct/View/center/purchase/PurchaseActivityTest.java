/*
 * Tests the orders screen against `LocalServer` data. `order()` creates a trade through the app's
 * `CreateTradeApi`. `ordersPage()` opens the orders screen from the account tab and waits until
 * the `PurchaseHistoryFragment` list shows a row. `text()` reads a row's text view. The tests sign
 * in, create orders, then check the listed trade number, status and price, cancel through the
 * confirm dialog, and check that a paid order shows 已完成 while repaying an unpaid one is refused.
 * `order()` and `text()` are package-private and static so that `PurchaseHistoryActivityTest` can
 * reuse them.
 */
package com.syvibex.mproduct.View.center.purchase;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.Api.Edu.TradeApi.CreateTradeApi;
import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.Base.BaseApi.edu.BaseUwaEduApi;
import com.syvibex.mproduct.Base.BaseApi.edu.UwaEduErrorModelBean;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.center.AccountFragment;
import com.syvibex.mproduct.View.center.AccountFragmentTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.LocalServer;

import static com.syvibex.mproduct.AppTestRule.follow;
import static com.syvibex.mproduct.AppTestRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My orders, from the account tab's 我的订单 tile. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {

    @Rule
    public AppTestRule app = new AppTestRule();

    /** Orders a course through the app's own trade call and returns the trade number. */
    static String order(int courseId) {
        CreateTradeApi.TradeRequestBean request = new CreateTradeApi.TradeRequestBean();
        request.setCourseId(courseId);
        // A one-element array lets the anonymous callback hand back its result, since a captured
        // local variable must be effectively final.
        String[] trade = new String[1];
        new CreateTradeApi().createTrade(request, new BaseUwaEduApi.UwaEduApiCallback<CreateTradeApi.TradeResultBean>() {
            // A failure is stored as text instead of thrown, so `order()` returns a "failed: "
            // string, and a caller comparing it with the listed trade number fails there.
            @Override public void onFailure(UwaEduErrorModelBean bean) { trade[0] = "failed: " + bean.getErrorModelMessage(); }
            @Override public void onSuccess(CreateTradeApi.TradeResultBean bean) { trade[0] = bean.getTradeNumber(); }
        });
        // The wait ends as soon as either callback has stored a value.
        waitFor(() -> trade[0] != null);
        return trade[0];
    }

    /** The 全部 page of my orders, opened from the account tab, once it lists something. */
    static RecyclerView ordersPage() {
        AccountFragment tab = AccountFragmentTest.accountTab();
        AccountFragmentTest.tile(tab, R.id.user_account_list_layout, "我的订单").performClick();
        PurchaseActivity orders = follow(tab.requireActivity(), PurchaseActivity.class);
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
                // Every matching fragment that has a view overwrites the slot, so when several
                // match, the last one is used.
                if (f instanceof PurchaseHistoryFragment && f.getView() != null) list[0] = f.getView().findViewById(R.id.base_view_list_type);
            }
            // Until such a fragment has a view, the pass returns false and is retried.
            if (list[0] == null) return false;
            // Measuring and laying out in a 1080×4000 box makes the list create its rows; this
            // must repeat on each pass, as the data may arrive between passes.
            list[0].measure(0, 0);
            list[0].layout(0, 0, 1080, 4000);
            // The page counts as ready only when a first row exists and contains the status view.
            return list[0].getChildCount() > 0 && list[0].getChildAt(0).findViewById(R.id.paymentStatus_text_tip) != null;
        });
        return list[0];
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsMyUnpaidOrder() {
        AppTestRule.signIn("13800000001");
        String trade = order(101);
        View row = ordersPage().getChildAt(0);
        // Row 0 is the newest order; its trade number must match what `order()` returned.
        assertEquals(trade, text(row, R.id.textView72));
        // A freshly created order is expected as 待支付, and course 101 is expected at ¥99.00.
        assertEquals("待支付", text(row, R.id.paymentStatus_text_tip));
        assertEquals("¥99.00", text(row, R.id.textView68));
    }

    @Test
    public void anUnpaidOrderIsCancelledAfterConfirming() {
        AppTestRule.signIn("13800000001");
        order(101);
        RecyclerView page = ordersPage();
        // The cancel button belongs to the first row, which is the order just created.
        page.getChildAt(0).findViewById(R.id.cancel_oder_button).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // `text()` takes a `View`, so the message is read from the dialog's content root.
        assertEquals("确定要取消该订单吗？", text(confirm.findViewById(android.R.id.content), R.id.alert_dialog_message));
        confirm.findViewById(R.id.alert_dialog_positive).performClick();
        // Each pass lays the page out again so that the rebound first row shows the updated
        // status.
        waitFor(() -> {
            page.layout(0, 0, 1080, 4000);
            return page.getChildCount() > 0 && "已取消".equals(text(page.getChildAt(0), R.id.paymentStatus_text_tip));
        });
    }

    @Test
    public void aPaidOrderShowsCompleteAndRepayIsRefusedWithoutWeChat() {
        AppTestRule.signIn("13800000001");
        // The trade for course 101 is marked paid on `LocalServer`, and `markTradePaid` must
        // report success.
        assertTrue(LocalServer.markTradePaid(order(101)));
        String unpaid = order(102);
        RecyclerView page = ordersPage();
        // The later order, for course 102, is listed first; so row 0 is the unpaid order and row 1
        // the paid one.
        View latest = page.getChildAt(0), paid = page.getChildAt(1);
        assertEquals("已完成", text(paid, R.id.paymentStatus_text_tip));
        assertEquals("实付款", text(paid, R.id.textView67));
        // A paid order must hide its repay layout entirely (`GONE`, not just invisible).
        assertEquals(View.GONE, paid.findViewById(R.id.oder_repay_layout).getVisibility());

        assertEquals(unpaid, text(latest, R.id.textView72));
        latest.findViewById(R.id.repay_oder_button).performClick();
        // Repaying the unpaid order is refused with 支付应用未安装 because no WeChat app is installed in
        // the Robolectric environment.
        waitFor(() -> "支付应用未安装".equals(ShadowToast.getTextOfLatestToast()));
    }
}
