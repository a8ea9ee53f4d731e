/*
 * Implements a flow layout in which onMeasure and onLayout walk the visible children in the same
 * order. Both break rows on the same condition, so the measured height matches the rows actually
 * laid out. GONE children are skipped in both passes and take neither space nor a gap. The gaps
 * are fixed at construction and cannot be set from XML.
 */
package com.syvibex.mproduct.UwaWidget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and wraps to a new row when the next child does not fit,
 * with a fixed gap between children and between rows.
 */
public class WarpLinearLayout extends ViewGroup {

    private final int horizontalSpace;
    private final int verticalSpace;

    public WarpLinearLayout(Context context) {
        this(context, null);
    }

    public WarpLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WarpLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 6dp gaps
        horizontalSpace = Math.round(6 * getResources().getDisplayMetrics().density);
        // The row gap equals the column gap.
        verticalSpace = horizontalSpace;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width nothing ever wraps, and all children form a single row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int rowWidth = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        int usedHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // A child wider than the available width still gets measured at its own size. It is
            // placed alone on its row and overflows.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // The rowWidth > 0 test always puts the first child of a row there, so no empty rows
            // appear. Example: maxWidth 300, gap 16, children 120, 120 and 80. The first two fit
            // (120+16+120=256), but 256+16+80=352 wraps. The result is rows of 256 and 80, and
            // usedWidth is 256.
            if (rowWidth > 0 && rowWidth + horizontalSpace + childWidth > maxWidth) {
                usedHeight += rowHeight + verticalSpace;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += (rowWidth > 0 ? horizontalSpace : 0) + childWidth;
            rowHeight = Math.max(rowHeight, childHeight);
            usedWidth = Math.max(usedWidth, rowWidth);
        }
        // Adds the last row's height with no trailing gap. With no visible children the height is
        // just the padding.
        usedHeight += rowHeight;
        // resolveSize clamps the content size to an AT_MOST limit, or replaces it with an EXACTLY
        // size.
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(usedHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // left already includes a trailing gap, so this test equals the measure pass's
            // rowWidth + gap + childWidth > maxWidth whenever the laid-out width equals the
            // measured spec size.
            if (left > getPaddingLeft() && left + childWidth > maxRight) {
                left = getPaddingLeft();
                top += rowHeight + verticalSpace;
                rowHeight = 0;
            }
            child.layout(left, top, left + childWidth, top + childHeight);
            // A gap is added after every child, including the last in a row. Wrapping resets left,
            // so the extra gap never shows.
            left += childWidth + horizontalSpace;
            rowHeight = Math.max(rowHeight, childHeight);
        }
    }
}
