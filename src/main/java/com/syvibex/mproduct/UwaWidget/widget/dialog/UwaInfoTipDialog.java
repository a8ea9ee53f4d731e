/*
 * Shows a centered alert that the user cannot cancel, with a title, a message and positive and
 * negative buttons, all from one inflated layout. The constructor inflates the layout and wires
 * both buttons, but the view becomes the window content only inside show(). show() also applies
 * immersive full-screen flags unless setFull(false) was called before it. Callers fill the texts
 * through the getters or setMessageText, and handle clicks through the listener, which receives
 * this dialog and must dismiss it itself.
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

public class UwaInfoTipDialog extends Dialog {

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
    /**
     * Read only when show() runs, so changing it affects the next show() call.
     */
    private boolean isFull = true;

    public UwaInfoTipDialog(Context context) {
        super(context);
        this.context = context;
        this.dialog = this;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_alert_dialog,null,false);
        titleText = contentView.findViewById(R.id.alert_dialog_title);
        positiveText = contentView.findViewById(R.id.alert_dialog_positive);
        negativeText = contentView.findViewById(R.id.alert_dialog_negative);
        messageText = contentView.findViewById(R.id.alert_dialog_message);

        positiveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click is only recorded by the analytics helper and the
                // dialog stays open.
                if (listener != null ) listener.positive(dialog);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        negativeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null ) listener.negative(dialog);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The back key and outside touches cannot close the dialog; only code calling dismiss,
        // such as a listener, can.
        setCancelable(false);
    }

    @Override
    public void show() {
        // The window is attached while unfocusable, the immersive flags are applied to its decor
        // view, and only then is the flag cleared so the window can take focus again.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        fullScreenImmersive(getWindow().getDecorView());
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // The content is installed on every show, after the window exists; the width fills the
        // screen minus the side padding below, and the height follows the content.
        getWindow().setContentView(contentView);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置透明背景
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Raw pixels, not density-scaled, so the 25 px side margin looks narrower on denser
        // screens.
        getWindow().getDecorView().setPadding(25, 0, 25, 0);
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
     * and vertically centered; one of 21 characters or fewer is centered both ways.
     */
    public void setMessageText(CharSequence text){
        messageText.setText(text);
        if (text.length()> 21)
            messageText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        else messageText.setGravity(Gravity.CENTER);
    }

    public interface InfoTipDialogListener{
        void positive(Dialog dialog);
        void negative(Dialog dialog);
    }

    private void fullScreenImmersive(View view) {
        // Skipped when setFull(false) was called before show().
        if (!isFull)
            return;
        //for new api versions.
        if (Build.VERSION.SDK_INT >= 19) {
            // On API 19 and later this hides the status and navigation bars; with the sticky flag,
            // a swipe shows them only briefly and these flags stay set.
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public void setFull(boolean full) {
        isFull = full;
    }
}
