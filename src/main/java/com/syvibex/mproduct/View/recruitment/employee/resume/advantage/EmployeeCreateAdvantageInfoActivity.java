/*
 * Runs the first-time résumé step for the personal-advantage text. initChildrenView wires the skip
 * and "下一步" buttons to the presenter, adds a live character counter capped at
 * presenter.getLengthLimit(), and pads the input area above the soft keyboard while it is shown.
 * The field starts empty, and onStart calls presenter.getDataFromServe() on every start. Back
 * first compares the typed text with presenter.getContent() and flags a change if they differ,
 * then leaves the decision to the presenter.
 */
package com.syvibex.mproduct.View.recruitment.employee.resume.advantage;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.Presenter.recruitment.employee.resume.info.advantage.EmployeeEditAdvantageInfoPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.Utils.SoftKeyBoardUitlListener;
import com.syvibex.mproduct.UwaWidget.widget.recruitment.UwaBottomButton;

/**
 * 求职者简历-个人优势 (first résumé creation): "下一步" saves and goes on to the project list,
 * "跳过" goes there without saving.
 */
public class EmployeeCreateAdvantageInfoActivity extends AbstractBaseUwaRecruitmentFragmentActivity {
    @InjectPresenter
    private EmployeeEditAdvantageInfoPresenter presenter;
    /**
     * Counter text such as "12/"; the limit itself is written once into the separate
     * input_text_number_limit_tip view.
     */
    private TextView inputCount;
    private EditText contentEditText;

    @Override
    protected View initChildrenView(Intent intent) {
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_employee_advantage_info, null, false);
        rightText.setText("跳过");
        rightText.setOnClickListener(v -> {
            presenter.gotoNextView();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        UwaBottomButton saveButton = rootView.findViewById(R.id.save_advantage_info_button);
        ((TextView) rootView.findViewById(R.id.recruitment_info_tip_content)).setText("秀出核心优势   迅速吸引招聘方注意");
        saveButton.setText("下一步");
        saveButton.setOnClickListener(v -> {
            // The raw Editable goes to the presenter, which gets the text as it is when the button
            // is pressed.
            presenter.goNextAfterSaveData(contentEditText.getText());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ((TextView) rootView.findViewById(R.id.recruitment_info_title_tip)).setText("你的优势亮点");
        ((TextView) rootView.findViewById(R.id.input_text_number_limit_tip)).setText(presenter.getLengthLimit() + "");
        inputCount = rootView.findViewById(R.id.input_text_number_count);
        contentEditText = rootView.findViewById(R.id.limit_input_content);
        contentEditText.setHint("请简要描述你的职业优势，最少输入10个字");
        // This replaces any filters the layout set, so the length limit is the only input filter
        // on this field.
        contentEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(presenter.getLengthLimit())});
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including programmatic setText calls such as
                // initContentEditText.
                inputCount.setText(s.length() + "/");
            }
        });
        ConstraintLayout inputLayout = rootView.findViewById(R.id.info_content_layout);
        // Lift the input area above the soft keyboard while it is shown
        SoftKeyBoardUitlListener.setListener(this, new SoftKeyBoardUitlListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Subtracts 90dp so the padding is a little smaller than the keyboard; for
                // example, a 900 px keyboard at density 3 (90dp = 270 px) gives 630 px of bottom
                // padding.
                inputLayout.setPadding(0, 0, 0, height - PxUtil.dipToPx(90));
            }

            @Override
            public void keyBoardHide(int height) {
                inputLayout.setPadding(0, 0, 0, 0);
            }
        });
        // The field and counter must be set up first: inputCount and contentEditText are assigned
        // above, and this call uses both.
        initContentEditText("");
        presenter.getEmployeeUserType();
        return rootView;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from another screen, not only on first creation.
        presenter.getDataFromServe();
    }

    /**
     * Sets the text, puts the cursor at its end and shows the count, so "" gives an empty field
     * and "0/"; content must be non-null because its length is read.
     */
    public void initContentEditText(String content) {
        contentEditText.setText(content);
        contentEditText.setSelection(content.length());
        inputCount.setText(content.length() + "/");
    }

    @Override
    protected void onBarBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Marks the data as changed only when the field differs from presenter.getContent(); equal
        // text leaves the change flag as it is.
        if (!contentEditText.getText().toString().equals(presenter.getContent())) {
            presenter.setDataChange();
        }
        // super.onBackPressed is not called, so whether the screen closes is left entirely to the
        // presenter.
        presenter.onBackWithCheckDataChange();
    }

    /**
     * The skip label is set up in initChildrenView, but it only becomes visible through this call.
     */
    public void showSkipButton() {
        rightText.setVisibility(View.VISIBLE);
    }
}
