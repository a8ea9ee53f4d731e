/*
 * Carries the data a text-lesson page is opened with: the lesson URL, plus the id, cover, title,
 * summary and price of its course. It is Serializable so it can travel in an Intent or a Bundle.
 * Every field is a String or a boxed number and stays null until its setter is called.
 */
package com.syvibex.mproduct.View.edu.categroy;

import java.io.Serializable;

/**
 * Launch data of UwaTextCourseWebActivity: the lesson page and the course it belongs to.
 */
public class TextLessonCourseLauncherModel implements Serializable {
    private Integer courseId;
    private String courseCover;
    private String courseTitle;
    private String courseSummary;
    /**
     * This is a boxed Double, so an unset price is null rather than 0.0, and unboxing it without a
     * null check throws.
     */
    private Double coursePrice;
    private String lessonUrl;

    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public String getCourseCover() {
        return courseCover;
    }

    public void setCourseCover(String courseCover) {
        this.courseCover = courseCover;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getCourseSummary() {
        return courseSummary;
    }

    public void setCourseSummary(String courseSummary) {
        this.courseSummary = courseSummary;
    }

    public Double getCoursePrice() {
        return coursePrice;
    }

    public void setCoursePrice(Double coursePrice) {
        this.coursePrice = coursePrice;
    }

    public String getLessonUrl() {
        return lessonUrl;
    }

    public void setLessonUrl(String lessonUrl) {
        this.lessonUrl = lessonUrl;
    }
}
