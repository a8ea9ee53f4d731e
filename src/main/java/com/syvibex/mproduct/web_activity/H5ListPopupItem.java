package com.syvibex.mproduct.web_activity;

import android.graphics.Color;

/**
 * One row of the H5 page's bottom popup menu: title, its colour and the JS function to call.
 */
public class H5ListPopupItem {

    private String title;
    /**
     * This default colour is used until a valid colour string is set.
     */
    private int titleColor = Color.parseColor("#2F3031");
    private String clickJsCallBack;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    /**
     * A colour string such as "#2F3031"; a value that cannot be parsed keeps the default colour.
     */
    public void setTitleColor(String titleColor) {
        // Catching Exception also covers a null string. In every failing case the current colour
        // is kept.
        try {
            this.titleColor = Color.parseColor(titleColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getClickJsCallBack() {
        return clickJsCallBack;
    }

    public void setClickJsCallBack(String clickJsCallBack) {
        // The JS function name is stored exactly as given.
        this.clickJsCallBack = clickJsCallBack;
    }
}
