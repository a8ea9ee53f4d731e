/*
 * Shows a list of hot-city names, each item a single TextView, and hands a tapped city's bean to
 * the listener set on the base adapter. It is built fresh for each hot-city section of
 * AddressPickerRecyclerAdapter, which lays it out in a three-column grid.
 */
package com.syvibex.mproduct.View.recruitment.common.picker.address;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.AddressApi.HotCityApi;
import com.syvibex.mproduct.Base.BaseList.Adapter.AbstractBaseRecyclerListAdapter;
import com.syvibex.mproduct.R;

import java.util.List;

public class AddressPickerHotCityRecyclerAdapter extends AbstractBaseRecyclerListAdapter<HotCityApi.HotCityResultBean.HotCityBean ,  AddressPickerHotCityRecyclerAdapter.LocationPickerItemViewHolder> {
    public AddressPickerHotCityRecyclerAdapter(
            List<HotCityApi.HotCityResultBean.HotCityBean> hotCityBeans
    ) {
        setViewDataList(hotCityBeans);
    }

    @Override
    protected LocationPickerItemViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location_picker_item, parent, false);
        return new LocationPickerItemViewHolder(rootView) ;
    }

    @Override
    protected void onBindViewHolderWithoutItemView(LocationPickerItemViewHolder holder, final int position) {
        // The position captured here is also the one used by the click below, so the list must not
        // change without rebinding.
        holder.textView.setText(viewDataList.get(position).getCityName());
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap only records the analytics event.
                if (itemViewListener != null) {
                    itemViewListener.onClick(viewDataList.get(position));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Shared with AddressPickerNormalRecyclerAdapter; the cast needs item_location_picker_item's
     * root view to be a TextView.
     */
    public static class LocationPickerItemViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public LocationPickerItemViewHolder(View itemView) {
            super(itemView);

            textView = (TextView) itemView;
        }
    }
}
