/*
 * Serializable holder whose constructor takes only the course and lesson ids. The video id and
 * address start null and are filled by their setters later.
 */
package com.syvibex.mproduct.Edu.Course.CourseContent.video;

import java.io.Serializable;

/**
 * Launch data of CourseVideoContentActivity: the lesson to play and, once known, its video.
 */
public class CourseVideoContentLauncherModel implements Serializable {
    private String courseId;
    private String lessonId;
    private String videoId;
    private String videoUrl;

    /**
     * No null checks; both ids are stored as given.
     */
    public CourseVideoContentLauncherModel(String courseId, String lessonId) {
        this.courseId = courseId;
        this.lessonId = lessonId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
