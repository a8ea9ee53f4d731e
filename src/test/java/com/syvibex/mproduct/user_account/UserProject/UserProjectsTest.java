/*
 * Walks a signed-in user from the account tab through the home page and the profile editor to the
 * showcase project list, then checks three things against the test server. Unchecking a project's
 * visibility switch must reach the server record, importing from the toolbar popup must add a
 * second row and show a success toast, and tapping the first row must open an editor filled with
 * that project's title. The static projects() helper holds the navigation so other tests can reuse
 * it; each step waits for the screen state the next click needs. After each test, settle() calls
 * UserPagesTest.settleRequests().
 */
package com.syvibex.mproduct.user_account.UserProject;

import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.user_account.UserHomePage.UserHomePageActivity;
import com.syvibex.mproduct.user_account.UserInfo.EditUserInfoActivity;
import com.syvibex.mproduct.user_account.UserProject.edit.UserChannelProjectEditActivity;
import com.syvibex.mproduct.user_account.UserProject.list.UserChannelProjectListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.syvibex.mproduct.AppTestRule.follow;
import static com.syvibex.mproduct.AppTestRule.waitFor;
import static com.syvibex.mproduct.user_account.UserPagesTest.accountTab;
import static com.syvibex.mproduct.user_account.UserPagesTest.row;
import static com.syvibex.mproduct.user_account.UserPagesTest.serverUser;
import static com.syvibex.mproduct.AppTestRule.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The showcase projects, from the profile editor. */
@RunWith(RobolectricTestRunner.class)
public class UserProjectsTest {

    @Rule
    public AppTestRule app = new AppTestRule();

    @org.junit.After
    public void settle() {
        com.syvibex.mproduct.user_account.UserPagesTest.settleRequests();
    }

    /**
     * Each follow() picks up the activity the previous click started. The home page's right-hand
     * text is clicked only after it turns visible. The list is returned only once its adapter
     * reports items and row 0 gives a view, so callers can read row 0 at once.
     */
    static UserChannelProjectListActivity projects() {
        com.syvibex.mproduct.View.center.AccountFragment tab = accountTab();
        tab.requireView().findViewById(R.id.user_head).performClick();
        UserHomePageActivity page = follow(tab.requireActivity(), UserHomePageActivity.class);
        waitFor(() -> page.findViewById(R.id.ext_right_text_2).getVisibility() == android.view.View.VISIBLE);
        page.findViewById(R.id.ext_right_text_2).performClick();
        EditUserInfoActivity edit = follow(page, EditUserInfoActivity.class);
        edit.findViewById(R.id.project_edit_layout_view).performClick();
        UserChannelProjectListActivity list = follow(edit, UserChannelProjectListActivity.class);
        RecyclerView rows = list.findViewById(R.id.base_view_list_type);
        waitFor(() -> rows.getAdapter().getItemCount() > 0 && row(rows, 0) != null);
        return list;
    }

    @Test
    public void projectHiddenImportedAndOpened() {
        signIn("13800000001");
        UserChannelProjectListActivity list = projects();
        RecyclerView rows = list.findViewById(R.id.base_view_list_type);
        // The first row's title is read before anything changes, so the editor check at the end
        // can compare against it.
        assertEquals("跑酷手游", ((TextView) row(rows, 0).findViewById(R.id.project_title)).getText().toString());

        ((CompoundButton) row(rows, 0).findViewById(R.id.project_visible)).setChecked(false);
        // The JSON record of user 1001 is read from the server. waitFor polls until its first
        // project's displayed flag turns false, because the switch change is not reflected there
        // at once.
        JsonObject pj1 = serverUser("1001").getAsJsonArray("projects").get(0).getAsJsonObject();
        waitFor(() -> !pj1.get("displayed").getAsBoolean());

        // The right toolbar button opens a popup window. Its import entry must leave exactly two
        // rows and show the toast 导入成功.
        list.findViewById(R.id.recruitment_right_button).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.import_from_uwa).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("导入成功", ShadowToast.getTextOfLatestToast());

        // Row 0 is tapped after the import. The editor's name field fills only after loading, so
        // the test waits for non-empty text before comparing it with the title seen at the start.
        row(rows, 0).performClick();
        UserChannelProjectEditActivity editor = follow(list, UserChannelProjectEditActivity.class);
        TextView name = editor.findViewById(R.id.name_edit_layout_view).findViewById(R.id.textView77);
        waitFor(() -> name.getText().length() > 0);
        assertEquals("跑酷手游", name.getText().toString());
    }
}
