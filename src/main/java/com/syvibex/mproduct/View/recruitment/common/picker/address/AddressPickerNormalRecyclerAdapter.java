/*
 * Shows the city names of one normal-city section and hands a tapped city's bean to the listener
 * set on the base adapter. It reuses the item layout and holder of
 * AddressPickerHotCityRecyclerAdapter, so both kinds of section display their cities the same way.
 */
package com.syvibex.mproduct.View.recruitment.common.picker.address;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.AddressApi.NormalCityApi;
import com.syvibex.mproduct.Base.BaseList.Adapter.AbstractBaseRecyclerListAdapter;
import com.syvibex.mproduct.R;

import java.util.List;

public class AddressPickerNormalRecyclerAdapter extends AbstractBaseRecyclerListAdapter<NormalCityApi.NormalCityResultBean.NormalCityBean, AddressPickerHotCityRecyclerAdapter.LocationPickerItemViewHolder> {
    public AddressPickerNormalRecyclerAdapter(List<NormalCityApi.NormalCityResultBean.NormalCityBean> normalCityBeans) {
        setViewDataList(normalCityBeans);
    }

    @Override
    protected AddressPickerHotCityRecyclerAdapter.LocationPickerItemViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location_picker_item, parent, false);
        return new AddressPickerHotCityRecyclerAdapter.LocationPickerItemViewHolder(rootView);
    }

    @Override
    protected void onBindViewHolderWithoutItemView(AddressPickerHotCityRecyclerAdapter.LocationPickerItemViewHolder holder, final int position) {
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
     * Same TextView cast as the hot-city holder; the layout root must be a TextView.
     */
    public static class LocationPickerItemViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public LocationPickerItemViewHolder(View itemView) {
            super(itemView);

            textView = (TextView) itemView;
        }
    }
}
