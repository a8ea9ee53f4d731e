/*
 * Shows first-level categories as a single-choice radio list. checkPosition holds the selected
 * row, and each bind checks only the row at that index. Tapping another row moves the selection,
 * redraws the old row and tells the listener which bean was chosen. getFirstClassify reports the
 * selected name, or "" when the index is out of range.
 */
package com.syvibex.mproduct.View.recruitment.common.picker.position;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.PositionTypeApi.AllPositionTypeApi;
import com.syvibex.mproduct.Base.BaseList.Adapter.AbstractBaseRecyclerListAdapter;
import com.syvibex.mproduct.R;

import java.util.ArrayList;

public class PositionTypeTitleListAdapter extends AbstractBaseRecyclerListAdapter<AllPositionTypeApi.AllPositionTypeResultBean.PositionFirstTypeBean, PositionTypeTitleListAdapter.PositionTypeTitleViewHolder> {

    /**
     * Starts at 0, so the first row shows as checked as soon as data arrives.
     */
    private int checkPosition = 0;
    private PositionTypeTitleListener listener = null;

    public PositionTypeTitleListAdapter() {
        // Starts with an empty list so counts and binds work before any data is loaded.
        setViewDataList(new ArrayList<>());
    }

    public void setListener(PositionTypeTitleListener listener) {
        this.listener = listener;
    }

    @Override
    protected PositionTypeTitleViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        View view = getHolderView(parent, R.layout.item_view_position_type_title_picker);
        return new PositionTypeTitleViewHolder(view);
    }

    @Override
    protected void onBindViewHolderWithoutItemView(PositionTypeTitleListAdapter.PositionTypeTitleViewHolder holder, final int position) {

        /**
         * 数据绑定
         */
        holder.title.setText(viewDataList.get(position).getName());
        // Recycled holders are reset on each bind, so a stale check never carries over to another
        // row.
        holder.title.setChecked(position == checkPosition);

        /**
         * 标题按钮的点击监听
         */
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is fixed at bind time, and tapping the row that is already checked only
                // records the click.
                if (position != checkPosition) {
                    int oldPosition = checkPosition;
                    checkPosition = position;
                    // Only the old row is redrawn, to uncheck it; the new row is checked directly,
                    // and the listener fires only on a real change.
                    notifyItemChanged(oldPosition);
                    holder.title.setChecked(true);
                    if (listener != null) {
                        listener.onTitleClick(viewDataList.get(position));
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Does not notify the adapter, so rows show the new selection only after the caller refreshes
     * the list.
     */
    public void setCheckPosition(int position) {
        checkPosition = position;
    }

    /**
     * 获取第一分类名称
     */
    public String getFirstClassify() {
        // Example: with 3 items, indexes 0 to 2 pass and 3 returns ""; with no items the range is
        // 0 to -1, so it always returns "". Any exception during lookup is printed and also yields
        // "".
        if (checkPosition >= 0 && checkPosition <= getItemCount() - 1) {
            try {
                return getViewDataList().get(checkPosition).getName();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static class PositionTypeTitleViewHolder extends RecyclerView.ViewHolder {

        RadioButton title;

        public PositionTypeTitleViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.position_type_title_picker_radio_button);
        }
    }

    public interface PositionTypeTitleListener {
        void onTitleClick(AllPositionTypeApi.AllPositionTypeResultBean.PositionFirstTypeBean bean);
    }

}
