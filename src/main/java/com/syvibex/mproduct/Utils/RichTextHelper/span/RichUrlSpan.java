/*
 * A URLSpan that carries an EndPoint instead of a URL. A click hands the endpoint and the view's
 * context to EndPointHelper.checkEndPoint, prints and swallows any exception, and then reports the
 * click to SensorsDataAutoTrackHelper.
 */
package com.syvibex.mproduct.Utils.RichTextHelper.span;

import android.text.style.URLSpan;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.InfoStream.EndPoint;
import com.syvibex.mproduct.Utils.Helper.EndPointHelper;

public class RichUrlSpan extends URLSpan {
    private EndPoint endPoint;

    public RichUrlSpan(EndPoint endPoint) {
        // The URL is empty because the overridden onClick never uses it.
        super("");
        this.endPoint = endPoint;
    }

    @Override
    public void onClick(View widget) {
        try {
            EndPointHelper.checkEndPoint(endPoint, widget.getContext(), "其他");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }
}
