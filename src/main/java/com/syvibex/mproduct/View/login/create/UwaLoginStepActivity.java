package com.syvibex.mproduct.View.login.create;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Base.BaseMVP.BaseView.BaseActivity;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.UwaWidget.widget.UwaActivityTitleBar;
import com.syvibex.mproduct.UwaWidget.widget.UwaRadiusButton;
import com.syvibex.mproduct.UwaWidget.widget.UwaTextInputEditText;
import com.syvibex.mproduct.UwaWidget.widget.UwaTextViewCountDownTimer;
import com.syvibex.mproduct.View.login.LoginUwaAccountActivity;

/**
 * One step of registration or password reset: a title, a tip, one input and a next button, and on
 * the security-code steps a resend text with a 60 s countdown. The account (mobile) and the checked
 * code are handed from step to step as extras.
 */
public abstract class UwaLoginStepActivity extends BaseActivity {
    /**
     * Same key as WelcomeUwaPresenter uses for the new account.
     */
    public static final String accountKey = "UserAccount";
    public static final String codeKey = "SecurityCode";
    /**
     * 60 * 1000 = 60 000 ms, the length of the resend countdown.
     */
    private static final long resendWaitTime = 60 * 1000;

    protected String account = "";
    protected String code = "";
    protected UwaTextInputEditText inputEdit;
    private TextView tipText;
    private TextView resendText;
    private UwaTextViewCountDownTimer<TextView> countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uwa_login_account_input);
        Intent intent = getIntent();
        // Only a non-null extra replaces the "" default, so subclasses never see a null account or
        // code.
        if (intent != null && intent.getStringExtra(accountKey) != null) {
            account = intent.getStringExtra(accountKey);
        }
        if (intent != null && intent.getStringExtra(codeKey) != null) {
            code = intent.getStringExtra(codeKey);
        }
        tipText = findViewById(R.id.uwa_login_tip);
        resendText = findViewById(R.id.uwa_login_resend);
        inputEdit = findViewById(R.id.uwa_login_input_edit);
        UwaRadiusButton button = findViewById(R.id.uwa_login_button);
        button.setText(R.string.login_next_step);
        // Only the colour follows the input. The click listener below calls onNext whether or not
        // anything was typed.
        inputEdit.setUwaEditTextInputListener(hasInput -> button.setUwaBackColor(hasInput
                ? UwaRadiusButton.BACK_COLOR_BLUE : UwaRadiusButton.BACK_COLOR_GRAY));
        button.setOnClickListener(v -> {
            onNext(inputEdit.getInputTextString());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        getLoadingDialog().setFull(false);
    }

    @Override
    protected void onDestroy() {
        // countDownTimer is set only by startCountDown, so it is null on steps without a resend
        // text. Cancelling keeps it from ticking after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * @param password whether the input hides what is typed
     */
    protected void initStepView(int titleRes, CharSequence tip, int hintRes, boolean password) {
        ((UwaActivityTitleBar) findViewById(R.id.uwa_login_title_bar)).setTitleText(getString(titleRes));
        tipText.setText(tip);
        // Passing null or "" as the tip hides the tip line completely.
        tipText.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
        inputEdit.setTextInputEditHintText(getString(hintRes));
        if (password) {
            inputEdit.setInputEditTextPasswordStyle();
        } else {
            inputEdit.setInputEditTextTextStyle();
        }
    }

    /**
     * Shows the resend text; a tap calls the listener, which starts the countdown once the code
     * was sent again. The countdown also starts here, since the code was just sent.
     */
    protected void initResendView(View.OnClickListener listener) {
        resendText.setVisibility(View.VISIBLE);
        resendText.setText(R.string.login_code_resend);
        resendText.setOnClickListener(v -> {
            listener.onClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        startCountDown();
    }

    public void startCountDown() {
        // Posted to the UI thread so that any caller, including a callback off the main thread,
        // can start the countdown.
        runOnUiThread(() -> {
            // A running countdown is cancelled before the new one replaces it, so two timers never
            // write to the same text.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Counts down 60 000 ms in 1000 ms ticks, which gives 60 updates of the resend text.
            countDownTimer = new UwaTextViewCountDownTimer<>(resendText, getString(R.string.login_code_resend), resendWaitTime, 1000);
            countDownTimer.start();
        });
    }

    /**
     * Opens the next step with the account and code, and closes this one.
     */
    public void startStep(Class<? extends UwaLoginStepActivity> next, String account, String code) {
        // Posted to the UI thread for the same reason as startCountDown.
        runOnUiThread(() -> {
            Intent intent = new Intent(this, next);
            intent.putExtra(accountKey, account);
            intent.putExtra(codeKey, code);
            startActivity(intent);
            // finish() takes this step out of the back stack, so Back from the next step skips it.
            finish();
        });
    }

    /**
     * Ends the flow on the password screen of the account; an older password screen in the stack
     * is replaced.
     */
    public void startLogin(String account) {
        runOnUiThread(() -> {
            Intent intent = new Intent(this, LoginUwaAccountActivity.class);
            // With CLEAR_TOP, every step stacked above an existing login screen in the task is
            // closed along with it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(getString(R.string.intent_name_Login_Account), account);
            startActivity(intent);
            finish();
        });
    }

    /**
     * Called on every tap of the next button with the input as it reads at that moment. The input
     * may be empty.
     */
    protected abstract void onNext(String input);
}
