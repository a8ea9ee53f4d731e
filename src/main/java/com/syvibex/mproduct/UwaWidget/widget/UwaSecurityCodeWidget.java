/*
 * Handles entry of a six-character SMS code. A 1x1 numeric EditText holds the real input, capped
 * at six characters, while a row of six TextView boxes mirrors it character by character. The tip
 * texts are built in the constructor; the box row, the hidden field and the containing layouts are
 * built in onFinishInflate, so they exist only after XML inflation completes. Tapping the row
 * focuses the hidden field and opens the soft keyboard. The field's watcher fills or clears boxes,
 * and once six characters are present it passes them to the registered InputCompleteListener.
 */
package com.syvibex.mproduct.UwaWidget.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.R;

/**
 * 短信验证码验证器
 */
public class UwaSecurityCodeWidget extends RelativeLayout {
    private static final String TAG = "UwaSecurityCodeWidget";

    private Context mContext;
    private RelativeLayout uwaRelayoutLayout;
    private LinearLayout textLinearLayout;
    private LinearLayout uwaSecurityCodeLinearLayout;
    private TextView[] textViews;
    /**
     * Sets both the number of boxes and the EditText length limit, so the box index derived from
     * the text stays within the array.
     */
    private int MAX_TEXT_VIEW_NUMBER = 6;
    private EditText editText;
    private TextView sendCodeTipText;
    private TextView inputTipText;

    /**
     * 接口监听输入完成
     */
    public interface InputCompleteListener {
        void inputComplete(@NonNull String codeNum);
    }

    /**
     * Stays null until setInputCompleteListener is called; until then, a finished code is dropped.
     */
    private InputCompleteListener mInputCompleteListener = null;

    public UwaSecurityCodeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        uwaRelayoutLayout = this;

        setDefinedData(attrs);

        initSendCodeTipText(mContext);
        initInputTipText(mContext);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Order matters: this creates textLinearLayout and editText, the next call attaches
        // listeners to them, and the last call adds them to the widget.
        initTextViewLinearLayout(mContext);

        attachEditTextAndTextLinearLayout();

        initUwaSecurityCodeLayout();
    }

    private void initUwaSecurityCodeLayout() {
        uwaSecurityCodeLinearLayout = new LinearLayout(mContext);
        // The column stacks the send tip, the input tip and the box row from top to bottom.
        uwaSecurityCodeLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        uwaSecurityCodeLinearLayout.setOrientation(LinearLayout.VERTICAL);
        uwaSecurityCodeLinearLayout.addView(sendCodeTipText);
        uwaSecurityCodeLinearLayout.addView(inputTipText);
        uwaSecurityCodeLinearLayout.addView(textLinearLayout);

        uwaRelayoutLayout.addView(uwaSecurityCodeLinearLayout);
        // The EditText is added to the RelativeLayout itself, outside the column, with its 1x1
        // params.
        uwaRelayoutLayout.addView(editText);

    }

    private void initTextViewLinearLayout(Context context) {
        textLinearLayout = new LinearLayout(context);
        textLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        textLinearLayout.setPadding(20, 0, 20, 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  LinearLayout.LayoutParams.MATCH_PARENT);
        textLinearLayout.setLayoutParams(layoutParams);
        textLinearLayout.setDividerDrawable(getResources().getDrawable(R.drawable.shape_uwa_security_divider, null));
        textLinearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        editText = new EditText(context);
        // A 1x1 pixel size keeps the field focusable and able to receive keyboard input while it
        // shows nothing.
        editText.setLayoutParams(new LayoutParams(1, 1));
        editText.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        InputFilter filter = new InputFilter.LengthFilter(MAX_TEXT_VIEW_NUMBER);
        editText.setFilters(new InputFilter[]{filter});
        //输入框平均分成 MAX_TEXT_VIEW_NUMBER 份
        textViews = new TextView[MAX_TEXT_VIEW_NUMBER];
        // All six boxes share this params object, and the equal weight of 1 splits the row width
        // equally among them.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        for (int i = 0; i < MAX_TEXT_VIEW_NUMBER; i++) {
            TextView textView = new TextView(context);
            textView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            textView.setText("");
            textView.setTextColor(getResources().getColor(R.color.uwa_gray_4A, null));
            textView.setBackgroundColor(Color.WHITE);
            textView.setTextSize(24);
            textView.setGravity(Gravity.CENTER);
            textView.setWidth(60);
            textView.setHeight(140);
            textView.setLayoutParams(params);

            // The black stroke marks an empty box; inputTextView switches a filled box to blue and
            // clearTextView switches it back.
            textView.setBackground(getResources().getDrawable(R.drawable.shape_security_stroke_black, null));

            textViews[i] = textView;
            textLinearLayout.addView(textView);
        }

    }

    private void setDefinedData(AttributeSet attrs) {
    }

    private void attachEditTextAndTextLinearLayout() {
        // The boxes are plain TextViews, which are not clickable by default, so taps on them reach
        // this row listener.
        textLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.requestFocus();
                //弹出键盘
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
                // Reports the tap to the Sensors Data analytics SDK.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //文字变化的时候实时更新至显示框
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // start, before and count describe the edited range of the hidden field's text,
                // and that position is also the box index.
                if (s != null) {
                    //增加
                    if (before < count) {
                        // Example: typing 3 after "12" gives s = "123", start 2, before 0, count
                        // 1, so box 2 shows 3. Pasting "123456" into an empty field fills boxes 0
                        // to 5. The bounds on MAX_TEXT_VIEW_NUMBER and s.length keep i inside both
                        // the array and the text.
                        for (int i = start; i < start + count && i < MAX_TEXT_VIEW_NUMBER && i < s.length(); i++) {
                            inputTextView(textViews[i], String.valueOf(s.charAt(i)));
                        }
                    } else if (before > count) {
                        //减少
                        clearTextView(textViews[start]);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on each change that leaves six characters. The length filter caps the text
                // at six, so substring(0, 6) is the whole code, for example "123456".
                if (s != null && s.length() >= MAX_TEXT_VIEW_NUMBER) {
                    //调用回调接口
                    inputComplete(s.toString().substring(0, MAX_TEXT_VIEW_NUMBER));
                }
            }
        });
    }

    private void initInputTipText(Context context) {
        inputTipText = new TextView(context);
        inputTipText.setTextSize(12);
        inputTipText.setTypeface(Typeface.DEFAULT_BOLD, 5);
        inputTipText.setTextColor(getResources().getColor(R.color.uwa_gray_4A, null));
        inputTipText.setPadding(0, 60, 0, 40);
        inputTipText.setText("输入短信验证码");
    }

    private void initSendCodeTipText(Context context) {
        sendCodeTipText = new TextView(context);
        sendCodeTipText.setTextSize(14);
        sendCodeTipText.setTextColor(getResources().getColor(R.color.uwa_gray_4A, null));
        sendCodeTipText.setPadding(0, 0, 0, 0);
        sendCodeTipText.setText("已向您的手机发送了短信验证码");
    }

    private void clearTextView(TextView textView) {
        textView.setText("");
        textView.setBackground(getResources().getDrawable(R.drawable.shape_security_stroke_black, null));
    }

    private void inputTextView(TextView textView, String string) {
        textView.setText(string);
        textView.setBackground(getResources().getDrawable(R.drawable.shape_security_stroke_blue, null));
    }

    /**
     * 设置发送短信码提示信息
     * @param phone 手机号
     */
    public void setSendCodeTipText(String phone) {
        // The number is inserted between quotes as given; a null phone appears as the text null.
        sendCodeTipText.setText("已向您的手机\"" + phone + "\"发送了短信验证码");
    }

    /**
     * 重置验证码
     */
    public void clearAllInput() {
        // Clears every box first. The setText below also runs the watcher, which clears box 0
        // again and does not report completion, since the length is 0.
        for (int i = 0; i < MAX_TEXT_VIEW_NUMBER; i++) {
            clearTextView(textViews[i]);
        }

        editText.setText("");
    }

    /**
     * 完成验证码输入，交给监听器处理
     * @param codeNum 输入好的验证码
     */
    public void inputComplete(@NonNull String codeNum) {
        // Does nothing when no listener is set, so a code completed before registration is lost.
        if(mInputCompleteListener != null) {
            mInputCompleteListener.inputComplete(codeNum);
        }
    }

    /**
     * 添加完成验证码输入的监听器
     * @param inputCompleteListener InputCompleteListener
     */
    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        // Passing null removes the current listener.
        this.mInputCompleteListener = inputCompleteListener;
    }
}
