package com.syvibex.mproduct.user_account.question;

import android.app.Dialog;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.Blog.TagView.EditBlogTagsActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.syvibex.mproduct.AppTestRule.follow;
import static com.syvibex.mproduct.AppTestRule.waitFor;
import static com.syvibex.mproduct.Blog.BlogTest.bridge;
import static com.syvibex.mproduct.Blog.BlogTest.get;
import static com.syvibex.mproduct.AppTestRule.signIn;
import static com.syvibex.mproduct.InfoStream.FeedTest.tapItem;
import static com.syvibex.mproduct.InfoStream.FeedTest.waitText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** BQ-4..BQ-9: a question asked from the guide (with a tag), answered, and reported from its page. */
@RunWith(RobolectricTestRunner.class)
public class QuestionTest {
    @Rule public AppTestRule app = new AppTestRule();

    @Test
    public void questionAskedAndAnswered() {
        signIn("13800000004");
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
        tags.findViewById(R.id.recruitment_right_button).performClick();
        waitFor(() -> "至少选择一个标签".equals(ShadowToast.getTextOfLatestToast()));
        tapItem(tags.getWindow().getDecorView(), "Shader");
        tags.findViewById(R.id.recruitment_right_button).performClick();
        waitFor(() -> ask.findViewById(R.id.base_bar_right_text).isEnabled());
        ask.findViewById(R.id.base_bar_right_text).performClick();
        waitFor(() -> get("/zaili/v1/list/feeds?type=question").contains("Shader 变体太多怎么办"));
        String id = get("/zaili/v1/search/search?keywords=Shader").replaceAll("(?s).*\"questionId\":\"(q\\d+)\".*", "$1");

        QuestionContentActivity.launcherActivity(start, id, "");
        QuestionContentActivity page = follow(start, QuestionContentActivity.class);
        waitText(page.getWindow().getDecorView(), "Shader 变体太多怎么办");
        page.findViewById(R.id.input_text_display_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog input = ShadowDialog.getLatestDialog();
        EditText text = input.findViewById(R.id.input_edit);
        text.setText("用 ShaderVariantCollection 收集");
        text.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitText(page.getWindow().getDecorView(), "用 ShaderVariantCollection 收集");
        assertTrue(get("/zaili/v1/question/listAnswers?questionId=" + id).contains("用 ShaderVariantCollection 收集"));
    }

    @Test
    public void questionReportedFromItsPage() throws Exception {
        signIn("13800000004");
        AppCompatActivity start = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        QuestionContentH5Activity.launcherActivity(start, "q1", "");
        QuestionContentH5Activity page = follow(start, QuestionContentH5Activity.class);
        bridge(page, "startQuestionAboutView", "{\"startView\":\"reportQuestionContentView\",\"questionId\":\"q1\"}");
        ReportActivity report = follow(page, ReportActivity.class);
        tapItem(report.getWindow().getDecorView(), "广告");
        waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(report.isFinishing());
    }
}
