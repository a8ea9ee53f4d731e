/*
 * Password step of login. It reads the account from the launching intent and shows it as the
 * password field's hint title. The button turns blue when the field has text and gray when it is
 * empty. Login and forgot-password are handed to the presenter with that account. Opening the
 * screen also cancels every notification this app has posted.
 */
package com.syvibex.mproduct.View.login;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BasePresenter.InjectPresenter;
import com.syvibex.mproduct.Base.BaseMVP.BaseView.BaseActivity;
import com.syvibex.mproduct.Presenter.login.LoginUwaAccountPresenter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.widget.UwaRadiusButton;
import com.syvibex.mproduct.UwaWidget.widget.UwaTextInputEditText;

/**
 *   输入密码界面
 */
public class LoginUwaAccountActivity extends BaseActivity {
    private TextView forgetPasswordText;
    private UwaRadiusButton uwaRadiusButton;
    private UwaTextInputEditText uwaTextInputEditText;
    /**
     * Starts as an empty string, so it is never null when the intent has no account.
     */
    private String account = "";
    @InjectPresenter
    private LoginUwaAccountPresenter loginUwaAccountPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_uwa_account);
        getIntentInfo(getIntent());
        initView();
        // A failure to cancel notifications is printed and ignored, so the screen still opens.
        try {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getIntentInfo(Intent intent) {
        if (intent != null) {
            // The extra's key comes from a string resource, so the sender must use the same
            // resource. A missing extra leaves account empty.
            if (intent.getStringExtra(getString(R.string.intent_name_Login_Account)) != null) {
                account = intent.getStringExtra(getString(R.string.intent_name_Login_Account));
            }
        }
    }

    private void initView() {
        uwaTextInputEditText =  findViewById(R.id.uwa_login_account_input_edit);
        uwaRadiusButton =  findViewById(R.id.uwa_login_account_button);
        forgetPasswordText =  findViewById(R.id.uwa_login_account_forget_password);
        uwaTextInputEditText.setAccountPasswordHintTitle(account);
        uwaTextInputEditText.setInputEditTextPasswordStyle();
        uwaTextInputEditText.setUwaEditTextInputListener(new UwaTextInputEditText.UwaEditTextInputListener() {
            @Override
            public void hasInput(boolean hasInput) {
                // The color only reflects whether there is input. The click handler below does not
                // check it.
                if (hasInput) {
                    uwaRadiusButton.setUwaBackColor(R.drawable.shape_blue_uwa_radius_button_widget);
                } else {
                    uwaRadiusButton.setUwaBackColor(R.drawable.shape_gray_uwa_radius_button_widget);
                }
            }
        });
        uwaRadiusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the stored account and the field's text as it is at the moment of the
                // click.
                loginUwaAccountPresenter.login(account, uwaTextInputEditText.getInputTextString());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        forgetPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginUwaAccountPresenter.startForgetPasswordAccountView(account);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        getLoadingDialog().setFull(false);
    }
}
