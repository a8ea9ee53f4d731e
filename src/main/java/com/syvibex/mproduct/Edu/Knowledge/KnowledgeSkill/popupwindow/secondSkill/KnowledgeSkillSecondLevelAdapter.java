/*
 * Binds one row per skill level in the second-level skill popup: each row shows an "LV" label with
 * the level number above a two-column grid of that level's entries. The view holder finds the
 * row's views and attaches the grid spacing once, while convert rebuilds the label and the grid's
 * adapter on every bind.
 */
package com.syvibex.mproduct.Edu.Knowledge.KnowledgeSkill.popupwindow.secondSkill;

import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.Utils.SpanStringUtil;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeSkillSecondLevelAdapter extends BaseQuickAdapter<KnowledgeSkillSecondLevelItem, KnowledgeSkillSecondLevelAdapter.KnowledgeSkillSecondLevelViewHolder> {

    public KnowledgeSkillSecondLevelAdapter(List<KnowledgeSkillSecondLevelItem> itemList) {
        super(R.layout.item_knowledge_skill_second_level_list, itemList);
    }

    @Override
    protected void convert(KnowledgeSkillSecondLevelViewHolder helper, KnowledgeSkillSecondLevelItem item) {
        // The label is built from two pieces, each with its own number handed to SpanStringUtil;
        // for level 3 the text reads "LV" followed by "3".
        List<SpanStringUtil.SpanStringListItem> levelInfoList = new ArrayList<>();
        levelInfoList.add(new SpanStringUtil.SpanStringListItem("LV", 13));
        levelInfoList.add(new SpanStringUtil.SpanStringListItem(item.getLevel() + "", 20));

        SpannableStringBuilder levelInfo = SpanStringUtil.setSpanString(levelInfoList);
        helper.title.setText(levelInfo);

        // A new adapter and layout manager are set on each bind, so a recycled row drops the grid
        // of the level it showed before.
        KnowledgeSkillSecondLevelItemAdapter testitem = new KnowledgeSkillSecondLevelItemAdapter(item.getItemList());
        helper.list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        helper.list.setAdapter(testitem);
    }

    public static class KnowledgeSkillSecondLevelViewHolder extends BaseViewHolder {
        private TextView title;
        private RecyclerView list;

        private Integer padding = PxUtil.dipToPx(8);

        public KnowledgeSkillSecondLevelViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.item_knowledge_skill_second_tip_info);
            list = view.findViewById(R.id.item_knowledge_skill_second_list);

            // The decoration is added in the constructor rather than in convert, so each grid gets
            // it once; adding it on every bind would stack offsets on recycled rows.
            list.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Every cell gets 8dp on all four sides, so two neighbouring cells sit 16dp
                    // apart.
                    outRect.set(padding, padding, padding, padding);
                }
            });
        }
    }
}
