/*
 * Robolectric tests of the in-app web screens and their JavaScript bridges. openWebEndpoint parses
 * a webview endpoint from JSON, passes it to EndPointHelper.checkEndPoint from a bare activity and
 * follows the web screen that starts. loaded reads the last URL a screen's WebView loaded, bridge
 * calls a registered interface's postMessage by reflection as page script would, and tokens
 * rebuilds the query the screens append. The tests cover the loaded URL, the mixed-content
 * setting, off-site refusal, in-page links, the courses tab's banner, the external-browser
 * confirmation and the H5 container's channel bridge.
 */
package com.syvibex.mproduct.web_activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.syvibex.mproduct.Api.InfoStream.EndPoint;
import com.syvibex.mproduct.AppTestRule;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.Helper.EndPointHelper;
import com.syvibex.mproduct.View.edu.course.UwaWebBannerActivity;
import com.syvibex.mproduct.View.edu.course.main.CourseMainFragment2;
import com.syvibex.mproduct.user_account.UserHomePage.UserHomePageActivity;
import com.youth.banner.Banner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import static com.syvibex.mproduct.AppTestRule.follow;
import static com.syvibex.mproduct.AppTestRule.waitFor;
import static com.syvibex.mproduct.AppTestRule.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** In-app web pages (the 学堂 tab's banners too), the H5 container and the external browser. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Rule
    public AppTestRule app = new AppTestRule();

    /**
     * Runs after each test, whatever its outcome, and delegates to UserPagesTest.settleRequests.
     */
    @org.junit.After
    public void settle() {
        com.syvibex.mproduct.user_account.UserPagesTest.settleRequests();
    }

    /** Opens a "webview" endpoint the way the feed, banners and account panes do. */
    public static UwaWebBannerActivity openWebEndpoint(String url) {
        Activity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The JSON is built by string concatenation, so the URL must contain no quote or
        // backslash; the last argument is passed as an empty string.
        EndPointHelper.checkEndPoint(new Gson().fromJson("{\"kind\":\"webview\",\"url\":\"" + url + "\"}", EndPoint.class), from, "");
        return follow(from, UwaWebBannerActivity.class);
    }

    /**
     * Returns null when the WebView has loaded nothing, which the off-site test relies on.
     */
    public static String loaded(Activity page, int webViewId) {
        return shadowOf((WebView) page.findViewById(webViewId)).getLastLoadedUrl();
    }

    /** What a page's script does: calls a bridge object's postMessage. */
    public static void bridge(Activity page, int webViewId, String name, String message) throws Exception {
        Object bridge = shadowOf((WebView) page.findViewById(webViewId)).getJavascriptInterface(name);
        // getDeclaredMethod finds only a method declared on the bridge's own class that takes
        // exactly one String; setAccessible lets it be invoked even when it is not public.
        Method post = bridge.getClass().getDeclaredMethod("postMessage", String.class);
        post.setAccessible(true);
        post.invoke(bridge, message);
    }

    public static String tokens() {
        // Both tokens are read from stored preferences at call time, so tokens must be called
        // after signIn to match what the screen appended. For stored tokens A and B the result is
        // ?token=A&eduToken=B.
        return "?token=" + LocalSharePreference.getLoginToken() + "&eduToken=" + LocalSharePreference.getEduToken();
    }

    @Test
    public void aWebPageOpensWithTheTokens() {
        signIn("13800000001");
        UwaWebBannerActivity page = openWebEndpoint("https://www.acme.example/activity");
        // The loaded URL must be the endpoint URL with the token query appended, and nothing else.
        assertEquals("https://www.acme.example/activity" + tokens(), loaded(page, R.id.url_web_view));
    }

    /** An https page of the app loads no http script or resource into itself. */
    @Test
    public void aWebPageRefusesMixedContent() {
        signIn("13800000001");
        UwaWebBannerActivity page = openWebEndpoint("https://www.acme.example/activity");
        WebView web = page.findViewById(R.id.url_web_view);
        // The page's WebView must be set never to allow mixed content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
    }

    @Test
    public void aPageOutsideTheAppsSiteIsNotLoaded() {
        signIn("13800000001");
        UwaWebBannerActivity page = openWebEndpoint("https://www.example.org/activity");
        // A URL on another site must load nothing, so loaded returns null.
        assertNull(loaded(page, R.id.url_web_view));
    }

    /** A link tapped in an in-app page opens in the same web screen. */
    @Test
    public void aLinkInAPageOpensInTheSameScreen() {
        signIn("13800000001");
        UwaWebBannerActivity page = openWebEndpoint("https://www.acme.example/activity");
        WebView web = page.findViewById(R.id.url_web_view);
        String link = System.getProperty("uwa.api.host") + "/page/news";
        // The client is called directly, as WebView would call it for a tapped link; the screen
        // must load the link itself, unchanged and with no tokens added.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        assertEquals(link, loaded(page, R.id.url_web_view));
    }

    /** 学堂 tab -> banner 社区活动: its page, on the host the app is pointed at, loads with the tokens. */
    @Test
    public void theCoursesTabsBannerPageLoads() {
        signIn("13800000001");
        CourseMainFragment2 tab = AppTestRule.host(new CourseMainFragment2());
        Banner<?, ?> banner = tab.requireView().findViewById(R.id.uwa_home_banner_pager);
        // The adapter is awaited before the pager is touched, since the banner data arrives
        // asynchronously.
        waitFor(() -> banner.getAdapter() != null);
        banner.setCurrentItem(2, false);   // the second banner (the loop puts a copy of the last one first)
        // Idling the main looper lets the pager lay out the new page, so a view holder exists at
        // position 2.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((RecyclerView) banner.getViewPager2().getChildAt(0)).findViewHolderForAdapterPosition(2).itemView.performClick();
        UwaWebBannerActivity page = follow(tab.requireActivity(), UwaWebBannerActivity.class);
        // The banner page must load on the configured host with the token query appended.
        assertEquals(System.getProperty("uwa.api.host") + "/page/activity" + tokens(), loaded(page, R.id.url_web_view));
    }

    @Test
    public void externalLinksOpenInTheBrowserAfterConfirming() throws Exception {
        signIn("13800000001");
        UwaWebBannerActivity page = openWebEndpoint("https://www.acme.example/activity");
        bridge(page, R.id.url_web_view, "openBrowser", "{\"type\":0,\"url\":\"https://example.org/x\"}");
        // The main looper is idled so that work queued by the bridge call has run before the
        // confirmation dialog is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_positive).performClick();
        // Confirming must start a view intent whose data is exactly the URL from the bridge
        // message.
        Intent view = AppTestRule.nextStarted(page);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/x", view.getDataString());
    }

    @Test
    public void h5PageLoadsWithTheTokensAndOpensAChannel() throws Exception {
        signIn("13800000001");
        Activity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        String url = System.getProperty("uwa.api.host") + "/page/activity";
        H5WebActivity.launcherActivity(from, url);
        H5WebActivity page = follow(from, H5WebActivity.class);
        // The H5 screen uses a differently named WebView, but it appends the same token query.
        assertEquals(url + tokens(), loaded(page, R.id.channel_info_web));
        // The channel id message must open the user home page, whose name is awaited once it has
        // loaded.
        bridge(page, R.id.channel_info_web, "openChannelHomePage", "{\"channelId\":\"ch1003\"}");
        UserHomePageActivity home = follow(page, UserHomePageActivity.class);
        waitFor(() -> "赵老师".contentEquals(((android.widget.TextView) home.findViewById(R.id.user_home_page_top_user_name)).getText()));
    }
}
