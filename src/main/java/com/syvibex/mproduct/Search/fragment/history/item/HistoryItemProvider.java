/*
 * Renders HISTORY-typed entries of the history list as text rows whose width is capped by a value
 * computed once from the screen. Taps on HistoryItem entries are forwarded to an optional
 * DataClick listener. The library's multi-type adapter sends an item to this provider when the
 * item's type matches getItemViewType.
 */
package com.syvibex.mproduct.Search.fragment.history.item;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.InfoStream.Listener;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.MobileInfoUtil;
import com.syvibex.mproduct.Utils.PxUtil;

public class HistoryItemProvider extends BaseItemProvider<AbstractHistoryItem> {

    /** Click callback in the form the history screen writes it (click instead of onClick). */
    public interface DataClick extends Listener.DataClick<HistoryItem> {
        void click(HistoryItem item);

        @Override
        default void onClick(HistoryItem item) {
            click(item);
        }
    }

    private Listener.DataClick<HistoryItem> dataClick;
    private int maxItemWidth;

    public HistoryItemProvider() {
        // Screen width minus 88dp; on a 1080px-wide screen at 3x density this is 1080 - 264 =
        // 816px.
        maxItemWidth = MobileInfoUtil.getDisplayMetrics().widthPixels - PxUtil.dipToPx(88.0F);
    }

    public Listener.DataClick<HistoryItem> getDataClick() {
        return dataClick;
    }

    public void setDataClick(Listener.DataClick<HistoryItem> dataClick) {
        this.dataClick = dataClick;
    }

    @Override
    public int getItemViewType() {
        return AbstractHistoryItem.HistoryItemType.HISTORY.type;
    }

    @Override
    public void convert(BaseViewHolder helper, AbstractHistoryItem data) {
        TextView view = helper.findView(R.id.tv_key);
        if (view != null) {
            view.setMaxWidth(maxItemWidth);
        }
        helper.setText(R.id.tv_key, data.getText());
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, AbstractHistoryItem data, int position) {
        super.onClick(helper, view, data, position);
        // A tap is ignored when no listener is set or when the data is not a HistoryItem.
        if (dataClick != null && data instanceof HistoryItem) {
            dataClick.onClick((HistoryItem) data);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.rv_item_search_history;
    }
}
