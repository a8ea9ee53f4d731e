package com.syvibex.mproduct.UwaWidget.layout;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Linear layout manager whose vertical scroll offset is the real distance in pixels from the top
 * of the list, summed from the heights of the items that have been laid out.
 */
public class OffsetLinearLayoutManager extends LinearLayoutManager {

    public interface OnLayoutListener {
        void onLayoutCompleted();
    }

    /**
     * This maps adapter position to the decorated height last seen. Entries survive data changes
     * and are only refreshed when that position is laid out again.
     */
    private final Map<Integer, Integer> itemHeights = new HashMap<>();

    private OnLayoutListener onLayoutListener;

    public OffsetLinearLayoutManager(Context context) {
        super(context);
    }

    public void setOnLayoutListener(OnLayoutListener onLayoutListener) {
        this.onLayoutListener = onLayoutListener;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        saveChildHeights();
        if (onLayoutListener != null) {
            onLayoutListener.onLayoutCompleted();
        }
    }

    /**
     * state is not read, so callers may pass null.
     */
    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        // Refreshed here as well, since scrolling lays out new children without onLayoutCompleted
        // being called.
        saveChildHeights();
        int firstPosition = findFirstVisibleItemPosition();
        View firstView = findViewByPosition(firstPosition);
        if (firstView == null) {
            return 0;
        }
        // This is how far the first visible item is scrolled above the top.
        int offset = -getDecoratedTop(firstView);
        // For example, items 0 to 2 seen at 100 px each and item 3 first with top -30 gives 300 +
        // 30 = 330. A position never laid out counts as 0.
        for (int i = 0; i < firstPosition; i++) {
            Integer height = itemHeights.get(i);
            if (height != null) {
                offset += height;
            }
        }
        return offset;
    }

    private void saveChildHeights() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null) {
                itemHeights.put(getPosition(child), getDecoratedMeasuredHeight(child));
            }
        }
    }
}
