/*
 * Drives the question screens against the test server, checking each UI action through the
 * server's JSON endpoints with get(). One test asks a question through the guide, the tag picker
 * and the editor, then answers it. Another reports a question through the page's web bridge. A
 * third has the owner like, accept and delete answers, and the last has one user close a question
 * before its owner deletes it. open() launches a content page and fires its web view's finish
 * callback, latestDialog() idles the main looper before taking the newest dialog, and post()
 * writes to the server as the signed-in user.
 */
package com.syvibex.mproduct.user_account.question;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.Blog.TagView.EditBlogTagsActivity;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.recruitment.common.chat.report.ReportActivity;
import com.syvibex.mproduct.user_account.question.content.QuestionContentActivity;
import com.syvibex.mproduct.user_account.question.edit.EditQuestionActivity;
import com.syvibex.mproduct.user_account.question.guide.QuestionGuideActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.syvibex.mproduct.AppTestRule.follow;
import static com.syvibex.mproduct.AppTestRule.waitFor;
import static com.syvibex.mproduct.Blog.BlogTest.bridge;
import static com.syvibex.mproduct.Blog.BlogTest.get;
import static com.syvibex.mproduct.AppTestRule.signIn;
import static com.syvibex.mproduct.InfoStream.FeedTest.find;
import static com.syvibex.mproduct.InfoStream.FeedTest.itemOf;
import static com.syvibex.mproduct.InfoStream.FeedTest.tapItem;
import static com.syvibex.mproduct.InfoStream.FeedTest.waitText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A question asked from the guide (with a tag), answered, its answers liked/accepted/deleted, closed and deleted from its menu, and reported from its page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class QuestionTest {
    @Rule public AppTestRule app = new AppTestRule();

    @Test
    public void questionAskedAndAnswered() {
        signIn("13800000004");
        // A bare activity is built only to launch from; follow() then picks up the activity it
        // started.
        AppCompatActivity start = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        QuestionGuideActivity.launcherActivity(start);
        QuestionGuideActivity guide = follow(start, QuestionGuideActivity.class);
        waitText(guide.getWindow().getDecorView(), "搜索问题");
        guide.findViewById(R.id.continue_edit_question).performClick();

        EditQuestionActivity ask = follow(guide, EditQuestionActivity.class);
        ((EditText) ask.findViewById(R.id.blog_title_edit)).setText("Shader 变体太多怎么办");
        ((EditText) ask.findViewById(R.id.blog_content_edit)).setText("打包后变体数量上万");
        assertFalse(ask.findViewById(R.id.base_bar_right_text).isEnabled());   // no tag yet
        ask.findViewById(R.id.no_blog_tags_tip_layout).performClick();
        EditBlogTagsActivity tags = follow(ask, EditBlogTagsActivity.class);
        // The first confirm comes before any tag is picked, so the picker refuses with a toast.
        // Only after Shader is tapped does the second confirm enable the editor's send button.
        tags.findViewById(R.id.recruitment_right_button).performClick();
        waitFor(() -> "至少选择一个标签".equals(ShadowToast.getTextOfLatestToast()));
        tapItem(tags.getWindow().getDecorView(), "Shader");
        tags.findViewById(R.id.recruitment_right_button).performClick();
        waitFor(() -> ask.findViewById(R.id.base_bar_right_text).isEnabled());
        ask.findViewById(R.id.base_bar_right_text).performClick();
        // Publishing is checked by polling the question feed for the title.
        waitFor(() -> get("/zaili/v1/list/feeds?type=question").contains("Shader 变体太多怎么办"));
        // The leading greedy (?s).* makes the last questionId in the search response win. If none
        // matches, replaceAll leaves the whole response as the id.
        String id = get("/zaili/v1/search/search?keywords=Shader").replaceAll("(?s).*\"questionId\":\"(q\\d+)\".*", "$1");

        QuestionContentActivity.launcherActivity(start, id, "");
        QuestionContentActivity page = follow(start, QuestionContentActivity.class);
        waitText(page.getWindow().getDecorView(), "Shader 变体太多怎么办");
        // The tap shows an input dialog. Idling the main looper lets it show before
        // getLatestDialog takes it, and the answer is sent with the keyboard's send action.
        page.findViewById(R.id.input_text_display_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog input = ShadowDialog.getLatestDialog();
        EditText text = input.findViewById(R.id.input_edit);
        text.setText("用 ShaderVariantCollection 收集");
        text.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitText(page.getWindow().getDecorView(), "用 ShaderVariantCollection 收集");
        // The answer must appear both on the page and in the server's answer list.
        assertTrue(get("/zaili/v1/question/listAnswers?questionId=" + id).contains("用 ShaderVariantCollection 收集"));
    }

    @Test
    public void questionReportedFromItsPage() throws Exception {
        signIn("13800000004");
        AppCompatActivity start = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        QuestionContentH5Activity.launcherActivity(start, "q1", "");
        QuestionContentH5Activity page = follow(start, QuestionContentH5Activity.class);
        // The report screen is reached through the page's startQuestionAboutView bridge call, not
        // by a tap.
        bridge(page, "startQuestionAboutView", "{\"startView\":\"reportQuestionContentView\",\"questionId\":\"q1\"}");
        ReportActivity report = follow(page, ReportActivity.class);
        tapItem(report.getWindow().getDecorView(), "广告");
        waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the report succeeds, the report screen finishes itself.
        assertTrue(report.isFinishing());
    }

    @Test
    public void ownerLikesAcceptsAndDeletesAnswers() {
        signIn("13800000001");
        // The owner's own answer is added directly before the page opens, so the page lists it
        // beside the existing 用 Profiler answer.
        post("/zaili/v1/question/createAnswer", "{\"questionId\":\"q1\",\"text\":\"我自己的补充\"}");
        QuestionContentActivity page = open("q1");
        View root = page.getWindow().getDecorView();
        // imageView83 on the answer row likes it. Its textView151 must read 1, and the server must
        // show likeCount 1 and liked true.
        itemOf(waitText(root, "用 Profiler")).findViewById(R.id.imageView83).performClick();
        waitFor(() -> "1".equals(((TextView) itemOf(find(root, "用 Profiler")).findViewById(R.id.textView151)).getText().toString()));
        assertTrue(get("/zaili/v1/question/listAnswers?questionId=q1").contains("\"likeCount\":1,\"liked\":true"));

        // imageView84 opens the answer's menu. Accepting shows imageView85 and marks the answer
        // accepted and the question solved.
        itemOf(find(root, "用 Profiler")).findViewById(R.id.imageView84).performClick();
        tapItem(latestDialog(), "采纳");
        waitFor(() -> itemOf(find(root, "用 Profiler")).findViewById(R.id.imageView85).getVisibility() == View.VISIBLE);
        assertTrue(get("/zaili/v1/question/listAnswers?questionId=q1").contains("\"accepted\":true"));
        assertTrue(get("/zaili/v1/question/watch?questionId=q1").contains("\"solved\":true"));

        // The owner's own answer is then deleted from its menu, and it must vanish from both the
        // page and the server.
        itemOf(find(root, "我自己的补充")).findViewById(R.id.imageView84).performClick();
        View menu = latestDialog();
        assertNull(find(menu, "采纳"));   // already solved
        tapItem(menu, "删除");
        waitFor(() -> find(root, "我自己的补充") == null);
        assertFalse(get("/zaili/v1/question/listAnswers?questionId=q1").contains("我自己的补充"));
    }

    @Test
    public void questionMenuLocksAndDeletes() {
        signIn("13800000003");   // admin: may close another's question, not delete it
        QuestionContentActivity page = open("q1");
        // ext_right_image opens the question menu. For this user it lacks 删除, and 关闭 finishes the
        // page and sets locked on the server.
        page.findViewById(R.id.ext_right_image).performClick();
        View menu = latestDialog();
        assertNull(find(menu, "删除"));
        tapItem(menu, "关闭");
        waitFor(page::isFinishing);
        assertTrue(get("/zaili/v1/question/watch?questionId=q1").contains("\"locked\":true"));

        // The owner's menu offers 删除, whose confirmation is a popup window rather than a dialog.
        // After confirming, the server's watch endpoint answers 问题不存在.
        signIn("13800000001");
        QuestionContentActivity mine = open("q1");
        mine.findViewById(R.id.ext_right_image).performClick();
        tapItem(latestDialog(), "删除");
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.square_dialog_message_sure).performClick();
        waitFor(() -> "动态删除成功".equals(ShadowToast.getTextOfLatestToast()) && mine.isFinishing());
        assertTrue(get("/zaili/v1/question/watch?questionId=q1").contains("问题不存在"));
    }

    /**
     * Waits for the fixed title of q1, so it only suits ids whose question has that title. It then
     * calls the web view client's onPageFinished by hand, since the shadow WebView never finishes
     * a load itself.
     */
    static QuestionContentActivity open(String id) {
        AppCompatActivity start = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        QuestionContentActivity.launcherActivity(start, id, "");
        QuestionContentActivity page = follow(start, QuestionContentActivity.class);
        waitText(page.getWindow().getDecorView(), "Unity 中 GC 频繁怎么办");
        waitFor(() -> page.findViewById(R.id.question_content_web) != null);
        WebView web = page.findViewById(R.id.question_content_web);   // the page's content has loaded: the answers follow
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        return page;
    }

    /**
     * Idling first lets a dialog posted by the preceding click be shown. Its decor view is
     * returned for find and tapItem.
     */
    static View latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** A POST to the stand-in server as the signed-in user. */
    static void post(String path, String json) {
        try {
            // The cookie carries the stored login token, so the server acts for the signed-in
            // user. setDoOutput makes the request a POST, and the reply must contain answerId,
            // which suits createAnswer.
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("uwa.api.host") + path).openConnection();
            c.setRequestProperty("Cookie", "uwa_login_token=" + LocalSharePreference.getLoginToken());
            c.setDoOutput(true);
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("answerId"));
        } catch (Exception e) {
            // I/O failures become an AssertionError, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }
}
