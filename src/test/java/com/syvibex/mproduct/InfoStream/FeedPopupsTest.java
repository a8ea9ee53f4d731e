/*
 * Drives the pop-ups around the feed and home screens on a tall 360 by 2400 dp screen. Interest
 * tags are picked in the tag editor opened from the feed header and read back from the server. The
 * campaign pop-up opens its course, the floating entry opens a web banner, and a later refresh
 * adds no dialog. The badge pop-up appears once over two home starts, and a blog page's bridge
 * call shows a reward pop-up. Open dialogs are closed one by one in loops built on showing.
 */
package com.syvibex.mproduct.InfoStream;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.Blog.BlogTest;
import com.syvibex.mproduct.Blog.ChannelHeadWebViewActivity;
import com.syvibex.mproduct.Blog.TagView.EditBlogTagsActivity;
import com.syvibex.mproduct.Edu.Course.Catalogue.CourseCatalogueActivity;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.Helper.Popup.PopupManagerUtilHelper;
import com.syvibex.mproduct.View.edu.course.UwaWebBannerActivity;
import com.syvibex.mproduct.View.home.UwaHomeActivity;
import com.syvibex.mproduct.user_account.ContentListsTest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.syvibex.mproduct.AppTestRule.follow;
import static com.syvibex.mproduct.AppTestRule.waitFor;
import static com.syvibex.mproduct.InfoStream.FeedTest.activityOf;
import static com.syvibex.mproduct.InfoStream.FeedTest.openFeed;
import static com.syvibex.mproduct.AppTestRule.signIn;
import static com.syvibex.mproduct.InfoStream.FeedTest.tapItem;
import static com.syvibex.mproduct.InfoStream.FeedTest.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Interest tags from the feed's header, the campaign pop-up and floating entry, reward and badge pop-ups. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class FeedPopupsTest {
    @Rule public AppTestRule app = new AppTestRule();

    @Test
    public void interestTagsChosenFromTheFeedHeader() {
        View feed = openFeed("13800000001");
        waitText(feed, "Unity");   // 1001's tags: Unity, 性能优化
        // The tag list itself may have no click listener, so the loop below climbs to the nearest
        // ancestor that has one.
        View header = feed.findViewById(R.id.interest_tag_list);
        while (!header.hasOnClickListeners()) header = (View) header.getParent();
        header.performClick();
        EditBlogTagsActivity tags = follow(activityOf(feed), EditBlogTagsActivity.class);
        // The tag is picked by tapping the row that shows its name.
        tapItem(tags.getWindow().getDecorView(), "Shader");
        tags.findViewById(R.id.recruitment_right_button).performClick();   // 完成
        // The server is read only once the editor has closed.
        waitFor(tags::isFinishing);
        // Reads the account's favorite tags from the server, so the choice has to have reached it.
        assertTrue(BlogTest.get("/zaili/v1/me/getFavoriteTags").contains("Shader"));
    }

    @Test
    public void campaignPopupShownOnceAndOpensItsCourse() {
        signIn("13800000001");
        // A bare AppCompatActivity is the host; the feed fragment is added to its content view
        // below.
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PopupManagerUtilHelper.getInstance().setHomeActivityRefer(home);   // what the home screen does for its tab
        // commitNow attaches the fragment synchronously, so its view exists before the wait below.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MainInfoStreamViewpagerFragment()).commitNow();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.image_view_button).performClick();
        // The campaign image's tap starts the course page from the host activity.
        Intent course = AppTestRule.nextStarted(home);
        assertEquals(CourseCatalogueActivity.class.getName(), course.getComponent().getClassName());
        View floating = home.findViewById(R.id.activity_floating_image);   // the floating activity entry
        waitFor(() -> floating.getVisibility() == View.VISIBLE);
        floating.performClick();
        assertEquals(UwaWebBannerActivity.class.getName(), AppTestRule.nextStarted(home).getComponent().getClassName());
        // The campaign pop-up has to be closed before the queued dialogs are cleared.
        waitFor(() -> !popup.isShowing());
        settle();   // the first pages each asked for pop-ups before it was shown: close what they queued
        for (Dialog d = showing(); d != null; d = showing()) {   // each close shows the next
            d.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }

        // its limit is once a day: the next pull-to-refresh (which finds a new post) shows nothing
        int shown = ShadowDialog.getShownDialogs().size();
        // A new article gives the refresh something new to show, so the wait below can tell when
        // the refresh has finished.
        ContentListsTest.post("/zaili/v1/article/create", "{\"title\":\"刷新后的新博客\",\"content\":\"c\"}");
        ((SmartRefreshLayout) home.findViewById(R.id.base_list_refresh_layout)).autoRefresh();
        waitText(home.findViewById(android.R.id.content), "刷新后的新博客");
        settle();
        // Same count as before the refresh, so the refresh showed no dialog.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void pendingBadgeShownOnce() {
        signIn("13800000004");
        // Each round starts a new home screen and closes every dialog it opened, so nothing from
        // the first start stays open into the second.
        for (int start = 0; start < 2; start++) {   // the app started twice
            Robolectric.buildActivity(UwaHomeActivity.class).setup();
            settle();
            for (Dialog d = showing(); d != null; d = showing()) {
                d.dismiss();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        int badges = 0;
        // Counts the dialogs, over both starts, that contain a badge title.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.badge_title) != null) badges++;
        assertEquals(1, badges);
    }

    /**
     * Returns the first shown dialog still open, or null when all are closed; the loops call it
     * again after each dismiss.
     */
    static Dialog showing() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) return d;
        return null;
    }

    static void settle() {
        int[] turns = {0};
        // The condition turns true on its 61st check, so this lasts as long as waitFor takes to
        // check it that many times.
        waitFor(() -> ++turns[0] > 60);   // answers from the server come back meanwhile
    }

    @Test
    public void rewardPopupFromABlogPage() throws Exception {
        signIn("13800000001");
        // The launch URL is built from the uwa.api.host system property, so the page points at the
        // server the tests talk to.
        Intent page = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ChannelHeadWebViewActivity.class)
                .putExtra("launcherUrl", System.getProperty("uwa.api.host") + "/page/article/a1?id=a1");
        ChannelHeadWebViewActivity blog = Robolectric.buildActivity(ChannelHeadWebViewActivity.class, page).setup().get();
        BlogTest.bridge(blog, "popIntegral", "{\"dialogType\":\"1\",\"dialogTitle\":\"获得积分\",\"dialogMsg\":\"阅读博客 +5\",\"dialogButtonTitle\":\"知道了\"}");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        waitText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "阅读博客 +5");
    }
}
