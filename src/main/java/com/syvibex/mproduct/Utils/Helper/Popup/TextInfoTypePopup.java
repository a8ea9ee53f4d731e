/*
 * Shows a centered dialog whose title, body text and up to two buttons are filled from the
 * PopupInfoBean given to the constructor. When the base popup builds the widget_popup_textinfo
 * layout, onCreate binds each view it finds. Each button that has a PopupBtnBean is wired so that
 * a tap passes that button's EndPoint to a listener, closes the dialog and records the click. A
 * DoubleSelectClick takes priority over the inherited viewClickListener. Both are read at tap
 * time, so either may be set after onCreate.
 */
package com.syvibex.mproduct.Utils.Helper.Popup;

import android.content.Context;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.InfoStream.EndPoint;
import com.syvibex.mproduct.InfoStream.Listener;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.Helper.Popup.baseview.BaseCenterPopupView;
import com.syvibex.mproduct.Utils.Helper.Popup.bean.PopupBtnBean;
import com.syvibex.mproduct.Utils.Helper.Popup.bean.PopupInfoBean;

public class TextInfoTypePopup extends BaseCenterPopupView<EndPoint> {
    private PopupInfoBean popupInfoBean;
    private TextView text_title, text_content, text_left_btn, text_right_btn;
    /**
     * When set, gets the left button's EndPoint through onFirstClick and the right one's through
     * onSecondClick, and taps then skip viewClickListener.
     */
    private Listener.DoubleSelectClick<EndPoint, EndPoint> doubleSelectClick;

    public TextInfoTypePopup(Context context, PopupInfoBean popupInfoBean) {
        super(context);
        this.popupInfoBean = popupInfoBean;
    }

    public void setDoubleSelectClick(Listener.DoubleSelectClick<EndPoint, EndPoint> doubleSelectClick) {
        this.doubleSelectClick = doubleSelectClick;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // With no bean nothing is bound, so the layout's default texts stay and no button gets a
        // click handler.
        if (popupInfoBean == null) return;
        text_title = findViewById(R.id.text_info_title);
        // Each view is null-checked, so a layout that lacks one of these ids just skips that part.
        if (text_title!=null){
            text_title.setText(popupInfoBean.getPopupTitle());
        }
        text_content = findViewById(R.id.text_info_content);
        if (text_content!=null){
            text_content.setText(popupInfoBean.getPopupContent());
        }
        text_left_btn = findViewById(R.id.badge_left_bt);
        if (text_left_btn!=null){
            PopupBtnBean popupLeftBtn = popupInfoBean.getPopupLeftBtn();
            // A missing button bean keeps the layout's text for that button and leaves it without
            // a handler.
            if (popupLeftBtn!=null){
                // Read once here, so a later setEndPoint on the bean does not reach the handler; a
                // null EndPoint is passed on unchanged.
                final EndPoint endPoint = popupLeftBtn.getEndPoint();
                text_left_btn.setText(popupLeftBtn.getBtnText());
                text_left_btn.setOnClickListener(view -> {
                    if (doubleSelectClick!=null){
                        doubleSelectClick.onFirstClick(endPoint);
                    }else {
                        if (viewClickListener != null) {
                            viewClickListener.onListener(endPoint);
                        }
                    }
                    // The listener runs before dismissal, so it sees the tap before the
                    // after-dismiss hook below sends its null.
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }
        }
        text_right_btn = findViewById(R.id.badge_right_bt);
        if (text_right_btn!=null){
            PopupBtnBean popupRightBtn = popupInfoBean.getPopupRightBtn();
            if (popupRightBtn!=null){
                final EndPoint endPoint = popupRightBtn.getEndPoint();
                text_right_btn.setText(popupRightBtn.getBtnText());
                text_right_btn.setOnClickListener(view -> {
                    if (doubleSelectClick!=null){
                        doubleSelectClick.onSecondClick(endPoint);
                    }else {
                        if (viewClickListener != null) {
                            viewClickListener.onListener(endPoint);
                        }
                    }
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }
        }
    }

    @Override
    protected void doAfterDismiss() {
        super.doAfterDismiss();
        // Runs on every close, including after a button tap, so a viewClickListener used without
        // DoubleSelectClick gets the button's EndPoint and then null.
        if (viewClickListener != null) {
            viewClickListener.onListener(null);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.widget_popup_textinfo;
    }

}
