/*
 * A clickable text span that, when tapped, shows a centered toast listing every attribute held by
 * its TagHandler.AttributeSpan, then reports the click to Sensors analytics.
 */
package com.syvibex.mproduct.Utils.UtilHelper.HtmlHelper.spans;

import android.text.style.ClickableSpan;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.Utils.UtilHelper.HtmlHelper.html.TagHandler;

public class ToastSpan extends ClickableSpan {

    public static final String CLASS = "toast";
    private final TagHandler.AttributeSpan attributeHandler;

    public ToastSpan(TagHandler.AttributeSpan attributeHandler) {
        this.attributeHandler = attributeHandler;
    }

    @Override
    public void onClick(View widget) {
        // Builds text such as "a: 1, b: 2": the separator is added only before the second and
        // later pairs, order follows the map's key set iteration, and an empty map gives an empty
        // toast.
        StringBuilder sb = new StringBuilder();
        for (String key : attributeHandler.attrs.keySet()) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(key).append(": ").append(attributeHandler.attrs.get(key));
        }
        ToastUtil.showCenterTextToast(sb);
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }

}
