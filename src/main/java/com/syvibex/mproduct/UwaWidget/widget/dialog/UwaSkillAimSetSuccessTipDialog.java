/*
 * Shows a centered success notice that the user cannot cancel, with a single action button.
 * Clicking the button calls the listener with this dialog. The constructor inflates and wires the
 * layout, and show() sets it as the window content. show() fixes the window height at
 * PxUtil.dipToPx(210) and adds side padding of PxUtil.dipToPx(33). Unlike the info and loading
 * dialogs, its show() sets no system UI flags.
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

public class UwaSkillAimSetSuccessTipDialog extends Dialog {

    private TextView positiveText;
    private InfoTipDialogListener listener;
    /**
     * Holds this so the anonymous click handler can pass the dialog to the listener.
     */
    private Dialog dialog;
    private View contentView;
    private Context context;

    public UwaSkillAimSetSuccessTipDialog(Context context) {
        super(context);
        this.context = context;
        this.dialog = this;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.widget_layout_set_skill_aim_success_dialog, null,false);
        positiveText = contentView.findViewById(R.id.go_knowledge_course_button);

        positiveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click is only recorded by the analytics helper and the
                // dialog stays open.
                if (listener != null ) listener.positive(dialog);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Only code calling dismiss can close it; the back key and outside touches cannot.
        setCancelable(false);
    }

    @Override
    public void show() {
        // The window is attached while unfocusable and the flag is cleared right after; no system
        // UI flags are set in between.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        getWindow().setContentView(contentView);
        getWindow().setGravity(Gravity.CENTER);
        // The height is the converted value of 210, so it does not follow the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, PxUtil.dipToPx(210));
        // 设置透明背景
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int padding = PxUtil.dipToPx(33);
        // The same converted value is used on both sides, and the transparent background leaves
        // only the layout itself visible.
        getWindow().getDecorView().setPadding(padding, 0, padding, 0);
    }

    public TextView getPositiveText() {
        return positiveText;
    }

    public void setListener(InfoTipDialogListener listener) {
        this.listener = listener;
    }

    /**
     * A one-method listener of its own, not the same type as the two-method interfaces of the same
     * name in the other dialogs.
     */
    public interface InfoTipDialogListener{
        void positive(Dialog dialog);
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
