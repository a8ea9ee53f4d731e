/*
 * Covers the recruitment module's viewing and action screens. openJobFromList hosts
 * EmployeeMainFragment2 for a seeker through AppTestRule.host, taps a job in it and waits for
 * ViewedJobInfoActivity to load. shownButtons joins the visible bottom-bar texts, so a test can
 * compare the bar's state as one string. The tests cover company "1002", collecting and delivering
 * a job and its reopened state, the tip for an incomplete résumé, and the recruiter's jobs and
 * candidates.
 */
package com.syvibex.mproduct.View.recruitment;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.recruitment.boss.company.info.CompanyInfoActivity;
import com.syvibex.mproduct.View.recruitment.boss.main.BossMainFragment2;
import com.syvibex.mproduct.View.recruitment.employee.main.EmployeeMainFragment2;
import com.syvibex.mproduct.View.recruitment.employee.viewJobInfo.ViewedJobInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.syvibex.mproduct.AppTestRule.follow;
import static com.syvibex.mproduct.AppTestRule.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The company page, a job from the seeker's list, the recruiter's candidates. */
@RunWith(RobolectricTestRunner.class)
public class RecruitScreensTest {
    @Rule public AppTestRule app = new AppTestRule();

    /** The seeker's recruitment tab, and the job tapped in its list. */
    private static ViewedJobInfoActivity openJobFromList(String account, String job) {
        AppTestRule.signIn(account);
        // The fragment has no start method of its own, so its host activity is the screen that
        // gets tapped and followed.
        Fragment main = AppTestRule.host(new EmployeeMainFragment2());
        Activity tab = main.getActivity();
        Rec.tapText(tab, job);
        ViewedJobInfoActivity view = follow(tab, ViewedJobInfoActivity.class);
        // The method returns only once the job page shows "像素游戏", the same text the company page
        // test finds, so callers tap on a loaded page.
        waitFor(() -> Rec.shows(view, "像素游戏"));
        return view;
    }

    @Test
    public void companyPageShowsIntroAndProducts() {
        AppTestRule.signIn("13800000001");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CompanyInfoActivity.actionStart(from, "1002");
        CompanyInfoActivity page = follow(from, CompanyInfoActivity.class);
        waitFor(() -> Rec.shows(page, "专注移动游戏研发"));
        // Once the introduction shows, the product is checked at once rather than awaited.
        assertTrue(Rec.shows(page, "像素游戏"));
    }

    @Test
    public void seekerCollectsAndDeliversJob() {
        ViewedJobInfoActivity job = openJobFromList("13800000001", "技术美术");
        job.findViewById(R.id.recruitment_right_image).performClick();
        Rec.toast("收藏成功");
        // After collecting, exactly "立即沟通" must be visible, and after delivering, only "已投递".
        // Because shownButtons concatenates, any extra visible button would make the strings
        // unequal.
        waitFor(() -> "立即沟通".equals(shownButtons(job)));
        job.findViewById(R.id.employee_deliver_post_job_button).performClick();
        waitFor(() -> "已投递".equals(shownButtons(job)));
        ViewedJobInfoActivity.onAction(job, "p2", "", true, false);   // opened again: shown as the server holds it
        ViewedJobInfoActivity again = follow(job, ViewedJobInfoActivity.class);
        // The collected state is read from the resource id the Robolectric shadow records for the
        // icon's drawable, since the ImageView carries no text.
        waitFor(() -> shadowOf(((android.widget.ImageView) again.findViewById(R.id.recruitment_right_image)).getDrawable()).getCreatedFromResId() == R.mipmap.icon_shoucang_checked);
    }

    /** The texts of the job page's bottom buttons that show, one state at a time. */
    private static String shownButtons(Activity page) {
        ViewGroup bar = page.findViewById(R.id.bottom_button_layout);
        // Starting from "" means a bar with no visible child yields "", and two visible buttons
        // join with no separator.
        String shown = "";
        for (int i = 0; i < bar.getChildCount(); i++)
            if (bar.getChildAt(i).isShown()) shown += ((TextView) bar.getChildAt(i)).getText();
        return shown;
    }

    @Test
    public void incompleteResumeCannotDeliver() {
        AppTestRule.signIn("13800000004");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Job "p1" is opened directly here, not from the seeker's list.
        ViewedJobInfoActivity.onAction(from, "p1", "", true, false);
        ViewedJobInfoActivity job = follow(from, ViewedJobInfoActivity.class);
        waitFor(() -> Rec.shows(job, "Unity客户端开发"));
        job.findViewById(R.id.employee_deliver_post_job_button).performClick();
        // As in the other dialog waits, null is checked before the dialog's window is read.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && Rec.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完善简历信息"));
    }

    @Test
    public void recruiterSeesJobsAndCandidates() {
        AppTestRule.signIn("13800000002");
        Fragment main = AppTestRule.host(new BossMainFragment2());
        waitFor(() -> Rec.shows(main.getView(), "Unity客户端开发"));
        // The candidate list is laid out again on each check, so rows that arrive after the first
        // layout still get bound and searched.
        waitFor(() -> {
            Rec.layOutLists(main.getView());
            return Rec.shows(main.getView(), "林一");
        });
    }
}
