package com.syvibex.mproduct.Edu.Course.CourseContent.video.lesson;

import java.io.Serializable;

/**
 * One lesson of the player's lesson list; bought and free gate whether it may be opened.
 */
public class CourseLessonInfoModel implements Serializable {
    /**
     * Ids may be null when missing. The flags below are primitives and never null.
     */
    private Integer id;
    private Integer courseId;
    private String title;
    private String url;
    // 课程是否已购买
    private boolean bought = false;
    // 是否免费试看
    private boolean free = false;
    // 是否正在播放
    private boolean learn = false;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isBought() {
        return bought;
    }

    /**
     * A missing flag counts as not bought.
     */
    public void setBought(Boolean bought) {
        // Takes a Boolean so parsed data can be passed straight in, including null.
        this.bought = bought != null && bought;
    }

    public boolean isFree() {
        return free;
    }

    /**
     * A missing flag counts as not free.
     */
    public void setFree(Boolean free) {
        this.free = free != null && free;
    }

    public boolean isLearn() {
        return learn;
    }

    /**
     * Only marks the lesson as playing in the list.
     */
    public void setLearn(boolean learn) {
        this.learn = learn;
    }
}
