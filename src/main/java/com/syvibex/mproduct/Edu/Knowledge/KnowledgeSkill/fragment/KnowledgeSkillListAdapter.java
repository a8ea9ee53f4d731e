/*
 * Binds each skill-level row: a coloured span shows the row's 1-based number above its level tip,
 * and a nested three-column grid lists the row's first-level skills through
 * KnowledgeSkillFirstLevelListAdapter. A click on a grid cell is passed on to the listener set
 * through setKnowledgeSkillClickListener, together with the clicked item. Each view holder adds
 * one spacing decoration to its grid when it is created.
 */
package com.syvibex.mproduct.Edu.Knowledge.KnowledgeSkill.fragment;

import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.Edu.Knowledge.KnowledgeSkill.fragment.item.KnowledgeSkillFirstListItem;
import com.syvibex.mproduct.Edu.Knowledge.KnowledgeSkill.fragment.item.KnowledgeSkillListItem;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.PxUtil;
import com.syvibex.mproduct.Utils.SpanStringUtil;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeSkillListAdapter extends
    BaseQuickAdapter<KnowledgeSkillListItem,
        KnowledgeSkillListAdapter.KnowledgeFirstSkillViewHolder> {
    public KnowledgeSkillListAdapter () {
        super(R.layout.item_knowledge_first_skill_list);
    }

    @Override
    protected void convert (
        KnowledgeFirstSkillViewHolder helper, KnowledgeSkillListItem item
    ) {
        List<SpanStringUtil.SpanStringListItem> levelTipData = new ArrayList<>();
        // The number is the item's position plus one, followed by a newline, so row 0 shows "1"
        // with the tip on the next line, both in the item's level colour.
        SpanStringUtil.SpanStringListItem levelListItem =
            new SpanStringUtil.SpanStringListItem(getItemPosition(item) + 1 + "\n",
                3,
                20,
                item.getKnowledgeSkillLevelTextColor()
            );
        levelTipData.add(levelListItem);
        SpanStringUtil.SpanStringListItem tipListItem =
            new SpanStringUtil.SpanStringListItem(item.getKnowledgeSkillLevelTip(),
                11,
                item.getKnowledgeSkillLevelTextColor()
            );
        levelTipData.add(tipListItem);

        SpannableStringBuilder span = SpanStringUtil.setSpanString(levelTipData);
        helper.firstSkillLevelTip.setText(span);

        // A fresh nested adapter is built on every bind, replacing whatever grid data a recycled
        // holder showed before.
        KnowledgeSkillFirstLevelListAdapter levelListAdapter =
            new KnowledgeSkillFirstLevelListAdapter(item.getSkillFirstListItemList());

        levelListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick (
                BaseQuickAdapter<?, ?> adapter, View view, int position
            ) {
                // The listener is read at click time, so one set after binding still applies;
                // while it is null, clicks do nothing.
                if (knowledgeSkillClickListener != null) {
                    knowledgeSkillClickListener.onSecondLevelClick(levelListAdapter.getItem(position));
                }
            }
        });

        helper.firstSkillList.setAdapter(levelListAdapter);
        // The span count of 3 must match maxRax in the holder's decoration, or the first-row and
        // first-column spacing lands on the wrong cells.
        helper.firstSkillList.setLayoutManager(
            new GridLayoutManager(getContext(), 3));
    }

    public void setKnowledgeSkillClickListener (
        KnowledgeSkillClickListener knowledgeSkillClickListener
    ) {
        this.knowledgeSkillClickListener = knowledgeSkillClickListener;
    }

    private KnowledgeSkillClickListener knowledgeSkillClickListener;

    public interface KnowledgeSkillClickListener {
        void onSecondLevelClick (KnowledgeSkillFirstListItem secondSkill);
    }

    public static class KnowledgeFirstSkillViewHolder extends BaseViewHolder {
        private TextView firstSkillLevelTip;
        private RecyclerView firstSkillList;
        /**
         * padding is 12 dp in pixels, and maxRax is the grid's column count used by the spacing
         * decoration.
         */
        private Integer padding;
        private int maxRax;

        public KnowledgeFirstSkillViewHolder (View itemView) {
            super(itemView);
            padding = PxUtil.dipToPx(12);
            maxRax = 3;
            firstSkillLevelTip =
                itemView.findViewById(R.id.item_first_skill_level_tip);
            firstSkillList = itemView.findViewById(R.id.item_first_skill_list);
            // The decoration is added once in the constructor rather than in convert, so rebinding
            // a recycled holder does not stack spacing.
            firstSkillList.addItemDecoration(
                new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets (
                        @NonNull Rect outRect,
                        @NonNull View view,
                        @NonNull RecyclerView parent,
                        @NonNull RecyclerView.State state
                    ) {
                        super.getItemOffsets(outRect, view, parent, state);
                        int childLayoutPosition =
                            parent.getChildLayoutPosition(view);
                        // Positions 0, 3, 6 and so on are the first column of the 3-wide grid.
                        if (childLayoutPosition%maxRax == 0) {
                            outRect.left = 0;
                        }
                        // Only the first row (positions 0 to 2) gets top spacing; position 4 gets
                        // top 0, and every cell gets 12 dp right and bottom.
                        if (childLayoutPosition < maxRax) {
                            outRect.top = padding;
                        } else {
                            outRect.top = 0;
                        }
                        outRect.right = padding;
                        outRect.bottom = padding;
                    }
                }
            );
        }
    }
}
