/*
 * Screen that edits one text field of the user's profile or a project, configured through the
 * presenter from the field type in the launching Intent. Callers start it with
 * launcherActivityForResult. init loads the previous text, sets the limits and a weighted length
 * counter, and shows a public/private switch only for the company/school type. On save, nickname,
 * personal description and company go to the server through the presenter, and the screen finishes
 * with RESULT_OK only after the server reports success. Project name and project description are
 * returned straight to the caller. hasEdit records user changes so that back navigation can ask
 * for confirmation.
 */
package com.syvibex.mproduct.user_account.UserInfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.User.ChannelSettingInfoApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.UwaRecruitmentDataBean;
import com.syvibex.mproduct.Base.BaseMVP.BaseModel.BaseRecruitmentModel;
import com.syvibex.mproduct.Base.BaseMVP2.presenter.InjectPresenter2;
import com.syvibex.mproduct.Base.BaseTypeView.Single.AbstractBaseSingleChildrenActivity2;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.Helper.SaHelper;
import com.syvibex.mproduct.Utils.MobileInfoUtil;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.Utils.SpanStringUtil;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.UwaWidget.widget.AllDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改个人信息的 - 输入文本信息
 * 需要传入上次编辑的内容(可以为null)
 */
public class EditInfoTextActivity extends AbstractBaseSingleChildrenActivity2 {

    @InjectPresenter2
    private EditInfoPresenter presenter;

    /**
     * This overload passes false as the display flag, so the company switch starts unchecked. A
     * null activity makes both overloads return without launching anything.
     */
    public static void launcherActivityForResult(Activity activity, int request, String showText, String editContentType) {
        if (activity == null) {
            return;
        }

        Intent intent = initLauncherBaseIntent(activity, showText, editContentType, false);
        activity.startActivityForResult(intent, request);
    }

    public static void launcherActivityForResult(Activity activity, int request, String showText, String editContentType, boolean isDisplay) {
        if (activity == null) {
            return;
        }

        Intent intent = initLauncherBaseIntent(activity, showText, editContentType, isDisplay);
        activity.startActivityForResult(intent, request);
    }

    /**
     * A null showText is stored as "", so intents built here always carry a non-null previous
     * content.
     */
    private static Intent initLauncherBaseIntent(Activity activity, String showText, String editContentType, boolean isDisplay) {
        Intent intent = new Intent(activity, EditInfoTextActivity.class);
        intent.putExtra(EditInfoPresenter.editContentTypeKey, editContentType);
        intent.putExtra(EditInfoPresenter.lastEditContentKey, showText == null ? "" : showText);
        intent.putExtra(EditInfoPresenter.showDisplayType, isDisplay);
        return intent;
    }

    private EditText editText;
    private TextView inputCount;
    private TextView initContentTip;
    /**
     * Stays 0 until init reads it from the presenter. It then serves as both the counter
     * denominator and the MaxTextTwoLengthFilter limit.
     */
    private int inputMax = 0;

    @Override
    protected View initChildrenView(Intent intent) {
        return LayoutInflater.from(this).inflate(R.layout.layout_edit_info, null, false);
    }

    /**
     * 用户选择保存后，不论是否修改，都需要保存，保存后都会关闭当前界面
     * 有修改时点击返回关闭编辑界面，会弹窗确认是否退出
     */
    private boolean hasEdit = false;

    @Override
    protected void init() {
        super.init();
        // This must come before any other presenter call, because every presenter getter branches
        // on the type read here.
        presenter.initPresenterData(getIntent());

        editText = findViewById(R.id.info_edit_input);
        inputCount = findViewById(R.id.input_limit_tip);
        initContentTip = findViewById(R.id.input_content_tip);

        inputMax = presenter.getEditMaxContentSize();

        titleText.setText(presenter.getEditTitle());
        initContentTip.setText(presenter.getEditContentTip());

        editText.setHint(presenter.getEditHintText());
        editText.setMinHeight(presenter.getMinEditHeightPx());

        // Caps the editor at half the screen height minus 24 dp. For example, with a 2000 px
        // screen and dipToPx(24) = 72, the cap is 1000 - 72 = 928 px. Math.max keeps the cap from
        // going negative.
        int max = (MobileInfoUtil.getDeviceHeight(this) / 2) - PxUtil.dipToPx(24);
        max = Math.max(max, 0);
        editText.setMaxHeight(max);

        titleText.setTextSize(17);
        titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleText.setTextColor(getResources().getColor(R.color.uwa_black_2F, null));

        allView.setBackgroundResource(R.color.uwa_white_FF);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("保存");

        // Shows 0/inputMax until the text is set. The setText below fires afterTextChanged, which
        // replaces this with the real count.
        refreshInputCount(0);

        // The filter is installed before setText, and TextView applies its filters to setText as
        // well, so the previous content is also held to the limit.
        editText.setFilters(new InputFilter[]{new MaxTextTwoLengthFilter(inputMax)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                hasEdit = true;
                refreshInputCount(getTextLength(String.valueOf(editable)));
            }
        });
        // setText fires the watcher, which sets hasEdit to true. That is why the next line resets
        // hasEdit, so that loading the old text alone never triggers the exit prompt.
        editText.setText(TextUtils.isEmpty(presenter.getLastEditContent()) ? "" : presenter.getLastEditContent());

        hasEdit = false;

        initDifferentView();

        // Places the caret after the last character, focuses the field and opens the keyboard. The
        // null checks skip this if either reference is gone by the time the runnable runs.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (presenter == null || editText == null) {
                    return;
                }
                int selection = String.valueOf(editText.getText()).length();
                editText.setSelection(selection);
                editText.requestFocus();
                showSoftInput(editText);
            }
        }, 300);
    }

    private View displaySwitchLayout;
    private TextView displayTextTip;
    private Switch displaySwitch;

    /**
     * Only the company type looks up the switch. For every other type displaySwitch stays null,
     * and checkSaveData and setResultAndFinish rely on that to omit the display flag.
     */
    private void initDifferentView() {
        if (presenter.isUserCompanyEditType()) {
            displaySwitchLayout = findViewById(R.id.display_switch_layout);
            displaySwitchLayout.setVisibility(View.VISIBLE);

            displayTextTip = findViewById(R.id.display_tip);
            displayTextTip.setText("公开");

            displaySwitch = findViewById(R.id.display_switch);
            displaySwitch.setChecked(presenter.isDisplay());
            // Toggling the switch counts as an edit, so leaving afterwards shows the confirmation
            // dialog.
            displaySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                hasEdit = true;
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            });

        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        rightText.setOnClickListener(view -> {
            checkSaveData();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    private void refreshInputCount(int count) {
        if (inputCount != null) {
            inputCount.setText(getInputLimitTipText(count));
        }
    }

    /**
     * Builds a two-part label: the count in blue followed by "/max" in grey, both at size 12. For
     * example, count 7 with inputMax 15 reads "7/15".
     */
    private CharSequence getInputLimitTipText(Integer count) {

        List<SpanStringUtil.SpanStringListItem> list = new ArrayList<>();
        int textSize = 12;
        String numText = "" + count;
        SpanStringUtil.SpanStringListItem listItem = new SpanStringUtil.SpanStringListItem(numText, textSize, Color.parseColor("#036BFF"));
        list.add(listItem);

        String maxText = "/" + inputMax;
        listItem = new SpanStringUtil.SpanStringListItem(maxText, textSize, Color.parseColor("#A8A8AA"));
        list.add(listItem);

        CharSequence span = SpanStringUtil.setSpanString(list);

        return span;
    }

    /**
     * The text is trimmed first, so whitespace-only input counts as empty. Nickname and project
     * name reject empty input with a toast. The two description types accept empty input. An empty
     * company forces the switch off, so empty content is always sent with "none".
     */
    private void checkSaveData() {
        if (editText == null || presenter == null) {
            return;
        }
        String content = "";
        if (editText.getText() != null) {
            content = editText.getText().toString().trim();
        }
        if (presenter.isNickNameEditType()) {
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showCenterTextToast("输入内容不合法");
                return;
            }
            upDataUserNickname(content);
        } else if (presenter.isUserDesEditType()) {
            upDataUserDes(content);
        } else if (presenter.isProjectNameEditType()) {
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showCenterTextToast("输入内容不合法");
                return;
            }
            setResultAndFinish(content);
        } else if (presenter.isProjectDesEditType()) {
            setResultAndFinish(content);
        } else if (presenter.isUserCompanyEditType()) {
            if (TextUtils.isEmpty(content)) {
                if (displaySwitch != null) {
                    displaySwitch.setChecked(false);
                }
            }
            boolean isDisplay = displaySwitch != null && displaySwitch.isChecked();
            upDataUserOrganization(content, isDisplay);
        }
    }

    /**
     * The display flag is added only when the switch exists, which means only for the company
     * type.
     */
    private void setResultAndFinish(String content) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra(EditInfoPresenter.editContentResultKey, content);
        if (displaySwitch != null) {
            resultIntent.putExtra(EditInfoPresenter.editContentDisplayResultKey, displaySwitch.isChecked());
        }
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    private void upDataUserNickname(String newNickname) {
        ChannelSettingInfoApi.EditChannelInfoRequestBean bean = new ChannelSettingInfoApi.EditChannelInfoRequestBean();
        bean.setName(newNickname);
        upDataSettingData(newNickname, bean);
    }

    private void upDataUserDes(String des) {
        ChannelSettingInfoApi.EditChannelInfoRequestBean bean = new ChannelSettingInfoApi.EditChannelInfoRequestBean();
        bean.setDescriptionText(des);
        upDataSettingData(des, bean);
    }

    private void upDataUserOrganization(String organization, boolean isPublic) {
        ChannelSettingInfoApi.EditChannelInfoRequestBean bean = new ChannelSettingInfoApi.EditChannelInfoRequestBean();
        bean.setOrganization(organization);
        // The server receives the string "display" or "none", not a boolean.
        bean.setOrganizationDisplay(isPublic ? "display" : "none");
        upDataSettingData(organization, bean);
    }

    /**
     * content is the trimmed text that goes back to the caller on success. The loading dialog is
     * dismissed in both the success and failure callbacks.
     */
    private void upDataSettingData(String content, ChannelSettingInfoApi.EditChannelInfoRequestBean bean) {
        if (presenter == null) {
            return;
        }
        showLoadingDialog();

        presenter.upDataChannelSettingInfo(bean, new BaseRecruitmentModel.BaseModelCallback<ChannelSettingInfoApi.EditChannelInfoResultBean>() {
            @Override
            public void modelSuccess(ChannelSettingInfoApi.EditChannelInfoResultBean successResult) {
                dismissLoadingDialog();
                // Sending the popup event, the analytics update and setResultAndFinish are posted
                // through runOnUiThread, so they run on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sendUserInfoEditPopupEvent(successResult);
                        if (presenter != null && presenter.isNickNameEditType()) {
                            // Only a nickname change updates the "nickname" profile property in
                            // SaHelper.
                            SaHelper.getInstance().upDataProfileSet("nickname", content);
                        }
                        setResultAndFinish(content);
                    }
                });
            }

            @Override
            public void modelFail(UwaRecruitmentDataBean.ErrorBean errorBean) {
                dismissLoadingDialog();
                showToast(errorBean.getMessage());
            }
        });
    }

    /**
     * Forwards the popup data from the server response to subscribers of EditUserInfoPopupEvent on
     * the default EventBus. A null response posts nothing.
     */
    private void sendUserInfoEditPopupEvent(ChannelSettingInfoApi.EditChannelInfoResultBean result) {
        if (result == null) {
            return;
        }
        EditUserInfoActivity.EditUserInfoPopupEvent event = new EditUserInfoActivity.EditUserInfoPopupEvent();
        event.setBean(result.getPopupInfoBean());
        EventBus.getDefault().post(event);
    }

    @Override
    protected void onBarBackClick() {
        // When checkBack has shown the dialog, the default back handling is skipped, and the
        // screen closes only if the user chooses the positive button.
        if (checkBack()) {
            return;
        }
        super.onBarBackClick();
    }

    /**
     * Returns hasEdit, and shows the dialog as a side effect when it is true. A true result tells
     * the caller not to close the screen itself.
     */
    private boolean checkBack() {
        if (hasEdit) {
            AllDialog dialog = new AllDialog(this, "normalDialog");
            dialog.setMessageText("操作提示");
            dialog.setMessageText("内容未保存，确定要退出吗？");
            dialog.setNegativeText("取消");
            dialog.setPositiveText("确定");
            dialog.setListener(new AllDialog.InfoTipDialogListener() {
                @Override
                public void positive(Dialog dialog) {
                    dialog.dismiss();
                    finish();
                }

                @Override
                public void negative(Dialog dialog) {
                    dialog.dismiss();
                }
            });
            dialog.setFull(false);
            dialog.show();
        }
        return hasEdit;
    }

    /**
     * The sum is truncated to int. For example, "ab中" is 0.5 + 0.5 + 1 = 2, and "abc" is 1.5,
     * which becomes 1. A character outside the BMP is two chars, each above 0xff, so it counts as
     * 2.
     */
    public int getTextLength(String value) {
        float valueLength = 0;
        for (int i = 0; i < value.length(); i++) {
            char temp = value.charAt(i);
            // 超出单字节范围的字符（如中文）计为 1，其余计为 0.5
            if (temp > 0xff) {
                valueLength += 1;
            }else {
                valueLength += 0.5;
            }
        }
        return (int) valueLength;
    }
}
