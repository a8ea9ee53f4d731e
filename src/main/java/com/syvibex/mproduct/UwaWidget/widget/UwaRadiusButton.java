/*
 * A rounded button that starts with the gray background drawable, white 17sp text and a 40px
 * height. Callers swap the background by drawable resource id, and the last applied id is cached
 * so that repeating the same id skips reloading.
 */
package com.syvibex.mproduct.UwaWidget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;

import com.syvibex.mproduct.R;

/**
 * 统一 radius button 渲染
 */
public class UwaRadiusButton extends AppCompatButton {
    private static final String TAG = "UwaRadiusButtonWidget";
    private Button button;
    /**
     * -1 matches no applied id, so the first setUwaBackColor call always loads its drawable. That
     * holds even for gray, which initView already shows without recording it here.
     */
    private int nowBackColor = -1;
    public static final int BACK_COLOR_BLUE = R.drawable.shape_blue_uwa_radius_button_widget;
    public static final int BACK_COLOR_GRAY = R.drawable.shape_gray_uwa_radius_button_widget;

    public UwaRadiusButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        button = this;

        initView();
    }

    private void initView(){
        button.setBackground(getResources().getDrawable(R.drawable.shape_gray_uwa_radius_button_widget, null));
        button.setTextSize(17);
        button.setTextColor(getResources().getColor(R.color.uwa_white_FF, null));
        // setHeight is in pixels.
        button.setHeight(40);
    }

    /**
     * 设置背景，可使用 BACK_COLOR_BLUE 或 BACK_COLOR_GRAY
     * @param backColor int 背景 drawable 资源 id
     */
    public void setUwaBackColor(int backColor) {
        // Example: calling BACK_COLOR_BLUE twice loads the drawable once; the second call sees the
        // same cached id and does nothing.
        if(backColor != nowBackColor) {
            try {
                button.setBackground(getResources().getDrawable(backColor, null));
                // The cache is updated only after setBackground succeeds. An unknown id throws,
                // keeps the old background and cache, and is printed.
                nowBackColor = backColor;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public Button getButton() {
        return button;
    }
}
