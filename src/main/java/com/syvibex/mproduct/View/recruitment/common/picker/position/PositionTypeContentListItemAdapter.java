/*
 * Fills one row's grid with third-level entries wrapped in PositionViewModel, choosing a plain,
 * user-defined or add-cell layout for each position. When showUserDef is true, the item count is
 * one more than the data size, and that last position is the add cell, which is bound without
 * reading the data list. Every other position takes its view type from its view model. Taps are
 * not handled here but reported through PositionTypeContentListListener: entries report their view
 * model, the delete icon also passes its position, and the add cell passes the data size.
 */
package com.syvibex.mproduct.View.recruitment.common.picker.position;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Api.Recruitment.CommonApi.PositionTypeApi.AllPositionTypeApi;
import com.syvibex.mproduct.Base.BaseList.Adapter.AbstractBaseRecyclerListAdapter;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.SpanStringUtil;
import com.syvibex.mproduct.View.recruitment.common.picker.position.itemvVewModel.PositionViewModel;

import java.util.List;

/**
 * 用于Grid的对应item内部的recyclerview的填充
 */
public class PositionTypeContentListItemAdapter extends AbstractBaseRecyclerListAdapter<PositionViewModel,RecyclerView.ViewHolder> {
    private PositionTypeContentListListener listener = null;
    /**
     * When true, adds the add cell after the entries and lets delete act.
     */
    private boolean showUserDef = false;

    public PositionTypeContentListItemAdapter(List<PositionViewModel> data, Boolean showUserDef) {
        this.setViewDataList(data);
        this.showUserDef = showUserDef;
    }
    public void setListener(PositionTypeContentListListener listener) {
        this.listener = listener;
    }

    public void delete(int position) {
        try {
            // Skips -1 and any position at or past the data size; other failures are caught and
            // printed.
            if (showUserDef && position != -1 && getViewDataList().size() > position) {
                getViewDataList().remove(position);
                notifyItemRemoved(position);
                // Example: removing index 1 of five entries leaves four, and the range from 1 with
                // count 4 covers positions 1 to 4, including the add cell at 4, so shifted cells
                // rebind with their new positions.
                notifyItemRangeChanged(position,getViewDataList().size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateTypeViewHolder(ViewGroup parent, int typePosition) {

        // typePosition is the value returned by getItemViewType, not an adapter position.
        if (PositionViewModel.userDefType.equals(typePosition)) {
            View view = getHolderView(parent, R.layout.item_position_type_content_picker_user_def);
            return new UserDefPositionItemViewHolder(view);
        }
        if (PositionViewModel.addType.equals(typePosition)) {
            View view = getHolderView(parent, R.layout.item_position_type_content_picker_add);
            TextView addView = view.findViewById(R.id.position_type_content_picker_add);
            // The add cell's label and icon span are set once when the holder is created; binding
            // only attaches the click.
            CharSequence spanText = SpanStringUtil.getImageSpan(parent.getContext(), "添加", R.mipmap.icon_position_type_add, 0, 8.0F, 8.0F);
            addView.setText(spanText);
            return new AddPositionItemViewHolder(view);
        }
        View view = getHolderView(parent, R.layout.item_view_position_type_content_item);
        return new PositionTypeContentListItemViewHolder(view);
    }

    @Override
    protected void onBindViewHolderWithoutItemView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PositionTypeContentListItemViewHolder) {
            PositionTypeContentListItemViewHolder itemHolder = (PositionTypeContentListItemViewHolder) holder;
            AllPositionTypeApi.AllPositionTypeResultBean.PositionFirstTypeBean.PositionTypeSecondBean.PositionThirdTypeBean bean = getViewDataList().get(position).getBean();
            // An entry with no bean is shown disabled and gets no click listener in this pass.
            if (bean != null) {

                itemHolder.textView.setEnabled(true);
                itemHolder.textView.setText(bean.getName());
                itemHolder.textView.setOnClickListener((v) -> {
                    if (listener != null) {
                        // The view model is looked up again at tap time, using the position
                        // captured when the cell was bound.
                        listener.onPositionTypeClick(getViewDataList().get(position));
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });

            } else {
                itemHolder.textView.setEnabled(false);

            }

        } else if (holder instanceof UserDefPositionItemViewHolder) {
            UserDefPositionItemViewHolder defItemHolder = (UserDefPositionItemViewHolder) holder;
            AllPositionTypeApi.AllPositionTypeResultBean.PositionFirstTypeBean.PositionTypeSecondBean.PositionThirdTypeBean bean = getViewDataList().get(position).getBean();
            if (bean != null) {

                defItemHolder.itemView.setEnabled(true);
                defItemHolder.defView.setText(bean.getName());
                defItemHolder.defView.setOnClickListener((v) -> {
                    if (listener != null) {
                        listener.onPositionTypeClick(getViewDataList().get(position));
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                defItemHolder.deleteView.setOnClickListener((v) -> {
                    if (listener != null) {
                        // The grid position goes to the listener unchanged; the entry is removed
                        // from the row's list by its id.
                        listener.onPositionDeleteTypeClick(getViewDataList().get(position),position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });

            } else {
                defItemHolder.itemView.setEnabled(false);

            }
        } else if (holder instanceof AddPositionItemViewHolder) {
            AddPositionItemViewHolder addHolder = (AddPositionItemViewHolder) holder;
            addHolder.addView.setOnClickListener((v) -> {
                if (listener != null) {
                    // The data size is passed on as the sort for a new entry, which is also the
                    // add cell's own position.
                    listener.onAddUserDefPositionClick(getViewDataList().size());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

    }

    @Override
    public int getItemCount() {
        if (showUserDef) {
            // One extra slot for the add cell.
            return getViewDataList().size() + 1;

        }
        return getViewDataList().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Checked before indexing the data list, because the position equal to the size has no
        // view model.
        if (showUserDef && isShowAddItem(position)) {
            return PositionViewModel.addType;
        } else {
            return getViewDataList().get(position).getViewModelType();

        }
    }
    private boolean isShowAddItem(int position) {
        // True only for the slot just past the entries, where getItemCount puts the add cell.
        return position == getViewDataList().size();
    }


    public static class AddPositionItemViewHolder extends RecyclerView.ViewHolder {
        TextView addView;

        public AddPositionItemViewHolder(View itemView) {
            super(itemView);
            addView = itemView.findViewById(R.id.position_type_content_picker_add);
        }
    }


    public static class UserDefPositionItemViewHolder extends RecyclerView.ViewHolder {
        TextView defView;
        ImageView deleteView;

        public UserDefPositionItemViewHolder(View itemView) {
            super(itemView);
            defView = itemView.findViewById(R.id.position_type_content_picker_user_def);
            deleteView = itemView.findViewById(R.id.position_type_content_picker_def_delete);
        }
    }

    public static class PositionTypeContentListItemViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public PositionTypeContentListItemViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.position_type_content_picker_content_list_item);
        }
    }

    public interface PositionTypeContentListListener {
        void onPositionTypeClick(PositionViewModel viewModel);
        void onPositionDefTypeClick(PositionViewModel viewModel);
        void onPositionDeleteTypeClick(PositionViewModel viewModel,int position);

        void onAddUserDefPositionClick(int position);
    }
}
