/*
 * Opens the settings list through AgreementListActivityTest.settings and clicks its privacy row.
 * It then follows the AgreementWebActivity that starts and checks its title bar and that the web
 * view's last loaded URL equals UwaWebUrls.PRIVACY_AGREEMENT.
 */
package com.syvibex.mproduct.View.center;

import android.widget.TextView;

import com.syvibex.mproduct.Api.ApiName.UwaWebUrls;
import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.View.center.agreements.AgreementListActivity;
import com.syvibex.mproduct.View.center.agreements.AgreementListActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.syvibex.mproduct.AppTestRule.follow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** An agreement page, opened from the settings list. */
@RunWith(RobolectricTestRunner.class)
public class AgreementWebActivityTest {

    @Rule
    public AppTestRule app = new AppTestRule();

    @Test
    public void privacyRowOpensThePrivacyPage() {
        AgreementListActivity settings = AgreementListActivityTest.settings("13800000001");
        AgreementListActivityTest.row(settings, "隐私政策").performClick();
        AgreementWebActivity page = follow(settings, AgreementWebActivity.class);
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.uwa_base_bar_title)).getText().toString());
        // Robolectric's web view shadow records loads rather than fetching them, so only the
        // requested URL is compared.
        assertEquals(UwaWebUrls.PRIVACY_AGREEMENT, shadowOf(page.getUwaWebView()).getLastLoadedUrl());
    }
}
