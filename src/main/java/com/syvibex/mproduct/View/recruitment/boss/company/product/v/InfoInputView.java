/*
 * A compound form row with a label, an extra label hidden until text is given, a single EditText,
 * and a bottom line that can turn red to flag an error. The constructor inflates item_info_input,
 * and initView looks up its children; every other method depends on that having run. The
 * showErrorLineTip flag tracks whether the error is shown, so the line is repainted only when that
 * state changes. Any text change in the field clears the error automatically.
 */
package com.syvibex.mproduct.View.recruitment.boss.company.product.v;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvibex.mproduct.Base.BaseApplication.BaseApplication;
import com.syvibex.mproduct.R;

public class InfoInputView extends LinearLayout {

    private Context context;
    private ConstraintLayout contentLayout;

    private TextView inputTip;
    private TextView inputExtraTip;
    private EditText inputEdit;
    private View bottomLine;

    private boolean showErrorLineTip = false;
    /**
     * Both colours are read from the application context when the view is built. errorColor paints
     * the line for an error, and normalColor restores it.
     */
    private final int errorColor = BaseApplication.getBaseApplicationContext().getResources().getColor(R.color.uwa_red_F4);
    private final int normalColor = BaseApplication.getBaseApplicationContext().getResources().getColor(R.color.uwa_gray_EC);

    public InfoInputView(Context context) {
        this(context, null);
    }

    public InfoInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Inflated without a parent and then added, so the layout root becomes a child of this
        // LinearLayout. initView has to follow because it searches this inflated tree.
        contentLayout = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.item_info_input, null, false);
        addView(contentLayout);
        initView();
    }

    private void initView() {
        inputTip = contentLayout.findViewById(R.id.info_input_tip);
        inputExtraTip = contentLayout.findViewById(R.id.info_input_extra_tip);
        inputExtraTip.setVisibility(GONE);
        inputEdit = contentLayout.findViewById(R.id.info_edit_input);
        // Because this watcher is attached during construction, every edit, including text set
        // through setInputEdit, removes the red line, whatever other watchers are added later.
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                dismissErrorLineTip();
            }
        });
        bottomLine = contentLayout.findViewById(R.id.gray_ec_line);
    }

    /**
     * Replaces every existing filter on the field with one length limit. For example, 20 cuts
     * typed or pasted text off at 20 characters.
     */
    public void setMaxInputLength(int maxInputLength) {
        inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxInputLength)});
    }

    public void setInputTip(CharSequence charSequence) {
        inputTip.setText(charSequence);
    }

    /**
     * The extra tip starts GONE. The first call shows it, and it stays visible afterwards even if
     * later text is empty.
     */
    public void setInputExtraTip(CharSequence charSequence) {
        inputExtraTip.setText(charSequence);
        if (inputExtraTip.getVisibility() != VISIBLE) {
            inputExtraTip.setVisibility(VISIBLE);
        }
    }

    public void setInputEditHint(CharSequence charSequence) {
        inputEdit.setHint(charSequence);
    }

    public EditText getInputEdit() {
        return inputEdit;
    }

    public View getBottomLine() {
        return bottomLine;
    }

    public TextView getInputTip() {
        return inputTip;
    }

    public TextView getInputExtraTip() {
        return inputExtraTip;
    }

    public void setInputEdit(CharSequence charSequence) {
        if (inputEdit != null) {
            inputEdit.setText(charSequence);
        }
    }

    public void addInputWatcher(TextWatcher watcher) {
        if (inputEdit != null) {
            inputEdit.addTextChangedListener(watcher);
        }
    }

    /**
     * Does nothing when the error is already shown. dismissErrorLineTip is its counterpart and
     * also runs on every text change.
     */
    public void showErrorLineTip() {
        if (showErrorLineTip) {
            return;
        }
        bottomLine.setBackgroundColor(errorColor);
        showErrorLineTip = true;
    }

    public void dismissErrorLineTip() {
        if (!showErrorLineTip) {
            return;
        }
        bottomLine.setBackgroundColor(normalColor);
        showErrorLineTip = false;
    }

    /**
     * setInputType replaces the whole input type with plain text, and the field is then limited to
     * one visible line.
     */
    public void setSingleLineInput() {
        if (inputEdit == null) {
            return;
        }
        inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        inputEdit.setMaxLines(1);
    }
}
