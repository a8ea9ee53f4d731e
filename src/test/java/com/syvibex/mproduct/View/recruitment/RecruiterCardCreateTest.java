/*
 * Takes a user without an identity through choosing recruiter, filling the recruiter card and
 * creating the company page. fillCard grants storage and camera permissions, picks the recruiter
 * identity and fills rows 2, 3, 4 and 6 of the card's input list, leaving the licence row 5 empty.
 * pickPicture writes a real 8x8 JPEG to the cache and feeds it to the result listener held in
 * PictureSelector's shared config, in place of the selector's own screens. One test saves without
 * a licence and expects a toast and no started screen. The other uploads the licence, saves, fills
 * the company editor, adds an office image and checks the page for "1003".
 */
package com.syvibex.mproduct.View.recruitment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.recruitment.boss.company.info.CompanyInfoActivity;
import com.syvibex.mproduct.View.recruitment.boss.company.info.EditCompanyInfoActivity;
import com.syvibex.mproduct.View.recruitment.boss.info.BossBaseInfo.BusinessLicenseActivity;
import com.syvibex.mproduct.View.recruitment.boss.info.BossPostJobInfo.create.BossCreatePostJobInfoActivity;
import com.syvibex.mproduct.View.recruitment.boss.info.BossBaseInfo.create.BossBaseInfoCreateActivity;
import com.syvibex.mproduct.View.recruitment.identity.UserIdentityChoiceActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import static com.syvibex.mproduct.AppTestRule.follow;
import static com.syvibex.mproduct.AppTestRule.waitFor;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new user becomes a recruiter (licence picked, uploaded, card saved) and creates the company page. */
@RunWith(RobolectricTestRunner.class)
public class RecruiterCardCreateTest {
    @Rule public AppTestRule app = new AppTestRule();

    /** Hands PictureSelector's result (one picture) to the listener the screen registered with it. */
    private static void pickPicture(Activity screen, String name) throws IOException {
        // The wait for the selector launch comes first, so the screen has registered its listener
        // before the result is handed over.
        Rec.started(screen, PictureSelectorSupporterActivity.class);
        File picture = new File(screen.getCacheDir(), name);
        // ImageIO encodes real JPEG data, so code that reads the file gets a valid image rather
        // than an empty file.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", picture);
        LocalMedia media = LocalMedia.generateLocalMedia(picture.getPath(), "image/jpeg");
        media.setRealPath(picture.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        // Calling onResult directly delivers a one-picture list, as if the user had picked it in
        // the selector.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
    }

    /** Chooses the recruiter identity and fills the card but for its licence. */
    private static BossBaseInfoCreateActivity fillCard() {
        AppTestRule.signIn("13800000003");
        // Permissions are granted on the application's shadow before any screen asks for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        UserIdentityChoiceActivity choice = Robolectric.buildActivity(UserIdentityChoiceActivity.class).setup().get();
        choice.findViewById(R.id.boss_choice_info).performClick();
        choice.findViewById(R.id.choice_identity_button).performClick();
        BossBaseInfoCreateActivity card = follow(choice, BossBaseInfoCreateActivity.class);
        RecyclerView list = card.findViewById(R.id.input_info_list);
        // Rows are addressed by adapter position. Rows 2, 3 and 6 take text, row 4 opens a bottom
        // picker that is accepted with its default, and row 5, the licence, is left empty.
        Rec.type(list, 2, "钱招聘");
        Rec.type(list, 3, "像素新游");
        Rec.row(list, 4).performClick();
        Rec.accomplishPicker();
        Rec.type(list, 6, "HR");
        return card;
    }

    @Test
    public void cardWithoutLicenceRefused() {
        BossBaseInfoCreateActivity card = fillCard();
        // The pause puts a second between the last form tap and the save.
        Rec.pause();
        card.findViewById(R.id.save_info_button).performClick();
        Rec.toast("上传营业执照");
        // A null from nextStarted shows that the refused save started no screen.
        assertNull(AppTestRule.nextStarted(card));
    }

    @Test
    public void newRecruiterCreatesCardWithLicence() throws IOException {
        BossBaseInfoCreateActivity card = fillCard();
        RecyclerView list = card.findViewById(R.id.input_info_list);

        Rec.row(list, 5).performClick();
        // Rec.form builds BusinessLicenseActivity with the intent the card started, so its result
        // can return to the card.
        BusinessLicenseActivity licence = Rec.form(card, BusinessLicenseActivity.class);
        licence.findViewById(R.id.photo_up_button).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.photo_album).performClick();
        pickPicture(licence, "licence.jpg");
        licence.findViewById(R.id.up_photo_data_button).performClick();
        // Once the licence screen finishes, its result code and intent go to the card. Row 5 is
        // then laid out again and must show "已上传".
        Rec.back(card, licence);
        assertTrue(Rec.shows(Rec.row(list, 5), "已上传"));

        Rec.pause();
        card.findViewById(R.id.save_info_button).performClick();
        EditCompanyInfoActivity company = follow(card, EditCompanyInfoActivity.class);
        // The editor arrives pre-filled: the name comes from the card, and the scale already shows
        // "0-20" before anything is picked.
        waitFor(() -> Rec.shows(company.findViewById(R.id.company_name_input), "像素新游")   // from the card
                && Rec.shows(company.findViewById(R.id.company_scale_choice), "0-20"));
        text(company, R.id.company_introduce_input, "独立游戏工作室");
        text(company, R.id.company_address_input, "北京市海淀区");
        company.findViewById(R.id.company_scale_choice).performClick();
        Rec.accomplishPicker();
        RecyclerView images = company.findViewById(R.id.company_image_list);
        Rec.row(images, 0).findViewById(R.id.select_show_image).performClick();
        pickPicture(company, "office.jpg");
        // The image list must reach two items after the office picture is picked.
        waitFor(() -> images.getAdapter().getItemCount() == 2);

        Rec.pause();
        company.findViewById(R.id.edit_company_next_button).performClick();
        Rec.started(company, BossCreatePostJobInfoActivity.class);
        // The company page for "1003" is opened directly to check what the editor saved.
        CompanyInfoActivity.actionStart(company, "1003");
        CompanyInfoActivity page = follow(company, CompanyInfoActivity.class);
        waitFor(() -> Rec.shows(page, "独立游戏工作室") && Rec.shows(page, "像素新游"));
    }

    /**
     * Sets the text of the inner info_edit_input found under the given row id.
     */
    private static void text(Activity screen, int input, String text) {
        ((EditText) screen.findViewById(input).findViewById(R.id.info_edit_input)).setText(text);
    }
}
