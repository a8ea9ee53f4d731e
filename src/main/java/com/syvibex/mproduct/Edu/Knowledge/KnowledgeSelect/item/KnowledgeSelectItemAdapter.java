/*
 * Binds a list of outer entries as expandable cards, keeping one selected entry and one selected
 * position in two fields that convert compares by reference. Clicking an unselected card makes it
 * the selected entry, clears the position choice and redraws the whole list, so that card expands
 * and the others collapse. Each bind of the expanded card builds a fresh two-column nested adapter
 * seeded with the current position choice. A click in that nested list stores the new choice,
 * reports it to the listener and redraws everything. initLastSelectKnowledgeEntryModel restores an
 * earlier choice without reporting it or redrawing, so the rows only reflect it on their next
 * bind.
 */
package com.syvibex.mproduct.Edu.Knowledge.KnowledgeSelect.item;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.PxUtil;

import org.jetbrains.annotations.NotNull;

public class KnowledgeSelectItemAdapter extends BaseQuickAdapter<KnowledgeSelectEntryModel, KnowledgeSelectItemAdapter.KnowledgeSelectItemViewHolder> {

    /**
     * Compared by identity with each bound entry, and the matching one is drawn expanded.
     */
    private KnowledgeSelectEntryModel onSelectKnowledgeEntryModel = null;
    private KnowledgeSelectEntryModel.KnowledgePositionEntryModel onSelectKnowledgePositionEntryModel = null;
    /**
     * May stay null, in which case position changes are simply not reported.
     */
    private OnSelectPositionListener onSelectPositionListener = null;

    public KnowledgeSelectItemAdapter() {
        super(R.layout.item_knowledge_select_list);
    }

    public void setOnSelectPositionListener(OnSelectPositionListener onSelectPositionListener) {
        this.onSelectPositionListener = onSelectPositionListener;
    }

    public KnowledgeSelectEntryModel getOnSelectKnowledgeEntryModel() {
        return onSelectKnowledgeEntryModel;
    }

    /**
     * Only stores the value and neither redraws nor notifies, so the card click follows it with
     * notifyDataSetChanged.
     */
    public void setOnSelectKnowledgeEntryModel(KnowledgeSelectEntryModel onSelectKnowledgeEntryModel) {
        this.onSelectKnowledgeEntryModel = onSelectKnowledgeEntryModel;
    }

    /**
     * Stores the choice and then reports it to the listener if one is set, including null when the
     * selected entry changes.
     */
    public void setOnSelectKnowledgePositionEntryModel(KnowledgeSelectEntryModel.KnowledgePositionEntryModel onSelectKnowledgePositionEntryModel) {
        this.onSelectKnowledgePositionEntryModel = onSelectKnowledgePositionEntryModel;
        if (onSelectPositionListener != null) {
            onSelectPositionListener.onSelect(onSelectKnowledgePositionEntryModel);
        }
    }

    /**
     * Sets both choices with no listener call and no redraw, unlike the setters above.
     */
    public void initLastSelectKnowledgeEntryModel(KnowledgeSelectEntryModel onSelectKnowledgeEntryModel,
                                                  KnowledgeSelectEntryModel.KnowledgePositionEntryModel onSelectKnowledgePositionEntryModel) {
        this.onSelectKnowledgeEntryModel = onSelectKnowledgeEntryModel;
        this.onSelectKnowledgePositionEntryModel = onSelectKnowledgePositionEntryModel;
    }

    public KnowledgeSelectEntryModel.KnowledgePositionEntryModel getOnSelectKnowledgePositionEntryModel() {
        return onSelectKnowledgePositionEntryModel;
    }

    @Override
    protected void convert(@NotNull KnowledgeSelectItemViewHolder holder, KnowledgeSelectEntryModel model) {
        // Must run before the visibility check below, because this call decides whether the nested
        // list is VISIBLE or GONE.
        holder.setOnSelectViewType(onSelectKnowledgeEntryModel == model ? true : false);
        ImageLoaderUtil.loadImage(model.getIconUrl(), holder.icon);
        holder.knowledgeTitle.setText(model.getKnowledgeTitle());
        holder.knowledgeIntroduce.setText(model.getKnowledgeIntroduce());
        // Only the expanded card gets a new nested adapter. A collapsed row keeps whatever adapter
        // its recycled holder already had, hidden from view.
        if(holder.knowledgePositionList.getVisibility() == View.VISIBLE){
            holder.knowledgePositionList.setLayoutManager(
                    new GridLayoutManager(getContext(), 2));
            KnowledgeSelectItemPositionAdapter positionAdapter =
                    new KnowledgeSelectItemPositionAdapter(model.getPositionEntryModels());
            // Seeds the nested adapter with the current choice so the matching position cell is
            // drawn highlighted.
            positionAdapter.setOnSelectKnowledgePositionEntryModel(this.getOnSelectKnowledgePositionEntryModel());

            positionAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The choice is stored and reported first, and the full redraw then rebuilds the
                // nested adapter with the new choice seeded in.
                setOnSelectKnowledgePositionEntryModel(positionAdapter.getItem(position));
                this.notifyDataSetChanged();
            });
            holder.knowledgePositionList.setAdapter(positionAdapter);
        }
        holder.knowledgeCover.setOnClickListener(view -> {
            // Clicking the card that is already expanded changes nothing, but the click is still
            // tracked.
            if(model == onSelectKnowledgeEntryModel){
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            setOnSelectKnowledgeEntryModel(model);
            // Switching to another entry always reports null to the listener before any position
            // under the new entry is picked.
            setOnSelectKnowledgePositionEntryModel(null);
            this.notifyDataSetChanged();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    public static class KnowledgeSelectItemViewHolder extends BaseViewHolder {

        private View knowledgeCover;
        private TextView knowledgeTitle;
        private TextView knowledgeIntroduce;
        private ImageView icon;
        private RecyclerView knowledgePositionList;
        /**
         * 9 dp converted to pixels once per holder, then applied to every side of each nested
         * cell.
         */
        private Integer padding = PxUtil.dipToPx(9f);


        public KnowledgeSelectItemViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            knowledgeCover = itemView.findViewById(R.id.knowledge_select_item_cover);
            icon = itemView.findViewById(R.id.knowledge_icon_image);
            knowledgeTitle = knowledgeCover.findViewById(R.id.knowledge_select_item_title);
            knowledgeIntroduce = knowledgeCover.findViewById(R.id.knowledge_select_item_introduce);
            knowledgePositionList = itemView.findViewById(R.id.knowledge_select_position_list);
            knowledgePositionList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull @NotNull Rect outRect, @NonNull @NotNull View view, @NonNull @NotNull RecyclerView parent, @NonNull @NotNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Replaces the default offsets outright, so neighbouring cells end up two
                    // paddings apart.
                    outRect.set(padding, padding, padding, padding);
                }
            });
        }

        /**
         * Both branches set every styled property, so a recycled holder never keeps the look of
         * the other state.
         */
        public void setOnSelectViewType(boolean isSelect) {
            if(isSelect){
                this.knowledgeCover.setBackgroundResource(R.drawable.shape_radius_top_8_dp_036bff_bg);
                this.knowledgeTitle.setTextColor(Color.WHITE);
                this.knowledgeIntroduce.setTextColor(Color.WHITE);
                this.knowledgePositionList.setVisibility(View.VISIBLE);
            } else {
                this.knowledgeCover.setBackgroundResource(R.drawable.shape_radius_8_white_bg);
                this.knowledgeTitle.setTextColor(Color.BLACK);
                this.knowledgeIntroduce.setTextColor(Color.BLACK);
                this.knowledgePositionList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives the new position choice, or null when the selected entry changes.
     */
    public interface OnSelectPositionListener {
        public void onSelect(KnowledgeSelectEntryModel.KnowledgePositionEntryModel model);
    }
}
