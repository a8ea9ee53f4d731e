package com.syvibex.mproduct.user_account.message_center;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.center.AccountFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.syvibex.mproduct.AppTestRule.follow;
import static com.syvibex.mproduct.user_account.UserPagesTest.accountTab;
import static com.syvibex.mproduct.AppTestRule.signIn;
import static org.junit.Assert.assertEquals;

/** MS-1: the message centre, from the account tab's message icon. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    @Rule
    public AppTestRule app = new AppTestRule();

    @org.junit.After
    public void settle() {
        com.syvibex.mproduct.user_account.UserPagesTest.settleRequests();
    }

    static void layOut(RecyclerView tabs) {
        tabs.measure(View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        tabs.layout(0, 0, 6000, 400);
    }

    @Test
    public void messageCentreOpensWithItsCategoryTabs() {
        signIn("13800000001");
        AccountFragment tab = accountTab();
        tab.requireView().findViewById(R.id.message_center_img).performClick();
        MessageCenterActivity centre = follow(tab.requireActivity(), MessageCenterActivity.class);
        RecyclerView tabs = centre.findViewById(R.id.message_tab_list);
        layOut(tabs);
        assertEquals(5, tabs.getAdapter().getItemCount());
        assertEquals("全部", ((TextView) tabs.getChildAt(0).findViewById(R.id.tab_key)).getText().toString());
        assertEquals(View.VISIBLE, tabs.getChildAt(0).findViewById(R.id.tab_select_tip).getVisibility());

        tabs.getChildAt(3).performClick();
        layOut(tabs);
        assertEquals(View.VISIBLE, tabs.getChildAt(3).findViewById(R.id.tab_select_tip).getVisibility());
        assertEquals(View.INVISIBLE, tabs.getChildAt(0).findViewById(R.id.tab_select_tip).getVisibility());
    }
}
