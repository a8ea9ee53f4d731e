/*
 * A URL span that opens its link in UwaWebBannerActivity instead of the usual URLSpan handling,
 * then reports the click to Sensors analytics.
 */
package com.syvibex.mproduct.Utils.UtilHelper.HtmlHelper.spans;

import android.content.ActivityNotFoundException;
import android.text.style.URLSpan;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.View.edu.course.UwaWebBannerActivity;

public class UwaUrlSpan extends URLSpan {
    public UwaUrlSpan(String url) {
        super(url);
    }

    @Override
    public void onClick(View view) {
        // A missing activity is swallowed so the click is still tracked.
        try {
            UwaWebBannerActivity.launcherActivity(view.getContext(), getURL());
        } catch (ActivityNotFoundException ignore) {
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
