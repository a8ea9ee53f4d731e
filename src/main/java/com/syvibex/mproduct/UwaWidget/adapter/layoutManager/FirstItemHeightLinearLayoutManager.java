/*
 * A linear layout manager that measures its first attached child after layout and passes that
 * height to an optional listener, once.
 */
package com.syvibex.mproduct.UwaWidget.adapter.layoutManager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.InfoStream.Listener;

public class FirstItemHeightLinearLayoutManager extends LinearLayoutManager {

    /**
     * Zero means not yet measured; after a non-zero height is stored, it is never read again or
     * reported again.
     */
    private Integer firstItemHeight = 0;

    private Listener.ViewListener<Integer> hasFirstItemHeightListener;

    public void setHasFirstItemHeightListener(Listener.ViewListener<Integer> hasFirstItemHeightListener) {
        this.hasFirstItemHeightListener = hasFirstItemHeightListener;
    }

    public FirstItemHeightLinearLayoutManager(Context context) {
        super(context);
    }

    public FirstItemHeightLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        int childCount = getChildCount();

        // Checked after every layout pass until a non-zero height is stored, so a zero-height
        // first child leads to a retry on the next pass. A listener set after that point is never
        // called. getChildAt(0) is the first attached view, which need not be adapter item 0 if
        // the list is already scrolled.
        if (firstItemHeight == 0 && childCount > 0) {
            View firstChild = getChildAt(0);
            if (firstChild != null) {
                firstItemHeight = firstChild.getHeight();
                if(hasFirstItemHeightListener != null){
                    hasFirstItemHeightListener.onListener(firstItemHeight);
                }
            }
        }
    }
}
