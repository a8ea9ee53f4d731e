/*
 * Robolectric tests of the job seeker's résumé centre. The centre helper signs in, opens the
 * centre and waits for its content. Each test then opens one section's editor by tapping its text
 * or a row, changes a field, saves, returns with Rec.back and waits for the centre to show the new
 * value. Refusals are checked by their toast text: a too-short advantage, and a malformed email
 * for which the editor must also stay open. Row indexes in an editor's input list address fixed
 * fields of that form.
 */
package com.syvibex.mproduct.View.recruitment;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.recruitment.employee.center.view.EmployeeCenterActivity;
import com.syvibex.mproduct.View.recruitment.employee.resume.advantage.EmployeeModifyAdvantageInfoActivity;
import com.syvibex.mproduct.View.recruitment.employee.resume.base.EmployeeModifyBaseInfoActivity;
import com.syvibex.mproduct.View.recruitment.employee.resume.jobExpectation.EmployeeModifyJobExpectationInfoActivity;
import com.syvibex.mproduct.View.recruitment.employee.resume.projectExp.EmployeeModifyProjectExpInfoActivity;
import com.syvibex.mproduct.View.recruitment.employee.resumePreview.center.EmployeePreviewResumeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.syvibex.mproduct.AppTestRule.follow;
import static com.syvibex.mproduct.AppTestRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The résumé centre's sections edited (the advantage needs at least 10 characters), a project deleted, the résumé previewed. */
@RunWith(RobolectricTestRunner.class)
public class ResumeCentreTest {
    @Rule public AppTestRule app = new AppTestRule();

    /**
     * Signing in happens inside the helper, so every test runs as the same seeker. The helper
     * returns only once the advantage text has loaded, and that same text is what the advantage
     * test taps.
     */
    private static EmployeeCenterActivity centre() {
        AppTestRule.signIn("13800000001");
        EmployeeCenterActivity center = Robolectric.buildActivity(EmployeeCenterActivity.class).setup().get();
        waitFor(() -> Rec.shows(center, "熟悉 Unity 渲染管线与性能优化"));
        return center;
    }

    @Test
    public void advantageEdited() {
        EmployeeCenterActivity center = centre();
        Rec.tapText(center, "熟悉 Unity 渲染管线与性能优化");
        EmployeeModifyAdvantageInfoActivity edit = Rec.form(center, EmployeeModifyAdvantageInfoActivity.class);
        EditText text = edit.findViewById(R.id.limit_input_content);
        // The editor must open already filled with the current advantage text.
        assertEquals("熟悉 Unity 渲染管线与性能优化", text.getText().toString());
        // Four characters is under the 10-character minimum, so this save must be refused; the
        // replacement text has 12 characters and passes.
        text.setText("擅长优化");
        edit.findViewById(R.id.save_advantage_info_button).performClick();
        Rec.toast("请最少输入10个字");
        text.setText("擅长移动端渲染与性能优化");
        edit.findViewById(R.id.save_advantage_info_button).performClick();
        // Rec.back is given both the centre and the editor, after which the centre must show the
        // saved text.
        Rec.back(center, edit);
        waitFor(() -> Rec.shows(center, "擅长移动端渲染与性能优化"));
    }

    @Test
    public void expectationEdited() {
        EmployeeCenterActivity center = centre();
        Rec.tapText(center, "北京・Unity开发");
        EmployeeModifyJobExpectationInfoActivity edit = Rec.form(center, EmployeeModifyJobExpectationInfoActivity.class);
        RecyclerView rows = edit.findViewById(R.id.input_info_list);
        // Row 4 must already show the city of the expectation being edited; row 3 then receives
        // the new position.
        assertTrue(Rec.shows(Rec.row(rows, 4), "北京"));
        Rec.type(rows, 3, "引擎开发");
        edit.findViewById(R.id.save_info_button).performClick();
        Rec.back(center, edit);
        waitFor(() -> Rec.shows(center, "引擎开发"));
    }

    @Test
    public void basicInfoEmailEdited() {
        EmployeeCenterActivity center = centre();
        // The basic-info editor is reached through the edit button in the first row of the centre
        // list, not by tapping text.
        Rec.row(center.findViewById(R.id.employee_center_list), 0).findViewById(R.id.employee_user_center_user_edit).performClick();
        EmployeeModifyBaseInfoActivity edit = Rec.form(center, EmployeeModifyBaseInfoActivity.class);
        RecyclerView rows = edit.findViewById(R.id.input_info_list);
        // The email sits in row 9, and waiting for its current value ensures the form has loaded
        // before anything is typed.
        waitFor(() -> Rec.shows(Rec.row(rows, 9), "lin@example.com"));
        // The form must show only one of the two gender values.
        assertTrue(Rec.shows(rows, "男") && !Rec.shows(rows, "女"));
        Rec.type(rows, 9, "lin@uwa.example.com");
        edit.findViewById(R.id.save_info_button).performClick();
        Rec.back(center, edit);
        waitFor(() -> Rec.shows(center, "lin@uwa.example.com"));
    }

    @Test
    public void basicInfoBadEmailRefused() {
        EmployeeCenterActivity center = centre();
        Rec.row(center.findViewById(R.id.employee_center_list), 0).findViewById(R.id.employee_user_center_user_edit).performClick();
        EmployeeModifyBaseInfoActivity edit = Rec.form(center, EmployeeModifyBaseInfoActivity.class);
        RecyclerView rows = edit.findViewById(R.id.input_info_list);
        waitFor(() -> Rec.shows(Rec.row(rows, 9), "lin@example.com"));
        // An address with nothing after the @ must be refused.
        Rec.type(rows, 9, "lin@");
        edit.findViewById(R.id.save_info_button).performClick();
        Rec.toast("请输入正确的邮箱!");
        // The refused save must leave the editor open.
        assertFalse(edit.isFinishing());
    }

    @Test
    public void projectDeleted() {
        EmployeeCenterActivity center = centre();
        Rec.tapText(center, "跑酷手游");
        EmployeeModifyProjectExpInfoActivity edit = Rec.form(center, EmployeeModifyProjectExpInfoActivity.class);
        // Delete needs no separate save; once back on the centre, the project's title must
        // disappear.
        edit.findViewById(R.id.delete_info_button).performClick();
        Rec.back(center, edit);
        waitFor(() -> !Rec.shows(center, "跑酷手游"));
    }

    @Test
    public void resumePreviewed() {
        EmployeeCenterActivity center = centre();
        RecyclerView list = center.findViewById(R.id.employee_center_list);
        // The preview button is in the second row of the centre list.
        Rec.row(list, 1).findViewById(R.id.resume_preview).performClick();
        EmployeePreviewResumeActivity preview = follow(center, EmployeePreviewResumeActivity.class);
        waitFor(() -> Rec.shows(preview, "北方大学"));
        // The first loaded entry is awaited, and then entries from two other sections are checked.
        assertTrue(Rec.shows(preview, "像素工作室"));
        assertTrue(Rec.shows(preview, "跑酷手游"));
    }
}
