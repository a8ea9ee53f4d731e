package com.syvibex.mproduct.View.login;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.UwaWidget.widget.UwaTextInputEditText;
import com.syvibex.mproduct.View.home.UwaHomeActivity;
import com.syvibex.mproduct.View.loading.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static com.syvibex.mproduct.AppTestRule.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The app's start, consent, signing in with phone and password, the home screen, an expired session, a login elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    @Rule
    public AppTestRule app = new AppTestRule();


    /** With no stored tokens the launcher leads through the home to the welcome screen. */
    @Test
    public void startWithoutTokensReachesWelcome() {
        // The launcher always goes to home first. Without tokens, home passes on to the welcome
        // screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        UwaHomeActivity home = follow(splash, UwaHomeActivity.class);
        // Home finishes itself, so going back does not return to it.
        assertTrue(home.isFinishing());
        follow(home, WelcomeUwaActivity.class);
    }

    /** A registered phone on the welcome screen opens the password screen; signing in stores the tokens and opens home. */
    @Test
    public void welcomeThenPasswordStoresTokensAndOpensHome() {
        // Consent is saved first so the privacy popup does not open over the welcome screen.
        LocalSharePreference.saveUserAgree(true);
        WelcomeUwaActivity welcome = Robolectric.buildActivity(WelcomeUwaActivity.class).setup().get();
        ((UwaTextInputEditText) welcome.findViewById(R.id.uwa_welcome_input_edit)).setInputEditText("13800000001");
        ((CheckBox) welcome.findViewById(R.id.uwa_welcome_to_user_agreement)).setChecked(true);
        welcome.findViewById(R.id.uwa_welcome_button).performClick();
        LoginUwaAccountActivity login = follow(welcome, LoginUwaAccountActivity.class);

        ((UwaTextInputEditText) login.findViewById(R.id.uwa_login_account_input_edit)).setInputEditText("uwa123456");
        login.findViewById(R.id.uwa_login_account_button).performClick();
        follow(login, UwaHomeActivity.class);
        // Both tokens must be non-empty, not just non-null.
        assertFalse(LocalSharePreference.getLoginToken().isEmpty());
        assertFalse(LocalSharePreference.getEduToken().isEmpty());
        assertEquals("13800000001", LocalSharePreference.getUsername());
        // The server gives this account user id 1001.
        assertEquals("1001", LocalSharePreference.getLocalUserId());
    }

    /** The password screen shows which account it signs in. */
    @Test
    public void passwordScreenNamesTheAccount() {
        LocalSharePreference.saveUserAgree(true);
        WelcomeUwaActivity welcome = Robolectric.buildActivity(WelcomeUwaActivity.class).setup().get();
        ((UwaTextInputEditText) welcome.findViewById(R.id.uwa_welcome_input_edit)).setInputEditText("13800000001");
        ((CheckBox) welcome.findViewById(R.id.uwa_welcome_to_user_agreement)).setChecked(true);
        welcome.findViewById(R.id.uwa_welcome_button).performClick();
        LoginUwaAccountActivity login = follow(welcome, LoginUwaAccountActivity.class);
        // hintTitleText is a private field of the input widget. Renaming it breaks this
        // reflection.
        TextView title = ReflectionHelpers.getField(login.findViewById(R.id.uwa_login_account_input_edit), "hintTitleText");
        assertEquals("请输入账户13800000001的登录密码", title.getText().toString());
        // isShown also needs every ancestor to be visible, not just the title.
        assertTrue(title.isShown());
    }

    /** With stored tokens the launcher reaches the home screen and its four tabs. */
    @Test
    public void startWithTokensShowsHomeWithFourTabs() {
        AppTestRule.signIn("13800000001");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        UwaHomeActivity home = follow(splash, UwaHomeActivity.class);
        assertFalse(home.isFinishing());
        TabLayout tabs = home.getTabLayout();
        String[] titles = {"精选", "学堂", "招聘", "我的"};
        // The tab count must equal the title count, so an extra or missing tab fails.
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.uwa_home_tab_title);
            assertEquals(titles[i], title.getText().toString());
            // Each tab's fragment is added, not only its title set.
            assertTrue(home.getItemFragments().get(i).isAdded());
        }
    }

    /** On first use the welcome screen asks for consent; refusing leaves it unsaved and the SDKs off, so the next start asks again; agreeing saves it and starts the SDKs. */
    @Test
    public void privacyPopupRefusesThenAgrees() {
        // isSdkInit is static, so it is reset here. A value left behind by another start cannot
        // then make the checks below pass.
        ReflectionHelpers.setStaticField(SaHelper.class, "isSdkInit", false);
        WelcomeUwaActivity welcome = Robolectric.buildActivity(WelcomeUwaActivity.class).setup().get();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // These checks pin textView146 as 同意 and textView147 as 不同意 before the clicks by id rely
        // on it.
        assertEquals("同意", ((TextView) popup.findViewById(R.id.textView146)).getText().toString());
        assertEquals("不同意", ((TextView) popup.findViewById(R.id.textView147)).getText().toString());
        popup.findViewById(R.id.textView147).performClick();
        assertFalse(popup.isShowing());
        assertFalse(welcome.isFinishing());
        // Refusing neither saves consent nor starts the SDKs.
        assertFalse(LocalSharePreference.getUserAgree());
        assertFalse(ReflectionHelpers.getStaticField(SaHelper.class, "isSdkInit"));

        // Started again with nothing saved, the screen asks again.
        Robolectric.buildActivity(WelcomeUwaActivity.class).setup();
        popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.textView146).performClick();
        assertFalse(popup.isShowing());
        assertTrue(LocalSharePreference.getUserAgree());
        assertTrue(ReflectionHelpers.getStaticField(SaHelper.class, "isSdkInit"));
    }

    /** With tokens the server no longer knows, the home's first request returns the user to the welcome screen. */
    @Test
    public void expiredSessionReturnsToWelcome() {
        // Tokens the server does not know, so home's first request is rejected.
        LocalSharePreference.saveLoginToken("local-login-stale");
        LocalSharePreference.saveEduToken("local-edu-stale");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        UwaHomeActivity home = follow(splash, UwaHomeActivity.class);
        follow(home, WelcomeUwaActivity.class);
        // Only the login token is checked as cleared here.
        assertNull(LocalSharePreference.getLoginToken());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    /** The IM reports the account signed in on another device; the welcome screen says so and the tokens are gone. */
    @Test
    public void loginOnAnotherDeviceReturnsToWelcome() {
        AppTestRule.signIn("13800000001");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        UwaHomeActivity home = follow(splash, UwaHomeActivity.class);
        // Fakes the IM connection dropping with the another-device code.
        EMClient.getInstance().disconnect(EMError.USER_LOGIN_ANOTHER_DEVICE);
        follow(home, WelcomeUwaActivity.class);
        // The message appears in a dialog over the welcome screen.
        assertEquals("您的账号在另一台设备上登录，当前设备已退出登录状态。",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_message)).getText().toString());
        assertNull(LocalSharePreference.getLoginToken());
        assertNull(LocalSharePreference.getEduToken());
    }
}
