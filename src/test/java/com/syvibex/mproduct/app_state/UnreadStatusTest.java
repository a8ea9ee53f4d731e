package com.syvibex.mproduct.app_state;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.Presenter.home.UwaHomePresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.DateUtil;
import com.syvibex.mproduct.View.center.AccountFragment;
import com.syvibex.mproduct.View.home.UwaHomeActivity;
import com.syvibex.mproduct.View.loading.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.syvibex.mproduct.AppTestRule.follow;
import static com.syvibex.mproduct.AppTestRule.signIn;
import static com.syvibex.mproduct.AppTestRule.waitFor;
import static com.syvibex.mproduct.user_account.UserPagesTest.serverUser;
import static com.syvibex.mproduct.user_account.UserPagesTest.settleRequests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** While the home is visible it polls the unread status; the account tab shows the message-centre count. */
@RunWith(RobolectricTestRunner.class)
public class UnreadStatusTest {

    @Rule
    public AppTestRule app = new AppTestRule();

    @Test
    public void homePollsUnreadMessagesOnlyWhileVisible() {
        signIn("13800000003");
        ActivityController<UwaHomeActivity> controller = Robolectric.buildActivity(UwaHomeActivity.class).setup();
        AccountFragment account = (AccountFragment) controller.get().getItemFragments().get(3);
        TextView badge = account.requireView().findViewById(R.id.text_message_center_unread);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("3", badge.getText().toString());
        assertTrue(AppStateManagerHelper.getInstance().getAppDataStateModel().isHomeMyTabHasRedPont.getValue());

        // hidden home: no polling, the count stays as last seen
        controller.pause();
        serverUser("1003").addProperty("unreadMessages", 0);
        for (int i = 0; i < 4; i++) settleRequests();
        assertEquals(View.VISIBLE, badge.getVisibility());

        controller.resume();
        waitFor(() -> badge.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void myTabDotShowsUntilMessagesReadAndSignInViewed() {
        signIn("13800000003");
        UwaHomeActivity home = follow(Robolectric.buildActivity(SplashActivity.class).setup().get(), UwaHomeActivity.class);
        TabLayout.Tab myTab = home.getTabLayout().getTabAt(UwaHomePresenter.userCenterTabPosition);
        View dot = myTab.getCustomView().findViewById(R.id.uwa_home_tab_red_point);
        waitFor(() -> dot.getVisibility() == View.VISIBLE);

        // messages read and checked in today: the account tab, shown again, reads the sign-in as viewed
        serverUser("1003").addProperty("unreadMessages", 0);
        JsonArray checkins = new JsonArray();
        checkins.add(DateUtil.getTodayDate("yyyy-MM-dd"));
        serverUser("1003").add("checkins", checkins);
        myTab.select();
        waitFor(() -> dot.getVisibility() == View.GONE);
    }
}
