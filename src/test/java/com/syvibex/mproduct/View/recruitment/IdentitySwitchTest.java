/*
 * Walks a seeker from EmployeeCenterActivity through UserIdentitySwitchActivity to the recruiter
 * card form. The switch button raises a tip dialog, found through ShadowDialog once it shows the
 * expected text. The dialog's button leads to BossBaseInfoCreateActivity. Save is tapped there
 * with nothing filled in, and the form must answer with the name toast and not finish.
 */
package com.syvibex.mproduct.View.recruitment;

import android.app.Dialog;

import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.recruitment.boss.info.BossBaseInfo.create.BossBaseInfoCreateActivity;
import com.syvibex.mproduct.View.recruitment.employee.center.view.EmployeeCenterActivity;
import com.syvibex.mproduct.View.recruitment.identity.UserIdentitySwitchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.syvibex.mproduct.AppTestRule.follow;
import static com.syvibex.mproduct.AppTestRule.waitFor;
import static org.junit.Assert.assertFalse;

/** A job seeker switches to recruiter from the résumé centre and must fill the recruiter card first. */
@RunWith(RobolectricTestRunner.class)
public class IdentitySwitchTest {
    @Rule public AppTestRule app = new AppTestRule();

    @Test
    public void seekerSwitchesAndRecruiterCardRefusesEmptyName() {
        AppTestRule.signIn("13800000001");
        EmployeeCenterActivity center = Robolectric.buildActivity(EmployeeCenterActivity.class).setup().get();
        center.findViewById(R.id.recruitment_right_button).performClick();
        UserIdentitySwitchActivity switcher = follow(center, UserIdentitySwitchActivity.class);
        switcher.findViewById(R.id.switch_identity_button).performClick();
        // The latest dialog can be null or an older one, so the wait also requires its decor view
        // to show the tip text.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && Rec.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完善招聘信息"));
        Dialog tip = ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.recruitment_dialog_tip_button).performClick();

        // follow is given the switcher, the activity hosting the dialog whose button was tapped.
        BossBaseInfoCreateActivity card = follow(switcher, BossBaseInfoCreateActivity.class);
        // The pause puts a second of app time between the dialog tap and the save tap.
        Rec.pause();
        card.findViewById(R.id.save_info_button).performClick();
        Rec.toast("请填写你的真实姓名");
        assertFalse(card.isFinishing());
    }
}
