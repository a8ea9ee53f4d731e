/*
 * Drives a blog through its whole life in the app's screens, checking each step against the local
 * server by direct GETs. A blog is written from "my content", edited from its web page, and then
 * deleted from the author's web page. The web pages' script is not run: bridge calls the
 * postMessage method of the JavaScript interface registered on the screen's web view, as the page
 * would. get reads feeds and details as the signed-in user by sending the stored login token as a
 * cookie. A second test checks that the save button is enabled only when the title has non-blank
 * text.
 */
package com.syvibex.mproduct.Blog;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.user_account.UserContent.UserContentActivity;
import com.syvibex.mproduct.web_activity.H5CommonActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.syvibex.mproduct.AppTestRule.follow;
import static com.syvibex.mproduct.AppTestRule.waitFor;
import static com.syvibex.mproduct.AppTestRule.signIn;
import static com.syvibex.mproduct.InfoStream.FeedTest.waitText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A blog written from "my content", edited from its page, deleted from the author's page. */
@RunWith(RobolectricTestRunner.class)
public class BlogTest {
    /**
     * Gives each test a fresh local server, so the seed account's blog list is empty again.
     */
    @Rule public AppTestRule app = new AppTestRule();

    @Test
    public void blogWrittenEditedAndDeleted() throws Exception {
        signIn("13800000004");   // no blogs yet
        // A bare activity serves only as the context that launches the screen; follow then picks
        // up the intent from it or from the application.
        AppCompatActivity start = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UserContentActivity.launcherActivity(start);
        UserContentActivity mine = follow(start, UserContentActivity.class);
        // Waits for the empty-list text, so the tap below hits a screen that has finished loading.
        waitText(mine.getWindow().getDecorView(), "博客空空");
        mine.findViewById(R.id.textView61).performClick();

        EditBlogActivity write = follow(mine, EditBlogActivity.class);
        ((EditText) write.findViewById(R.id.blog_title_edit)).setText("我的第一篇");
        ((EditText) write.findViewById(R.id.blog_content_edit)).setText("正文");
        // The save button; the blog is sent to the server asynchronously, hence the wait below.
        write.findViewById(R.id.base_bar_right_text).performClick();
        // Polls the server itself rather than the screen, so the check passes once the blog is
        // stored.
        waitFor(() -> get("/zaili/v1/list/feeds?type=myArticle").contains("我的第一篇"));
        // (?s) lets .* span newlines, and the greedy prefix keeps the last "id":"a<digits>" in the
        // body. For example, "...\"id\":\"a7\"..." gives a7.
        String id = get("/zaili/v1/list/feeds?type=myArticle").replaceAll("(?s).*\"id\":\"(a\\d+)\".*", "$1");

        // the blog page asks to edit it (blogBridge openEditBlogView)
        Intent page = new Intent(start, H5CommonActivity.class).putExtra("launcherUrl", System.getProperty("uwa.api.host") + "/page/article/" + id);
        // The page URL carries the blog id, built on the server host that the build passes in as a
        // system property.
        H5CommonActivity blog = Robolectric.buildActivity(H5CommonActivity.class, page).setup().get();
        // Stands in for the page's script asking the app to open the blog's editor.
        bridge(blog, "blogBridge", "{\"actionType\":\"openEditBlogView\",\"blogId\":\"" + id + "\"}");
        EditBlogActivity edit = follow(blog, EditBlogActivity.class);
        EditText title = edit.findViewById(R.id.blog_title_edit);
        // The editor loads the blog from the server, so the old title must arrive before it is
        // replaced; otherwise the late load could overwrite the new text.
        waitFor(() -> "我的第一篇".equals(title.getText().toString()));
        title.setText("改过的标题");
        edit.findViewById(R.id.base_bar_right_text).performClick();
        // Reads the stored blog back from the server to prove the edit was sent, not just typed
        // in.
        waitFor(() -> get("/zaili/v1/article/detail?articleId=" + id).contains("改过的标题"));

        // the author's page offers edit/delete once it reports showEdit
        Intent head = new Intent(start, ChannelHeadWebViewActivity.class)
                .putExtra("launcherUrl", System.getProperty("uwa.api.host") + "/page/article/" + id + "?id=" + id);
        // The URL's ?id= query names the blog that this author page acts on.
        ChannelHeadWebViewActivity author = Robolectric.buildActivity(ChannelHeadWebViewActivity.class, head).setup().get();
        // Until the page reports showEdit true, the edit/delete button stays hidden.
        bridge(author, "setChannelData", "{\"id\":\"ch1004\",\"title\":\"陈二\",\"showEdit\":true}");
        waitFor(() -> author.findViewById(R.id.ext_right_image).getVisibility() == View.VISIBLE);
        author.findViewById(R.id.ext_right_image).performClick();
        // The first popup is the menu; its delete entry opens a confirmation popup, which is read
        // again as the latest one.
        latestPopup().getContentView().findViewById(R.id.delete_layout).performClick();
        latestPopup().getContentView().findViewById(R.id.square_dialog_message_sure).performClick();
        waitFor(() -> "动态删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Once deleted, the server's detail for the same id answers with its not-found text.
        assertTrue(get("/zaili/v1/article/detail?articleId=" + id).contains("文章不存在"));
    }

    @Test
    public void saveStaysOffWithoutATitle() {
        signIn("13800000004");
        AppCompatActivity start = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // An empty blog id opens the editor for a new blog.
        EditBlogActivity.launcherActivity(start, "");
        EditBlogActivity write = follow(start, EditBlogActivity.class);
        ((EditText) write.findViewById(R.id.blog_content_edit)).setText("只有正文");
        // With content but no title, the save button stays disabled.
        assertFalse(write.findViewById(R.id.base_bar_right_text).isEnabled());
        ((EditText) write.findViewById(R.id.blog_title_edit)).setText("   ");
        // A title of spaces counts as empty.
        assertFalse(write.findViewById(R.id.base_bar_right_text).isEnabled());
        ((EditText) write.findViewById(R.id.blog_title_edit)).setText("标题");
        assertTrue(write.findViewById(R.id.base_bar_right_text).isEnabled());
    }

    // ---------------------------------------------------------------- helpers

    /** What the page's script would post to a named bridge of the activity's web view. */
    public static void bridge(Activity activity, String name, String message) throws Exception {
        // Both web screens name their web view channel_info_web, so this helper works for either
        // one.
        Object bridge = shadowOf((android.webkit.WebView) activity.findViewById(R.id.channel_info_web)).getJavascriptInterface(name);
        // The interface object's class is not visible here, so its postMessage is found by
        // reflection and made accessible.
        java.lang.reflect.Method post = bridge.getClass().getDeclaredMethod("postMessage", String.class);
        post.setAccessible(true);
        post.invoke(bridge, message);
        // Runs whatever the bridge posted to the main thread before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static PopupWindow latestPopup() {
        // Idling first lets a popup that was posted to the main looper show before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The stand-in server's answer to a GET as the signed-in user. */
    public static String get(String path) {
        // HttpURLConnection throws on an error status when the body is read, so any failed GET
        // ends the test as an AssertionError.
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("uwa.api.host") + path).openConnection();
            // The server knows the user only by this cookie, so a call made before signIn goes out
            // with a null token.
            c.setRequestProperty("Cookie", "uwa_login_token=" + LocalSharePreference.getLoginToken());
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
