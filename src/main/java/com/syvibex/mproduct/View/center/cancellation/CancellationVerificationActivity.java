/*
 * Third step of account cancellation: the user enters a password, and the presenter's
 * checkUserPassword() handles it. showCancellationDialog() is public and posts a final
 * confirmation dialog to the UI thread. Only its positive choice calls
 * sendCancellationUserInfoAndGoCompleteView(), which leads to the completion screen.
 */
package com.syvibex.mproduct.View.center.cancellation;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseUwa.view.AbstractBaseUwaBarFragmentActivity;
import com.syvibex.mproduct.Presenter.center.cancellation.CancellationVerificationPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.widget.UwaRadiusButton;
import com.syvibex.mproduct.UwaWidget.widget.UwaTextInputEditText;
import com.syvibex.mproduct.UwaWidget.widget.dialog.UwaInfoTipDialog;

/**
 * 账号注销：身份的验证
 */
public class CancellationVerificationActivity extends AbstractBaseUwaBarFragmentActivity {

    @InjectPresenter
    private CancellationVerificationPresenter presenter;

    /**
     * Holds the password the user types; it is read only when the button is tapped.
     */
    private UwaTextInputEditText textInputEditText;
    private UwaRadiusButton button;

    @Override
    protected View initChildrenView(Intent intent) {
        setBarTitle("身份验证");

        View view = LayoutInflater.from(this).inflate(R.layout.activity_cancellation_verification,
                null, false);
        initView(view);

        return view;
    }

    /**
     * 初始化视图控件
     *
     * @param view 视图
     */
    private void initView(View view) {
        this.textInputEditText = view.findViewById(R.id.cancellation_verification_input);
        // The password style must be set on the input before the account text is added.
        this.textInputEditText.setInputEditTextPasswordStyle();// 设置密码输入样式
        // The account is joined to a fixed prefix by string concatenation, so a null account shows
        // as the prefix followed by "null".
        this.textInputEditText.setInputTypeText("当前账号：" + this.presenter.getUserAccount());// 设置注销账号

        this.button = view.findViewById(R.id.cancellation_verification_button);
        this.button.setUwaBackColor(R.drawable.shape_blue_uwa_radius_button_widget);
        this.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The input is passed as entered; this screen does no empty or format check, so
                // any validation is left to the presenter.
                presenter.checkUserPassword(textInputEditText.getInputTextString());// 检验密码

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 提醒用户进行账户注销操作
     */
    public void showCancellationDialog() {
        // runOnUiThread lets callers on any thread show the dialog; on the UI thread it runs at
        // once, otherwise it is queued.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the overload with custom button labels, so the confirm and cancel texts
                // differ from the base dialog's defaults.
                showInfoTipDialog("注销后，所有购买产品及服务将无法继续使用，是否确认注销此账号？",
                        "确认注销", "取消", new UwaInfoTipDialog.InfoTipDialogListener() {
                            @Override
                            public void positive(Dialog dialog) {
                                // The dialog is dismissed before the presenter sends the request,
                                // so it does not stay on top of the completion screen.
                                dialog.dismiss();

                                // 发送用户注销信息并进入注销完成页面
                                presenter.sendCancellationUserInfoAndGoCompleteView();
                            }

                            @Override
                            public void negative(Dialog dialog) {
                                // Cancelling only closes the dialog; the user stays on this screen
                                // and can enter the password again.
                                dialog.dismiss();
                            }
                        });
            }
        });

    }
}
