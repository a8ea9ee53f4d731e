/*
 * Renders ICON-typed entries of the history list with rv_item_history_button and forwards taps on
 * IconItem entries to an optional DataClick listener, in the same way as HistoryItemProvider. Its
 * view type value makes the multi-type adapter choose it for ICON items.
 */
package com.syvibex.mproduct.Search.fragment.history.item;

import android.view.View;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.InfoStream.Listener;
import com.syvibex.mproduct.R;

public class IconItemProvider extends BaseItemProvider<AbstractHistoryItem> {

    /** Click callback in the form the history screen writes it (click instead of onClick). */
    public interface DataClick extends Listener.DataClick<IconItem> {
        void click(IconItem item);

        @Override
        default void onClick(IconItem item) {
            click(item);
        }
    }

    private Listener.DataClick<IconItem> dataClick;

    public Listener.DataClick<IconItem> getDataClick() {
        return dataClick;
    }

    public void setDataClick(Listener.DataClick<IconItem> dataClick) {
        this.dataClick = dataClick;
    }

    @Override
    public int getItemViewType() {
        return AbstractHistoryItem.HistoryItemType.ICON.type;
    }

    @Override
    public void convert(BaseViewHolder helper, AbstractHistoryItem data) {
        // Exactly one of the two images is visible: imageView63 when ext is true and imageView65
        // when it is false. Any other item class leaves both views untouched.
        if (data instanceof IconItem) {
            IconItem item = (IconItem) data;
            helper.setVisible(R.id.imageView63, item.isExt());
            helper.setVisible(R.id.imageView65, !item.isExt());
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, AbstractHistoryItem data, int position) {
        super.onClick(helper, view, data, position);
        if (dataClick != null && data instanceof IconItem) {
            dataClick.onClick((IconItem) data);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.rv_item_history_button;
    }
}
