/*
 * Renders a row of level tabs, one per KnowledgeSkillPagerListItem, each labelled with the item's
 * getLeveTip text. The adapter remembers one selected item, and convert styles that item's tab as
 * selected and every other tab as unselected. setOnSelectItem does not refresh the list itself, so
 * callers must trigger a redraw for the new styling to appear.
 */
package com.syvibex.mproduct.Edu.Knowledge.KnowledgeSkill.item;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.R;

public class KnowledgeTabListAdapter extends BaseQuickAdapter<KnowledgeSkillPagerListItem, KnowledgeTabListAdapter.KnowledgeTabViewHolder> {

    /**
     * convert compares this by reference, so it must be the very object held in the adapter's
     * data, not an equal copy. When it is null, every tab is drawn as unselected.
     */
    private KnowledgeSkillPagerListItem onSelectItem = null;

    public KnowledgeTabListAdapter() {
        super(R.layout.item_knowledge_skill_level_tab_list);
    }

    public void setOnSelectItem(KnowledgeSkillPagerListItem onSelectItem) {
        this.onSelectItem = onSelectItem;
    }

    @Override
    protected void convert(KnowledgeTabViewHolder holder, KnowledgeSkillPagerListItem item) {
        holder.tabText.setText(item.getLeveTip());
        if (onSelectItem == item) {
            holder.setTabSelectViewStyle(true);
        } else {
            holder.setTabSelectViewStyle(false);
        }
    }

    public static class KnowledgeTabViewHolder extends BaseViewHolder {

        private TextView tabText ;

        private int unSelectTextColor = Color.parseColor("#6EAAFF");
        private int unSelectBackColor = Color.parseColor("#036BFF");
        private int selectTextColor = Color.WHITE;
        private int selectBackColor = Color.parseColor("#0280FF");

        public KnowledgeTabViewHolder(View itemView) {
            super(itemView);
            tabText = itemView.findViewById(R.id.item_skill_tab_list);
        }

        /**
         * A selected tab gets white bold text on a drawable background. An unselected tab gets
         * normal text in unSelectTextColor on a solid unSelectBackColor, which replaces the
         * drawable. Both branches set all three properties, because a recycled holder still
         * carries the previous row's style.
         */
        public void setTabSelectViewStyle(boolean isSelect) {
            if (isSelect) {
                tabText.setTextColor(selectTextColor);
                tabText.setBackgroundResource(R.drawable.shape_knowledge_skill_tab_bg);
                tabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tabText.setTextColor(unSelectTextColor);
                tabText.setBackgroundColor(unSelectBackColor);
                tabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }
}
