/*
 * Robolectric tests of the recruiter-side screens. Each test signs in, launches a screen, clicks a
 * view and follows the activity that click starts; most tests use one account, and the open-jobs
 * listing uses another. Loaded text is awaited with waitFor and Rec.shows before anything is
 * checked. An edit is confirmed by waiting for the new text on the screen that follows the save.
 * The from helper supplies a plain launched Activity as the caller for screens that have static
 * start methods. The viewed-résumé count test opens the preview first in the same test, so the
 * count the company page reads includes that view.
 */
package com.syvibex.mproduct.View.recruitment;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.recruitment.boss.center.BossCenterActivity2;
import com.syvibex.mproduct.View.recruitment.boss.company.display.CompanyJobInfoDisplayActivity;
import com.syvibex.mproduct.View.recruitment.boss.info.BossBaseInfo.modify.BossBaseInfoModifyActivity;
import com.syvibex.mproduct.View.recruitment.boss.info.BossPostJobInfo.create.BossCreatePostJobInfoActivity;
import com.syvibex.mproduct.View.recruitment.boss.info.BossPostJobInfo.modify.BossModifyPostJobInfoActivity;
import com.syvibex.mproduct.View.recruitment.boss.info.BossPostJobInfo.tip.BossPostJobTipActivity;
import com.syvibex.mproduct.View.recruitment.boss.jobview.modify.ModifyPostJobActivity;
import com.syvibex.mproduct.View.recruitment.employee.personal.EmployeePersonalActivity;
import com.syvibex.mproduct.View.recruitment.employee.resumePreview.bossView.BossViewedResumePreviewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.syvibex.mproduct.AppTestRule.follow;
import static com.syvibex.mproduct.AppTestRule.waitFor;
import static org.junit.Assert.assertTrue;

/** The recruiter's tip, card, a candidate's résumé; a company's open jobs. */
@RunWith(RobolectricTestRunner.class)
public class RecruiterScreensTest {
    @Rule public AppTestRule app = new AppTestRule();

    /**
     * A bare Activity, built through to resumed, that only serves as the caller of static start
     * methods; the test then follows the activity it started.
     */
    private static Activity from() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void firstJobTipLeadsToPostForm() {
        AppTestRule.signIn("13800000002");
        BossPostJobTipActivity tip = Robolectric.buildActivity(BossPostJobTipActivity.class).setup().get();
        // There is no assertion here: the test passes only if follow reaches the create-post form.
        tip.findViewById(R.id.post_job_tip_layout).performClick();
        follow(tip, BossCreatePostJobInfoActivity.class);
    }

    @Test
    public void recruiterCardLoadedAndSaved() {
        AppTestRule.signIn("13800000002");
        BossCenterActivity2 center = Robolectric.buildActivity(BossCenterActivity2.class).setup().get();
        // The edit button on the centre opens the recruiter's card editor.
        center.findViewById(R.id.boss_user_center_user_edit).performClick();
        BossBaseInfoModifyActivity card = follow(center, BossBaseInfoModifyActivity.class);
        // The card's loaded text is awaited before the size range is checked, so the second check
        // runs against loaded data.
        waitFor(() -> Rec.shows(card, "营业执照已认证"));
        assertTrue(Rec.shows(card, "100-499"));
        card.findViewById(R.id.save_info_button).performClick();
        // A successful save finishes the editor, and isFinishing is polled until that happens.
        waitFor(card::isFinishing);
    }

    @Test
    public void postedJobEdited() {
        AppTestRule.signIn("13800000002");
        BossCenterActivity2 center = Robolectric.buildActivity(BossCenterActivity2.class).setup().get();
        // Tapping the posted job's title on the centre opens its detail screen.
        Rec.tapText(center, "Unity客户端开发");
        ModifyPostJobActivity job = follow(center, ModifyPostJobActivity.class);
        waitFor(() -> Rec.shows(job, "负责手游客户端开发"));
        job.findViewById(R.id.edit_post_job_button1).performClick();
        BossModifyPostJobInfoActivity edit = follow(job, BossModifyPostJobInfoActivity.class);
        RecyclerView rows = edit.findViewById(R.id.input_info_list);
        // Row 1 of the form's input list receives the new job title.
        Rec.type(rows, 1, "Unity客户端主程");
        edit.findViewById(R.id.save_info_button).performClick();
        // The save leads to a newly started centre screen, and the edited title is expected there
        // rather than on the original one.
        BossCenterActivity2 back = follow(edit, BossCenterActivity2.class);
        waitFor(() -> Rec.shows(back, "Unity客户端主程"));
    }

    @Test
    public void candidateFollowed() {
        AppTestRule.signIn("13800000002");
        Activity from = from();
        EmployeePersonalActivity.startAction(from, "p1", "r1001");
        EmployeePersonalActivity resume = follow(from, EmployeePersonalActivity.class);
        waitFor(() -> Rec.shows(resume, "熟悉 Unity 渲染管线与性能优化"));
        Rec.tapText(resume, "关注");
        // After the follow tap, the success message must appear as a toast.
        Rec.toast("关注成功");
    }

    @Test
    public void candidateResumePreviewedFromChat() {
        AppTestRule.signIn("13800000002");
        Activity from = from();
        // actionStart takes the résumé id before the candidate id, the reverse of the order
        // EmployeePersonalActivity.startAction takes.
        BossViewedResumePreviewActivity.actionStart(from, "r1001", "p1");
        BossViewedResumePreviewActivity preview = follow(from, BossViewedResumePreviewActivity.class);
        waitFor(() -> Rec.shows(preview, "北方大学"));
    }

    @Test
    public void companyPageCountsViewedResume() {
        AppTestRule.signIn("13800000002");
        Activity from = from();
        BossViewedResumePreviewActivity.actionStart(from, "r1001", "p1");
        BossViewedResumePreviewActivity preview = follow(from, BossViewedResumePreviewActivity.class);
        // The preview must finish loading before the company page opens, so the count shown there
        // includes it.
        waitFor(() -> Rec.shows(preview, "北方大学"));
        CompanyJobInfoDisplayActivity.actionStart(from, "1002");
        CompanyJobInfoDisplayActivity jobs = follow(from, CompanyJobInfoDisplayActivity.class);
        TextView viewed = jobs.findViewById(R.id.resume_view_count);
        // contentEquals compares the CharSequence directly; the count must read exactly 1.
        waitFor(() -> "1".contentEquals(viewed.getText()));
    }

    @Test
    public void companyOpenJobsListed() {
        // This test signs in with a different account from the others before listing the company's
        // open jobs.
        AppTestRule.signIn("13800000001");
        Activity from = from();
        CompanyJobInfoDisplayActivity.actionStart(from, "1002");
        CompanyJobInfoDisplayActivity jobs = follow(from, CompanyJobInfoDisplayActivity.class);
        waitFor(() -> Rec.shows(jobs, "技术美术"));
        assertTrue(Rec.shows(jobs, "Unity客户端开发"));
    }
}
