/*
 * Edits the personal-advantage text of an existing résumé. The presenter reads its data from the
 * intent first, and the field is then filled with presenter.getContent(), or with "" when that is
 * null. The same character counter and length filter as on the creation screen apply. Back marks a
 * change when the text differs from the loaded content, then hands the decision to the presenter.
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

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.Presenter.recruitment.employee.resume.info.advantage.EmployeeEditAdvantageInfoPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.widget.recruitment.UwaBottomButton;

/**
 * 求职者简历-个人优势修改 (from the résumé centre): starts from the advantage in the résumé passed
 * in the intent; "保存" saves and returns RESULT_OK.
 */
public class EmployeeModifyAdvantageInfoActivity extends AbstractBaseUwaRecruitmentFragmentActivity {
    @InjectPresenter
    private EmployeeEditAdvantageInfoPresenter presenter;
    private TextView inputCount;
    private EditText contentEditText;

    @Override
    protected View initChildrenView(Intent intent) {
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_employee_advantage_info, null, false);
        // Must run before presenter.getContent() is read further down, because the initial text
        // comes from the data this call reads.
        presenter.getDataFromIntent(intent);
        UwaBottomButton saveButton = rootView.findViewById(R.id.save_advantage_info_button);
        ((TextView) rootView.findViewById(R.id.recruitment_info_tip_content)).setText("秀出核心优势   迅速吸引招聘方注意");
        ((TextView) rootView.findViewById(R.id.recruitment_info_title_tip)).setText("你的优势亮点");
        ((TextView) rootView.findViewById(R.id.input_text_number_limit_tip)).setText(presenter.getLengthLimit() + "");
        saveButton.setText("保存");
        saveButton.setOnClickListener(v -> {
            // Saving is delegated to the presenter with the current text; this activity sets no
            // result itself.
            presenter.finishAfterSaveData(contentEditText.getText());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        inputCount = rootView.findViewById(R.id.input_text_number_count);
        contentEditText = rootView.findViewById(R.id.limit_input_content);
        contentEditText.setHint("请简要描述你的职业优势，最少输入10个字");
        // The filter is installed before the initial setText, so the loaded text also passes
        // through it.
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
                inputCount.setText(s.length() + "/");
            }
        });
        // A null value shows an empty field with "0/" on the counter instead of failing on setText
        // or length().
        String content = presenter.getContent() == null ? "" : presenter.getContent();
        contentEditText.setText(content);
        contentEditText.setSelection(content.length());
        inputCount.setText(content.length() + "/");
        setNeedHideKeyboard(true);
        return rootView;
    }

    @Override
    protected void onBarBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Uses the same null-to-"" mapping as the initial fill, so an untouched empty field is not
        // flagged as changed.
        String content = presenter.getContent() == null ? "" : presenter.getContent();
        if (!contentEditText.getText().toString().equals(content)) {
            presenter.setDataChange();
        }
        // super.onBackPressed is never reached; the presenter decides whether to close or to ask
        // first.
        presenter.onBackWithCheckDataChange();
    }
}
