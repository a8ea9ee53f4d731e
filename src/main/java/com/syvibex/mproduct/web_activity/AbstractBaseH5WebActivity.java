package com.syvibex.mproduct.web_activity;

import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP2.view.BaseActivity2;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.UwaWidget.web.UwaWebView;

/**
 * Base of the screens built around a UwaWebView: subclasses set uwaWebView in init(), then call
 * initDefaultWebView(); pages are loaded with the login tokens appended.
 */
public abstract class AbstractBaseH5WebActivity extends BaseActivity2 {

    /**
     * Set by the subclass in init(). Every use in this class checks it for null first.
     */
    protected UwaWebView uwaWebView;

    /**
     * Whether the window is in the full-screen state; setActivityFull returns early when asked for
     * the state it is already in.
     */
    private boolean isActivityFull = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (uwaWebView != null) {
            uwaWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (uwaWebView != null) {
            uwaWebView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (uwaWebView != null) {
            uwaWebView.destroy();
        }
    }

    /**
     * Common web view setup: focus and the app's user agent; then initShouldOverrideUrlLoading.
     */
    protected void initDefaultWebView() {
        if (uwaWebView == null) {
            return;
        }
        uwaWebView.setFocusable(true);
        uwaWebView.setFocusableInTouchMode(true);
        // The app marker is appended to the system default user agent rather than replacing it.
        uwaWebView.getSettings().setUserAgentString(WebSettings.getDefaultUserAgent(this) + " uwa4dmproduct");
        // The link hook is installed after the common settings are applied.
        initShouldOverrideUrlLoading();
    }

    /**
     * Hook for link handling; by default the web view opens links itself.
     */
    protected void initShouldOverrideUrlLoading() {
    }

    /**
     * Container the page's full-screen video is shown in.
     */
    protected void setOpenFullVideoFrame(FrameLayout frameLayout) {
        if (uwaWebView != null) {
            uwaWebView.setVideoOptions(this, frameLayout);
        }
    }

    /**
     * Appends the login and edu tokens as query parameters ("https://" is added when the url has no
     * scheme); null gives "".
     */
    protected String getUwaWebTokenUrl(String uwaWebUrl) {
        if (uwaWebUrl == null) {
            return "";
        }
        if (!uwaWebUrl.contains("http")) {
            uwaWebUrl = "https://" + uwaWebUrl;
        }
        String token = LocalSharePreference.getLoginToken();
        String eduToken = LocalSharePreference.getEduToken();
        // Only a url with both "?" and "=" counts as already having a query. For example,
        // "page?x=1" becomes "page?x=1&token=…&eduToken=…".
        if (uwaWebUrl.contains("?") && uwaWebUrl.contains("=")) {
            uwaWebUrl = uwaWebUrl + "&token=" + token + "&eduToken=" + eduToken;
        } else {
            uwaWebUrl = uwaWebUrl + "?token=" + token + "&eduToken=" + eduToken;
        }
        return uwaWebUrl;
    }

    /**
     * Loads the url with the tokens appended; an empty url or a missing web view loads nothing.
     */
    protected void webLoadUrl(String url) {
        if (EmptyHelper.isEmpty(url) || uwaWebView == null) {
            return;
        }
        // The same token url goes to both the web view and the tracker.
        String tokenUrl = getUwaWebTokenUrl(url);
        uwaWebView.loadUrl(tokenUrl);
        SensorsDataAutoTrackHelper.loadUrl2(uwaWebView, tokenUrl);
    }

    /**
     * Full screen hides the status and navigation bars; leaving it restores the light status bar.
     */
    protected void setActivityFull(boolean isFull) {
        // Asking for the current state again does nothing, so the window flags are not reapplied.
        if (isFull == isActivityFull) {
            return;
        }
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        if (isFull) {
            attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attributes);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            attributes.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attributes);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            // setSystemUiVisibility replaces the whole value, so this also drops the
            // hide-navigation flag set when entering full screen.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The state is recorded only after the window flags are applied.
        isActivityFull = isFull;
    }
}
