/*
 * A plain holder filled through its setters with a lesson's id, its course id, attached files and
 * the video reference. The reference is either a videoId or a direct videoUrl.
 */
package com.syvibex.mproduct.ApiServer.model;

import java.util.List;

/**
 * Video of one lesson as used by the players: a videoId or, failing that, a plain videoUrl.
 */
public class LessonVideoInfoModel {

    private String lessonId;
    private String courseId;
    /**
     * The elements are typed only as Object, so callers must check each element's type before they
     * use it.
     */
    private List<Object> lessonFile;
    /**
     * Holds the video reference; videoUrl below holds a direct address instead.
     */
    private String videoId;
    private String videoUrl;

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public List<Object> getLessonFile() {
        return lessonFile;
    }

    public void setLessonFile(List<Object> lessonFile) {
        this.lessonFile = lessonFile;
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
