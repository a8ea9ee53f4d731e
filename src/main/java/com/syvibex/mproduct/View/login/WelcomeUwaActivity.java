/*
 * First login screen, where the user enters an account. On creation it either runs SDK setup and
 * pre-fills the last used account, or has the presenter show the permission tip when the user has
 * not yet agreed. The continue button goes to the presenter only when the agreement box is
 * checked. A launch extra can ask for a one-time dialog on resume about being logged out from
 * another device. Back must be pressed twice within 2 seconds to leave.
 */
package com.syvibex.mproduct.View.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseMVP.BaseView.BaseActivity;
import com.syvibex.mproduct.Model.local.LocalSharePreference;
import com.syvibex.mproduct.Presenter.login.WelcomeUwaPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ToastUtil;
import com.syvibex.mproduct.UwaWidget.widget.UwaActivityTitleBar;
import com.syvibex.mproduct.UwaWidget.widget.UwaRadiusButton;
import com.syvibex.mproduct.UwaWidget.widget.UwaTextInputEditText;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaInfoTipDialog;

/**
 *  软件初始化输入账号界面
 */
public class WelcomeUwaActivity extends BaseActivity {
    /**
     * Intent extra key that onStartAction writes and initIntent reads.
     */
    private static final String errorTipIntent = "showLogoutError";
    private UwaActivityTitleBar uwaActivityTitleBar;
    private SpannableStringBuilder spanBuilderMessage = null;
    private TextView userAgreementTextView;
    private UwaTextInputEditText inputEdit;
    private CheckBox checkBox;
    private UwaRadiusButton button;
    @InjectPresenter
    private WelcomeUwaPresenter welcomeUwaPresenter;
    /**
     * Zero makes the first back press always count as more than 2000 ms after the last.
     */
    private long lastOnBackPressedTime = 0;
    /**
     * Keeps showLogoutErrTip to one run per instance.
     */
    private boolean hasLogoutErrorTip = false;
    private boolean hasLogoutError = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_uwa);
        initView();
        // Reading the flag after initView still works, because it is only used in onResume, which
        // runs after onCreate.
        initIntent(getIntent());
    }

    private void initIntent(Intent intent) {
        if (intent != null) {
            hasLogoutError = intent.getBooleanExtra(errorTipIntent, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasLogoutError){
            showLogoutErrTip();
            // Cleared after the dialog is shown, so later resumes, such as returning from the
            // agreement screen, do not show it again.
            hasLogoutError = false;
        }
    }

    private void initView() {
        uwaActivityTitleBar =  findViewById(R.id.uwa_title_bar);
        inputEdit = findViewById(R.id.uwa_welcome_input_edit);
        button =  findViewById(R.id.uwa_welcome_button);
        userAgreementTextView = findViewById(R.id.uwa_user_agreement);
        checkBox = findViewById(R.id.uwa_welcome_to_user_agreement);
        userAgreementTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                welcomeUwaPresenter.goToUserAgreementView();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });
        inputEdit.setInputEditTextTextStyle();
        inputEdit.setUwaEditTextInputListener(hasInput -> {
            if (hasInput) {
                button.setUwaBackColor(R.drawable.shape_blue_uwa_radius_button_widget);
            } else {
                button.setUwaBackColor(R.drawable.shape_gray_uwa_radius_button_widget);
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the box unchecked, the user only gets a toast and the presenter is not
                // called.
                if (!checkBox.isChecked()) {
                    ToastUtil.showCenterTextToast("请阅读并同意《用户服务协议》");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                welcomeUwaPresenter.requestUserType(inputEdit.getInputTextString());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });
        showFirstUseTipDialog();
    }

    public void showTitle(boolean f){
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Example: with the last press at 0, a press at 10,000 ms gives 10,000 > 2000, so the time
        // is stored and the toast shown. A press at 11,500 gives 1,500, so the default back
        // handling closes the screen.
        if((currentTime - lastOnBackPressedTime) > 2000){
            lastOnBackPressedTime = currentTime;
            showToast("2秒内再次点击返回键退出App");
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 显示用户初次使用时提示
     */
    public void showFirstUseTipDialog() {
        // On the agreed path, the SDK is set up and the saved account is filled in with the cursor
        // at its end. For "abc", the selection is 3.
        if (LocalSharePreference.getUserAgree()) {
            welcomeUwaPresenter.initSdk();
            String account = welcomeUwaPresenter.getUserUseAccount();
            inputEdit.setInputEditText(account);
            inputEdit.setInputEditTextSelection(account.length());
        } else {
            welcomeUwaPresenter.showUserPermissionTip();
            showTitle(false);
        }
    }

    /**
     * @param showLogoutErr 显示退出登录账号错误
     */
    public static void onStartAction(Context context, boolean showLogoutErr) {
        // A null context does nothing.
        if (context != null) {
            Intent intent = new Intent(context, WelcomeUwaActivity.class);
            intent.putExtra(errorTipIntent, showLogoutErr);
            if (!(context instanceof Activity)) {
                // From a context that is not an Activity, the welcome screen becomes the root of a
                // fresh task and the old one is cleared. From an Activity, no flags are set and
                // the screen joins the current stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            context.startActivity(intent);
        }
    }
    private void showLogoutErrTip() {
        if (!hasLogoutErrorTip) {
            // All stored preferences are wiped when this dialog appears.
            LocalSharePreference.clearAll();
            UwaInfoTipDialog uwaInfoTipDialog = new UwaInfoTipDialog(this);
            uwaInfoTipDialog.getTitleText().setText("登录失效");
            uwaInfoTipDialog.setMessageText("您的账号在另一台设备上登录，当前设备已退出登录状态。");
            uwaInfoTipDialog.setListener(new UwaInfoTipDialog.InfoTipDialogListener() {
                @Override
                public void positive(Dialog dialog) {
                    // Confirming only closes the dialog; the user stays here to log in again.
                    dialog.dismiss();
                }

                @Override
                public void negative(Dialog dialog) {
                }
            });
            // The hidden negative button and the cancel settings leave the positive button as the
            // only way to close the dialog.
            uwaInfoTipDialog.setFull(true);
            uwaInfoTipDialog.getNegativeText().setVisibility(View.GONE);
            uwaInfoTipDialog.setCancelable(false);
            uwaInfoTipDialog.setCanceledOnTouchOutside(false);
            uwaInfoTipDialog.show();
            hasLogoutErrorTip = true;
        }
    }

}
