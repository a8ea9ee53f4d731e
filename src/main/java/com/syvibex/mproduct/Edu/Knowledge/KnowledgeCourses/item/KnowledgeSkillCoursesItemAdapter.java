/*
 * Binds CourseInfoItem values to rows of a BaseQuickAdapter list. Each row shows cover, name,
 * introduction and price, then either a bought mark or a selected/unselected toggle. Taps are
 * forwarded to an optional listener, and the adapter never changes an item's selection itself.
 * After binding the content, convert groups rows by knowledge: it shows a title header on a row
 * whose knowledge title differs from the row above. It also draws divider lines unless the row's
 * knowledgeId matches that of the last item in the data.
 */
package com.syvibex.mproduct.Edu.Knowledge.KnowledgeCourses.item;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Edu.Common.CourseInfoItem;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;

import java.util.List;

public class KnowledgeSkillCoursesItemAdapter extends BaseQuickAdapter<CourseInfoItem, KnowledgeSkillCoursesItemAdapter.KnowledgeSkillCoursesItemViewHolder> {

    /**
     * Supplied by the hosting screen: goCourses for a tap on the row body, select and unSelect for
     * taps on the two toggle icons.
     */
    public interface KnowledgeSkillCoursesItemClickListener {
        void goCourses(CourseInfoItem item);

        void select(CourseInfoItem item);

        void unSelect(CourseInfoItem item);
    }

    public static class KnowledgeSkillCoursesItemViewHolder extends BaseViewHolder {
        private ImageView courseCover;
        private TextView courseName;
        private TextView courseIntroduce;
        private TextView coursePrice;
        private ImageView boughtTip;
        private ImageView selected;
        private ImageView unselected;
        private ImageView arrow;
        private View courseTipLine;

        /**
         * Background of a row whose course is neither bought nor selected, while the other two
         * states use white.
         */
        private int unSelectColor = Color.parseColor("#F3F4F5");

        private ConstraintLayout titleTipLayout;
        private ConstraintLayout courseLayout;
        private TextView knowledgeTitle;
        private ImageView knowledgeTitleTip;
        private View topTipLine;
        private View bottomTipLine;

        public KnowledgeSkillCoursesItemViewHolder(@NonNull View itemView) {
            super(itemView);
            courseCover = itemView.findViewById(R.id.knowledge_skill_course_cover);
            courseName = itemView.findViewById(R.id.knowledge_skill_course_name);
            courseIntroduce = itemView.findViewById(R.id.knowledge_skill_course_introduce);
            coursePrice = itemView.findViewById(R.id.knowledge_skill_course_price);
            boughtTip = itemView.findViewById(R.id.knowledge_skill_course_bought_tip);
            selected = itemView.findViewById(R.id.knowledge_skill_course_select);
            unselected = itemView.findViewById(R.id.knowledge_skill_course_unselect);
            arrow = itemView.findViewById(R.id.knowledge_skill_course_arrow);
            // The arrow is made visible once per holder and no binding path hides it.
            arrow.setVisibility(View.VISIBLE);
            courseTipLine = itemView.findViewById(R.id.knowledge_course_tip_line);

            titleTipLayout = itemView.findViewById(R.id.item_knowledge_course_info_tip);
            courseLayout = itemView.findViewById(R.id.item_knowledge_course_info_layout);
            knowledgeTitle = itemView.findViewById(R.id.knowledge_title);
            knowledgeTitleTip = itemView.findViewById(R.id.knowledge_title_tip);
            topTipLine = itemView.findViewById(R.id.knowledge_title_tip_top_line);
            bottomTipLine = itemView.findViewById(R.id.knowledge_title_tip_bottom_line);
        }

        /**
         * The lines use INVISIBLE rather than GONE, so the header keeps the same height whether or
         * not they are shown.
         */
        public void showKnowledgeTitleTip(CharSequence title, boolean showTopLine, boolean showBottomLine) {
            if (titleTipLayout.getVisibility() != View.VISIBLE) {
                titleTipLayout.setVisibility(View.VISIBLE);
            }
            topTipLine.setVisibility(showTopLine ? View.VISIBLE : View.INVISIBLE);
            bottomTipLine.setVisibility(showBottomLine ? View.VISIBLE : View.INVISIBLE);
            knowledgeTitle.setText(title);
        }

        /**
         * GONE removes the header's space, so rows of the same group sit directly under each
         * other.
         */
        public void dismissKnowledgeTitleTip() {
            titleTipLayout.setVisibility(View.GONE);
        }

        public void showCourseTipLine(boolean isShow) {
            courseTipLine.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        }

        /**
         * Both toggle icons are hidden, so a bought course offers no select or unselect tap.
         */
        public void setHasBoughtStyleView() {
            selected.setVisibility(View.GONE);
            unselected.setVisibility(View.GONE);
            boughtTip.setVisibility(View.VISIBLE);
            courseLayout.setBackgroundColor(Color.WHITE);
        }

        public void setHasSelectStyleView(boolean isSelect) {
            boughtTip.setVisibility(View.GONE);
            if (isSelect) {
                selected.setVisibility(View.VISIBLE);
                unselected.setVisibility(View.GONE);
                courseLayout.setBackgroundColor(Color.WHITE);
            } else {
                selected.setVisibility(View.GONE);
                unselected.setVisibility(View.VISIBLE);
                courseLayout.setBackgroundColor(unSelectColor);
            }
        }
    }

    /**
     * May stay null, and every click handler checks it before calling.
     */
    private KnowledgeSkillCoursesItemClickListener coursesItemSelectListener;

    public void setCoursesItemSelectListener(KnowledgeSkillCoursesItemClickListener coursesItemSelectListener) {
        this.coursesItemSelectListener = coursesItemSelectListener;
    }

    public KnowledgeSkillCoursesItemAdapter(@Nullable List<CourseInfoItem> data) {
        super(R.layout.item_knowledge_skill_course_list_courses_list, data);
    }

    @Override
    protected void convert(@NonNull KnowledgeSkillCoursesItemViewHolder helper, CourseInfoItem item) {
        ImageLoaderUtil.loadImage(item.getCourseCoverUrl(), helper.courseCover, R.mipmap.course_background);
        helper.courseName.setText(item.getCourseTitle());
        helper.courseIntroduce.setText(item.getCourseIntroduce());
        helper.coursePrice.setText(item.getDisplayPrice());
        // Only courses that are not bought get the toggle listeners, because their icons are the
        // only ones visible.
        if (item.getBought()) {
            helper.setHasBoughtStyleView();
        } else {
            helper.setHasSelectStyleView(item.getOnSelect());
            // The visible "selected" icon is the one tapped to clear a selection, so it reports
            // unSelect.
            helper.selected.setOnClickListener((view) -> {
                if (coursesItemSelectListener != null) {
                    coursesItemSelectListener.unSelect(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            helper.unselected.setOnClickListener((view) -> {
                if (coursesItemSelectListener != null) {
                    coursesItemSelectListener.select(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
        // The row body reports goCourses for every course, bought or not.
        helper.courseLayout.setOnClickListener((view) -> {
            if (coursesItemSelectListener != null) {
                coursesItemSelectListener.goCourses(item);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Grouping rule, e.g. knowledge A,A,B,B: row 0 gets a header, bottom line and course line;
        // row 1 no header but a course line; row 2 a header with top line only; row 3 nothing.
        Integer position = getItemPosition(item);
        // The first row always starts a group, so its header never draws a top line.
        if (position == 0) {
            Integer dataSize = getData().size();
            if (dataSize > 1) {
                CourseInfoItem tempItem = getItem(dataSize - 1);
                // When the first row shares its knowledgeId with the last item, the whole list is
                // one group and no separating lines are drawn.
                if (item.getKnowledgeId().equals(tempItem.getKnowledgeId())) {
                    helper.showKnowledgeTitleTip(item.getKnowledgeTitle(), false, false);
                    helper.showCourseTipLine(false);
                } else {
                    helper.showKnowledgeTitleTip(item.getKnowledgeTitle(), false, true);
                    helper.showCourseTipLine(true);
                }
            } else {
                // A single-item list shows only the header, with no lines.
                helper.showKnowledgeTitleTip(item.getKnowledgeTitle(), false, false);
                helper.showCourseTipLine(false);
            }
        } else {
            // Later rows compare their knowledge title with the row just above to decide whether a
            // new group starts here.
            CourseInfoItem tempItem = getItem(position - 1);
            Integer dataSize = getData().size();
            // A new title shows the header with a top line, and the bottom and course lines appear
            // only if this group is not the one the last item belongs to.
            if (!item.getKnowledgeTitle().equals(tempItem.getKnowledgeTitle())) {
                if (dataSize > 1) {
                    if (!item.getKnowledgeId().equals(getItem(dataSize - 1).getKnowledgeId())) {
                        helper.showKnowledgeTitleTip(item.getKnowledgeTitle(), true, true);
                        helper.showCourseTipLine(true);
                    } else {
                        helper.showKnowledgeTitleTip(item.getKnowledgeTitle(), true, false);
                        helper.showCourseTipLine(false);
                    }
                }
            } else {
                // Same title as the row above, so the header is removed, and the course line again
                // depends on whether the row belongs to the last item's knowledgeId.
                helper.dismissKnowledgeTitleTip();
                if (dataSize > 1) {
                    if (!item.getKnowledgeId().equals(getItem(dataSize - 1).getKnowledgeId())) {
                        helper.showCourseTipLine(true);
                    } else {
                        helper.showCourseTipLine(false);
                    }
                }
            }
        }
    }
}
