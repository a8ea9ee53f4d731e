/*
 * Full-screen text editor that takes a title and starting text from the launching Intent and lets
 * the user edit up to lengthLimit characters while a counter tracks the length. Pressing rightText
 * returns the text with RESULT_OK under the same extra key it was read from, so the caller reads
 * back the edited text under the key it sent. Backing out returns RESULT_CANCELED, first asking
 * through UwaEditNoSaveTipDialog if isDataChange was set by an edit. The input layout's bottom
 * padding follows the soft keyboard's height, and the keyboard is hidden when the activity is
 * destroyed.
 */
package com.syvibex.mproduct.View.recruitment.common.input.infoinputView;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.SoftKeyBoardUitlListener;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaEditNoSaveTipDialog;

public class ContentInfoInputActivity extends AbstractBaseUwaRecruitmentFragmentActivity {

    /**
     * Used both for the LengthFilter and as the shown maximum, so changing it here changes the cap
     * and the label together.
     */
    private int lengthLimit = 1000;
    private String topTitleText = "";
    private String content = "";
    /**
     * Set by the first edit and never cleared, so editing the text back to its original still
     * counts as a change.
     */
    private boolean isDataChange = false;
    private ConstraintLayout inputLayout;

    /**
     * Called by the base activity with the launch Intent; the returned root is what the base class
     * shows, so views must be set up before it returns.
     */
    @Override
    protected View initChildrenView(Intent intent) {

        View rootView = LayoutInflater.from(this).inflate(R.layout.resume_content_info_input_activity, null, false);
        initView(rootView, intent);
        return rootView;
    }

    private void initView(View view, Intent intent) {

        // Missing extras leave both strings as "" so the length, hint and selection calls below
        // never see null.
        if (intent != null) {
            try {
                topTitleText = intent.getStringExtra(getString(R.string.intent_name_Info_Top_Title));
                content = intent.getStringExtra(getString(R.string.intent_name_Info_Content));
                if (topTitleText == null)
                    topTitleText = "";
                if (content == null)
                    content = "";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        TextView title = view.findViewById(R.id.recruitment_info_title_tip);
        title.setText(topTitleText);

        TextView contentLimitNumberTip = view.findViewById(R.id.input_text_number_limit_tip);
        // The limit label and the count label form the counter together: starting text of 12
        // characters shows "12/" beside "1000".
        contentLimitNumberTip.setText(lengthLimit + "");
        final TextView currentTextLength = view.findViewById(R.id.input_text_number_count);
        currentTextLength.setText(content.length() + "/");

        EditText limitInputEditText = view.findViewById(R.id.limit_input_content);
        limitInputEditText.setHint("请填写" + topTitleText);
        // The text is filled in before the TextWatcher is added, so loading the starting text does
        // not set isDataChange.
        limitInputEditText.setText(content);
        // Puts the cursor after the last character of the starting text; content.length() is
        // within range because the same text was just set.
        limitInputEditText.setSelection(content.length());
        limitInputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(lengthLimit)});
        limitInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the counter in step with every edit, including paste and delete.
                currentTextLength.setText(s.length() + "/");
                isDataChange = true;
            }
        });

        rightText.setVisibility(View.VISIBLE);
        rightText.setText("确定");
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set before finish() so it is the result the caller receives.
                setSaveContentResult(limitInputEditText.getText().toString());
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        inputLayout = view.findViewById(R.id.info_content_layout);
        SoftKeyBoardUitlListener.setListener(this, new SoftKeyBoardUitlListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Bottom padding equal to the keyboard height keeps the input area above the
                // keyboard; hiding resets it to 0.
                inputLayout.setPadding(0, 0, 0, height);
            }

            @Override
            public void keyBoardHide(int height) {
                inputLayout.setPadding(0, 0, 0, 0);
            }
        });
    }

    /**
     * The back control goes through the unsaved-change check instead of closing directly.
     */
    @Override
    protected void onBarBackClick() {
        onBackWithCheckDataChange();
    }

    private void onBackWithCheckDataChange() {
        // With changes, the dialog decides: cancel only dismisses and keeps the user here, quit
        // returns RESULT_CANCELED and closes.
        if (isDataChange) {
            UwaEditNoSaveTipDialog editNoSaveTipDialog = new UwaEditNoSaveTipDialog(this);
            editNoSaveTipDialog.setListener(new UwaEditNoSaveTipDialog.EditNoSaveDialogListener() {
                @Override
                public void cancel(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void quit(Dialog dialog) {
                    setResult(RESULT_CANCELED);
                    dialog.dismiss();
                    finish();
                }
            });
            editNoSaveTipDialog.show();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Packs the text under intent_name_Info_Content and marks the result RESULT_OK; it does not
     * close the activity.
     */
    private void setSaveContentResult(String resultContent) {
        Intent intent = new Intent();
        intent.putExtra(getString(R.string.intent_name_Info_Content), resultContent);
        setResult(RESULT_OK, intent);
    }

    @Override
    protected void onDestroy() {
        // The keyboard is hidden before super.onDestroy() while the window and its token are still
        // available.
        closeInputManager();
        super.onDestroy();
    }

    private void closeInputManager() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

}
