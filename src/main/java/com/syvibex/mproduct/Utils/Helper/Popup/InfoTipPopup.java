/*
 * A centered tip dialog with a title, a message and one button, with texts taken from a
 * PopupDataBean. The button only closes the dialog and reports the click to analytics.
 */
package com.syvibex.mproduct.Utils.Helper.Popup;

import android.content.Context;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseApi.PopupDataBean;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.Helper.Popup.baseview.BaseCenterPopupView;

public class InfoTipPopup extends BaseCenterPopupView {

    private PopupDataBean bean = null;
    private TextView button;
    private TextView title;
    private TextView message;

    public InfoTipPopup(Context context,PopupDataBean _bean) {
        super(context);

        bean = _bean;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        title = (TextView)findViewById(R.id.textView123);
        message = (TextView)findViewById(R.id.textView124);
        button = (TextView)findViewById(R.id.textView125);
        // The handler is set before the null-bean check, so a null bean still gives a working
        // close button that shows the layout's default text.
        if(button != null){
            button.setOnClickListener(view -> {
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
        if(button != null){
            button.setText(bean.getButtonTitle());
        }

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.widget_popup_tip;
    }
}
