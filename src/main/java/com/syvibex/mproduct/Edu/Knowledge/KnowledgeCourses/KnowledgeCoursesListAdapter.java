/*
 * Shows skill groups of courses as rows, each row holding a nested list of its courses, and keeps
 * the running selection and total price for the unbought courses across all groups. The
 * constructor sorts unbought items into selected and unselected lists and into two maps keyed by
 * course id, so a course that appears in several groups is priced and counted once. Clicks in a
 * row's nested adapter call addSelect or addUnSelect, which update the lists, maps and price,
 * redraw every row and report through the listener. selectAll and unSelectAll do the same in bulk
 * and set the total directly.
 */
package com.syvibex.mproduct.Edu.Knowledge.KnowledgeCourses;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvibex.mproduct.Edu.Common.CourseInfoItem;
import com.syvibex.mproduct.Edu.Knowledge.KnowledgeCourses.item.KnowledgeSkillCoursesItem;
import com.syvibex.mproduct.Edu.Knowledge.KnowledgeCourses.item.KnowledgeSkillCoursesItemAdapter;
import com.syvibex.mproduct.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class KnowledgeCoursesListAdapter extends BaseQuickAdapter<KnowledgeSkillCoursesItem, KnowledgeCoursesListAdapter.KnowledgeCoursesViewHolder> {

    /**
     * Sum of one price per distinct selected course id. A single click changes it only when an id
     * gains its first selected occurrence or loses its last one.
     */
    private Double countPrice = 0d;
    /**
     * Sum of one price per distinct unbought course id, fixed at construction; selectAll copies it
     * into countPrice.
     */
    private Double maxAllPrice = 0d;
    /**
     * Number of distinct unbought course ids. Compared with the number of distinct selected ids,
     * so a course shown in several groups counts once.
     */
    private Integer maxAllSelect = 0;
    /**
     * Every selected unbought item, one entry per occurrence, so a course shown in two groups
     * appears here twice; getSelectCoursesList hands out this list itself.
     */
    private List<CourseInfoItem> selectCoursesList = new ArrayList<>();
    /**
     * Unselected unbought items, one entry per occurrence; selectAll drains it and unSelectAll
     * refills it.
     */
    private List<CourseInfoItem> unSelectCourseList = new ArrayList<>();
    /**
     * Course id to its selected occurrences. Unselecting removes the item from its list but keeps
     * the key, so an id may map to an empty list, and readers count only non-empty lists.
     */
    private HashMap<Integer, List<CourseInfoItem>> selectedHashMap = new HashMap<>();
    /**
     * Course id to all of its unbought occurrences, selected or not; its size becomes
     * maxAllSelect.
     */
    private HashMap<Integer, List<CourseInfoItem>> allCourseHashMap = new HashMap<>();
    /**
     * Every call site checks this for null, so it may stay unset.
     */
    private KnowledgeCoursesListListener knowledgeCoursesListListener;

    /**
     * Bought items are skipped entirely, so they never enter the lists, maps, totals or
     * maxAllSelect. Example: course 7 priced 10, selected in two groups, plus course 9 priced 5,
     * unselected, gives selectedHashMap {7:[a,b]}, countPrice 10, maxAllPrice 15 and maxAllSelect
     * 2.
     */
    public KnowledgeCoursesListAdapter(List<KnowledgeSkillCoursesItem> data) {
        super(R.layout.item_knowledge_courses_list, data);
        List<KnowledgeSkillCoursesItem> data1 = this.getData();
        for (KnowledgeSkillCoursesItem data1item : data1) {
            List<CourseInfoItem> courseInfoItems = data1item.getCourseInfoItems();
            for (CourseInfoItem courseInfoItem : courseInfoItems) {
                if ((courseInfoItem.getBought())){
                    continue;
                }
                if ((courseInfoItem.getOnSelect())) {
                    selectCoursesList.add(courseInfoItem);
                    addToSelectCourseHashMap(courseInfoItem);
                } else {
                    unSelectCourseList.add(courseInfoItem);
                }
                addToAllCourseHashMap(courseInfoItem);
            }
        }

        // The price is read from the first occurrence of each id, so a duplicate across groups
        // adds once.
        for (Integer d : selectedHashMap.keySet()) {
            countPrice += selectedHashMap.get(d).get(0).getPrice();
        }
        for (Integer d : allCourseHashMap.keySet()) {
            maxAllPrice += (allCourseHashMap.get(d).get(0).getPrice());
        }
        maxAllSelect = allCourseHashMap.size();
    }

    /**
     * onCourseSelectedNotify fires only after a single click changes one item. onSelectDataChanged
     * fires after every change, single or bulk, with the distinct selected count, whether that
     * count equals the distinct unbought count, and the total price.
     */
    public interface KnowledgeCoursesListListener {
        void onCourseSelectedNotify(CourseInfoItem courseInfoItem);

        void onGoViewCourse(CourseInfoItem courseInfoItem);

        void onSelectDataChanged(int selectNum, Boolean isSelectAll, Double totalPrice);
    }

    public void setKnowledgeCoursesListListener(KnowledgeCoursesListListener knowledgeCoursesListListener) {
        this.knowledgeCoursesListListener = knowledgeCoursesListListener;
    }

    /**
     * Appends the item to its id's list and creates that list on the first occurrence; addSelect
     * reads the list size after this call to tell whether the id was newly selected.
     */
    private void addToSelectCourseHashMap(CourseInfoItem courseInfoItem) {
        //          查看当前课程是否有被选择
        if (selectedHashMap.containsKey(courseInfoItem.getCourseId())) {
            List<CourseInfoItem> courseInfoItems = selectedHashMap.get(courseInfoItem.getCourseId());
            if (courseInfoItems != null) {
                courseInfoItems.add(courseInfoItem);
            }
        } else {
            List<CourseInfoItem> courseInfoItems1 = new ArrayList<>();
            courseInfoItems1.add(courseInfoItem);
            selectedHashMap.put(courseInfoItem.getCourseId(), courseInfoItems1);
        }
    }

    /**
     * Groups every unbought occurrence by id in the same way as addToSelectCourseHashMap; only the
     * constructor calls it.
     */
    private void addToAllCourseHashMap(CourseInfoItem courseInfoItem) {
        //          查看当前课程是否已记录
        if (allCourseHashMap.containsKey(courseInfoItem.getCourseId())) {
            List<CourseInfoItem> courseInfoItems = allCourseHashMap.get(courseInfoItem.getCourseId());
            if (courseInfoItems != null) {
                courseInfoItems.add(courseInfoItem);
            }
        } else {
            List<CourseInfoItem> courseInfoItems = new ArrayList<>();
            courseInfoItems.add(courseInfoItem);
            allCourseHashMap.put(courseInfoItem.getCourseId(), courseInfoItems);
        }
    }

    /**
     * Drops this occurrence from its id's list without removing the key; addUnSelect reads the
     * remaining size to decide whether to subtract the price. An id that is not in the map is
     * ignored.
     */
    private void removeFromSelectCourseHashMap(CourseInfoItem courseInfoItem) {
        if (selectedHashMap.containsKey(courseInfoItem.getCourseId())) {
            List<CourseInfoItem> courseInfoItems = selectedHashMap.get(courseInfoItem.getCourseId());
            if (courseInfoItems != null) {
                courseInfoItems.remove(courseInfoItem);
            }
        }
    }

    /**
     * Builds a new list holding the first selected occurrence of each id and skips ids whose lists
     * have been emptied. Its size is the distinct selected count used by
     * notifySelectDataSetChanged, isSelectAll and getSelectCourseNum.
     */
    public ArrayList<CourseInfoItem> getSelectCoursesListFromHashMap() {
        ArrayList<CourseInfoItem> courseInfoItemArrayList = new ArrayList<>();
        for (Integer d : selectedHashMap.keySet()) {
            List<CourseInfoItem> courseInfoItems = selectedHashMap.get(d);
            if ((courseInfoItems != null)&(courseInfoItems.size()>0)) {
                CourseInfoItem courseInfoItem = courseInfoItems.get(0);
                courseInfoItemArrayList.add(courseInfoItem);
            }
        }
        return courseInfoItemArrayList;
    }


    /**
     * Returns the internal list itself, with one entry per occurrence, so a caller that changes it
     * changes the adapter's state.
     */
    public List<CourseInfoItem> getSelectCoursesList() {
        return selectCoursesList;
    }

    public Double getCountPrice() {
        return countPrice;
    }

    /**
     * addSelect gets needRemove false, so it neither removes from unSelectCourseList while this
     * loop iterates over it nor changes the price or notifies per item. The list is cleared, the
     * total set and the listeners notified once, after the loop.
     */
    public void selectAll() {
        for (CourseInfoItem courseInfoItem : unSelectCourseList) {
            addSelect(courseInfoItem, false);
        }
        //当点击全选时
        //A最终selectCourseList一定是全选，而没全选的，已经都到了unSelectCourseList
        //B价格直接等于最大价格
        countPrice = maxAllPrice;
        unSelectCourseList.clear();
        notifySelectDataSetChanged();
    }

    /**
     * Mirrors selectAll: addUnSelect with needRemove false leaves selectCoursesList alone during
     * the loop, and the list is cleared afterwards.
     */
    public void unSelectAll() {
        for (CourseInfoItem courseInfoItem : selectCoursesList) {
            addUnSelect(courseInfoItem, false);
        }
        //当点击取消全选时
        //A，最终unSelectCourseList一定是全选，而没全选的，已经都到了selectCourseList
        //B，价格为0
        countPrice = 0D;
        selectCoursesList.clear();
        notifySelectDataSetChanged();
    }

    /**
     * needRemove true marks a single click: the item leaves the unselected list, and the price is
     * added only when its id's selected list has size 1 after adding. Example: selecting the
     * second copy of course 7 makes that size 2, so countPrice stays unchanged. With needRemove
     * false the caller must settle the lists, price and notification.
     */
    private void addSelect(CourseInfoItem courseInfoItem, boolean needRemove) {
        courseInfoItem.setOnSelect(true);
        selectCoursesList.add(courseInfoItem);
        addToSelectCourseHashMap(courseInfoItem);

        if (needRemove) {
            unSelectCourseList.remove(courseInfoItem);
            if (selectedHashMap.containsKey(courseInfoItem.getCourseId())) {
                List<CourseInfoItem> courseInfoItems = selectedHashMap.get(courseInfoItem.getCourseId());
                if (courseInfoItems != null) {
                    if (courseInfoItems.size() == 1) {
                        //只有一个，说明该课程之前没有计价，需要加上当前课程的钱
                        countPrice += courseInfoItem.getPrice();
                    }
                }
            }
            notifySelectDataSetChanged();
            if (knowledgeCoursesListListener != null) {
                knowledgeCoursesListListener.onCourseSelectedNotify(courseInfoItem);
            }
        }
    }

    /**
     * Mirrors addSelect: the price is subtracted only when the id's selected list becomes empty,
     * so unselecting one of two selected copies of a course keeps its price in the total.
     */
    private void addUnSelect(CourseInfoItem courseInfoItem, boolean needRemove) {
        courseInfoItem.setOnSelect(false);
        unSelectCourseList.add(courseInfoItem);
        removeFromSelectCourseHashMap(courseInfoItem);
        if (needRemove) {
            selectCoursesList.remove(courseInfoItem);
            if (selectedHashMap.containsKey(courseInfoItem.getCourseId())) {
                List<CourseInfoItem> courseInfoItems = selectedHashMap.get(courseInfoItem.getCourseId());
                if (courseInfoItems != null) {
                    if (courseInfoItems.size() == 0) {
                        //移除后为0个，说明该课程已没有被选中的
                        //这时候就要去掉当前course的钱
                        countPrice -= courseInfoItem.getPrice();
                    }
                }
            }
            notifySelectDataSetChanged();
            if (knowledgeCoursesListListener != null) {
                knowledgeCoursesListListener.onCourseSelectedNotify(courseInfoItem);
            }
        }
    }

    /**
     * Redraws every group row, which builds a new nested course adapter for each row, then reports
     * the distinct selected count, the select-all state and countPrice.
     */
    private void notifySelectDataSetChanged() {
        this.notifyDataSetChanged();
        if (knowledgeCoursesListListener != null) {
            int i = getSelectCoursesListFromHashMap().size();
            // The second argument is true only when the count of distinct selected ids equals the
            // count of distinct ids; see maxAllSelect.
            knowledgeCoursesListListener.onSelectDataChanged(i, (maxAllSelect == i), countPrice);
        }
    }


    /**
     * With no unbought courses both counts are 0, so this returns true.
     */
    public boolean isSelectAll() {
        return (getSelectCoursesListFromHashMap().size() == maxAllSelect);
    }

    public Integer getSelectCourseNum() {
        return getSelectCoursesListFromHashMap().size();
    }

    /**
     * Each bind creates a new nested adapter and layout manager from the group's course items.
     * Select and unselect clicks go into addSelect and addUnSelect with needRemove true, and open
     * clicks go to onGoViewCourse. A group with a null course list gets only its title set.
     */
    @Override
    protected void convert(KnowledgeCoursesViewHolder holder, KnowledgeSkillCoursesItem item) {
        holder.title.setText(item.getSkillTitle());
        List<CourseInfoItem> courseInfoItems = item.getCourseInfoItems();
        if (courseInfoItems != null) {
            holder.courseList.setVisibility(View.VISIBLE);
            KnowledgeSkillCoursesItemAdapter coursesItemAdapter = new KnowledgeSkillCoursesItemAdapter(item.getCourseInfoItems());
            coursesItemAdapter.setCoursesItemSelectListener(new KnowledgeSkillCoursesItemAdapter.KnowledgeSkillCoursesItemClickListener() {
                @Override
                public void select(CourseInfoItem courseInfoItem) {
                    addSelect(courseInfoItem, true);
                }

                @Override
                public void unSelect(CourseInfoItem courseInfoItem) {
                    addUnSelect(courseInfoItem, true);
                }

                @Override
                public void goCourses(CourseInfoItem courseInfoItem) {
                    if (knowledgeCoursesListListener != null) {
                        knowledgeCoursesListListener.onGoViewCourse(courseInfoItem);
                    }
                }
            });
            holder.courseList.setAdapter(coursesItemAdapter);
            holder.courseList.setLayoutManager(new LinearLayoutManager(getContext()));
        }
    }


    /**
     * Looks up the title and the nested course list once per row view.
     */
    public static class KnowledgeCoursesViewHolder extends BaseViewHolder {

        private TextView title;
        private RecyclerView courseList;

        public KnowledgeCoursesViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.knowledge_skill_title);
            courseList = view.findViewById(R.id.knowledge_skill_courses_list);
        }
    }
}
