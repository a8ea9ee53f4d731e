package com.syvibex.mproduct.UwaWidget.widget.keyboard.expression;

import java.util.List;

/**
 * One expression category: the icon of its tab and the expressions on its page.
 */
public class ExpressionType {

    private final int resId;
    /**
     * The list is kept as given. NormalExpressionPagerFragment copies it, so later changes here do
     * not reach a page already made.
     */
    private final List<Expression> expressionList;

    public ExpressionType(int resId, List<Expression> expressionList) {
        this.resId = resId;
        this.expressionList = expressionList;
    }

    public int getResId() {
        return resId;
    }

    public List<Expression> getExpressionList() {
        return expressionList;
    }
}
