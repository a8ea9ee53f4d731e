/*
 * A LinearLayout that holds, in order, a title TextView, a type-tip TextView and a Material
 * TextInputLayout wrapping a plain EditText. It styles these, then applies the
 * UwaTextInputEditText attributes for title, tip and hint, and hides the title or tip if either is
 * still empty. Callers can switch the field to password mode, where the end icon toggles masking,
 * or to text mode, where the end icon clears the text. An optional listener is told after every
 * edit whether the field is non-empty.
 */
package com.syvibex.mproduct.UwaWidget.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.R;

import java.util.Objects;

/**
 * 输入框，和输入密码框
 */
public class UwaTextInputEditText extends LinearLayout {
    private Context context;
    private LinearLayout linearLayout;
    private TextView hintTitleText;
    private TextView inputTypeText;
    private EditText inputEditText;
    private TextInputLayout textInputLayout;

    private UwaEditTextInputListener listener;

    public UwaTextInputEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        linearLayout = this;

        hintTitleText = new TextView(context);
        inputTypeText = new TextView(context);
        inputEditText = new EditText(context);
        // This watcher is installed for the widget's whole life, so it also fires for
        // setInputEditText, clearAllInput-style setText calls and the clear icon.
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    boolean hasInput = true;
                    // Example: deleting the only character leaves length 0, so the listener gets
                    // hasInput(false); typing one character gives true.
                    if (s.length() == 0) {
                        hasInput = false;
                    }
                    listener.hasInput(hasInput);
                }
            }
        });
        textInputLayout = new TextInputLayout(context);
        // Wrapping the EditText lets the layout's end-icon and box settings act on this field.
        textInputLayout.addView(inputEditText);

        linearLayout.addView(hintTitleText);
        linearLayout.addView(inputTypeText);
        linearLayout.addView(textInputLayout);
        initView();
        // 设置自定义属性
        if (attrs != null) {
            // attrs can be null when the view is built from code; then the texts stay empty and
            // both labels are hidden below.
            setDefinedData(attrs);
        }

        // This must run after setDefinedData because it tests the attribute texts. A later
        // setHintTitleText or setInputTypeText does not make a GONE view visible again.
        setViewVisibility();
    }

    private void initView() {
        initHintTitleText();
        initInputTypeText();
        initInputEditText();
        initInputLayout();
    }

    /**
     * 初始化标题文字
     */
    private void initHintTitleText() {
        hintTitleText.setTextSize(14);
        hintTitleText.setTextColor(getResources().getColor(R.color.uwa_gray_4A, null));
        hintTitleText.setPadding(0, 0, 0, 0);
    }

    /**
     * 初始化提示文字，默认重点特殊文字
     */
    private void initInputTypeText() {
        inputTypeText.setTextSize(12);
        inputTypeText.setTypeface(Typeface.DEFAULT_BOLD, 5);
        inputTypeText.setTextColor(getResources().getColor(R.color.uwa_gray_4A, null));
        inputTypeText.setPadding(0, 60, 0, 20);
    }

    /**
     * 初始化输入框
     */
    private void initInputEditText() {
        inputEditText.setTextSize(14);
        // The selector drawable supplies the field's underline and state backgrounds in place of
        // the default EditText background.
        inputEditText.setBackgroundResource(R.drawable.selector_edittext_background);
        inputEditText.setHintTextColor(getResources().getColor(R.color.uwa_gray_96 , null));
        inputEditText.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        inputEditText.setPadding(0, 0,0, 0);
        inputEditText.setMaxLines(1);
    }

    /**
     * 初始化输入布局
     */
    private void initInputLayout() {
        textInputLayout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_NONE);
        // A fixed height of 90 pixels for the input row, at full width.
        LayoutParams inputLayout = new LayoutParams(LayoutParams.MATCH_PARENT, 90);
        textInputLayout.setLayoutParams(inputLayout);
        textInputLayout.setPadding(0, 0, 0, 0);
    }

    private void setDefinedData(AttributeSet attrs) {
        // Only attributes actually set in XML are visited, through getIndexCount and getIndex.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UwaTextInputEditText);
        final int typedArrayLength = typedArray.getIndexCount();
        for (int i = 0; i < typedArrayLength; i++) {
            int currentIndex = typedArray.getIndex(i);
            switch (currentIndex) {
                // 0, 1 and 2 are positions in the UwaTextInputEditText styleable array.
                case 0:
                    // 标题文字
                    setHintTitleText(typedArray.getString(currentIndex));
                    break;
                case 1:
                    // 输入类型提示文字
                    setInputTypeText(typedArray.getString(currentIndex));
                    break;
                case 2:
                    // 输入框 hint
                    setTextInputEditHintText(typedArray.getString(currentIndex));
                    break;
                default:
                    break;
            }
        }

        // Recycled after the loop, because the array cannot be read once returned to the pool.
        typedArray.recycle();
    }

    /**
     * 当标题文字 和 输入类型提示文字为空时，不显示
     */
    private void setViewVisibility() {
        // Example: with no title attribute, the text is "", so the title takes no space in the
        // layout.
        if (hintTitleText.getText().toString().isEmpty()) {
            hintTitleText.setVisibility(GONE);
        }
        if (inputTypeText.getText().toString().isEmpty()) {
            inputTypeText.setVisibility(GONE);
        }
    }

    /**
     * Set hint title text
     */
    public void setHintTitleText(CharSequence hintTitleText) {
        this.hintTitleText.setText(hintTitleText);
    }

    /**
     * 设置 输入类型提示文字
     */
    public void setInputTypeText(CharSequence typeTextString) {
        this.inputTypeText.setText(typeTextString);
    }

    /**
     * 设置输入框显示的内容
     */
    public void setInputEditText(CharSequence text) {
        inputEditText.setText(text);
    }

    /**
     * 设置输入框光标
     */
    public void setInputEditTextSelection(int position) {
        // setSelection throws IndexOutOfBoundsException when the position is past the current text
        // length.
        this.inputEditText.setSelection(position);
    }

    /**
     * 设置输入框 hint
     * @param charSequence CharSequence
     */
    public void setTextInputEditHintText(CharSequence charSequence) {
        SpannableString ss = new SpannableString(charSequence);
        // The true flag makes the size 10dp. The hint is therefore drawn at 10dp regardless of the
        // field's 14sp text size, across the whole hint from 0 to its length.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(  10, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        inputEditText.setHint(ss);
    }

    /**
     * 输入框和显示图标切换
     */
    public void setInputEditTextPasswordStyle() {
        // This sets the text class with the password variation; hiding the characters is
        // done by the transformation method.
        this.inputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The password transformation masks the characters, and the closed-eye icon below matches
        // that masked starting state.
        PasswordTransformationMethod method = PasswordTransformationMethod.getInstance();
        this.inputEditText.setTransformationMethod(method);

        this.textInputLayout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
        this.textInputLayout.setEndIconDrawable(R.mipmap.icon_password_invisible);
        this.textInputLayout.setEndIconOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The transformation method is the toggle state. Password switches to HideReturns,
                // which shows plain text, and the reverse switches back, with the icon swapped
                // each time. Any other transformation changes nothing here.
                if (inputEditText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                    textInputLayout.setEndIconDrawable(R.mipmap.icon_password_visible);
                    inputEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else if (inputEditText.getTransformationMethod() instanceof HideReturnsTransformationMethod){
                    textInputLayout.setEndIconDrawable(R.mipmap.icon_password_invisible);
                    inputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                // Moves the cursor to the end of the text after the transformation change.
                inputEditText.setSelection(inputEditText.getText().length());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 输入框和删除按钮
     */
    public void setInputEditTextTextStyle() {
        // Text mode keeps the clear icon hidden until there is text; the watcher below shows it
        // for non-empty input and hides it for empty input.
        this.inputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        this.textInputLayout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
        this.textInputLayout.setEndIconDrawable(R.mipmap.icon_input_delete);
        // A null tint list draws the delete icon in its own colours instead of the layout's
        // end-icon tint.
        this.textInputLayout.setEndIconTintList(null);
        this.textInputLayout.setEndIconVisible(false);
        this.inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    // 显示文字清除按钮
                    if (!textInputLayout.isEndIconVisible()) {
                        textInputLayout.setEndIconVisible(true);
                    }
                } else {
                    // 隐藏
                    if (textInputLayout.isEndIconVisible()) {
                        textInputLayout.setEndIconVisible(false);
                    }
                }
            }
        });
        this.textInputLayout.setEndIconOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires both watchers: the icon hides, and any listener gets
                // hasInput(false).
                inputEditText.setText("");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 获取用户输入字符串
     * @return String
     */
    public String getInputTextString() {
        // requireNonNull throws NullPointerException if the field returns no Editable.
        Editable editable = Objects.requireNonNull(this.inputEditText.getText());
        return editable.toString();
    }

    /**
     * 监听 EditText 是否有输入监听器
     */
    public interface UwaEditTextInputListener {
        void hasInput(boolean hasInput);
    }

    public void setUwaEditTextInputListener(UwaEditTextInputListener uwaEditTextInputListener) {
        // A null listener is ignored, so once set, a listener cannot be removed through this
        // method.
        if (uwaEditTextInputListener != null) {
            this.listener = uwaEditTextInputListener;
        }
    }

    /**
     * 登录 Hint Title
     */
    public void setAccountPasswordHintTitle(String accountName) {
        // Example: accountName "abc" gives "请输入账户abc的登录密码". The prefix is 5 characters, so the
        // bold span covers 5 to 8, exactly the account name. A null accountName fails at
        // accountName.length().
        SpannableString accountSpannable = new SpannableString("请输入账户" + accountName + "的登录密码");
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        accountSpannable.setSpan(styleSpan, 5, 5 + accountName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintTitleText.setText(accountSpannable);
        // Makes the title visible again even if setViewVisibility hid it because no title
        // attribute was given.
        hintTitleText.setVisibility(VISIBLE);
    }

    /**
     * 获取 标题提示文字
     * @return TextView
     */
    public TextView getHintTitleText () {
        // The getters return the inner views themselves, so changes made through them act on the
        // widget directly.
        return hintTitleText;
    }

    /**
     * 获取 输入类型提示文字布局
     * @return TextView
     */
    public TextView getInputTypeText() {
        return inputTypeText;
    }

    /**
     * 获取 输入框
     * @return EditText
     */
    public EditText getInputEditText() {
        return inputEditText;
    }
}
