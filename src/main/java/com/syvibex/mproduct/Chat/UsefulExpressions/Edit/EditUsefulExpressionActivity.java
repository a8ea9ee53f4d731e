/*
 * Screen for adding a new useful expression or editing an existing one. launcherActivity puts an
 * optional entry model and a user type into the intent. initData then tells the injected presenter
 * whether this is a create (no entry model, action 0) or an edit (action 1), and initView wires up
 * the title, the length-limited text box and the Done button. The presenter must be set up before
 * initView runs, because initView reads its action, limit and entry model. Tapping Done copies the
 * text into the entry model and calls requestEdit; success closes the screen, and failure shows
 * the server message.
 */
package com.syvibex.mproduct.Chat.UsefulExpressions.Edit;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.InjectPresenter2;
import com.syvibex.mproduct.Base.BaseTypeView.Single.AbstractBaseSingleChildrenActivity2;
import com.syvibex.mproduct.Chat.UsefulExpressions.UsefulExpressionEntryModel;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.StringUtil;

public class EditUsefulExpressionActivity extends AbstractBaseSingleChildrenActivity2 {

    private View editContentView;
    private ConstraintLayout inputLayout;
    private TextView inputCount;
    private EditText contentEditText;

    /**
     * When there is no entry model, the extra is left out, and initData reads its absence as a
     * request to create a new expression.
     */
    public static void launcherActivity(
            Context context,
            UsefulExpressionEntryModel entryModel,
            Integer userType) {

        Intent intent = new Intent(context, EditUsefulExpressionActivity.class);
        if (entryModel != null) {
            intent.putExtra("entryModel", entryModel);
        }
        intent.putExtra("userType", userType);
        context.startActivity(intent);
    }

    @Override
    protected View initChildrenView(Intent intent) {
        editContentView = LayoutInflater.from(this).inflate(R.layout.activity_edit_useful_expression, null, false);
        initData(intent);
        return editContentView;
    }

    @InjectPresenter2
    EditUsefulExpressionPresenter presenter;

    /**
     * A null intent hides the child layout and skips initView, so inputCount, contentEditText and
     * inputLayout are never assigned in that case.
     */
    private void initData(Intent intent) {
        if (intent == null) {
            setChildrenLayoutGone();
        } else {
            UsefulExpressionEntryModel entryModel = (UsefulExpressionEntryModel) intent.getSerializableExtra("entryModel");
            // A missing userType extra reads as -1, which fails the presenter's userType > 0
            // guard, so later requests are skipped without any callback.
            Integer userType = intent.getIntExtra("userType", -1);
            if (entryModel == null) {
                presenter.setAction(0);
                presenter.setEntryModel(new UsefulExpressionEntryModel());
            } else {
                presenter.setAction(1);
                presenter.setEntryModel(entryModel);
            }
            presenter.setUserType(userType);
            setNeedHideKeyboard(true);

            initView(editContentView);
        }
    }

    private void initView(View rootView) {

        rightText.setVisibility(View.VISIBLE);
        rightText.setText("完成");
        rightText.setOnClickListener(view -> {
            onAccomplishClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Done starts disabled; the text watcher enables it once the box holds non-blank text.
        setRightTextAble(false);

        titleText.setVisibility(View.VISIBLE);
        if (presenter.getAction() == 0) {
            titleText.setText("添加常用语");
        }else if (presenter.getAction() == 1) {
            titleText.setText("编辑常用语");
        }

        TextView numberLimitTip = rootView.findViewById(R.id.input_text_number_limit_tip);
        numberLimitTip.setText(presenter.getInputLimit() + "");
        inputCount = rootView.findViewById(R.id.input_text_number_count);
        contentEditText = rootView.findViewById(R.id.limit_input_content);
        contentEditText.setHint("请输入您的常用回复，请不要填写 QQ，微信等联系方式或广告信息，否则系统将封禁您的账号。");

        // The length filter blocks input beyond the presenter's limit of 200, so the counter can
        // never pass the tip shown beside it.
        contentEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(presenter.getInputLimit())});
        contentEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length followed by a slash, e.g. 12 typed
                // characters give "12/", with the limit tip placed after it in the layout.
                inputCount.setText(s.length() + "/");
                setRightTextAble(!StringUtil.isBlank(s));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        inputLayout = (ConstraintLayout) rootView.findViewById(R.id.info_content_layout);
        // The watcher is attached before this prefill, so setting an existing expression's text
        // also runs afterTextChanged and enables Done when that text is non-blank.
        initContentEditText(presenter.getEntryModel().getContent().toString());
    }

    /**
     * Switches Done between fully opaque and enabled, and half opaque and disabled; the early
     * returns skip the change when the button is already in the requested state.
     */
    private void setRightTextAble(Boolean enabled) {
        if (enabled) {
            if (rightText.isEnabled())
                return;
            rightText.setAlpha(1f);
            rightText.setEnabled(true);
        } else {
            if (rightText.isEnabled() == false)
                return;
            rightText.setAlpha(0.5f);
            rightText.setEnabled(false);
        }
    }

    private void onAccomplishClick() {
        if (presenter != null && contentEditText != null) {
            Editable editableText = contentEditText.getText();
            // TextUtils.isEmpty rejects only zero-length text; whitespace-only text is held back
            // by the disabled Done button instead.
            if (TextUtils.isEmpty(editableText))
                return;

            presenter.getEntryModel().setContent(editableText);
            presenter.requestEdit(new BaseRecruitmentModel.BaseModelCallback() {
                @Override
                public void modelSuccess(Object model) {
                    // finish is wrapped in runOnUiThread so it runs on the main thread whichever
                    // thread delivers the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                }

                @Override
                public void modelFail(Object error) {
                    // Only ErrorBean failures produce a toast; any other error object is dropped
                    // without feedback.
                    if (error instanceof UwaRecruitmentDataBean.ErrorBean) {
                        showToast(((UwaRecruitmentDataBean.ErrorBean) error).getMessage());
                    }
                }
            });
        }
    }

    @Override
    protected void onBarBackClick() {
        super.onBarBackClick();
    }

    private void initContentEditText(String content) {
        contentEditText.setText(content);
        // Places the cursor after the prefilled text so typing continues from its end.
        contentEditText.setSelection(content.length());
        inputCount.setText(content.length() + "/");
    }

}
