/*
 * Base list adapter for lists whose rows can be edited, deleted and selected. It holds the two row
 * listeners for subclasses to call, and it derives select-all state from getSelectedItems and the
 * data size. Subclasses supply the actual selection and select-all behavior.
 */
package com.syvibex.mproduct.Base.BaseTypeView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.InfoStream.adapter.ClickListener;

import java.util.List;

public abstract class AbstractBaseEditListAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {
    /**
     * Set from outside and read by subclasses; they stay null until the setters are called.
     */
    protected ClickListener<T> deleteListener;
    protected ClickListener<T> editListener;

    public AbstractBaseEditListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public AbstractBaseEditListAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public void setDeleteListener(ClickListener<T> deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setEditListener(ClickListener<T> editListener) {
        this.editListener = editListener;
    }

    /**
     * The base version only counts the items and changes no selection state.
     */
    public void selectedAll(boolean isSelectedAll) {
        int selectSizeForAll = getAllItemCount();
        // 设置全选或取消全选的逻辑  每个版块都不同
    }

    public boolean isSelectedAll() {
        int selectedCount = getSelectedCount();
        // The zero check stops an empty list from counting as fully selected: 5 of 5 gives true,
        // while 0 of 0 gives false.
        return selectedCount == getAllItemCount() && selectedCount != 0;
    }

    public int getSelectedCount() {
        // Called twice, so an override that builds a new list does that work twice.
        return getSelectedItems() == null ? 0 : getSelectedItems().size();
    }
    public int getAllItemCount() {
        return getData() == null ? 0 : getData().size();
    }

    public List<T> getSelectedItems() {
        // Returns null in the base class, so the selected count is 0 and isSelectedAll is false
        // until a subclass overrides it.
        return null;
    }
}
