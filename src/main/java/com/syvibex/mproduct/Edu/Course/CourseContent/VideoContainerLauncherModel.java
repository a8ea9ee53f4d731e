/*
 * Serializable bag of seven String fields with no constructor, so each field stays null until its
 * setter runs. Every field is a String, so the whole object stays serializable.
 */
package com.syvibex.mproduct.Edu.Course.CourseContent;

import java.io.Serializable;

/**
 * Launch data of CourseVideoContainerActivity: the video to play above the web content.
 */
public class VideoContainerLauncherModel implements Serializable {
    private String barTitle;
    private String courseId;
    private String lessonId;
    private String lessonTitle;
    /**
     * videoId and videoUrl are separate fields; setting one does not fill the other.
     */
    private String videoId;
    private String videoUrl;
    private String webContentUrl;

    public String getBarTitle() {
        return barTitle;
    }

    public void setBarTitle(String barTitle) {
        this.barTitle = barTitle;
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

    public void setLessonTitle(String lessonTitle) {
        this.lessonTitle = lessonTitle;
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

    public String getWebContentUrl() {
        return webContentUrl;
    }

    public void setWebContentUrl(String webContentUrl) {
        this.webContentUrl = webContentUrl;
    }
}
