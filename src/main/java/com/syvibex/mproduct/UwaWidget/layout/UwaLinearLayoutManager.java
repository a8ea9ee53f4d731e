/*
 * A LinearLayoutManager whose horizontal scrolling can be switched off at runtime with
 * setScrollEnabled. Vertical scrolling is unaffected because only canScrollHorizontally is
 * overridden.
 */
package com.syvibex.mproduct.UwaWidget.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class UwaLinearLayoutManager extends LinearLayoutManager {

    private boolean isScrollEnabled = true;

    public UwaLinearLayoutManager(Context context) {
        super(context);
    }

    public UwaLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public UwaLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollHorizontally() {
        // Horizontal scrolling needs both the flag and the base orientation check to allow it. The
        // flag defaults to true, so the manager behaves like the base class until it is disabled.
        return isScrollEnabled && super.canScrollHorizontally();
    }
}
