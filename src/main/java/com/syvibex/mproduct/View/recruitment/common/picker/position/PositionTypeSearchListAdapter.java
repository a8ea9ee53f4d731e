/*
 * Binds search hits into rows that show each category's name, and passes a tapped row's adapter
 * position to the base adapter's item-click handling. The holder looks up its text view once, so
 * each bind only sets text and a listener.
 */
package com.syvibex.mproduct.View.recruitment.common.picker.position;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.PositionTypeApi.SearchPositionApi;
import com.syvibex.mproduct.R;

import java.util.List;

public class PositionTypeSearchListAdapter extends BaseQuickAdapter<SearchPositionApi.SearchPositionResultBean.PositionTypeBean, PositionTypeSearchListAdapter.SearchPositionResultViewHolder> {

    public PositionTypeSearchListAdapter(int layoutResId, List<SearchPositionApi.SearchPositionResultBean.PositionTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(SearchPositionResultViewHolder helper, SearchPositionApi.SearchPositionResultBean.PositionTypeBean item) {
        helper.searchText.setText(item.getName());
        // The listener is replaced on every bind, and the position is read at click time, so it
        // stays correct after the list shifts.
        helper.itemView.setOnClickListener((v) -> {
            setOnItemClick(v, helper.getAdapterPosition());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * BaseQuickAdapter builds this holder itself from the item view, so it keeps a public
     * constructor that takes a View.
     */
    public static class SearchPositionResultViewHolder extends BaseViewHolder {
        TextView searchText;

        public SearchPositionResultViewHolder(View itemView) {
            super(itemView);
            searchText = itemView.findViewById(R.id.item_search_text_result);
        }
    }
}
