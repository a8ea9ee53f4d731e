/*
 * Tests the feed tab by hosting its fragment after signing in, then reading and tapping shown
 * text. The recommended list opens a post in the web screen, the follow tab shows followed posts
 * or creators to follow, and the questions tab opens a question page. The helpers, also used by
 * FeedPopupsTest, search the view tree for visible text, wait until it shows, climb from a text to
 * its list row, and unwrap a view's context to its activity.
 */
package com.syvibex.mproduct.InfoStream;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.user_account.question.QuestionContentH5Activity;
import com.syvibex.mproduct.web_activity.H5CommonActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.syvibex.mproduct.AppTestRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The feed tab (MainInfoStreamViewpagerFragment, tab 0 of the home screen) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class FeedTest {
    @Rule public AppTestRule app = new AppTestRule();

    @Test
    public void recommendedFeedListsTheServersPostsAndOpensOne() {
        View feed = openFeed("13800000001");
        waitText(feed, "手游内存优化笔记");
        waitText(feed, "DrawCall 合批实践");
        tapItem(feed, "DrawCall 合批实践");
        // The started intent is read from the activity that hosts the feed view.
        Intent blog = AppTestRule.nextStarted(activityOf(feed));
        assertEquals(H5CommonActivity.class.getName(), blog.getComponent().getClassName());
        // Only the ending of the URL is checked, so the host part does not matter.
        assertTrue(blog.getStringExtra("launcherUrl"), blog.getStringExtra("launcherUrl").endsWith("/page/article/a1"));
    }

    @Test
    public void followFeedShowsFollowedPosts() {
        View feed = openFeed("13800000001");
        tapItem(feed, "关注");
        waitText(feed, "DrawCall 合批实践");   // 1001 follows 1003, the author of a1
    }

    @Test
    public void followFeedRecommendsCreatorsToFollow() {
        // A second account, so this list shows recommended creators instead of posts.
        View other = openFeed("13800000004");   // follows nobody: the recommended creators
        tapItem(other, "关注");
        TextView name = waitText(other, "赵老师");
        // The follow button is looked up inside the creator's row, since each row has its own.
        itemOf(name).findViewById(R.id.focus_user).performClick();
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> {   // the list is redrawn: look the row up again
            TextView now = find(other, "赵老师");
            return now != null && itemOf(now).findViewById(R.id.un_focus_user).getVisibility() == View.VISIBLE;
        });
    }

    @Test
    public void questionsFeedOpensTheQuestionPage() {
        View feed = openFeed("13800000001");
        tapItem(feed, "问答");
        waitText(feed, "Unity 中 GC 频繁怎么办");
        tapItem(feed, "Unity 中 GC 频繁怎么办");
        Intent next = AppTestRule.nextStarted(activityOf(feed));
        assertEquals(QuestionContentH5Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("q1", next.getStringExtra("questionId"));
    }

    // ---------------------------------------------------------------- helpers shared by this area's tests

    /** The feed tab's fragment, hosted as the home screen hosts it. */
    public static View openFeed(String account) {
        AppTestRule.signIn(account);
        // Returns the fragment's view, so callers search and tap within it.
        return AppTestRule.host(new MainInfoStreamViewpagerFragment()).getView();
    }

    public static Activity activityOf(View v) {
        // Walks the base-context chain until it reaches an Activity; a context that is neither an
        // Activity nor a ContextWrapper ends in a ClassCastException.
        android.content.Context c = v.getContext();
        while (!(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
        return (Activity) c;
    }

    /** A shown TextView whose text contains the given text, or null. */
    public static TextView find(View v, String text) {
        // A hidden view is skipped along with everything under it; the search is depth first in
        // child order, so the first match in that order wins.
        if (v.getVisibility() != View.VISIBLE) return null;
        // Matches on contains, so a shorter text also matches a longer label.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    public static TextView waitText(View root, String text) {
        TextView[] t = new TextView[1];
        // The found view is kept in an array because a lambda cannot assign a local; the wait ends
        // on the first non-null find.
        waitFor(() -> (t[0] = find(root, text)) != null);
        return t[0];
    }

    /** The list row (a child of the nearest RecyclerView) that holds the view. */
    public static View itemOf(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // The view must sit inside a RecyclerView row; the loop climbs parents until one of them
        // is the list.
        return v;
    }

    /** Taps the list row that shows the text, as a finger would. */
    public static void tapItem(View root, String text) {
        // waitText runs first, so the row is tapped only once its text has shown.
        itemOf(waitText(root, text)).performClick();
        // Running the main looper lets the work the click posted happen before the caller checks
        // its result.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
