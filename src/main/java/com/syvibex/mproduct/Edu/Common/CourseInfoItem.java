/*
 * Serializable bean carrying a course's identity, display text, price and two UI flags. Every
 * field is a boxed type or a String, so each may be null unless it gets a default here. Only
 * getDisplayPrice and getBought add logic over the stored values; the rest pass values through
 * unchanged.
 */
package com.syvibex.mproduct.Edu.Common;

import com.syvibex.mproduct.Utils.DataInfoTransitionUtil;

import java.io.Serializable;

/**
 * One course as shown in knowledge-system lists and on the checkout list.
 */
public class CourseInfoItem implements Serializable {
    /**
     * Boxed, so a course id may be absent (null).
     */
    private Integer courseId;
    private String courseCoverUrl;
    private String courseTitle;
    private String courseIntroduce;
    /**
     * Starts at 0 rather than null, but setPrice can still store null.
     */
    private Double price = 0d;
    // 课程是否已购买
    private Boolean bought = false;
    // 是否选中
    private Boolean onSelect = false;
    private Integer lessonCount;
    private String knowledgeId;
    private String knowledgeTitle;
    private String majorId;

    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public String getCourseCoverUrl() {
        return courseCoverUrl;
    }

    public void setCourseCoverUrl(String courseCoverUrl) {
        this.courseCoverUrl = courseCoverUrl;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getCourseIntroduce() {
        return courseIntroduce;
    }

    public void setCourseIntroduce(String courseIntroduce) {
        this.courseIntroduce = courseIntroduce;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getDisplayPrice() {
        // The currency sign is prepended here; the number's format comes from
        // DataInfoTransitionUtil.
        return "¥" + DataInfoTransitionUtil.getDisplayPrice(price);
    }

    /**
     * A missing flag counts as not bought.
     */
    public boolean getBought() {
        // Guards the unboxing, so a null stored through setBought reads as false instead of
        // throwing.
        return bought != null && bought;
    }

    public void setBought(Boolean bought) {
        this.bought = bought;
    }

    /**
     * Returned boxed and unguarded. After setOnSelect(null) callers get null, and unboxing that
     * would throw.
     */
    public Boolean getOnSelect() {
        return onSelect;
    }

    public void setOnSelect(Boolean onSelect) {
        this.onSelect = onSelect;
    }

    public Integer getLessonCount() {
        return lessonCount;
    }

    public void setLessonCount(Integer lessonCount) {
        this.lessonCount = lessonCount;
    }

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public String getKnowledgeTitle() {
        return knowledgeTitle;
    }

    public void setKnowledgeTitle(String knowledgeTitle) {
        this.knowledgeTitle = knowledgeTitle;
    }

    public String getMajorId() {
        return majorId;
    }

    public void setMajorId(String majorId) {
        this.majorId = majorId;
    }
}
