/*
 * Adds a work experience from the résumé centre. The section is found by its heading, the create
 * form is filled by row position, and one save is made before the work content is written to show
 * that the content is required. The content is typed on a separate long-text screen opened from
 * row 5 and confirmed with its right button. Then the last picker is confirmed, and the centre is
 * polled until the company name appears.
 */
package com.syvibex.mproduct.View.recruitment;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.recruitment.common.input.infoinputView.ContentInfoInputActivity;
import com.syvibex.mproduct.View.recruitment.common.picker.position.PositionTypePicker;
import com.syvibex.mproduct.View.recruitment.employee.center.view.EmployeeCenterActivity;
import com.syvibex.mproduct.View.recruitment.employee.resume.workExp.EmployeeCreateWorkExpInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.syvibex.mproduct.AppTestRule.waitFor;

/** A work experience added from the résumé centre, its content written on the long-text screen. */
@RunWith(RobolectricTestRunner.class)
public class WorkExpTest {
    @Rule public AppTestRule app = new AppTestRule();

    /**
     * Returns the first laid-out row that shows the given heading, or null while the list has not
     * loaded; the test polls on that null.
     */
    private static View section(EmployeeCenterActivity center, String title) {
        RecyclerView list = center.findViewById(R.id.employee_center_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = Rec.row(list, i);
            if (row != null && Rec.shows(row, title)) return row;
        }
        return null;
    }

    @Test
    public void workExperienceAdded() {
        AppTestRule.signIn("13800000001");
        EmployeeCenterActivity center = Robolectric.buildActivity(EmployeeCenterActivity.class).setup().get();
        waitFor(() -> section(center, "工作经历") != null);
        section(center, "工作经历").findViewById(R.id.view_list_add_resume).performClick();
        EmployeeCreateWorkExpInfoActivity form = Rec.form(center, EmployeeCreateWorkExpInfoActivity.class);
        RecyclerView rows = form.findViewById(R.id.input_info_list);
        Rec.type(rows, 1, "星火游戏");
        Rec.row(rows, 2).findViewById(R.id.time_start_choice).performClick();
        Rec.accomplishPicker();
        Rec.accomplishPicker();
        Rec.row(rows, 3).performClick();
        Rec.pick(form, PositionTypePicker.class, p -> Rec.tapText(p, "UE开发"));
        Rec.type(rows, 4, "引擎程序");
        View save = form.findViewById(R.id.save_info_button);
        // This save comes before the content row is filled, so it must be refused with the content
        // message.
        save.performClick();
        Rec.toast("请填写工作内容");
        Rec.row(rows, 5).performClick();
        Rec.pick(form, ContentInfoInputActivity.class, p -> {
            ((EditText) p.findViewById(R.id.limit_input_content)).setText("渲染管线维护");
            p.findViewById(R.id.recruitment_right_button).performClick();
        });
        Rec.row(rows, 6).performClick();
        Rec.accomplishPicker();
        save.performClick();
        Rec.back(center, form);
        // The company is polled for rather than asserted once, because the centre's section fills
        // after the form closes.
        waitFor(() -> Rec.shows(section(center, "工作经历"), "星火游戏"));
    }
}
