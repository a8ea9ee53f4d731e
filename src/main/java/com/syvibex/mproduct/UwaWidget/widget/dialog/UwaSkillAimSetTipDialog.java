/*
 * Shows a centered confirmation that the user cannot cancel, with a title, a message and positive
 * and negative buttons. Both buttons report to the listener with this dialog. The constructor
 * inflates and wires the layout. show() installs it as the window content with full width, content
 * height, a transparent background and side padding of PxUtil.dipToPx(33). Callers fill the texts
 * through the getters or setMessageText, and the listener must dismiss the dialog itself.
 */
package com.syvibex.mproduct.UwaWidget.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.PxUtil;

public class UwaSkillAimSetTipDialog extends Dialog {

    private TextView positiveText;
    private TextView negativeText;
    private TextView messageText;
    private TextView titleText;
    private InfoTipDialogListener listener;
    /**
     * Holds this so the anonymous click handlers can pass the dialog to the listener.
     */
    private Dialog dialog;
    private View contentView;
    private Context context;

    public UwaSkillAimSetTipDialog(Context context) {
        super(context);
        this.context = context;
        this.dialog = this;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.widget_layout_set_skill_aim_dialog, null,false);
        titleText = contentView.findViewById(R.id.square_dialog_message_title);
        positiveText = contentView.findViewById(R.id.square_dialog_message_sure);
        negativeText = contentView.findViewById(R.id.square_dialog_message_cancel);
        messageText = contentView.findViewById(R.id.square_dialog_message_content);

        positiveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the click is only tracked and the dialog stays open.
                if (listener != null ) listener.positive(dialog);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        negativeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same rule applies to the negative button: a null listener leaves the dialog
                // open.
                if (listener != null ) listener.negative(dialog);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Only code calling dismiss can close it; the back key and outside touches cannot.
        setCancelable(false);
    }

    @Override
    public void show() {
        // The window is attached while unfocusable and the flag is cleared right after; unlike the
        // info tip, no immersive flags are applied here.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // The content is installed on every show, after the window exists; the width fills the
        // screen and the height follows the content.
        getWindow().setContentView(contentView);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置透明背景
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int padding = PxUtil.dipToPx(33);
        // The side padding is converted through PxUtil, unlike the info tip's fixed 25 raw pixels.
        getWindow().getDecorView().setPadding(padding, 0, padding, 0);
    }

    public TextView getPositiveText() {
        return positiveText;
    }
    public TextView getNegativeText() {
        return negativeText;
    }
    public TextView getMessageText() {
        return messageText;
    }
    public TextView getTitleText() {
        return titleText;
    }

    public void setListener(InfoTipDialogListener listener) {
        this.listener = listener;
    }

    /**
     * The text must be non-null because its length is read. A 22-character message is left-aligned
     * and vertically centered; one of 21 characters or fewer is centered. The gravity is set
     * before the text, but the result is the same either way.
     */
    public void setMessageText(CharSequence text){
        if (text.length()> 21)
            messageText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        else messageText.setGravity(Gravity.CENTER);
        messageText.setText(text);
    }

    /**
     * Both methods receive this dialog; neither button closes it on its own.
     */
    public interface InfoTipDialogListener{
        void positive(Dialog dialog);
        void negative(Dialog dialog);
    }

    private void fullScreenImmersive(View view) {
        //for new api versions.
        if (Build.VERSION.SDK_INT >= 19) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
