/*
 * Edits one job description passed in by the launching Intent and returns it to the caller
 * together with the position it was given. initChildrenView inflates the layout, and initView
 * reads the extras, fills the editor and its character counter, limits input to 1000 characters,
 * and wires up the toolbar save button, the sample link and keyboard padding. Saving returns
 * RESULT_OK with the text. Both back paths go through onBackWithCheckDataChange, which asks for
 * confirmation only after an edit and otherwise returns RESULT_CANCELED without the description
 * extra.
 */
package com.syvibex.mproduct.View.recruitment.boss.info.BossPostJobInfo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaRecruitmentFragmentActivity;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.Utils.SoftKeyBoardUitlListener;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaEditNoSaveTipDialog;

public class BossJobDescriptionActivity extends AbstractBaseUwaRecruitmentFragmentActivity{

    /**
     * Maximum number of characters the editor's LengthFilter accepts; the counter shows only the
     * current length, not this limit.
     */
    private final int editLengthLimit = 1000;
    private EditText editText;
    private ConstraintLayout inputLayout;
    private TextView tipText;
    private TextView showOther;
    /**
     * Sent back unchanged in every result so the caller can match the result to the row it came
     * from; it stays -1 when the launching intent lacks the extra.
     */
    private int actionPosition = -1;
    private String content = "";
    private TextView numCount;

    /**
     * Set to true on any edit, even one that restores the original text, and never reset.
     */
    private boolean isDataChange = false;

    @Override
    protected View initChildrenView(Intent intent) {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_job_description_edit, null, false);
        initView(view,intent);
        setNeedHideKeyboard(true);
        return view;
    }

    private void initView(View view, Intent intent){
        if (intent != null){
            try{
                // The same resource-based extra keys are used when the result is built in
                // setJobDescription, so the caller reads the result with the keys it sent.
                actionPosition = intent.getIntExtra(getString(R.string.intent_name_Action_Position),-1);
                content = intent.getStringExtra(getString(R.string.intent_name_Info_Job_Description));
                // A missing extra gives null, and the code below calls content.length(), so it
                // falls back to an empty string.
                if (content == null){
                    content = "";
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        //提示信息加文字点击
        tipText = view.findViewById(R.id.job_description_tip_content);
        tipText.setText(getTipSpan());
        tipText.setMovementMethod(LinkMovementMethod.getInstance());

        //切换范文/审核
        showOther = view.findViewById(R.id.show_other_edit_mode);
        showOther.setOnClickListener(v ->{
            goToShowOtherEdit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        //输入
        editText = view.findViewById(R.id.job_description_content);
        editText.setText(content);
        // Puts the cursor after the seeded text, for example at index 12 for a 12-character
        // description.
        editText.setSelection(content.length());

        //输入字数
        numCount = view.findViewById(R.id.job_description_num_count);
        numCount.setText(""+content.length());

        //输入限制
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(editLengthLimit)});
        // The watcher is added after setText, so filling in the initial text neither marks the
        // data as changed nor runs the counter update.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                numCount.setText(""+s.length());
                isDataChange = true;
            }
        });

        //保存
        setRightTextVisibility(View.VISIBLE);
        rightText.setBackgroundColor(getColor(R.color.uwa_blue_03));
        rightText.setText("保存");
        rightText.setWidth(PxUtil.dipToPx(48));
        rightText.setTextColor(getColor(R.color.white));
        rightText.setTextSize(13);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result has to be set before finish() so that it reaches the caller.
                saveJobDescription();
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        //键盘适应
        inputLayout = view.findViewById(R.id.input_constraint_layout);
        // While the keyboard is open, bottom padding equal to its height keeps the input area
        // above it; the 150dp top padding stays fixed in both states.
        SoftKeyBoardUitlListener.setListener(this, new SoftKeyBoardUitlListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                inputLayout.setPadding(0, PxUtil.dipToPx(150), 0,height);
            }

            @Override
            public void keyBoardHide(int height) {
                inputLayout.setPadding(0, PxUtil.dipToPx(150), 0,0);
            }
        });
    }

    private void saveJobDescription(){
        String job = editText.getText().toString();
        // Hides the keyboard before the screen finishes.
        closeInputManager();
        setJobDescription(RESULT_OK,job);
    }

    private void setJobDescription(int result,String jobDescription){
        Intent intent = new Intent();
        intent.putExtra(getString(R.string.intent_name_Action_Position),actionPosition);
        // The cancel paths pass null, so a cancelled result carries only the position extra.
        if (jobDescription!=null){
            intent.putExtra(getString(R.string.intent_name_Info_Job_Description),jobDescription);
        }
        setResult(result,intent);
    }

    @Override
    protected void onBarBackClick() {
        onBackWithCheckDataChange();
    }

    @Override
    public void onBackPressed() {
        onBackWithCheckDataChange();
    }

    private SpannableStringBuilder getTipSpan(){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("详细清晰的职位描述能获得更多求职者的关注；\n请不要填写违反广告法及包含歧视的词语，不要填写具体联系方式。");
        return spannableStringBuilder;
    }

    private void goToShowBadWordsView() {
        ToastUtil.showCenterTextToast("违规");
    }

    private void goToShowOtherEdit() {
        ToastUtil.showCenterTextToast("范本");
    }

    @Override
    protected void onDestroy() {
        closeInputManager();
        super.onDestroy();
    }

    private void closeInputManager(){
        // Hides the soft keyboard through the decor view's window token, which works whichever
        // view currently has focus.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null){
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),0);
        }
    }

    private void onBackWithCheckDataChange(){
        // When there are unsaved edits, the dialog decides: cancel keeps the editor open, and quit
        // discards the text and returns RESULT_CANCELED.
        if (isDataChange){
            //是否保存
            UwaEditNoSaveTipDialog uwaEditNoSaveTipDialog = new UwaEditNoSaveTipDialog(this);
            uwaEditNoSaveTipDialog.setListener(new UwaEditNoSaveTipDialog.EditNoSaveDialogListener() {
                @Override
                public void cancel(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void quit(Dialog dialog) {
                    setJobDescription(RESULT_CANCELED,null);
                    dialog.dismiss();
                    finish();
                }
            });
            uwaEditNoSaveTipDialog.show();
        }else {
            setJobDescription(RESULT_CANCELED,null);
            finish();
        }
    }
}
