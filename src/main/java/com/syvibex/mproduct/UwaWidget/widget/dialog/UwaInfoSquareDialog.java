/*
 * Shows a non-cancelable confirm dialog with a title, a message and two buttons from the square
 * alert layout. Button taps go to the InfoTipDialogListener with the dialog and are then recorded
 * by the Sensors Data tracker. The getters let callers change texts before show. show always
 * applies the immersive flags, then lays the content out full width with 45dp side padding on a
 * transparent background.
 */
package com.syvibex.mproduct.UwaWidget.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.PxUtil;

public class UwaInfoSquareDialog extends Dialog {

    private TextView positiveText;
    private TextView negativeText;
    private TextView titleText;
    private Context context;
    private View contentView;
    private TextView messageText;
    /**
     * Points to this dialog so the anonymous click handlers can pass it to the listener.
     */
    private Dialog dialog;
    private InfoTipDialogListener listener;

    public UwaInfoSquareDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        this.dialog = this;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_alert_square_dialog, null, false);
        titleText = contentView.findViewById(R.id.square_dialog_message_title);
        positiveText = contentView.findViewById(R.id.square_dialog_message_sure);
        negativeText = contentView.findViewById(R.id.square_dialog_message_cancel);
        messageText = contentView.findViewById(R.id.square_dialog_message_content);
        positiveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set the tap is only tracked, and since the dialog is not
                // cancelable it stays open.
                if (listener != null) {
                    listener.positive(dialog);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        negativeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.negative(dialog);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        this.setCancelable(false);
    }

    @Override
    public void show() {
        // Unfocusable during super.show() so the bars can be hidden first; the flag is cleared
        // after fullScreenImmersive so the dialog can take focus again.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        // 设置全屏沉浸
        fullScreenImmersive(getWindow().getDecorView());
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        getWindow().setContentView(contentView);
        getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // MATCH_PARENT width with 45dp of decor padding on each side leaves side margins; the
        // transparent background keeps the layout's own shape visible.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().getDecorView().setPadding(PxUtil.dipToPx(45), 0, PxUtil.dipToPx(45), 0);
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

    public void setMessageText(CharSequence text) {
        // Alignment is chosen from length before the text is set: 22 or more characters align left
        // and center vertically, 21 or fewer center fully, and a null text throws.
        if (text.length() > 21) {
            messageText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else {
            messageText.setGravity(Gravity.CENTER);
        }
        messageText.setText(text);
    }


    /**
     * 实现状态栏沉浸
     */
    private void fullScreenImmersive(View view) {
        //沉浸式粘性模式需要4.4及以上版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int uiOptions =
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY //沉浸式粘性模式
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN //全屏状态
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; //隐藏导航栏

            view.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Declared separately from PostInfoChatDialog's interface of the same name, so an
     * implementation of one is not accepted by the other.
     */
    public interface InfoTipDialogListener {
        void positive(Dialog dialog);

        void negative(Dialog dialog);
    }
}
