/*
 * Drives the employee résumé centre under Robolectric. A seed account signs in, the centre is
 * built, its education section is found by its heading, and the section's add button opens the
 * create form. Form rows are filled by adapter position, saving returns to the centre, and each
 * step is confirmed by polling the centre until the school name appears or disappears. The same
 * entry is then edited and deleted through the modify form. A second test checks that saving is
 * refused, in order, for a missing school and then a missing start time.
 */
package com.syvibex.mproduct.View.recruitment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.recruitment.employee.center.view.EmployeeCenterActivity;
import com.syvibex.mproduct.View.recruitment.employee.resume.eduExp.EmployeeCreateEduExpInfoActivity;
import com.syvibex.mproduct.View.recruitment.employee.resume.eduExp.EmployeeModifyEduExpInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.syvibex.mproduct.AppTestRule.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** An education entry added, edited and deleted from the résumé centre. */
@RunWith(RobolectricTestRunner.class)
public class ResumeSectionTest {
    @Rule public AppTestRule app = new AppTestRule();

    /** The résumé centre's education section, laid out. */
    private static View education(EmployeeCenterActivity center) {
        RecyclerView list = center.findViewById(R.id.employee_center_list);
        // Scans every adapter position and returns the first laid-out row that shows the section
        // heading. It returns null while the list is still empty, which the callers poll on.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = Rec.row(list, i);
            if (row != null && Rec.shows(row, "教育经历")) return row;
        }
        return null;
    }

    @Test
    public void educationAddedEditedDeleted() {
        AppTestRule.signIn("13800000001");
        EmployeeCenterActivity center = Robolectric.buildActivity(EmployeeCenterActivity.class).setup().get();
        waitFor(() -> education(center) != null);

        // The section is looked up again rather than kept, because each call lays the list out and
        // finds the row afresh.
        education(center).findViewById(R.id.view_list_add_resume).performClick();
        EmployeeCreateEduExpInfoActivity create = Rec.form(center, EmployeeCreateEduExpInfoActivity.class);
        RecyclerView rows = create.findViewById(R.id.input_info_list);
        Rec.type(rows, 1, "同济大学");
        Rec.row(rows, 2).performClick();
        Rec.accomplishPicker();
        Rec.type(rows, 3, "软件工程");
        // The period row's start button is followed by two picker confirmations. Without them
        // saving is refused with the start-time message, as the second test shows.
        Rec.row(rows, 4).findViewById(R.id.time_start_choice).performClick();
        Rec.accomplishPicker();
        Rec.accomplishPicker();
        create.findViewById(R.id.save_info_button).performClick();
        Rec.back(center, create);
        waitFor(() -> Rec.shows(education(center), "同济大学"));

        Rec.pause();
        Rec.tapText(education(center), "同济大学");
        EmployeeModifyEduExpInfoActivity edit = Rec.form(center, EmployeeModifyEduExpInfoActivity.class);
        RecyclerView editRows = edit.findViewById(R.id.input_info_list);
        // The modify form opens filled from the saved entry, so row 1 already holds the school
        // typed above.
        assertTrue(Rec.shows(Rec.row(editRows, 1), "同济大学"));
        Rec.type(editRows, 1, "复旦大学");
        edit.findViewById(R.id.save_info_button).performClick();
        Rec.back(center, edit);
        waitFor(() -> Rec.shows(education(center), "复旦大学"));

        Rec.pause();
        Rec.tapText(education(center), "复旦大学");
        EmployeeModifyEduExpInfoActivity delete = Rec.form(center, EmployeeModifyEduExpInfoActivity.class);
        delete.findViewById(R.id.delete_info_button).performClick();
        Rec.back(center, delete);
        waitFor(() -> !Rec.shows(education(center), "复旦大学"));
        // After deletion neither the edited name nor the earlier one is shown, so the edit
        // replaced the entry rather than adding a second one.
        assertFalse(Rec.shows(education(center), "同济大学"));
    }

    @Test
    public void educationRefusedWithoutSchoolOrPeriod() {
        AppTestRule.signIn("13800000001");
        EmployeeCenterActivity center = Robolectric.buildActivity(EmployeeCenterActivity.class).setup().get();
        waitFor(() -> education(center) != null);
        education(center).findViewById(R.id.view_list_add_resume).performClick();
        EmployeeCreateEduExpInfoActivity create = Rec.form(center, EmployeeCreateEduExpInfoActivity.class);
        RecyclerView rows = create.findViewById(R.id.input_info_list);
        View save = create.findViewById(R.id.save_info_button);
        save.performClick();
        Rec.toast("请填写学校名称");
        // The school is filled only after the first refusal, and the period is left out on
        // purpose, so the second save must fail on the start time.
        Rec.type(rows, 1, "同济大学");
        Rec.row(rows, 2).performClick();
        Rec.accomplishPicker();
        Rec.type(rows, 3, "软件工程");
        save.performClick();
        Rec.toast("请选择就读开始时间");
        // The form stays open after a refused save.
        assertFalse(create.isFinishing());
    }
}
