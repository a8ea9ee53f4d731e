/*
 * Bottom popup offering two choices and a close icon. The first option calls onFirstClick and the
 * second calls onSecondClick, each then tracking the click. Only the close icon dismisses the
 * popup; the option handlers leave dismissal to the callback.
 */
package com.syvibex.mproduct.Utils.Helper.Popup;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.InfoStream.Listener;
import com.syvibex.mproduct.R;

public class SelectCreateBlogOrAnswerPopup extends BottomPopupView {

    private TextView createBlog;
    private TextView createAnswer;
    private ImageView cancelPopup;

    /**
     * Must be set before the popup is created. onCreate wires the two options only if this is
     * non-null at that moment, so setting it later leaves them without handlers.
     */
    private Listener.DoubleSelectClick<SelectCreateBlogOrAnswerPopup, SelectCreateBlogOrAnswerPopup> doubleSelectClick;

    public void setDoubleSelectClick(Listener.DoubleSelectClick<SelectCreateBlogOrAnswerPopup, SelectCreateBlogOrAnswerPopup> doubleSelectClick) {
        this.doubleSelectClick = doubleSelectClick;
    }

    public SelectCreateBlogOrAnswerPopup(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.widget_popup_select_create_blog_or_answer;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        createBlog = findViewById(R.id.textView139);
        // With no listener, this option is left without a click handler.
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
        if (cancelPopup != null) {
            // Dismisses without telling the listener.
            cancelPopup.setOnClickListener(v -> {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
