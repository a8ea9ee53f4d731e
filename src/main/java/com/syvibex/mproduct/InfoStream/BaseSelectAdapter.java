/*
 * Keeps one selected row in a quick adapter and tells the subclass, each time a row is bound,
 * whether that row is the selected one.
 */
package com.syvibex.mproduct.InfoStream;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseSelectAdapter<I, VH extends BaseViewHolder> extends BaseQuickAdapter<I, VH> {

    private int selectedPosition = 0;
    /**
     * Both positions start at 0, so the first row is drawn selected until another position is set.
     */
    private int laseSelectPosition = 0;

    public BaseSelectAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseSelectAdapter(int layoutResId, List<I> data) {
        super(layoutResId, data);
    }

    public void setSelectedPosition(int selectedPosition) {
        if (isSameSelectPosition(selectedPosition)) {
            return;
        }

        laseSelectPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        // Rebinding the old and new rows makes convert redraw one as unselected and the other as
        // selected.
        notifyItemChanged(laseSelectPosition);
        notifyItemChanged(this.selectedPosition);
    }

    public boolean isSameSelectPosition(final int position) {
        return this.selectedPosition == position;
    }

    protected abstract void convertSelect(VH helper, I item, boolean isSelect);

    @Override
    protected void convert(VH helper, I item) {
        // The item's index from getItemPosition is compared with the stored selected position.
        convertSelect(helper, item, getItemPosition(item) == selectedPosition);
    }
}
