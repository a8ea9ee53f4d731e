/*
 * Shows a non-cancelable dialog with a title, a text input and two buttons, inflated in the
 * constructor. It wires no click handling itself: callers attach listeners to the buttons and read
 * the input through the getters. show hides the system bars with sticky immersive flags. It then
 * places the content full width with 45dp side padding on a transparent background.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.PxUtil;

public class UwaDefPositionDialog extends Dialog {

    private TextView positiveText;
    private TextView negativeText;
    private TextView titleText;
    private EditText positionText;
    private Context context;
    private View contentView;
    private Dialog dialog;

    public UwaDefPositionDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        this.dialog = this;
        initView();
    }

    private void initView() {
        // Views are inflated here, so the getters return working views before show is called.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_user_def_post_job_type, null, false);
        titleText = contentView.findViewById(R.id.textView44);
        positiveText = contentView.findViewById(R.id.textView46);
        negativeText = contentView.findViewById(R.id.textView45);
        positionText = contentView.findViewById(R.id.textPositionInput);
        this.setCancelable(false);
    }

    public TextView getPositiveText() {
        return positiveText;
    }

    public TextView getNegativeText() {
        return negativeText;
    }

    public EditText getPositionText() {
        return positionText;
    }

    @Override
    public void show() {
        // Shown first without focus so the immersive flags are applied before the window takes
        // focus; clearing the flag afterwards lets the EditText take focus and the soft keyboard.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        // 设置全屏沉浸
        fullScreenImmersive(getWindow().getDecorView());
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        getWindow().setContentView(contentView);
        getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().getDecorView().setPadding(PxUtil.dipToPx(45), 0, PxUtil.dipToPx(45), 0);
    }


    /**
     * 实现状态栏沉浸
     */
    private void fullScreenImmersive(View view) {
        //沉浸式粘性模式需要4.4及以上版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Sticky immersive hides the status and navigation bars, and a swipe from an edge
            // shows them only briefly; the layout flags keep content laid out as if the bars were
            // hidden.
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
