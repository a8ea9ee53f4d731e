/*
 * Shows a non-cancelable dialog with one message and one button, sized to its content and centered
 * on a transparent background. The fluent setters return the dialog, so the text and the click
 * handling can be chained before show. The button has no click action until setPostOnClick is
 * called.
 */
package com.syvibex.mproduct.UwaWidget.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvibex.mproduct.R;

public class RecruitmentSingleInfoTipDialog extends Dialog {

    private TextView positiveText;
    private TextView messageText;
    private Context context;
    private View contentView;
    private Dialog dialog;

    public RecruitmentSingleInfoTipDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        this.dialog = this;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.widget_recruitment_single_info_tip_dialog, null, false);
        positiveText = contentView.findViewById(R.id.recruitment_dialog_tip_button);
        messageText = contentView.findViewById(R.id.recruitment_dialog_tip_message);
        // Back press and outside touches do not close it, so dismissal rests on the listener given
        // to setPostOnClick or on calling code.
        this.setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
        // No immersive flags are set here; the content view goes in after super.show() and the
        // window wraps its content both ways.
        getWindow().setContentView(contentView);
        getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public RecruitmentSingleInfoTipDialog setPostButtonText(CharSequence text) {
        positiveText.setText(text);
        return this;
    }

    public RecruitmentSingleInfoTipDialog setMessageText(CharSequence text) {
        messageText.setText(text);
        return this;
    }

    public RecruitmentSingleInfoTipDialog setPostOnClick(View.OnClickListener listener) {
        positiveText.setOnClickListener(listener);
        return this;
    }
}
