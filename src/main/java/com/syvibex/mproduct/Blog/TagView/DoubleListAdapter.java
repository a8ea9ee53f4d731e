/*
 * Base for adapters whose rows each hold a second, nested list. Subclasses supply each row's child
 * items from its position and report child clicks through onSecondItemClick, which passes them to
 * the single registered listener.
 */
package com.syvibex.mproduct.Blog.TagView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class DoubleListAdapter<T, E, F extends BaseViewHolder> extends BaseQuickAdapter<T, F> {

    private SecondListItemClickListener<E> secondListItemClickListener;

    public DoubleListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public DoubleListAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public interface SecondListItemClickListener<E> {
        void onSecondItemClick(E item);
    }

    public void setSecondListItemClickListener(SecondListItemClickListener<E> secondListItemClickListener) {
        this.secondListItemClickListener = secondListItemClickListener;
    }

    /**
     * With no listener set, child clicks are dropped silently.
     */
    protected void onSecondItemClick(E item) {
        if (secondListItemClickListener != null) {
            secondListItemClickListener.onSecondItemClick(item);
        }
    }



    protected abstract List<E> getSecondListDataFrom(int position);

}
