package com.syvibex.mproduct.widgets.aliyun_player;

/**
 * What the player should play: a videoId (looked up for its stream) or a plain videoUrl, with the
 * course and lesson it belongs to.
 */
public class VideoPlayerControlLauncherModel {

    /**
     * Set either videoId or videoUrl. When both are set, the player fetches the stream for videoId
     * and ignores videoUrl.
     */
    private String videoId;
    private String videoUrl;
    private String courseId;
    private String lessonId;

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
}
