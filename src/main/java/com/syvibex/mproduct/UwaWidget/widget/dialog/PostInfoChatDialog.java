/*
 * Shows a non-cancelable confirm dialog with a title, a message and two buttons, inflated once in
 * the constructor so callers can fill the views through the getters before show. Each button click
 * hands the dialog to the listener, if one is set, and then reports the click to the Sensors Data
 * tracker. show lays the window out full width with side padding on a transparent background.
 * Unless setFull(false) was called first, it also hides the status and navigation bars.
 * setMessageText picks left or centered alignment from the text length.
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

public class PostInfoChatDialog extends Dialog {

    private TextView positiveText;
    private TextView negativeText;
    private TextView titleText;
    private Context context;
    private View contentView;
    private TextView messageText;
    /**
     * Holds this dialog so the anonymous click handlers can pass it to the listener.
     */
    private Dialog dialog;
    private InfoTipDialogListener listener;
    /**
     * Read in fullScreenImmersive during show, so setFull affects only later calls to show.
     */
    private boolean isFull = true;

    public PostInfoChatDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        this.dialog = this;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.widget_position_chat_able_dialog, null, false);
        titleText = contentView.findViewById(R.id.alert_dialog_title);
        positiveText = contentView.findViewById(R.id.alert_dialog_positive);
        negativeText = contentView.findViewById(R.id.alert_dialog_negative);
        messageText = contentView.findViewById(R.id.alert_dialog_message);
        positiveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set after initView; without one
                // the click does not close the dialog, and since it is not cancelable it stays
                // open.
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
        // The window is shown without focus so the immersive flags can be applied before it takes
        // focus; the flag is cleared right after so the window can take focus again.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        // 设置全屏沉浸
        fullScreenImmersive(getWindow().getDecorView());
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // Content, gravity, size, background and padding are all applied here, after super.show(),
        // on each call to show.
        getWindow().setContentView(contentView);
        getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A fully transparent background lets the inflated layout's own shape show, and the 33dp
        // padding on the decor view leaves gaps at both sides of the full-width window.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        int marginSize = PxUtil.dipToPx(33);
        getWindow().getDecorView().setPadding(marginSize, 0, marginSize, 0);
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
        messageText.setText(text);
        // More than 21 characters aligns left, so a 30-character message is left aligned and a
        // 21-character one centered; a null text throws on length().
        if (text.length() > 21) {
            messageText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else {
            messageText.setGravity(Gravity.CENTER);
        }
    }

    /**
     * 实现状态栏沉浸
     */
    private void fullScreenImmersive(View view) {
        if (!isFull) return;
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

    public interface InfoTipDialogListener {
        void positive(Dialog dialog);

        void negative(Dialog dialog);
    }

    public void setFull(boolean full) {
        isFull = full;
    }
}
