package com.syvibex.mproduct.View.login;

import android.widget.CheckBox;

import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.widget.UwaTextInputEditText;
import com.syvibex.mproduct.View.home.UwaHomeActivity;
import com.syvibex.mproduct.View.loading.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.syvibex.mproduct.AppTestRule.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** LA-1: the app's start, and signing in with phone and password against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    @Rule
    public AppTestRule app = new AppTestRule();

    @Test
    public void startWithoutTokensReachesWelcomeThenLoginReachesHome() {
        LocalSharePreference.saveUserAgree(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        UwaHomeActivity home = follow(splash, UwaHomeActivity.class);
        WelcomeUwaActivity welcome = follow(home, WelcomeUwaActivity.class);

        ((UwaTextInputEditText) welcome.findViewById(R.id.uwa_welcome_input_edit)).setInputEditText("13800000001");
        ((CheckBox) welcome.findViewById(R.id.uwa_welcome_to_user_agreement)).setChecked(true);
        welcome.findViewById(R.id.uwa_welcome_button).performClick();
        LoginUwaAccountActivity login = follow(welcome, LoginUwaAccountActivity.class);

        ((UwaTextInputEditText) login.findViewById(R.id.uwa_login_account_input_edit)).setInputEditText("uwa123456");
        login.findViewById(R.id.uwa_login_account_button).performClick();
        follow(login, UwaHomeActivity.class);
        assertFalse(LocalSharePreference.getLoginToken().isEmpty());
        assertFalse(LocalSharePreference.getEduToken().isEmpty());
        assertEquals("13800000001", LocalSharePreference.getUsername());
    }
}
