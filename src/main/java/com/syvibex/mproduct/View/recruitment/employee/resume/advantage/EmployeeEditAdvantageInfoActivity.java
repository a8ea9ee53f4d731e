/*
 * Runs the resume step where the job seeker describes their strengths in one free-text field,
 * capped at the presenter's length limit. The base activity asks initChildrenView for the content
 * view, which inflates the layout and wires every widget through initView. The presenter reloads
 * data on each onStart, and initContentEditText and showSkipButton are public entry points for
 * setting the text and revealing the skip action. The bottom button hands the current text to the
 * presenter to save and continue, skip continues without saving, and both back paths compare the
 * text with the presenter's stored content before the presenter decides how to leave.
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

public class EmployeeEditAdvantageInfoActivity extends AbstractBaseUwaRecruitmentFragmentActivity {
    @InjectPresenter
    private  EmployeeEditAdvantageInfoPresenter presenter;
    private TextView inputCount;
    private EditText contentEditText;
    private ConstraintLayout inputLayout;
    private UwaBottomButton saveButton;

    @Override
    protected View initChildrenView(Intent intent) {
        // Inflated with a null parent and attachToRoot false, so this method does not attach the
        // view; it only returns it.
        View mRootView = LayoutInflater.from(EmployeeEditAdvantageInfoActivity.this).inflate(R.layout.activity_employee_advantage_info, null,false);
        initView(mRootView,intent);
        return mRootView;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from another screen, so the presenter is asked
        // for the data again each time the activity becomes visible.
        presenter.getDataFromServe();
    }

    private void initView( View rootView, Intent intent) {
            // rightText comes from the base activity; here it gets the escaped label and becomes a
            // skip action that moves to the project step without saving.
            rightText.setText("\u8df3\u8fc7");
            rightText.setOnClickListener(v -> {
                presenter.gotoEditProjectView();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        saveButton = (UwaBottomButton) rootView.findViewById(R.id.save_advantage_info_button);
        ((TextView)rootView.findViewById(R.id.recruitment_info_tip_content)).setText("\u79c0\u51fa\u6838\u5fc3\u4f18\u52bf   \u8fc5\u901f\u5438\u5f15\u62db\u8058\u65b9\u6ce8\u610f");
        saveButton.setText("\u4e0b\u4e00\u6b65");
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getEditContent returns the field's live Editable, so the presenter sees the text
                // as it is at click time.
                presenter.goEditProjectAfterSaveData(getEditContent());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ((TextView)rootView.findViewById(R.id.recruitment_info_title_tip)).setText("\u4f60\u7684\u4f18\u52bf\u4eae\u70b9");
        ((TextView)rootView.findViewById(R.id.input_text_number_limit_tip)).setText(presenter.getLengthLimit()+"");
        inputCount = rootView.findViewById(R.id.input_text_number_count);
        contentEditText = rootView.findViewById(R.id.limit_input_content);
        contentEditText.setHint("\u8bf7\u7b80\u8981\u63cf\u8ff0\u4f60\u7684\u804c\u4e1a\u4f18\u52bf\uff0c\u6700\u5c11\u8f93\u516510\u4e2a\u5b57");
        contentEditText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(presenter.getLengthLimit())});
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the count and a slash are written; the limit sits in the separate tip view
                // set above, so with a limit of 500 and 12 characters typed this view reads "12/"
                // beside "500".
                inputCount.setText(s.length()+"/");
            }
        });
        inputLayout = rootView.findViewById(R.id.info_content_layout);
        // Lift the input area above the soft keyboard while it is shown
        SoftKeyBoardUitlListener.setListener(EmployeeEditAdvantageInfoActivity.this, new SoftKeyBoardUitlListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Bottom padding is the keyboard height less 90dp; an 800px keyboard on a
                // 3x-density screen gives 800 - 270 = 530px.
                inputLayout.setPadding(0,0,0,height - PxUtil.dipToPx(90));
            }

            @Override
            public void keyBoardHide(int height) {
                inputLayout.setPadding(0,0,0,0);
            }
        });
        // Starts from an empty field with the count at "0/" until content is set again.
        initContentEditText("");
        if (presenter != null) {
            presenter.getEmployeeUserType();
        }
    }

    /**
     * Replaces the text, puts the cursor after the last character and refreshes the count; content
     * must not be null, because its length is read.
     */
    public void initContentEditText(String content){
            contentEditText.setText(content);
            contentEditText.setSelection(content.length());
            inputCount.setText(content.length()+"/");
    }

    private CharSequence getEditContent(){
        return contentEditText.getText();
    }

    /**
     * Marks the data as changed when the text differs from the loaded content, then leaves.
     */
    @Override
    protected void onBarBackClick() {
        // Exact string comparison, so any added or removed whitespace also counts as a change;
        // setDataChange has to run before onBackWithCheckDataChange for the check to see it.
        if (!contentEditText.getText().toString().equals(presenter.getContent())){
            presenter.setDataChange();
        }
        presenter.onBackWithCheckDataChange();
    }

    @Override
    public void onBackPressed() {
        // Same check as the toolbar back button so both exits behave alike; super.onBackPressed is
        // not called, leaving how to finish to the presenter.
        if (!contentEditText.getText().toString().equals(presenter.getContent())){
            presenter.setDataChange();
        }
        presenter.onBackWithCheckDataChange();
    }

    public void showSkipButton(){
        // Reveals the skip action that initView labelled and wired.
        rightText.setVisibility(View.VISIBLE);
    }
}
