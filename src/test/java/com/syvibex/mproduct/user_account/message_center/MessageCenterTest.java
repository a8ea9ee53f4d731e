/*
 * Signs in, taps the account tab's message icon and checks that the web page it opens loads the
 * host's /page/messages address with tokens() appended. The test then fetches that address itself
 * and checks the messages in the returned HTML. Every test ends by calling
 * UserPagesTest.settleRequests().
 */
package com.syvibex.mproduct.user_account.message_center;

import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.center.AccountFragment;
import com.syvibex.mproduct.View.edu.course.UwaWebBannerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.syvibex.mproduct.AppTestRule.follow;
import static com.syvibex.mproduct.user_account.UserPagesTest.accountTab;
import static com.syvibex.mproduct.AppTestRule.signIn;
import static com.syvibex.mproduct.web_activity.WebPagesTest.loaded;
import static com.syvibex.mproduct.web_activity.WebPagesTest.tokens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The account tab's message icon opens the user's message centre page (messageCenterUrl of the user info). */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    @Rule
    public AppTestRule app = new AppTestRule();

    @org.junit.After
    public void settle() {
        com.syvibex.mproduct.user_account.UserPagesTest.settleRequests();
    }

    @Test
    public void messageIconOpensTheUsersMessages() throws Exception {
        signIn("13800000003");
        AccountFragment tab = accountTab();
        tab.requireView().findViewById(R.id.message_center_img).performClick();
        UwaWebBannerActivity page = follow(tab.requireActivity(), UwaWebBannerActivity.class);
        String url = loaded(page, R.id.url_web_view);
        assertEquals(System.getProperty("uwa.api.host") + "/page/messages" + tokens(), url);
        // The same URL is fetched directly, so the HTML checked is what the server sends, not what
        // the web view shows.
        try (InputStream in = new URL(url).openStream()) {
            // The body is decoded as UTF-8 so the Chinese text below matches. Splitting on the
            // unread marker gives one more piece than there are markers (three markers give four
            // pieces), hence the minus one.
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // the three unread ones the badge counts, and the read one
            assertEquals(3, html.split("class=\"unread\"").length - 1);
            // The whole page is the failure message, so a failed check prints what was received.
            assertTrue(html, html.contains("林一 评论了课时「Profiler 基础」：讲得很清楚") && html.contains("林一 关注了你</p><time>2024-01-02 10:00:00</time><span>已读"));
        }
    }
}
