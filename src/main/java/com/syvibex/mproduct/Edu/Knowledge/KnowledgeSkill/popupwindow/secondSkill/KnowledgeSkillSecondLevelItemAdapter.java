/*
 * Binds the entries inside one level's grid: each cell shows the entry title and, for entries
 * flagged as needing study, a marker image. The view holder looks up both views once, and convert
 * only sets visibility and text on each bind.
 */
package com.syvibex.mproduct.Edu.Knowledge.KnowledgeSkill.popupwindow.secondSkill;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.R;

import java.util.List;

public class KnowledgeSkillSecondLevelItemAdapter extends BaseQuickAdapter<KnowledgeSkillSecondLevelItem.Item, KnowledgeSkillSecondLevelItemAdapter.KnowledgeSkillSecondLevelItemViewHolder> {

    public KnowledgeSkillSecondLevelItemAdapter(List<KnowledgeSkillSecondLevelItem.Item> itemList) {
        super(R.layout.item_knowledge_skill_second_level_item, itemList);
    }

    @Override
    protected void convert(KnowledgeSkillSecondLevelItemViewHolder helper, KnowledgeSkillSecondLevelItem.Item item) {
        // INVISIBLE rather than GONE keeps the marker's space, so titles line up whether or not it
        // shows; both branches set visibility because a recycled cell keeps its previous state.
        if (item.getNeeLearn()) {
            helper.needLearn.setVisibility(View.VISIBLE);
        } else {
            helper.needLearn.setVisibility(View.INVISIBLE);
        }
        helper.title.setText(item.getTitle());
    }

    public static class KnowledgeSkillSecondLevelItemViewHolder extends BaseViewHolder {
        private ImageView needLearn;
        private TextView title;

        public KnowledgeSkillSecondLevelItemViewHolder(View view) {
            super(view);
            needLearn = view.findViewById(R.id.need_learn_tip);
            title = view.findViewById(R.id.second_skill_knowledge_title);
        }
    }
}
