/*
 * Drives the search screen as a user would: the feed's icon opens SearchActivity, text in the edit
 * box feeds the tip fragment, the search button shows results and writes history through
 * SearchHistoryUtils, and clearing the box brings back the history list. A second test hosts the
 * recommended-creators fragment on its own and toggles following of one creator, checking each
 * step by the latest toast.
 */
package com.syvibex.mproduct.Search;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Search.fragment.history.SearchHistoryUtils;
import com.syvibex.mproduct.Search.fragment.recommend.SearchRecommendInfoFragment;
import com.syvibex.mproduct.Search.fragment.tip.SearchTipFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static com.syvibex.mproduct.AppTestRule.follow;
import static com.syvibex.mproduct.AppTestRule.waitFor;
import static com.syvibex.mproduct.InfoStream.FeedTest.activityOf;
import static com.syvibex.mproduct.InfoStream.FeedTest.find;
import static com.syvibex.mproduct.InfoStream.FeedTest.itemOf;
import static com.syvibex.mproduct.InfoStream.FeedTest.openFeed;
import static com.syvibex.mproduct.AppTestRule.signIn;
import static com.syvibex.mproduct.InfoStream.FeedTest.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Search from the feed's search icon; following from the recommended creators. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule public AppTestRule app = new AppTestRule();

    @Test
    public void searchReturnsResultsAndRecordsHistory() {
        View feed = openFeed("13800000001");
        feed.findViewById(R.id.tab_ext_end_image).performClick();
        SearchActivity search = follow(activityOf(feed), SearchActivity.class);
        View screen = search.getWindow().getDecorView();

        // Searching while the box is empty should only show a toast, so the wait polls until that
        // toast is the latest one.
        search.findViewById(R.id.textView87).performClick();   // nothing typed
        waitFor(() -> "请输入有效搜索关键字".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) search.findViewById(R.id.search_edit)).setText("合批");
        // The suggestion is looked up only inside the tip fragment's view, found by its class name
        // as tag, so the same title shown elsewhere on screen does not end this wait.
        waitText(search.getSupportFragmentManager().findFragmentByTag(SearchTipFragment.class.getName()).requireView(), "DrawCall 合批实践");   // the suggestion: the matching title
        search.findViewById(R.id.textView87).performClick();
        waitText(screen, "DrawCall 合批实践");
        // The assertion expects exactly one entry, so any history left from an earlier search
        // would fail it.
        assertEquals(Collections.singletonList("合批"), SearchHistoryUtils.newInstance().get());

        ((EditText) search.findViewById(R.id.search_edit)).setText("");   // back to the history page
        waitText(search.findViewById(R.id.search_history_list), "合批");
        search.findViewById(R.id.imageView58).performClick();   // clear
        assertTrue(SearchHistoryUtils.newInstance().get().isEmpty());
    }

    @Test
    public void recommendedCreatorFollowedAndUnfollowed() {
        signIn("13800000004");
        View list = AppTestRule.host(SearchRecommendInfoFragment.newInstance()).getView();
        View row = itemOf(waitText(list, "赵老师"));
        // Clicks whichever of the follow and unfollow buttons is visible, and otherId below is
        // then the other one; either way the success toast is expected next.
        View button = row.findViewById(R.id.focus_user).getVisibility() == View.VISIBLE ? row.findViewById(R.id.focus_user) : row.findViewById(R.id.un_focus_user);
        button.performClick();
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        int otherId = button.getId() == R.id.focus_user ? R.id.un_focus_user : R.id.focus_user;
        // other[0] carries the button found inside the lambda out to the click that follows, since
        // a lambda cannot assign a local variable.
        View[] other = new View[1];
        waitFor(() -> {   // the list is redrawn: look the row up again
            TextView now = find(list, "赵老师");
            return now != null && (other[0] = itemOf(now).findViewById(otherId)).getVisibility() == View.VISIBLE;
        });
        other[0].performClick();
        waitFor(() -> "取消关注".equals(ShadowToast.getTextOfLatestToast()));
    }
}
