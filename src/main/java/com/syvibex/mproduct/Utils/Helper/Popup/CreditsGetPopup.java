/*
 * A centered dialog announcing earned credits, filled from a PopupDataBean: a title, a message, an
 * optional extra message and a button. The button closes the dialog and reports the click to
 * analytics. It extends BaseCenterPopupView without a type argument.
 */
package com.syvibex.mproduct.Utils.Helper.Popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseApi.PopupDataBean;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.EmptyHelper;
import com.syvibex.mproduct.Utils.Helper.Popup.baseview.BaseCenterPopupView;

public class CreditsGetPopup extends BaseCenterPopupView {

    private PopupDataBean bean = null;
    private TextView button;
    private TextView title;
    private TextView message;
    private TextView messageExt;

    public CreditsGetPopup(Context context, PopupDataBean _bean) {
        super(context);

        bean = _bean;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        title = (TextView)findViewById(R.id.textView123);
        message = (TextView)findViewById(R.id.textView124);
        messageExt = (TextView)findViewById(R.id.textView126);
        button = (TextView)findViewById(R.id.textView125);
        // The close handler is set before the null-bean check, so the button closes the dialog
        // even when there is no data, though it then keeps the layout's text.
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

        if(messageExt != null){

            // An empty extra message hides its view completely, so the layout collapses instead of
            // leaving a blank line.
            if(EmptyHelper.isEmpty(bean.getMsgExt())){
                messageExt.setVisibility(View.GONE);
            }else{
                messageExt.setText(bean.getMsgExt());
            }
        }

        if(button != null){
            button.setText(bean.getButtonTitle());
        }

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.widget_popup_credits_get;
    }
}
