/*
 * Holds a course's id, title, logo, summary and price, its lesson list, and the title and id of
 * the lesson to play. Callers fill every field through the setters. The model is Serializable, so
 * it can be placed in a Bundle as a fragment argument.
 */
package com.syvibex.mproduct.ApiServer.model;

import com.syvibex.mproduct.Edu.Course.CourseContent.video.lesson.CourseLessonInfoModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Course catalogue for the video screen, passed to the lesson fragment as a Serializable argument.
 */
public class CourseVideoCatalogueInfoModel implements Serializable {

    private String courseId;
    private String courseTitle;
    private String appLogo;
    private String summary;
    /**
     * Stored as a double. appLogo, summary and price have setters but no getters in this class, so
     * they are only written here.
     */
    private double price;
    private String lessonTitle;
    /**
     * playLessonId and lessonTitle travel next to the course data; nothing here checks them
     * against lessonInfoModels.
     */
    private String playLessonId;
    /**
     * Declared as ArrayList, which implements Serializable; the setter stores the given list
     * itself, without copying it.
     */
    private ArrayList<CourseLessonInfoModel> lessonInfoModels;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getLessonTitle() {
        return lessonTitle;
    }

    public void setLessonTitle(String lessonTitle) {
        this.lessonTitle = lessonTitle;
    }

    public String getPlayLessonId() {
        return playLessonId;
    }

    public void setPlayLessonId(String playLessonId) {
        this.playLessonId = playLessonId;
    }

    public ArrayList<CourseLessonInfoModel> getLessonInfoModels() {
        return lessonInfoModels;
    }

    public void setLessonInfoModels(ArrayList<CourseLessonInfoModel> lessonInfoModels) {
        this.lessonInfoModels = lessonInfoModels;
    }
}
