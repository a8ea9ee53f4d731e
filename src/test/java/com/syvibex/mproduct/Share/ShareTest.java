/*
 * Exercises two share paths and the invite page. The web path opens a web page, fires its "share"
 * bridge call and follows the UwaShareWidget it starts, and platform finds a target by its label.
 * The job posting path launches ShareInfoActivity with a ShareInfoDataModel and waits for its
 * channel layout. Installed apps are faked through Robolectric's package manager shadow before a
 * sheet opens, and settle calls UserPagesTest.settleRequests after each test.
 */
package com.syvibex.mproduct.Share;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.widget.share.UwaShareWidget;
import com.syvibex.mproduct.View.edu.course.UwaWebBannerActivity;
import com.syvibex.mproduct.widgets.InviteFriendsView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.syvibex.mproduct.AppTestRule.follow;
import static com.syvibex.mproduct.AppTestRule.waitFor;
import static com.syvibex.mproduct.user_account.UserPagesTest.row;
import static com.syvibex.mproduct.AppTestRule.signIn;
import static com.syvibex.mproduct.web_activity.WebPagesTest.bridge;
import static com.syvibex.mproduct.web_activity.WebPagesTest.openWebEndpoint;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The share sheet of web pages, sharing a job posting's file, the invite page. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Rule
    public AppTestRule app = new AppTestRule();

    @org.junit.After
    public void settle() {
        com.syvibex.mproduct.user_account.UserPagesTest.settleRequests();
    }

    /**
     * Registers a bare PackageInfo that carries only the package name, so the package manager
     * reports that package as installed.
     */
    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static UwaShareWidget shareFromWebPage() throws Exception {
        UwaWebBannerActivity page = openWebEndpoint("https://www.acme.example/activity");
        // The bridge's JSON supplies title, content and link; follow then expects the page to have
        // started the share sheet.
        bridge(page, R.id.url_web_view, "share", "{\"title\":\"社区活动\",\"content\":\"一起来\",\"link\":\"https://www.acme.example/activity\"}");
        return follow(page, UwaShareWidget.class);
    }

    static View platform(UwaShareWidget sheet, String name) {
        RecyclerView list = sheet.findViewById(R.id.invite_friends_popup_recycler);
        // Walks rows through UserPagesTest.row until it returns null, comparing each row's label.
        // An unmatched name ends in an AssertionError rather than a null return.
        for (int i = 0; row(list, i) != null; i++) {
            if (name.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.share_item_text)).getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no platform " + name);
    }

    @Test
    public void sharingAWebPageAnswersTheListener() throws Exception {
        signIn("13800000001");
        install("com.tencent.mm");
        UwaShareWidget sheet = shareFromWebPage();
        // The list is expected to hold three platforms even though only one package was installed.
        assertEquals(3, ((RecyclerView) sheet.findViewById(R.id.invite_friends_popup_recycler)).getAdapter().getItemCount());
        platform(sheet, "微信").performClick();
        // The installed platform is accepted, and the failure toast is what this test takes as
        // proof that the share listener was answered.
        waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPlatformNotInstalledIsRefused() throws Exception {
        signIn("13800000001");
        UwaShareWidget sheet = shareFromWebPage();
        // Nothing was installed in this test, so this target is expected to be refused with the
        // not-installed toast.
        platform(sheet, "QQ").performClick();
        waitFor(() -> "应用未安装".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theSheetWaitsForThePrivacyAgreement() throws Exception {
        signIn("13800000001");
        // With the agreement saved as refused, the sheet still opens, but its bottom layout stays
        // INVISIBLE rather than GONE.
        LocalSharePreference.saveUserAgree(false);
        UwaShareWidget sheet = shareFromWebPage();
        assertEquals(View.INVISIBLE, sheet.findViewById(R.id.share_bottom_layout).getVisibility());
    }

    /**
     * Builds a plain host activity, launches ShareInfoActivity from it with a post-type model, and
     * returns once the channel layout becomes visible, which the tests treat as the sheet being
     * ready.
     */
    static ShareInfoActivity shareJobPosting() throws Exception {
        // FileProvider keeps the roots it resolved in a static cache; each test has its own cache directory.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // sCache is private and static, so it is opened with setAccessible and read with
        // get(null). Clearing it makes the next lookup rebuild its roots for this test instead of
        // reusing another test's directory.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        Activity job = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ShareInfoDataModel model = new ShareInfoDataModel();
        model.setHeaderMap(null);
        model.setShareDataType("post");
        model.setShareDataId("p1");
        ShareInfoActivity.launcherActivity(job, model);
        ShareInfoActivity sheet = follow(job, ShareInfoActivity.class);
        waitFor(() -> sheet.findViewById(R.id.share_info_to_layout).getVisibility() == View.VISIBLE);
        return sheet;
    }

    @Test
    public void aJobPostingsFileIsSharedToAnInstalledApp() throws Exception {
        signIn("13800000004");
        android.content.ComponentName wechat = new android.content.ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        // Registers an activity of the installed package and gives it an ACTION_SEND filter for
        // image types, so a query for apps that can receive an image finds this component.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(wechat);
        android.content.IntentFilter filter = new android.content.IntentFilter(android.content.Intent.ACTION_SEND);
        filter.addCategory(android.content.Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(wechat, filter);
        ShareInfoActivity sheet = shareJobPosting();
        row(sheet.findViewById(R.id.share_info_channel_list), 0).performClick();
        // Clicking the first channel row starts a chooser. Its EXTRA_INTENT is the ACTION_SEND
        // aimed at that component, carrying a content URI under the app's FileProvider authority.
        android.content.Intent chooser = AppTestRule.nextStarted(sheet);
        android.content.Intent send = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals(android.content.Intent.ACTION_SEND, send.getAction());
        assertEquals(wechat, send.getComponent());
        assertEquals("com.syvibex.mproduct.fileprovider", ((android.net.Uri) send.getParcelableExtra(android.content.Intent.EXTRA_STREAM)).getAuthority());
    }

    @Test
    public void aJobPostingCannotGoToAnAppNotInstalled() throws Exception {
        signIn("13800000004");
        ShareInfoActivity sheet = shareJobPosting();
        row(sheet.findViewById(R.id.share_info_channel_list), 0).performClick();
        // Without the added activity no app matches, so the first channel row answers with the
        // not-installed toast instead of a chooser.
        waitFor(() -> "分享应用未安装".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void inviteLinkIsCopied() {
        signIn("13800000001");
        Activity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        InviteFriendsView.launcherActivity(from);
        InviteFriendsView invite = follow(from, InviteFriendsView.class);
        invite.findViewById(R.id.share_link_button).performClick();
        waitFor(() -> "复制链接成功".equals(ShadowToast.getTextOfLatestToast()));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is checked against a fixed link, so any change to the invite link must
        // be matched here.
        assertEquals("https://www.baidu.com", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
