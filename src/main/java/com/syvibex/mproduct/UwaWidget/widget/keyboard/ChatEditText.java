/*
 * Provides a chat input field with a transparent background and a send action. Every constructor
 * leads to the three-argument one, which applies fixed styling once through init(). The field is
 * left on plain text input with the cursor at the end.
 */
package com.syvibex.mproduct.UwaWidget.widget.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.syvibex.mproduct.R;

/**
 * Description: 自定义 EditText
 */

public class ChatEditText extends androidx.appcompat.widget.AppCompatEditText {

    private Context mContext;

    public ChatEditText(Context context) {
        this(context, null);
    }

    public ChatEditText(Context context, @Nullable AttributeSet attrs) {
        // Passing editTextStyle as the default style keeps the theme's normal EditText look when
        // no attributes are given.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ChatEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init() reads mContext for the text colour, so it must be stored before init() runs.
        mContext = context;
        init();
    }


    private void init() {
        // 设置背景色透明
        setBackgroundColor(Color.TRANSPARENT);

        // 设置edittext的ime键为send
        setImeOptions(EditorInfo.IME_ACTION_SEND);

        // 设置默认文本输入类型
        resetInputType();

        // 设置字体垂直居中
        setGravity(Gravity.CENTER_VERTICAL);

        // 设置内边距
        setPadding(DensityUtil.dp2px(14), DensityUtil.dp2px(8), DensityUtil.dp2px(14), DensityUtil.dp2px(8));

        // 设置文本颜色
        setTextColor(ContextCompat.getColor(mContext, R.color.uwa_black_1C));

        // 设置文本大小
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        // 设置超出行后换行
        setHorizontallyScrolling(false);
        // With horizontal scrolling off, long text wraps and the field grows to at most four lines
        // before it scrolls.
        setMaxLines(4);
    }


    /**
     * 恢复为普通文本输入法
     */
    public void resetInputType() {
        setInputType(InputType.TYPE_CLASS_TEXT);
        // Moves the cursor to the end of any existing text after the input type is switched back.
        setSelection(getText().length());
    }
}
