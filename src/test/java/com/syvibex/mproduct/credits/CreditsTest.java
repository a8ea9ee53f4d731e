package com.syvibex.mproduct.credits;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.center.AccountFragment;
import com.syvibex.mproduct.credits.detail.CreditsDetailActivity;
import com.syvibex.mproduct.credits.exchange.CreditsExchangeActivity;
import com.syvibex.mproduct.credits.history.CreditsExchangeHistoryActivity;
import com.syvibex.mproduct.credits.ranking.CreditsRankingActivity;
import com.syvibex.mproduct.user_account.UserHomePage.UserHomePageActivity;
import com.syvibex.mproduct.user_account.sign.UserSignActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.syvibex.mproduct.AppTestRule.follow;
import static com.syvibex.mproduct.AppTestRule.waitFor;
import static com.syvibex.mproduct.user_account.UserPagesTest.accountTab;
import static com.syvibex.mproduct.user_account.UserPagesTest.row;
import static com.syvibex.mproduct.user_account.UserPagesTest.serverUser;
import static com.syvibex.mproduct.AppTestRule.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Check-in, points detail, exchange, its history and the ranking, from the account tab. */
@RunWith(RobolectricTestRunner.class)
public class CreditsTest {

    @Rule
    public AppTestRule app = new AppTestRule();

    @org.junit.After
    public void settle() {
        com.syvibex.mproduct.user_account.UserPagesTest.settleRequests();
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static UserSignActivity signPage(AccountFragment tab) {
        RecyclerView grid = tab.requireView().findViewById(R.id.user_account_list_layout).findViewById(R.id.user_list);
        row(grid, 0).performClick();
        UserSignActivity page = follow(tab.requireActivity(), UserSignActivity.class);
        waitFor(() -> page.findViewById(R.id.constraintLayout2).getVisibility() == View.VISIBLE);
        return page;
    }

    static CreditsDetailActivity detail() {
        AccountFragment tab = accountTab();
        tab.requireView().findViewById(R.id.credits_user_num).performClick();
        CreditsDetailActivity detail = follow(tab.requireActivity(), CreditsDetailActivity.class);
        waitFor(() -> text(detail.findViewById(R.id.credits_detail_available)).length() > 0);
        return detail;
    }

    static View rowWith(RecyclerView list, int id, String value) {
        for (int i = 0; row(list, i) != null; i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null && value.equals(text(v))) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void dailyCheckInAddsPointsOnce() {
        signIn("13800000001");
        AccountFragment tab = accountTab();
        UserSignActivity page = signPage(tab);
        assertEquals(" 0", text(page.findViewById(R.id.month_points_tip_view)));
        page.findViewById(R.id.signin_button).performClick();
        waitFor(() -> " 5".equals(text(page.findViewById(R.id.month_points_tip_view))));
        assertFalse(page.findViewById(R.id.signin_button).isEnabled());
        assertEquals(125, serverUser("1001").get("points").getAsInt());

        UserSignActivity again = signPage(tab);
        waitFor(() -> " 5".equals(text(again.findViewById(R.id.month_points_tip_view))));
        assertFalse(again.findViewById(R.id.signin_button).isEnabled());
        assertEquals(125, serverUser("1001").get("points").getAsInt());

        CreditsDetailActivity detail = detail();
        assertEquals("125", text(detail.findViewById(R.id.credits_detail_available)));
        RecyclerView list = detail.findViewById(R.id.base_view_list_type);
        waitFor(() -> list.getAdapter().getItemCount() == 1 && row(list, 0) != null);
        assertEquals("每日签到", text(row(list, 0).findViewById(R.id.textView119)));
    }

    @Test
    public void aSecondCheckInIsRefusedByTheServer() {
        signIn("13800000001");
        AccountFragment tab = accountTab();
        UserSignActivity first = signPage(tab);
        UserSignActivity second = signPage(tab);
        first.findViewById(R.id.signin_button).performClick();
        waitFor(() -> " 5".equals(text(first.findViewById(R.id.month_points_tip_view))));
        second.findViewById(R.id.signin_button).performClick();
        waitFor(() -> "今天已经签到过了".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(125, serverUser("1001").get("points").getAsInt());
    }

    @Test
    public void detailLoadsTheNextPageOfRecords() {
        signIn("13800000001");
        com.google.gson.JsonArray log = new com.google.gson.JsonArray();
        for (int i = 1; i <= 12; i++) {
            com.google.gson.JsonObject record = new com.google.gson.JsonObject();
            record.addProperty("title", "记录" + i);
            record.addProperty("points", "1");
            record.addProperty("createTime", "2024-03-01 08:00:00");
            log.add(record);
        }
        serverUser("1001").add("pointLog", log);
        CreditsDetailActivity detail = detail();
        RecyclerView list = detail.findViewById(R.id.base_view_list_type);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) detail.findViewById(R.id.base_list_refresh_layout)).autoLoadMore();
        waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    static View product(Activity exchange, String title) {
        RecyclerView grid = exchange.findViewById(R.id.base_view_list_type);
        waitFor(() -> grid != null && grid.getAdapter().getItemCount() == 2 && rowWith(grid, R.id.textView102, title) != null);
        rowWith(grid, R.id.textView102, title).performClick();
        PopupWindow[] popup = new PopupWindow[1];
        waitFor(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null && popup[0].isShowing());
        return popup[0].getContentView().findViewById(R.id.ableButton);
    }

    @Test
    public void pointsExchangedAndListedInTheHistory() {
        signIn("13800000001");
        CreditsDetailActivity detail = detail();
        assertEquals("120", text(detail.findViewById(R.id.credits_detail_available)));
        detail.findViewById(R.id.credits_detail_exchange).performClick();
        CreditsExchangeActivity exchange = follow(detail, CreditsExchangeActivity.class);
        View confirm = product(exchange, "UWA 马克杯");
        assertEquals(true, confirm.isEnabled());
        confirm.performClick();
        waitFor(() -> serverUser("1001").get("points").getAsInt() == 20);

        exchange.findViewById(R.id.text_ext_menu).performClick();
        CreditsExchangeHistoryActivity history = follow(exchange, CreditsExchangeHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.base_view_list_type);
        waitFor(() -> row(list, 0) != null && row(list, 0).findViewById(R.id.textView119) != null);
        assertEquals("UWA 马克杯", text(row(list, 0).findViewById(R.id.textView119)));
        assertEquals("-100", text(row(list, 0).findViewById(R.id.textView121)));
    }

    @Test
    public void aProductAboveTheBalanceCannotBeConfirmed() {
        signIn("13800000001");
        CreditsDetailActivity detail = detail();
        detail.findViewById(R.id.credits_detail_exchange).performClick();
        CreditsExchangeActivity exchange = follow(detail, CreditsExchangeActivity.class);
        waitFor(() -> text(exchange.findViewById(R.id.textView100)).contains("120"));
        assertFalse(product(exchange, "定制 T 恤").isEnabled());
    }

    @Test
    public void rankingListsUsersByPointsAndOpensTheirPage() {
        signIn("13800000001");
        UserSignActivity sign = signPage(accountTab());
        sign.findViewById(R.id.signin_button).performClick();   // 5 points this month
        waitFor(() -> " 5".equals(text(sign.findViewById(R.id.month_points_tip_view))));
        CreditsDetailActivity detail = detail();
        detail.findViewById(R.id.credits_detail_ranking).performClick();
        CreditsRankingActivity ranking = follow(detail, CreditsRankingActivity.class);
        RecyclerView month = ranking.findViewById(R.id.base_view_list_type);   // 月积分
        waitFor(() -> month != null && rowWith(month, R.id.textView116, "林一") != null);
        assertEquals("1", text(rowWith(month, R.id.textView116, "林一").findViewById(R.id.textView117)));
        assertEquals("5", text(rowWith(month, R.id.textView116, "林一").findViewById(R.id.textView118)));

        row(ranking.findViewById(R.id.base_page_tab_list), 1).performClick();   // 总积分
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            androidx.fragment.app.Fragment total = ranking.getSupportFragmentManager().findFragmentByTag("f1");
            list[0] = total == null || total.getView() == null ? null : total.getView().findViewById(R.id.base_view_list_type);
            return list[0] != null && rowWith(list[0], R.id.textView116, "赵老师") != null;
        });
        View first = rowWith(list[0], R.id.textView116, "赵老师");
        assertEquals("1", text(first.findViewById(R.id.textView117)));
        assertEquals("300", text(first.findViewById(R.id.textView118)));
        first.findViewById(R.id.imageView67).performClick();
        UserHomePageActivity page = follow(ranking, UserHomePageActivity.class);
        waitFor(() -> "赵老师".equals(text(page.findViewById(R.id.user_home_page_top_user_name))));
    }
}
