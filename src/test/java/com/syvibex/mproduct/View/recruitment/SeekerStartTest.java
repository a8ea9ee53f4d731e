/*
 * Takes a fresh seed account through the identity choice as a job seeker and onto the
 * job-expectation form; every test reaches that form through chooseSeeker. One test fills each
 * form row by its position, saves, and checks the intent that starts the home screen. It then
 * hosts the seeker's main fragment on its own and polls until its job list has rows. Another test
 * checks the form's refusals in order, and the last picks a city through the address picker's
 * search.
 */
package com.syvibex.mproduct.View.recruitment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.home.UwaHomeActivity;
import com.syvibex.mproduct.View.recruitment.common.picker.address.AddressPicker;
import com.syvibex.mproduct.View.recruitment.common.picker.position.PositionTypePicker;
import com.syvibex.mproduct.View.recruitment.employee.main.EmployeeMainFragment2;
import com.syvibex.mproduct.View.recruitment.employee.resume.jobExpectation.EmployeeCreateJobExpectationInfoActivity;
import com.syvibex.mproduct.View.recruitment.identity.UserIdentityChoiceActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.syvibex.mproduct.AppTestRule.follow;
import static com.syvibex.mproduct.AppTestRule.nextStarted;
import static com.syvibex.mproduct.AppTestRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A new user becomes a job seeker and sees jobs. */
@RunWith(RobolectricTestRunner.class)
public class SeekerStartTest {
    @Rule public AppTestRule app = new AppTestRule();

    /**
     * The confirm button starts disabled and is clicked only after the seeker card is chosen;
     * follow then builds the activity that the choice screen started.
     */
    private EmployeeCreateJobExpectationInfoActivity chooseSeeker() {
        AppTestRule.signIn("13800000003");
        UserIdentityChoiceActivity choice = Robolectric.buildActivity(UserIdentityChoiceActivity.class).setup().get();
        assertFalse(choice.findViewById(R.id.choice_identity_button).isEnabled());
        choice.findViewById(R.id.employee_choice_info).performClick();
        choice.findViewById(R.id.choice_identity_button).performClick();
        return follow(choice, EmployeeCreateJobExpectationInfoActivity.class);
    }

    @Test
    public void newSeekerCreatesExpectationAndSeesJobs() {
        EmployeeCreateJobExpectationInfoActivity form = chooseSeeker();
        RecyclerView list = form.findViewById(R.id.input_info_list);
        Rec.type(list, 1, "新人");
        Rec.type(list, 2, "13900000000");
        // Rows 3 and 5 open pickers handled through Rec.pick, while rows 6 and 7 are confirmed
        // with accomplishPicker. The values chosen show on rows 3 and 5 afterwards.
        Rec.row(list, 3).performClick();
        Rec.pick(form, PositionTypePicker.class, p -> Rec.tapText(p, "Unity开发"));
        Rec.type(list, 4, "客户端");
        Rec.row(list, 5).performClick();
        Rec.pick(form, AddressPicker.class, p -> Rec.tapText(p, "上海"));
        Rec.row(list, 6).performClick();
        Rec.accomplishPicker();
        Rec.row(list, 7).performClick();
        Rec.accomplishPicker();
        assertTrue(Rec.shows(Rec.row(list, 3), "Unity开发"));
        assertTrue(Rec.shows(Rec.row(list, 5), "上海"));

        form.findViewById(R.id.save_info_button).performClick();
        Intent home = Rec.started(form, UwaHomeActivity.class);
        // Both the extra's key and its expected value come from string resources, so the check
        // still holds if their text changes.
        assertEquals(form.getString(R.string.bundle_flag_employee_type), home.getStringExtra(form.getString(R.string.intent_name_User_Type)));

        // the home screen puts the seeker's page in its recruitment tab
        EmployeeMainFragment2 main = AppTestRule.host(new EmployeeMainFragment2());
        // A one-element array lets the polling lambda keep the list it found. The && chain reads
        // the adapter only after the view exists and has an adapter.
        RecyclerView[] jobs = new RecyclerView[1];
        waitFor(() -> (jobs[0] = main.getView().findViewById(R.id.base_view_list_type)) != null
                && jobs[0].getAdapter() != null && jobs[0].getAdapter().getItemCount() > 0);
        // The text typed on row 4 shows on the seeker's page, and the first job row shows the
        // expected job title.
        assertTrue(Rec.shows(main.getView(), "客户端"));
        assertTrue(Rec.shows(Rec.row(jobs[0], 0), "Unity客户端开发"));
    }

    @Test
    public void expectationFormRefusesEmptyNameAndBadPhone() {
        EmployeeCreateJobExpectationInfoActivity form = chooseSeeker();
        RecyclerView list = form.findViewById(R.id.input_info_list);
        View save = form.findViewById(R.id.save_info_button);
        save.performClick();
        // An empty form fails on the name first. Once a name is given, the three-digit number
        // fails the phone check.
        Rec.toast("请输入真实姓名");
        Rec.type(list, 1, "新人");
        Rec.type(list, 2, "123");
        save.performClick();
        Rec.toast("请输入有效号码");
        // Neither refused save started a screen.
        assertNull(nextStarted(form));
    }

    @Test
    public void cityFoundBySearch() {
        EmployeeCreateJobExpectationInfoActivity form = chooseSeeker();
        RecyclerView list = form.findViewById(R.id.input_info_list);
        Rec.row(list, 5).performClick();
        Rec.pick(form, AddressPicker.class, p -> {
            ((android.widget.EditText) p.findViewById(R.id.search_view)).setText("深圳");
            RecyclerView found = p.findViewById(R.id.search_result_list);
            waitFor(() -> found.getAdapter().getItemCount() > 0);
            Rec.tapText(found, "深圳");
        });
        assertTrue(Rec.shows(Rec.row(list, 5), "深圳"));
    }
}
