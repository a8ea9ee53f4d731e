/*
 * Shows a non-cancelable dialog with two choices, cancel and quit. Each tap goes to an
 * EditNoSaveDialogListener together with the dialog and is then recorded by the Sensors Data
 * tracker. The caller decides in the listener whether to dismiss, since back press and outside
 * touches do not close it. show hides the system bars first, then lays the content out full width
 * with 48-pixel side padding on a transparent background.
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

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.R;

public class UwaEditNoSaveTipDialog extends Dialog {
    private TextView quitText;
    private TextView cancelText;
    private Context context;
    private View contentView;
    private EditNoSaveDialogListener listener;

    public UwaEditNoSaveTipDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_edit_content_no_save_tip, null, false);
        cancelText = contentView.findViewById(R.id.edit_no_save_cancel);
        quitText = contentView.findViewById(R.id.edit_no_save_quit);
        // Passing UwaEditNoSaveTipDialog.this gives the listener the dialog itself; the listener
        // field is read at tap time, so setListener may be called any time before the tap, and
        // with none set the tap is only tracked.
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cancel(UwaEditNoSaveTipDialog.this);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        quitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.quit(UwaEditNoSaveTipDialog.this);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        this.setCancelable(false);
    }

    @Override
    public void show() {
        // The window stays unfocusable through super.show() and the immersive step, and becomes
        // focusable again only afterwards.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        // 设置全屏沉浸
        fullScreenImmersive(getWindow().getDecorView());
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        getWindow().setContentView(contentView);
        getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 48 is in pixels on the left and right, so the visible gap varies with screen density.
        getWindow().getDecorView().setPadding(48, 0, 48, 0);
    }

    public interface EditNoSaveDialogListener {
        void quit(Dialog dialog);

        void cancel(Dialog dialog);
    }

    public void setListener(EditNoSaveDialogListener listener) {
        this.listener = listener;
    }

    /**
     * 实现状态栏沉浸
     */
    private void fullScreenImmersive(View view) {
        //沉浸式粘性模式需要4.4及以上版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The hide flags remove the bars, and IMMERSIVE_STICKY keeps them hidden after an edge
            // swipe shows them briefly.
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

}
