/*
 * Binds each first-level skill cell, showing its icon, title and a course-count text whose look
 * depends on the counts. A missing or zero count on either side shows "0" on the filled
 * background. A complete selection shows only the total, and a partial one shows selected/total as
 * a two-colour span. The view holder loads both background drawables once and exposes methods to
 * switch between them.
 */
package com.syvibex.mproduct.Edu.Knowledge.KnowledgeSkill.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.Edu.Knowledge.KnowledgeSkill.fragment.item.KnowledgeSkillFirstListItem;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;
import com.syvibex.mproduct.Utils.SpanStringUtil;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeSkillFirstLevelListAdapter extends
    BaseQuickAdapter<KnowledgeSkillFirstListItem,
        KnowledgeSkillFirstLevelListAdapter
            .KnowledgeSkillFirstLevelListViewHolder> {
    public KnowledgeSkillFirstLevelListAdapter (
        List<KnowledgeSkillFirstListItem> data
    ) {
        super(R.layout.item_knowledge_first_level_skill_list, data);
    }

    @Override
    protected void convert (
        KnowledgeSkillFirstLevelListViewHolder helper, KnowledgeSkillFirstListItem item
    ) {
        ImageLoaderUtil.loadImage(item.getKnowledgeIconUrl(), helper.icon);
        helper.title.setText(item.getSkillTitle());
        Integer courseCountNum = item.getCourseCountNum();
        Integer courseSelectNum = item.getCourseSelectCountNum();
        // Null or below-1 values on either side count as empty; for example, total 5 with selected
        // 0 shows "0" with the zero background.
        if (
            courseCountNum == null || courseCountNum < 1
                || courseSelectNum == null || courseSelectNum < 1
        ) {
            helper.num.setText("0");
            helper.setZeroBg();
        } else {
            // Selected at or above the total shows only the total, so selected 7 of 5 shows "5".
            if (courseSelectNum >= courseCountNum) {
                helper.num.setText(courseCountNum + "");
            } else {
                // For 2 of 5, "2" is drawn in light blue and "/5" in white, both at size 10.
                List<SpanStringUtil.SpanStringListItem> data = new ArrayList<>();
                data.add(
                    new SpanStringUtil.SpanStringListItem(courseSelectNum + "",
                        10, Color.parseColor("#85D1FF"))
                );
                data.add(
                    new SpanStringUtil.SpanStringListItem("/" + courseCountNum,
                        10, Color.parseColor("#FFFFFF"))
                );
                SpannableStringBuilder learnInfo = SpanStringUtil.setSpanString(data);
                helper.num.setText(learnInfo);
            }
            // Both branches set a background, so a recycled holder never keeps the previous item's
            // background.
            helper.setNormalBg();
        }
    }

    public static class KnowledgeSkillFirstLevelListViewHolder extends
        BaseViewHolder {
        private TextView title;
        private TextView num;
        private ImageView icon;
        private Drawable normalDrawable;
        private Drawable zeroDrawable;

        /**
         * The drawables are fetched once per holder, and each holder keeps its own two instances
         * to switch between while binding.
         */
        public KnowledgeSkillFirstLevelListViewHolder (View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_skill_first_level_title);
            num = itemView.findViewById(R.id.item_skill_knowledge_num);
            icon = itemView.findViewById(R.id.item_skill_first_level_icon);
            Context context = itemView.getContext();
            normalDrawable =
                context.getDrawable(R.drawable.shape_black_stroke);
            zeroDrawable =
                context.getDrawable(R.drawable.shape_black_stroke_black_solid);
        }

        public void setNormalBg () {
            itemView.setBackground(normalDrawable);
        }

        public void setZeroBg () {
            itemView.setBackground(zeroDrawable);
        }
    }
}
