/*
 * Exercises the account tab's pages against the local server: the home page, follow list, follow
 * toggling, profile name editing and cover choice. Shared public helpers host the account tab and
 * wait for its user info, lay out a list row, and read server state by reflection into
 * LocalServer's private static follows and user methods. This lets assertions check the server's
 * record and not only the screen. After each test, settleRequests runs the looper and sleeps so
 * that late answers are consumed. The tests assume that user 1001, signed in as 13800000001,
 * follows one user, 1003.
 */
package com.syvibex.mproduct.user_account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.center.AccountFragment;
import com.syvibex.mproduct.user_account.UserFollow.FollowListActivity;
import com.syvibex.mproduct.user_account.UserHomePage.UserHomePageActivity;
import com.syvibex.mproduct.user_account.UserHomePageBg.UserEditHomePageBgActivity;
import com.syvibex.mproduct.user_account.UserInfo.EditInfoTextActivity;
import com.syvibex.mproduct.user_account.UserInfo.EditUserInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.LocalServer;

import static com.syvibex.mproduct.AppTestRule.follow;
import static com.syvibex.mproduct.AppTestRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A user's home page, follows, the profile editor and the cover, from the account tab. */
@RunWith(RobolectricTestRunner.class)
public class UserPagesTest {

    @Rule
    public AppTestRule app = new AppTestRule();

    /** Lets requests still in flight finish while the server is up, so that their answers don't reach the next test. */
    @org.junit.After
    public void settle() {
        settleRequests();
    }

    public static void settleRequests() {
        // Each of twenty rounds advances the main looper by 50 ms and sleeps 50 ms of real time,
        // about one second of each in total. This gives answers from other threads time to arrive
        // and their callbacks time to run. An interrupt is recorded again and the remaining rounds
        // go on.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The account tab once the server's user info is in. */
    public static AccountFragment accountTab() {
        AccountFragment tab = AppTestRule.host(new AccountFragment());
        // The account name view is filled from the server's answer, so a non-empty name shows that
        // the info has arrived.
        waitFor(() -> ((TextView) tab.requireView().findViewById(R.id.uer_account)).getText().length() > 0);
        return tab;
    }

    /** The row at a position of a list, laid out. */
    public static View row(RecyclerView list, int position) {
        // The list is measured 1080 wide and at most 4000 high, then laid out so its children
        // exist. getChildAt counts laid-out children, so the position matches the adapter position
        // only while the list is at its top.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(position);
    }

    static String text(Activity a, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean follows(String from, String to) throws Exception {
        // Reads the server's follow record through its private method; the null receiver works
        // only because that method is static.
        java.lang.reflect.Method m = LocalServer.class.getDeclaredMethod("follows", String.class, String.class);
        m.setAccessible(true);
        return (Boolean) m.invoke(null, from, to);
    }

    /** The stand-in server's record of a user. */
    public static com.google.gson.JsonObject serverUser(String userId) {
        try {
            // The lookup uses Object as the parameter type, so the user id string is passed as
            // that. Reflective failures become an AssertionError.
            java.lang.reflect.Method m = LocalServer.class.getDeclaredMethod("user", Object.class);
            m.setAccessible(true);
            return (com.google.gson.JsonObject) m.invoke(null, userId);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static UserHomePageActivity myHomePage() {
        AccountFragment tab = accountTab();
        // Tapping the avatar opens the user's own home page. The name is polled because it is
        // filled only after the page's request returns.
        tab.requireView().findViewById(R.id.user_head).performClick();
        UserHomePageActivity page = follow(tab.requireActivity(), UserHomePageActivity.class);
        waitFor(() -> text(page, R.id.user_home_page_top_user_name).length() > 0);
        return page;
    }

    @Test
    public void homePageShowsTheServersUser() {
        AppTestRule.signIn("13800000001");
        UserHomePageActivity page = myHomePage();
        assertEquals("林一", text(page, R.id.user_home_page_top_user_name));
        assertEquals("Unity 客户端开发", text(page, R.id.user_home_page_top_user_desc));
        assertEquals("1", ((TextView) page.findViewById(R.id.user_follow).findViewById(R.id.textView48)).getText().toString());
        assertEquals("0", ((TextView) page.findViewById(R.id.follow_user).findViewById(R.id.textView48)).getText().toString());
        // On the user's own page the edit button shows and the follow button is hidden.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ext_right_text_2).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.focus_user).getVisibility());
    }

    @Test
    public void followToggledOnAUserPage() throws Exception {
        AppTestRule.signIn("13800000001");
        AccountFragment tab = accountTab();
        tab.requireView().findViewById(R.id.user_focus_num).performClick();
        FollowListActivity list = follow(tab.requireActivity(), FollowListActivity.class);
        RecyclerView rows = list.findViewById(R.id.base_view_list_type);
        // The count alone does not mean a row is laid out, so both the single followed user and a
        // laid-out first row are waited for.
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && row(rows, 0) != null);
        row(rows, 0).findViewById(R.id.focus_user_head).performClick();
        UserHomePageActivity page = follow(list, UserHomePageActivity.class);
        waitFor(() -> "赵老师".equals(text(page, R.id.user_home_page_top_user_name)));
        row(page.findViewById(R.id.user_content_pager_tab_list), 2).performClick();   // 学堂: the courses 赵老师 teaches
        waitFor(() -> {
            // The third tab's fragment is found by tag "f2". It may be null or have no view until
            // it is created, so each part is checked inside the poll.
            androidx.fragment.app.Fragment school = page.getSupportFragmentManager().findFragmentByTag("f2");
            RecyclerView courses = school == null || school.getView() == null ? null : school.getView().findViewById(R.id.base_view_list_type);
            return courses != null && row(courses, 0) != null && com.syvibex.mproduct.InfoStream.FeedTest.find(courses, "Unity 性能优化入门") != null;
        });

        page.findViewById(R.id.un_focus_user).performClick();
        waitFor(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // After unfollowing, the page swaps back to the follow button and the server no longer
        // holds the follow from 1001 to 1003.
        assertEquals(View.VISIBLE, page.findViewById(R.id.focus_user).getVisibility());
        assertEquals(false, follows("1001", "1003"));

        page.findViewById(R.id.focus_user).performClick();
        // Following again shows the unfollow button and restores the server record.
        waitFor(() -> page.findViewById(R.id.un_focus_user).getVisibility() == View.VISIBLE);
        assertEquals(true, follows("1001", "1003"));
    }

    @Test
    public void unfollowFromTheListAsksFirst() throws Exception {
        AppTestRule.signIn("13800000001");
        AccountFragment tab = accountTab();
        tab.requireView().findViewById(R.id.user_focus_num).performClick();
        FollowListActivity list = follow(tab.requireActivity(), FollowListActivity.class);
        RecyclerView rows = list.findViewById(R.id.base_view_list_type);
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && row(rows, 0) != null);
        row(rows, 0).findViewById(R.id.un_focus_user).performClick();
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancelling the confirm dialog leaves the follow in place; only the positive button
        // removes it.
        confirm.findViewById(R.id.alert_dialog_negative).performClick();
        assertEquals(true, follows("1001", "1003"));
        row(rows, 0).findViewById(R.id.un_focus_user).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_positive).performClick();
        waitFor(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, follows("1001", "1003"));
    }

    @Test
    public void followersListIsEmptyForANewUser() {
        AppTestRule.signIn("13800000004");
        AccountFragment tab = accountTab();
        tab.requireView().findViewById(R.id.focus_user_num).performClick();
        FollowListActivity list = follow(tab.requireActivity(), FollowListActivity.class);
        // An account with no followers gets the adapter's empty view once the answer arrives. The
        // title confirms that this is the followers list, opened from the other count.
        waitFor(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.base_view_list_type)).getAdapter()).hasEmptyView());
        assertEquals("粉丝列表", text(list, R.id.uwa_recruitment_bar_title));
    }

    @Test
    public void userInfoEdited() {
        AppTestRule.signIn("13800000001");
        UserHomePageActivity page = myHomePage();
        page.findViewById(R.id.ext_right_text_2).performClick();
        EditUserInfoActivity edit = follow(page, EditUserInfoActivity.class);
        View name = edit.findViewById(R.id.name_edit_layout_view);
        waitFor(() -> "林一".contentEquals(((TextView) name.findViewById(R.id.textView77)).getText()));
        name.performClick();
        // The name row starts the text editor for a result. The test builds that editor from the
        // same intent and hands its result back with receiveResult, because the started activity
        // is not run on its own.
        Intent request = shadowOf(edit).getNextStartedActivityForResult().intent;
        EditInfoTextActivity text = Robolectric.buildActivity(EditInfoTextActivity.class, request).setup().get();
        ((TextView) text.findViewById(R.id.info_edit_input)).setText("林一一");
        text.findViewById(R.id.recruitment_right_button).performClick();
        // The result is read only after the editor has finished, so that its code and data are
        // set.
        waitFor(text::isFinishing);
        shadowOf(edit).receiveResult(request, shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());
        assertEquals("林一一", ((TextView) name.findViewById(R.id.textView77)).getText().toString());
        // The new name is both on screen and in the server's record for user 1001.
        assertEquals("林一一", serverUser("1001").get("name").getAsString());
    }

    @Test
    public void anEmptyNicknameIsRefused() {
        AppTestRule.signIn("13800000001");
        UserHomePageActivity page = myHomePage();
        page.findViewById(R.id.ext_right_text_2).performClick();
        EditUserInfoActivity edit = follow(page, EditUserInfoActivity.class);
        View name = edit.findViewById(R.id.name_edit_layout_view);
        waitFor(() -> ((TextView) name.findViewById(R.id.textView77)).getText().length() > 0);
        name.performClick();
        Intent request = shadowOf(edit).getNextStartedActivityForResult().intent;
        EditInfoTextActivity text = Robolectric.buildActivity(EditInfoTextActivity.class, request).setup().get();
        ((TextView) text.findViewById(R.id.info_edit_input)).setText("  ");
        text.findViewById(R.id.recruitment_right_button).performClick();
        waitFor(() -> "输入内容不合法".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, text.isFinishing());
    }

    @Test
    public void coverChangedToASuggestedImage() {
        AppTestRule.signIn("13800000001");
        UserHomePageActivity page = myHomePage();
        page.findViewById(R.id.user_home_page_top_bg).performClick();
        // Tapping the cover opens a popup window; its textView79 entry leads to the cover list.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.textView79).performClick();
        UserEditHomePageBgActivity covers = follow(page, UserEditHomePageBgActivity.class);
        RecyclerView list = covers.findViewById(R.id.base_view_list_type);
        waitFor(() -> list.getAdapter().getItemCount() == 2 && row(list, 1) != null);
        row(list, 1).performClick();
        // Idling lets the work posted by the tap run before the confirm button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        covers.findViewById(R.id.recruitment_right_button).performClick();
        // The server's backgroundImg becomes the second suggestion's path. It is polled because
        // the save finishes later.
        waitFor(() -> serverUser("1001").get("backgroundImg").getAsString().endsWith("/img/bg2.png"));
    }
}
