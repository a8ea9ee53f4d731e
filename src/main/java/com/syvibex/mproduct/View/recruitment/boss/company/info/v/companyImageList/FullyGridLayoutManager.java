package com.syvibex.mproduct.View.recruitment.boss.company.info.v.companyImageList;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid that lays out all of its rows at full height and leaves scrolling to the page around it.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Returning false means the grid itself does not take vertical drags; the page around it
     * scrolls instead.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
