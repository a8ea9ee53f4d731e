/*
 * Shows a title and a text body by inflating a two-TextView layout into itself and offering a
 * setter for each text. Every constructor ends in the three-argument one, which stores the context
 * and the self reference before initView needs them.
 */
package com.syvibex.mproduct.View.recruitment.boss.company.info.v;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvibex.mproduct.R;

/**
 * 文本类型信息展示view
 */
public class TextInfoDisplayView extends LinearLayout {

    /**
     * 上下文对象
     */
    private Context context;

    private LinearLayout linearLayout;

    /**
     * 显示的标题
     */
    private TextView titleView;

    /**
     * 显示的文本内容
     */
    private TextView contentView;

    public TextInfoDisplayView(Context context) {
        this(context, null);
    }

    public TextInfoDisplayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextInfoDisplayView(Context context, AttributeSet attrs, int defStyleAttre) {
        super(context, attrs, defStyleAttre);
        this.context = context;
        // Must be assigned before initView runs, because initView adds the inflated root through
        // this field and would otherwise hit a null reference.
        this.linearLayout = this;
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        // With no parent passed, the root is added with this LinearLayout's default layout params
        // rather than those declared in its XML.
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.layout_text_info_display, null, false);
        this.titleView = rootView.findViewById(R.id.text_display_info_title);
        this.contentView = rootView.findViewById(R.id.text_display_info_content);
        // 添加view到布局中
        this.linearLayout.addView(rootView);
    }

    /**
     * 设置显示内容的标题
     * @param title 文本内容
     */
    public void setDisplayTitle(CharSequence title) {
        this.titleView.setText(title);
    }

    /**
     * 设置显示的文本内容
     * @param text  文本内容
     */
    public void setDisplayContent(CharSequence text) {
        this.contentView.setText(text);
    }
}
