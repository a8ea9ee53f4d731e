/*
 * Checks three content screens against the local server as seed account 13800000004: favourites
 * split by type, the user's own blogs in pages, and the error message for a missing blog. Data is
 * created through post, which calls the server directly with the stored login token. Each screen
 * is opened through its launcherActivity from a bare activity and then followed. The tall screen
 * set in the config lets many list rows lay out at once, so text lookups can reach them.
 */
package com.syvibex.mproduct.user_account;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.Blog.EditBlogActivity;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.user_account.UserContent.UserContentActivity;
import com.syvibex.mproduct.user_account.content_collect.ContentCollectActivity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.syvibex.mproduct.AppTestRule.follow;
import static com.syvibex.mproduct.AppTestRule.waitFor;
import static com.syvibex.mproduct.InfoStream.FeedTest.find;
import static com.syvibex.mproduct.AppTestRule.signIn;
import static com.syvibex.mproduct.InfoStream.FeedTest.tapItem;
import static com.syvibex.mproduct.InfoStream.FeedTest.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The content lists and their rules: favourites, my own blogs with paging, an error answer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class ContentListsTest {
    @Rule public AppTestRule app = new AppTestRule();

    @Test
    public void favouritesListCollectedBlogsAndQuestions() {
        signIn("13800000004");
        post("/zaili/v1/me/collect", "{\"objectId\":\"a1\",\"type\":\"article\"}");   // as the blog page does
        post("/zaili/v1/me/collect", "{\"objectId\":\"q1\",\"type\":\"question\"}");
        AppCompatActivity start = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ContentCollectActivity.launcherActivity(start);
        View screen = follow(start, ContentCollectActivity.class).getWindow().getDecorView();
        waitText(screen, "DrawCall 合批实践");
        // The question is not on the first tab; it appears only after the 问答 tab is tapped.
        assertNull(find(screen, "Unity 中 GC 频繁怎么办"));
        tapItem(screen, "问答");
        waitText(screen, "Unity 中 GC 频繁怎么办");
    }

    @Test
    public void myContentListsOnlyMyBlogsAndPagesOnLoadMore() {
        signIn("13800000004");
        // Eleven blogs are created, one more than a page, so the eleventh can only arrive with the
        // second page.
        for (int i = 1; i <= 11; i++) post("/zaili/v1/article/create", "{\"title\":\"第" + i + "篇\",\"content\":\"c\"}");
        AppCompatActivity start = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UserContentActivity.launcherActivity(start);
        View screen = follow(start, UserContentActivity.class).getWindow().getDecorView();
        waitText(screen, "第1篇");
        assertNull(find(screen, "第11篇"));   // a page holds 10
        assertNull(find(screen, "DrawCall 合批实践"));   // not mine
        SmartRefreshLayout refresh = screen.findViewById(R.id.base_list_refresh_layout);
        // Triggers loading of the next page without scrolling.
        refresh.autoLoadMore();
        waitText(screen, "第11篇");
    }

    @Test
    public void editingABlogThatIsGoneShowsTheServersMessage() {
        signIn("13800000004");
        AppCompatActivity start = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EditBlogActivity.launcherActivity(start, "a404");
        follow(start, EditBlogActivity.class);
        // The id a404 names no blog, and the toast must carry the text the server answered with.
        waitFor(() -> "文章不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A POST to the stand-in server as the signed-in user (what a web page of the app would send). */
    public static void post(String path, String json) {
        try {
            // The base URL comes from the uwa.api.host system property. The login token from
            // preferences is sent as a cookie, so the request acts as the signed-in user.
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("uwa.api.host") + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Cookie", "uwa_login_token=" + LocalSharePreference.getLoginToken());
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // An error status makes getInputStream throw, which surfaces as an AssertionError
            // below. A normal answer must contain a "success" key, and the body is shown as the
            // failure message if it does not.
            String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            assertEquals(body, true, body.contains("\"success\""));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
