/*
 * Shows a mixed list of city sections, each with a title and its own three-column grid of cities.
 * The type of each list entry picks the section kind, and binding builds a child adapter for that
 * section and sends taps on its cities to one shared listener, split into hot-city and normal-city
 * callbacks.
 */
package com.syvibex.mproduct.View.recruitment.common.picker.address;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvibex.mproduct.Api.Recruitment.CommonApi.AddressApi.HotCityApi;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.AddressApi.NormalCityApi;
import com.syvibex.mproduct.Base.BaseList.Adapter.AbstractBaseRecyclerListAdapter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.PxUtil;

import java.util.ArrayList;

public class AddressPickerRecyclerAdapter extends AbstractBaseRecyclerListAdapter<Object , RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and checked in onCreateTypeViewHolder.
     */
    private final int HotCityType = 10;
    private final int NormalCityType = 11;
    public AddressPickerRecyclerAdapterListener locationPickerListener = null;
    public void setLocationPickerListener(AddressPickerRecyclerAdapterListener locationPickerListener) {
        this.locationPickerListener = locationPickerListener;
    }
    public AddressPickerRecyclerAdapter(Context context) {
        // Kept for building each section's GridLayoutManager in onBindViewHolderWithoutItemView.
        this.context = context;
        // Starts empty; the entries are filled in later, outside this class.
        setViewDataList(new ArrayList<>());
    }

    @Override
    public int getItemViewType(int position) {
        if (viewDataList.get(position) instanceof HotCityApi.HotCityResultBean.HotCityBeans) {
            return HotCityType;
        } else if (viewDataList.get(position) instanceof NormalCityApi.NormalCityResultBean.NormalCityBeans) {
            return NormalCityType;
        } else {
            // Any other entry type gets -1, for which the base adapter creates an empty holder and
            // skips its bind.
            return -1;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        // Both section kinds inflate the same layout; only the holder class differs, and binding
        // tells the kinds apart by that class.
        if (viewType == HotCityType) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_location_list_picker, parent, false);
            return new HotCityPickerViewHolder(rootView);
        } else {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_location_list_picker, parent, false);
            return new NormalCityPickerViewHolder(rootView);
        }
    }

    @Override
    protected void onBindViewHolderWithoutItemView(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HotCityPickerViewHolder) {
            HotCityPickerViewHolder pickerViewHolder = (HotCityPickerViewHolder) holder;

            HotCityApi.HotCityResultBean.HotCityBeans hotCity = (HotCityApi.HotCityResultBean.HotCityBeans) viewDataList.get(position);
            pickerViewHolder.titleText.setText(hotCity.getHotCityTitle());
            // Every bind makes a new child adapter and layout manager, so a recycled row always
            // shows the current entry's cities.
            AddressPickerHotCityRecyclerAdapter pickerHotCityRecyclerAdapter = new AddressPickerHotCityRecyclerAdapter(hotCity.getHotCities());
            pickerHotCityRecyclerAdapter.setItemViewListener(new ItemViewListener<HotCityApi.HotCityResultBean.HotCityBean>() {
                @Override
                public void onClick(HotCityApi.HotCityResultBean.HotCityBean viewData) {
                    // The listener is read at tap time, so one set after binding still receives
                    // clicks.
                    if(locationPickerListener != null){
                        locationPickerListener.onHotCityClick(viewData);
                    }
                }
            });
            // Three columns: a section with 7 cities fills rows of 3, 3 and 1.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);

            pickerViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
            pickerViewHolder.recyclerView.setAdapter(pickerHotCityRecyclerAdapter);
        } else if (holder instanceof NormalCityPickerViewHolder) {
            NormalCityPickerViewHolder pickerViewHolder = (NormalCityPickerViewHolder) holder;
            NormalCityApi.NormalCityResultBean.NormalCityBeans normalCityBeans = (NormalCityApi.NormalCityResultBean.NormalCityBeans) viewDataList.get(position);
            pickerViewHolder.titleText.setText(normalCityBeans.getCityTitle());
            // Same child setup as the hot-city branch, using the normal-city adapter and its own
            // callback.
            AddressPickerNormalRecyclerAdapter pickerHotCityRecyclerAdapter = new AddressPickerNormalRecyclerAdapter(normalCityBeans.getNormalCityBeans());
            pickerHotCityRecyclerAdapter.setItemViewListener(new ItemViewListener<NormalCityApi.NormalCityResultBean.NormalCityBean>() {
                @Override
                public void onClick(NormalCityApi.NormalCityResultBean.NormalCityBean viewData) {
                    if(locationPickerListener != null){
                        locationPickerListener.onNormalCityClick(viewData);
                    }
                }
            });
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);

            pickerViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
            pickerViewHolder.recyclerView.setAdapter(pickerHotCityRecyclerAdapter);
        }
    }

    public static class HotCityPickerViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        RecyclerView recyclerView;

        public HotCityPickerViewHolder(View itemView) {
            super(itemView);

            titleText = (TextView) itemView.findViewById(R.id.picker_title);

            recyclerView = (RecyclerView) itemView.findViewById(R.id.picker_content_list);

            // The decoration is added once, in the constructor, so rebinding the holder does not
            // stack offsets; 5 dp on every side puts 10 dp between neighbouring cells.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.set(PxUtil.dipToPx(5), PxUtil.dipToPx(5), PxUtil.dipToPx(5), PxUtil.dipToPx(5));
                }
            });
        }
    }

    public static class NormalCityPickerViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        RecyclerView recyclerView;

        public NormalCityPickerViewHolder(View itemView) {
            super(itemView);

            titleText = (TextView) itemView.findViewById(R.id.picker_title);

            recyclerView = (RecyclerView) itemView.findViewById(R.id.picker_content_list);

            // Same one-time 5 dp decoration as the hot-city holder.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.set(PxUtil.dipToPx(5), PxUtil.dipToPx(5), PxUtil.dipToPx(5), PxUtil.dipToPx(5));
                }
            });
        }
    }

    /**
     * Lets a caller tell a tap on a hot city from a tap on a normal city.
     */
    public interface AddressPickerRecyclerAdapterListener {
        void onHotCityClick(HotCityApi.HotCityResultBean.HotCityBean hotCityBean);

        void onNormalCityClick(NormalCityApi.NormalCityResultBean.NormalCityBean normalCityBean);
    }
}
