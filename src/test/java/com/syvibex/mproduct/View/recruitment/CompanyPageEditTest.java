/*
 * Drives the recruiter's company editor under Robolectric. openEditor signs in the recruiter
 * account, starts EditCompanyInfoActivity from a bare host activity and waits until the saved
 * introduction fills the form, so every test starts from the same loaded editor. The tests then
 * change the introduction or a product name and check the company page, or clear the introduction
 * and expect a toast with the editor still open.
 */
package com.syvibex.mproduct.View.recruitment;

import android.app.Activity;
import android.widget.EditText;

import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.recruitment.boss.company.info.CompanyInfoActivity;
import com.syvibex.mproduct.View.recruitment.boss.company.info.EditCompanyInfoActivity;
import com.syvibex.mproduct.View.recruitment.boss.company.product.EditCompanyProductInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.syvibex.mproduct.AppTestRule.follow;
import static com.syvibex.mproduct.AppTestRule.waitFor;
import static org.junit.Assert.assertFalse;

/** A recruiter edits the company page and sees it as saved. */
@RunWith(RobolectricTestRunner.class)
public class CompanyPageEditTest {
    @Rule public AppTestRule app = new AppTestRule();

    private static EditCompanyInfoActivity openEditor() {
        AppTestRule.signIn("13800000002");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        EditCompanyInfoActivity.actionStart(from, true);
        EditCompanyInfoActivity edit = follow(from, EditCompanyInfoActivity.class);
        // The wait makes each test set its own text on the loaded form, not on an empty one.
        waitFor(() -> "专注移动游戏研发".equals(intro(edit).getText().toString()));
        return edit;
    }

    private static EditText intro(EditCompanyInfoActivity edit) {
        // The introduction row is a compound view. The EditText is its inner info_edit_input
        // child, an id other rows share, so the lookup must go through company_introduce_input
        // first.
        return edit.findViewById(R.id.company_introduce_input).findViewById(R.id.info_edit_input);
    }

    @Test
    public void introEditedAndShownOnPage() {
        EditCompanyInfoActivity edit = openEditor();
        intro(edit).setText("专注独立游戏研发");
        edit.findViewById(R.id.recruitment_right_button).performClick();
        CompanyInfoActivity page = follow(edit, CompanyInfoActivity.class);
        waitFor(() -> Rec.shows(page, "专注独立游戏研发"));
    }

    @Test
    public void productEditedAndShownOnPage() {
        EditCompanyInfoActivity edit = openEditor();
        Rec.tapText(edit, "星际跑酷");
        EditCompanyProductInfoActivity product = follow(edit, EditCompanyProductInfoActivity.class);
        EditText name = product.findViewById(R.id.company_product_name_input).findViewById(R.id.info_edit_input);
        waitFor(() -> "星际跑酷".equals(name.getText().toString()));
        name.setText("星际跑酷2");
        product.findViewById(R.id.save_product_info).performClick();
        waitFor(product::isFinishing);
        // The product editor only finishes, so the company page for "1002" is opened separately to
        // check that the new name was saved.
        CompanyInfoActivity.actionStart(edit, "1002");
        CompanyInfoActivity page = follow(edit, CompanyInfoActivity.class);
        waitFor(() -> Rec.shows(page, "星际跑酷2"));
    }

    @Test
    public void emptyIntroRefused() {
        EditCompanyInfoActivity edit = openEditor();
        intro(edit).setText("");
        edit.findViewById(R.id.recruitment_right_button).performClick();
        Rec.toast("请填写公司介绍");
        // The refusal is checked two ways: the toast appears, and the editor did not finish.
        assertFalse(edit.isFinishing());
    }
}
