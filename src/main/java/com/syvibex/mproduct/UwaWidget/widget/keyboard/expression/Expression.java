package com.syvibex.mproduct.UwaWidget.widget.keyboard.expression;

import java.io.Serializable;

/**
 * One expression icon, given by its drawable resource.
 */
public class Expression implements Serializable {

    /**
     * The class is Serializable because NormalExpressionPagerFragment puts lists of these into a
     * Bundle.
     */
    private final int resId;

    public Expression(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
