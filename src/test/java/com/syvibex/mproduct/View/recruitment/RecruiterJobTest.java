/*
 * Exercises the recruiter's job life cycle through BossCenterActivity2. postCloseAndReopenJob
 * fills the create form row by row, with Rec.pick running the position-type, description and
 * address pickers and handing their results back. It posts the job and checks the done dialog's
 * start of the home screen in recruiter mode. It then closes the job from a fresh centre and
 * reopens it from the centre's third pager page. Other tests check the form's first two refusals,
 * the toast for an unknown job id, and deleting two custom positions in PositionTypePicker at
 * once. grid finds a picker row's position grid by a breadth-first search.
 */
package com.syvibex.mproduct.View.recruitment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaPostJobTipDialog;
import com.syvibex.mproduct.View.home.UwaHomeActivity;
import com.syvibex.mproduct.View.recruitment.boss.center.BossCenterActivity2;
import com.syvibex.mproduct.View.recruitment.boss.info.BossPostJobInfo.BossJobDescriptionActivity;
import com.syvibex.mproduct.View.recruitment.boss.info.BossPostJobInfo.create.BossCreatePostJobInfoActivity;
import com.syvibex.mproduct.View.recruitment.boss.jobview.modify.ModifyPostJobActivity;
import com.syvibex.mproduct.View.recruitment.common.picker.address.AddressPicker;
import com.syvibex.mproduct.View.recruitment.common.picker.position.PositionTypePicker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.syvibex.mproduct.AppTestRule.follow;
import static com.syvibex.mproduct.AppTestRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A recruiter posts a job from the centre, closes it and opens it again. */
@RunWith(RobolectricTestRunner.class)
public class RecruiterJobTest {
    @Rule public AppTestRule app = new AppTestRule();

    @Test
    public void postCloseAndReopenJob() {
        AppTestRule.signIn("13800000002");
        BossCenterActivity2 center = Robolectric.buildActivity(BossCenterActivity2.class).setup().get();
        center.findViewById(R.id.issue_new_job_button).performClick();
        BossCreatePostJobInfoActivity form = follow(center, BossCreatePostJobInfoActivity.class);
        RecyclerView rows = form.findViewById(R.id.input_info_list);
        Rec.type(rows, 1, "引擎开发");
        Rec.row(rows, 2).performClick();
        // Each picker is built with the intent the form started, acted on inside the lambda, and
        // its result handed back to the form once it finishes.
        Rec.pick(form, PositionTypePicker.class, p -> Rec.tapText(p, "UE开发"));
        // Experience, education and salary are three pickers inside row 3. Each is opened and
        // accepted with its default value.
        for (int id : new int[]{R.id.experience_choice, R.id.education_choice, R.id.salary_choice}) {
            Rec.row(rows, 3).findViewById(id).performClick();
            Rec.accomplishPicker();
        }
        Rec.row(rows, 4).performClick();
        Rec.pick(form, BossJobDescriptionActivity.class, p -> {
            ((android.widget.EditText) p.findViewById(R.id.job_description_content)).setText("负责引擎模块");
            p.findViewById(R.id.recruitment_right_button).performClick();
        });
        Rec.row(rows, 5).performClick();
        Rec.pick(form, AddressPicker.class, p -> Rec.tapText(p, "北京"));
        form.findViewById(R.id.save_info_button).performClick();
        // The wait is on the dialog's type, because the earlier pickers were also dialogs and
        // getLatestDialog could still return one of them.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UwaPostJobTipDialog);
        View done = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Rec.shows(done, "职位发布完成"));
        Rec.tapText(done, "完成");
        Intent home = Rec.started(form, UwaHomeActivity.class);
        // The home start must carry the recruiter-type flag under the user-type extra key, both
        // read from string resources.
        assertEquals(form.getString(R.string.bundle_flag_boss_type), home.getStringExtra(form.getString(R.string.intent_name_User_Type)));

        // A new centre is built for each step, so it loads its job list after the previous change.
        BossCenterActivity2 center2 = Robolectric.buildActivity(BossCenterActivity2.class).setup().get();
        Rec.tapText(center2, "引擎开发");
        ModifyPostJobActivity job = follow(center2, ModifyPostJobActivity.class);
        waitFor(() -> Rec.shows(job, "负责引擎模块"));
        job.findViewById(R.id.close_post_job_button).performClick();
        // Closing asks for confirmation, and the sure button is tapped on the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.square_dialog_message_sure).performClick();
        waitFor(job::isFinishing);

        BossCenterActivity2 center3 = Robolectric.buildActivity(BossCenterActivity2.class).setup().get();
        ((ViewPager) center3.findViewById(R.id.job_state_view_pager)).setCurrentItem(2);
        Rec.tapText(center3, "引擎开发");
        ModifyPostJobActivity closed = follow(center3, ModifyPostJobActivity.class);
        waitFor(() -> Rec.shows(closed, "负责引擎模块"));
        closed.findViewById(R.id.open_post_job_button).performClick();
        waitFor(closed::isFinishing);

        BossCenterActivity2 center4 = Robolectric.buildActivity(BossCenterActivity2.class).setup().get();
        // A centre on its default page must show the job again after it was reopened.
        waitFor(() -> Rec.shows(center4, "引擎开发"));
    }

    @Test
    public void postFormRefusesMissingNameAndCondition() {
        AppTestRule.signIn("13800000002");
        BossCenterActivity2 center = Robolectric.buildActivity(BossCenterActivity2.class).setup().get();
        center.findViewById(R.id.issue_new_job_button).performClick();
        BossCreatePostJobInfoActivity form = follow(center, BossCreatePostJobInfoActivity.class);
        RecyclerView rows = form.findViewById(R.id.input_info_list);
        View post = form.findViewById(R.id.save_info_button);
        // With every row empty, the first refusal names the job title. Once the name and position
        // type are filled, the next refusal names experience.
        post.performClick();
        Rec.toast("请填写职位名称");
        Rec.type(rows, 1, "引擎开发");
        Rec.row(rows, 2).performClick();
        Rec.pick(form, PositionTypePicker.class, p -> Rec.tapText(p, "UE开发"));
        post.performClick();
        Rec.toast("请选择经验要求");
        // The form not finishing confirms that the second post was refused too.
        assertFalse(form.isFinishing());
    }

    @Test
    public void unknownJobAnswersNotFound() {
        AppTestRule.signIn("13800000002");
        BossCenterActivity2 center = Robolectric.buildActivity(BossCenterActivity2.class).setup().get();
        // Job id "nope" must end in the not-found toast once the screen loads.
        ModifyPostJobActivity.launchActivity(center, "nope", 1);
        follow(center, ModifyPostJobActivity.class);
        Rec.toast("职位不存在");
    }

    /** Two custom positions of one row deleted before the first reply arrives both go, the row's own positions stay. */
    @Test
    public void twoCustomPositionsDeletedTogether() {
        AppTestRule.signIn("13800000002");
        BossCenterActivity2 center = Robolectric.buildActivity(BossCenterActivity2.class).setup().get();
        center.findViewById(R.id.issue_new_job_button).performClick();
        BossCreatePostJobInfoActivity form = follow(center, BossCreatePostJobInfoActivity.class);
        Rec.row(form.findViewById(R.id.input_info_list), 2).performClick();
        Intent started = Rec.started(form, PositionTypePicker.class);
        // The picker is built directly, not through Rec.pick, because the test inspects it and
        // never hands a result back.
        PositionTypePicker picker = Robolectric.buildActivity(PositionTypePicker.class, started).setup().get();
        waitFor(() -> Rec.shows(picker, "UE开发"));
        for (String name : new String[]{"引擎A", "引擎B"}) {
            // The grid is looked up afresh each round rather than reused from the previous one.
            RecyclerView grid = grid(picker, "UE开发");
            // The add cell is the grid's last item. Its button opens an input dialog, and
            // textView46 confirms the typed name.
            Rec.row(grid, grid.getAdapter().getItemCount() - 1).findViewById(R.id.position_type_content_picker_add).performClick();
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            ((android.widget.EditText) dialog.findViewById(R.id.textPositionInput)).setText(name);
            dialog.findViewById(R.id.textView46).performClick();
            // Each name must show before the next is added, so both custom positions exist before
            // deleting.
            waitFor(() -> Rec.shows(grid(picker, "UE开发"), name));
        }
        RecyclerView grid = grid(picker, "UE开发");
        View a = null, b = null;
        // Scans every cell of the grid and keeps the ones showing each new name.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View cell = Rec.row(grid, i);
            if (Rec.shows(cell, "引擎A")) a = cell;
            if (Rec.shows(cell, "引擎B")) b = cell;
        }
        a.findViewById(R.id.position_type_content_picker_def_delete).performClick();
        // The two delete taps come back to back with no wait, the case the method's comment
        // describes.
        b.findViewById(R.id.position_type_content_picker_def_delete).performClick();
        waitFor(() -> !Rec.shows(picker, "引擎A") && !Rec.shows(picker, "引擎B"));
        // The row's own position "技术美术" must remain after both deletes.
        assertTrue(Rec.shows(grid(picker, "UE开发"), "技术美术"));
    }

    /** The position grid of the picker's row that shows the text. */
    private static RecyclerView grid(PositionTypePicker picker, String text) {
        // Lists are laid out first, so the grids have bound their rows before the search.
        Rec.layOutLists(picker.getWindow().getDecorView());
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(picker.getWindow().getDecorView());
        while (!views.isEmpty()) {
            // Polling the ArrayDeque gives breadth-first order, so the shallowest matching grid is
            // returned. The method returns null when no grid shows the text.
            View v = views.poll();
            if (v.getId() == R.id.position_type_content_picker_content_list && Rec.shows(v, text)) return (RecyclerView) v;
            if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) views.add(((android.view.ViewGroup) v).getChildAt(i));
        }
        return null;
    }
}
