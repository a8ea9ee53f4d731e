/*
 * A centered dialog showing a credits-exchange title and message from a PopupDataBean, closed with
 * a cancel icon. Unlike the other credit popups here, it extends the library's CenterPopupView
 * directly and caps its own width.
 */
package com.syvibex.mproduct.Utils.Helper.Popup;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseApi.PopupDataBean;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.MobileInfoUtil;
import com.syvibex.mproduct.Utils.PxUtil;

public class CreditsExchangePopup extends CenterPopupView {

    private PopupDataBean bean = null;
    private ImageView cancelImage;
    private TextView title;
    private TextView message;

    public CreditsExchangePopup(Context context, PopupDataBean _bean) {
        super(context);

        bean = _bean;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        title = (TextView)findViewById(R.id.textView123);
        message = (TextView)findViewById(R.id.textView124);
        // The cancel handler is set before the null-bean check, so the dialog can still be closed
        // when it has no data.
        cancelImage = (ImageView) findViewById(R.id.cancel_button);
        if(cancelImage != null){
            cancelImage.setOnClickListener(view -> {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }

        if(bean == null){
            return;
        }

        if(title != null){
            title.setText(bean.getTitle());
        }
        if(message != null){
            message.setText(bean.getMsg());
        }

    }

    /**
     * Screen width minus 68dp. For example, a 1080 px wide screen at 3x density gives 1080 - 204 =
     * 876 px.
     */
    @Override
    protected int getMaxWidth() {
        //Get Screen Width
        return  MobileInfoUtil.getDisplayMetrics().widthPixels - PxUtil.dipToPx(68.0F);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.widget_popup_credits_exchange;
    }
}
