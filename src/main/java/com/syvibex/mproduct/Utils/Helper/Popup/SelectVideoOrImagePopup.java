/*
 * Bottom popup with two choices and a close icon, reusing the same view ids as the blog-or-answer
 * popup with its own layout. The first option calls onFirstClick and the second calls
 * onSecondClick, then each tracks the click. Only the close icon dismisses it.
 */
package com.syvibex.mproduct.Utils.Helper.Popup;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.InfoStream.Listener;
import com.syvibex.mproduct.R;

public class SelectVideoOrImagePopup extends BottomPopupView {

    private TextView createBlog;
    private TextView createAnswer;
    private ImageView cancelPopup;

    /**
     * Read once in onCreate, so it must be set before the popup is shown for the two options to
     * respond.
     */
    private Listener.DoubleSelectClick<SelectVideoOrImagePopup, SelectVideoOrImagePopup> doubleSelectClick;

    public void setDoubleSelectClick(Listener.DoubleSelectClick<SelectVideoOrImagePopup, SelectVideoOrImagePopup> doubleSelectClick) {
        this.doubleSelectClick = doubleSelectClick;
    }

    public SelectVideoOrImagePopup(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.widget_popup_select_video_or_image;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        createBlog = findViewById(R.id.textView139);
        // Skipped when no listener is set yet, leaving the option inert.
        if (createBlog != null && doubleSelectClick != null) {
            createBlog.setOnClickListener(v -> {
                doubleSelectClick.onFirstClick(this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        createAnswer = findViewById(R.id.textView140);
        if (createAnswer != null && doubleSelectClick != null) {
            createAnswer.setOnClickListener(v -> {
                doubleSelectClick.onSecondClick(this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        cancelPopup = findViewById(R.id.imageView78);
        if (cancelPopup != null){
            // Closes the popup without calling either listener method.
            cancelPopup.setOnClickListener(v -> {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
