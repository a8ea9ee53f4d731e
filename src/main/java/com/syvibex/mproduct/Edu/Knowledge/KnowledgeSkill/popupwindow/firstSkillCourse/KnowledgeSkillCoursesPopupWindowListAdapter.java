/*
 * Shows each course of the popup list and keeps it in exactly one of three lists: bought, selected
 * or unselected. The constructor sorts courses into these lists by their bought and onSelect
 * flags. Bought courses never move; the others move between the selected and unselected lists when
 * a row toggle is tapped or when selectAll or unSelectAll runs. Each move updates the course's
 * onSelect flag, redraws the list, and tells the listener the selected count and whether every
 * unbought course is now selected.
 */
package com.syvibex.mproduct.Edu.Knowledge.KnowledgeSkill.popupwindow.firstSkillCourse;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.syvibex.mproduct.Edu.Common.CourseInfoItem;
import com.syvibex.mproduct.R;
import com.syvibex.mproduct.Utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeSkillCoursesPopupWindowListAdapter extends BaseQuickAdapter<CourseInfoItem, KnowledgeSkillCoursesPopupWindowListAdapter.KnowledgePopupWindowCoursesViewHolder> {


    /**
     * The number of courses that can be selected, which is all courses minus the bought ones. It
     * is set once in the constructor and compared with the selected count.
     */
    private Integer maxAllSelect = 0;

    private List<CourseInfoItem> selectCoursesList = new ArrayList<>();
    private List<CourseInfoItem> unSelectCourseList = new ArrayList<>();
    private List<CourseInfoItem> boughtCourseList = new ArrayList<>();

    private KnowledgePopupWindowCoursesListListener knowledgeCoursesListListener;


    public void setKnowledgeCoursesListListener(KnowledgePopupWindowCoursesListListener knowledgeCoursesListListener) {
        this.knowledgeCoursesListListener = knowledgeCoursesListListener;
    }

    /**
     * Builds a new list on each call, selected courses first and then bought ones, so bought
     * courses are reported as chosen as well.
     */
    public List<CourseInfoItem> getAllSelectCoursesList() {
        List<CourseInfoItem> temp = new ArrayList<>();
        temp.addAll(selectCoursesList);
        temp.addAll(boughtCourseList);
        return temp;
    }

    public List<CourseInfoItem> getUnSelectCourseList() {
        return unSelectCourseList;
    }

    /**
     * False when every course is bought or the list is empty, because then there is nothing to
     * toggle.
     */
    public boolean isCanSelectAll() {
        return !unSelectCourseList.isEmpty() || !selectCoursesList.isEmpty();
    }

    /**
     * Calls addSelect with isNotify false, so it neither removes from the list being iterated nor
     * refreshes once per item. The unselected list is then cleared in one step and a single
     * refresh is sent.
     */
    public void selectAll() {
        for (int i = 0, ii = unSelectCourseList.size(); i < ii; i ++) {
            CourseInfoItem item = unSelectCourseList.get(i);
            addSelect(item, false);
        }
        unSelectCourseList.clear();
        notifySelectDataSetChanged();
    }

    /**
     * Mirror of selectAll: every selected course is moved to the unselected list, followed by one
     * clear and one refresh.
     */
    public void unSelectAll() {
        for (int i = 0, ii = selectCoursesList.size(); i < ii; i ++) {
            CourseInfoItem item = selectCoursesList.get(i);
            addUnSelect(item, false);
        }
        selectCoursesList.clear();
        notifySelectDataSetChanged();
    }

    /**
     * With isNotify true, as for a single row tap, the course is also removed from the unselected
     * list and the change is reported. With false, the caller must do both.
     */
    private void addSelect(CourseInfoItem item, boolean isNotify) {
        item.setOnSelect(true);
        selectCoursesList.add(item);
        if (isNotify) {
            unSelectCourseList.remove(item);
            notifySelectDataSetChanged();
        }
    }

    private void addUnSelect(CourseInfoItem item, boolean isNotify) {
        item.setOnSelect(false);
        unSelectCourseList.add(item);
        if (isNotify) {
            selectCoursesList.remove(item);
            notifySelectDataSetChanged();
        }
    }

    /**
     * Redraws every row, then reports the selected count and whether it has reached maxAllSelect.
     * For example, 5 courses with 2 bought give maxAllSelect 3, so the listener receives true once
     * 3 are selected.
     */
    private void  notifySelectDataSetChanged() {
        notifyDataSetChanged();
        if (knowledgeCoursesListListener != null) {
            int size = selectCoursesList.size();
            Boolean is = maxAllSelect == size;
            knowledgeCoursesListListener.onSelectDataChanged(size, is);
        }
    }

    /**
     * Sorts the items once. A bought course goes to boughtCourseList whatever its onSelect flag
     * says; every other course is placed by its onSelect flag. For example, 4 courses with 1
     * bought and 2 flagged as selected give list sizes of 1 bought, 2 selected and 1 unselected,
     * and maxAllSelect 3.
     */
    public KnowledgeSkillCoursesPopupWindowListAdapter(List<CourseInfoItem> infoItems) {
        super(R.layout.item_knowledge_courses_pupup_list, infoItems);
        for (CourseInfoItem item : getData()) {
            if (item.getBought()) {
                boughtCourseList.add(item);
            } else {
                if (item.getOnSelect()) {
                    selectCoursesList.add(item);
                } else {
                    unSelectCourseList.add(item);
                }
            }
        }
        maxAllSelect = getData().size() - boughtCourseList.size();
    }

    public boolean isSelectAll() {
        return selectCoursesList.size() ==  maxAllSelect;
    }

    /**
     * Bought rows show the bought tip and get no click handlers. Other rows show one of the two
     * toggle icons: tapping the visible selected icon unselects the course, and tapping the
     * unselected icon selects it. Each tap refreshes the whole list.
     */
    @Override
    protected void convert(KnowledgePopupWindowCoursesViewHolder holder, CourseInfoItem item) {
        ImageLoaderUtil.loadImage(item.getCourseCoverUrl(), holder.courseCover, R.mipmap.course_background);
        holder.courseName.setText(item.getCourseTitle());
        holder.courseIntroduce.setText(item.getCourseIntroduce());
        if (item.getBought()) {
            holder.setHasBoughtStyleView();
        } else {
            holder.setHasSelectStyleView(item.getOnSelect());
            holder.selected.setOnClickListener((view) -> {
                addUnSelect(item, true);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            holder.unselected.setOnClickListener((view) -> {
                addSelect(item, true);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
        // Appends the Chinese unit for class hours to the lesson count, so 12 lessons give "12课时".
        String time = item.getLessonCount() + "课时";
        holder.courseInfo.setText(time);
    }

    /**
     * Called after each selection change with the number of selected courses, which excludes
     * bought ones, and whether that number equals the count of unbought courses.
     */
    public interface KnowledgePopupWindowCoursesListListener {
        void onSelectDataChanged(int selectCount, Boolean isSelectAll);
    }
    public static class KnowledgePopupWindowCoursesViewHolder extends BaseViewHolder {
        // 图标
        private ImageView courseCover;
        // 标题
        private TextView courseName;
        // 介绍
        private TextView courseIntroduce;
        // 信息
        private TextView courseInfo;

        private ImageView boughtTip;

        // 选中
        private ImageView selected;

        // 未被选中
        private ImageView unselected;

        private int unSelectColor = Color.parseColor("#F3F4F5");
        public KnowledgePopupWindowCoursesViewHolder(View itemView) {
            super(itemView);
            courseCover = itemView.findViewById(R.id.knowledge_skill_course_cover);
            courseName = itemView.findViewById(R.id.knowledge_skill_course_name);
            courseIntroduce= itemView.findViewById(R.id.knowledge_skill_course_introduce);
            courseInfo = itemView.findViewById(R.id.knowledge_skill_course_info);
            boughtTip = itemView.findViewById(R.id.knowledge_skill_course_bought_tip);
            selected = itemView.findViewById(R.id.knowledge_skill_course_select);
            unselected = itemView.findViewById(R.id.knowledge_skill_course_unselect);
        }

        /**
         * Hides both toggle icons so a bought course cannot be changed from its row.
         */
        public void setHasBoughtStyleView() {
            selected.setVisibility(View.GONE);
            unselected.setVisibility(View.GONE);
            boughtTip.setVisibility(View.VISIBLE);
            itemView.setBackgroundColor(Color.WHITE);
        }

        /**
         * Hides the bought tip first, because this holder may have shown a bought row before being
         * recycled. Exactly one toggle icon is then visible, and unselected rows get the
         * unSelectColor background.
         */
        public void setHasSelectStyleView(boolean isSelect) {
            boughtTip.setVisibility(View.GONE);
            if (isSelect) {
                selected.setVisibility(View.VISIBLE);
                unselected.setVisibility(View.GONE);
                itemView.setBackgroundColor(Color.WHITE);
            } else {
                selected.setVisibility(View.GONE);
                unselected.setVisibility(View.VISIBLE);
                itemView.setBackgroundColor(unSelectColor);
            }
        }
    }
}
