/*
 * Renders the nested positions of one expanded entry as selectable cells. The outer adapter
 * creates this adapter with the entry's list, seeds the selected position and handles the clicks
 * itself. Here the stored choice is only read in convert and compared by reference to style each
 * cell. Each cell shows an optional level word before the position name, an experience line when
 * one is present, and a target marker.
 */
package com.syvibex.mproduct.Edu.Knowledge.KnowledgeSelect.item;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class KnowledgeSelectItemPositionAdapter
        extends BaseQuickAdapter<KnowledgeSelectEntryModel.KnowledgePositionEntryModel, KnowledgeSelectItemPositionAdapter.KnowledgeSelectItemPositionViewHolder>{
    /**
     * Set by the outer adapter before binding. This class never changes it when a cell is clicked.
     */
    private KnowledgeSelectEntryModel.KnowledgePositionEntryModel onSelectKnowledgePositionEntryModel = null;


    public KnowledgeSelectItemPositionAdapter(List<KnowledgeSelectEntryModel.KnowledgePositionEntryModel> entryModels) {
        super(R.layout.item_knowledge_select_position, entryModels);
    }

    public KnowledgeSelectEntryModel.KnowledgePositionEntryModel getOnSelectKnowledgePositionEntryModel() {
        return onSelectKnowledgePositionEntryModel;
    }

    public void setOnSelectKnowledgePositionEntryModel(KnowledgeSelectEntryModel.KnowledgePositionEntryModel onSelectKnowledgePositionEntryModel) {
        this.onSelectKnowledgePositionEntryModel = onSelectKnowledgePositionEntryModel;
    }

    @Override
    protected void convert(@NotNull KnowledgeSelectItemPositionViewHolder holder,
                           KnowledgeSelectEntryModel.KnowledgePositionEntryModel model) {
        holder.setOnSelectViewType(onSelectKnowledgePositionEntryModel == model ? true : false);
        Integer level = model.getLevel();
        // A null level becomes 0 so that the switch can unbox it. Level 0, or any value outside 1
        // to 3, leaves levelWord empty.
        if(level == null) level = 0;
        String levelWord = "";
        switch (level){
            case 1:
                levelWord = "初级";
                break;
            case 2:
                levelWord = "中级";
                break;
            case 3:
                levelWord = "高级";
                break;
        }
        // No separator is added: level 2 with the name "Java" shows "中级Java", while level 0 shows
        // just "Java".
        holder.positionText.setText(levelWord + model.getKnowledgePositionName());
        // An empty or null experience hides the second line and centres the name on its own in the
        // cell.
        if(TextUtils.isEmpty(model.getExperience())){
            holder.positionExperienceText.setVisibility(View.GONE);
            holder.positionText.setGravity(Gravity.CENTER);
        } else {
            // Sits the name above the experience line. The experience view is shown again here,
            // since a recycled holder may have hidden it.
            holder.positionExperienceText.setVisibility(View.VISIBLE);
            holder.positionText.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            // The experience is wrapped in parentheses, so "2 years" appears as "(2 years)".
            holder.positionExperienceText.setText("(" + model.getExperience() + ")");
        }
        // The marker is shown only when the target flag is true, and hidden otherwise so a
        // recycled holder cannot keep it.
        holder.aimTip.setVisibility(model.getTarget() ? View.VISIBLE : View.GONE);

    }

    public static class KnowledgeSelectItemPositionViewHolder extends BaseViewHolder {
        private ConstraintLayout itemLayout;
        private ImageView aimTip;
        private TextView positionText;
        private TextView positionExperienceText;
        private Drawable isSelectedBg;
        private int isSelectedTextColor;
        private Drawable isUnSelectedBg;
        private int isUnSelectedTextColor;

        public KnowledgeSelectItemPositionViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.knowledge_aim_layout);
            aimTip = itemView.findViewById(R.id.knowledge_aim_tip);
            positionText = itemView.findViewById(R.id.knowledge_select_position_content);
            positionExperienceText = itemView.findViewById(R.id.knowledge_select_position_experience);
            // The drawables and colours are loaded once per holder and then reused on every bind.
            isSelectedBg = itemView.getContext().getDrawable(R.drawable.shape_item_knowledge_select_position_selected_bg);
            isSelectedTextColor = Color.parseColor("#036BFF");
            isUnSelectedBg = itemView.getContext().getDrawable(R.drawable.shape_item_knowledge_select_position_unselected_bg);
            isUnSelectedTextColor = Color.parseColor("#202022");
        }

        /**
         * Both branches set the background and both text colours, so a recycled cell always fully
         * takes the look of its current state.
         */
        public void setOnSelectViewType(boolean isSelect) {
            if(isSelect){
                this.itemLayout.setBackground(isSelectedBg);
                this.positionText.setTextColor(isSelectedTextColor);
                this.positionExperienceText.setTextColor(isSelectedTextColor);
            } else {
                this.itemLayout.setBackground(isUnSelectedBg);
                this.positionText.setTextColor(isUnSelectedTextColor);
                this.positionExperienceText.setTextColor(isUnSelectedTextColor);
            }
        }
    }

}
