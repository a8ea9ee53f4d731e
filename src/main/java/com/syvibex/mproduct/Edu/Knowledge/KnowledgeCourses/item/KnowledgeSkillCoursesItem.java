/*
 * Serializable holder for one skill's title, introduction and course list, plus a course count
 * that follows the list.
 */
package com.syvibex.mproduct.Edu.Knowledge.KnowledgeCourses.item;

import com.syvibex.mproduct.Edu.Common.CourseInfoItem;

import java.io.Serializable;
import java.util.List;

public class KnowledgeSkillCoursesItem implements Serializable {

    private String skillTitle = "";

    private String skillIntroduce = "";

    /**
     * -1 means the count is not known yet, so getSkillCoursesCount works it out on first read.
     */
    private Integer skillCoursesCount = -1;

    private List<CourseInfoItem> courseInfoItems;

    public String getSkillTitle() {
        return skillTitle;
    }

    public void setSkillTitle(String skillTitle) {
        this.skillTitle = skillTitle;
    }

    public String getSkillIntroduce() {
        return skillIntroduce;
    }

    public void setSkillIntroduce(String skillIntroduce) {
        this.skillIntroduce = skillIntroduce;
    }

    /**
     * While the stored count is negative, it is set from the list size, or to 0 when the list is
     * null, and later reads return that stored value.
     */
    public Integer getSkillCoursesCount() {
        if (skillCoursesCount < 0) {
            skillCoursesCount = courseInfoItems == null ? 0 : courseInfoItems.size();
        }
        return skillCoursesCount;
    }

    private void setSkillCoursesCount(Integer skillCoursesCount) {
        this.skillCoursesCount = skillCoursesCount;
    }

    public List<CourseInfoItem> getCourseInfoItems() {
        return courseInfoItems;
    }

    /**
     * A non-null list refreshes the count to its size, while a null list leaves the previous count
     * in place.
     */
    public void setCourseInfoItems(List<CourseInfoItem> courseInfoItems) {
        this.courseInfoItems = courseInfoItems;
        if (courseInfoItems != null) {
            setSkillCoursesCount(courseInfoItems.size());
        }
    }
}
