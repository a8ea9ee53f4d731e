/*
 * Shows search results as one city name per row using BaseQuickAdapter's layout-id constructor.
 * Each row's click goes through the base adapter's item-click dispatch, so a caller listens
 * through the adapter's item-click listener and receives the row's position.
 */
package com.syvibex.mproduct.View.recruitment.common.picker.address;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.AddressApi.SearchCityApi;
import com.syvibex.mproduct.R;

import java.util.List;

public class SearchCityRecyclerAdapter extends BaseQuickAdapter<SearchCityApi.SearchCityResultBean.SearchCityBean, SearchCityRecyclerAdapter.SearchCityResultViewHolder> {
    public SearchCityRecyclerAdapter(int layoutResId, @Nullable List<SearchCityApi.SearchCityResultBean.SearchCityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(SearchCityResultViewHolder helper, SearchCityApi.SearchCityResultBean.SearchCityBean item) {
        helper.searchText.setText(item.getCityName());
        // The position is read when the row is clicked, so it follows the row if items moved after
        // binding.
        helper.itemView.setOnClickListener(p1 -> {
            setOnItemClick(p1, helper.getAdapterPosition());
            SensorsDataAutoTrackHelper.trackViewOnClick(p1);
        });
    }

    public static class SearchCityResultViewHolder extends BaseViewHolder {
        TextView searchText;

        public SearchCityResultViewHolder(View view) {
            super(view);
            // The row layout must contain a TextView with id item_search_text_result.
            searchText = view.findViewById(R.id.item_search_text_result);
        }
    }
}
