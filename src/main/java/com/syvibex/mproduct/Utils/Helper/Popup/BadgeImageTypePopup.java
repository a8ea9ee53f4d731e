/*
 * A centered dialog showing a badge: title, subtitle, content, a cover image and up to two
 * buttons, all filled from a PopupInfoBean. Clicking a button hands that button's EndPoint to the
 * inherited viewClickListener, then closes the dialog and reports the click to analytics. Once the
 * dialog is closed, it tells PopupManagerUtilHelper that the showing popup is gone and asks it to
 * show the next one, so popups appear one after another.
 */
package com.syvibex.mproduct.Utils.Helper.Popup;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.InfoStream.EndPoint;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.Helper.Popup.baseview.BaseCenterPopupView;
import com.syvibex.mproduct.Utils.Helper.Popup.bean.PopupBtnBean;
import com.syvibex.mproduct.Utils.Helper.Popup.bean.PopupInfoBean;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;

public class BadgeImageTypePopup extends BaseCenterPopupView<EndPoint> {

    /**
     * May be null; onCreate then leaves the layout's default content and sets no click handlers.
     */
    private PopupInfoBean popupInfoBean = null;

    private TextView text_title;
    private TextView text_subTitle;
    private TextView text_content;
    private TextView text_left_btn;
    private TextView text_right_btn;
    private ImageView img_cover;

    public BadgeImageTypePopup(Context context, PopupInfoBean _bean) {
        super(context);

        popupInfoBean = _bean;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        if(popupInfoBean == null){
            return;
        }

        text_title = findViewById(R.id.badge_title);
        if(text_title != null){
            text_title.setText(popupInfoBean.getPopupTitle());
        }
        text_subTitle = findViewById(R.id.badge_subtitle);
        if(text_subTitle != null){
            text_subTitle.setText(popupInfoBean.getPopupSubTitle());
        }
        text_content = findViewById(R.id.badge_content);
        if(text_content != null){
            text_content.setText(popupInfoBean.getPopupContent());
        }


        text_left_btn = findViewById(R.id.badge_left_bt);
        if(text_left_btn != null){

            // A button with no PopupBtnBean keeps the layout's text and gets no click handler.
            PopupBtnBean btnBean = popupInfoBean.getPopupLeftBtn();
            if(btnBean != null){
                // Read before the lambda, so a click delivers the end point as it was when the
                // view was created.
                EndPoint endPoint = btnBean.getEndPoint();

                text_left_btn.setText(btnBean.getBtnText());
                text_left_btn.setOnClickListener(view -> {
                    // The listener runs before dismiss(), while the dialog is still showing.
                    if(viewClickListener != null){
                        viewClickListener.onListener(endPoint);
                    }
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }
        }

        text_right_btn = findViewById(R.id.badge_right_bt);
        if(text_right_btn != null){

            // Handled the same way as the left button, using the right button's bean.
            PopupBtnBean btnBean = popupInfoBean.getPopupRightBtn();
            if(btnBean != null){
                EndPoint endPoint = btnBean.getEndPoint();

                text_right_btn.setText(btnBean.getBtnText());
                text_right_btn.setOnClickListener(view -> {
                    if(viewClickListener != null){
                        viewClickListener.onListener(endPoint);
                    }
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }
        }

        img_cover = (ImageView)findViewById(R.id.badge_img);
        if(img_cover != null){
            ImageLoaderUtil.loadImage(popupInfoBean.getPopupImage(),img_cover);
        }

    }

    @Override
    protected void doAfterDismiss() {
        super.doAfterDismiss();

        // The manager first clears its record of the showing popup and only then is asked for the
        // next one.
        PopupManagerUtilHelper.getInstance().onDismissLastShowingPopup();
        PopupManagerUtilHelper.getInstance().showNextPopupAfterLastPopupDismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.widget_popup_badge;
    }
}
