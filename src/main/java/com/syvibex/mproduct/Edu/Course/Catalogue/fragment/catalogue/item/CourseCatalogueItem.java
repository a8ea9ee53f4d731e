/*
 * Serializable model for one lesson row. The fragment passes a list of these through a Bundle with
 * putSerializable, and the adapter reads them to pick icons, title colors and progress text.
 * getLearnPercentageTip derives the progress label from courseType and courseLearnState. Text
 * lessons show a plain learned mark. Video lessons show a percentage or a finished mark, and
 * un-learned lessons or unknown types give an empty string.
 */
package com.syvibex.mproduct.Edu.Course.Catalogue.fragment.catalogue.item;

import java.io.Serializable;

public class CourseCatalogueItem implements Serializable {

    /**
     * Course types are compared as strings with equals. A courseType matching neither constant
     * yields an empty progress tip.
     */
    public static final String TEXT_COURSE = "0";
    public static final String VIDEO_COURSE = "1";

    /**
     * Learn states checked by the adapter switches and by both tip methods.
     */
    public static final int COURSE_UN_LEARNED = 0;
    public static final int COURSE_ON_LEARNED = 1;
    public static final int COURSE_LEARNED = 2;

    // 以下是课时相关属性
    private Integer courseId;
    // 是否可以免费试听
    private Boolean freeRead;
    // 课程种类：文本课程 or 视频课程
    private String courseType = TEXT_COURSE;
    // 课时id
    private Integer lessonId;
    // 课时名
    private String lessonName;
    // 是否是最后学习课时
    private Boolean lastLearnLesson = false;
    // 课程是否已购买
    private Boolean Bought = false;



    // 当前用户在该课程的学习状态
    private Integer courseLearnState = COURSE_UN_LEARNED;



    // 视频时长（视频课程）
    private String videoCourseTime;
    // 学习进度（视频课程）
    private String learnPercentage;


    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public void setLastLearnLesson(Boolean lastLearnLesson) {
        this.lastLearnLesson = lastLearnLesson;
    }

    public Boolean getLastLearnLesson() {
        return lastLearnLesson;
    }

    public Integer getCourseLearnState() {
        return courseLearnState;
    }

    public void setCourseLearnState(Integer courseLearnState) {
        this.courseLearnState = courseLearnState;
    }

    public Integer getLessonId() {
        return lessonId;
    }

    public void setLessonId(Integer lessonId) {
        this.lessonId = lessonId;
    }

    public Boolean getFreeRead() {
        return freeRead;
    }

    public void setFreeRead(Boolean freeRead) {
        this.freeRead = freeRead;
    }

    public Boolean getBought() {
        return Bought;
    }

    public void setBought(Boolean bought) {
        Bought = bought;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    /**
     * For an in-progress video lesson, learnPercentage is inserted as given, so "75" becomes
     * 已学75%; the value is expected to be a bare number without a percent sign.
     */
    private String getLearnVideoCoursePercentageTip() {
        if (courseLearnState == COURSE_UN_LEARNED) {
            // 未学习没有进度
            return "";
        } else if (courseLearnState == COURSE_LEARNED) {
            // 已学习，显示已学完
            return "已学完";
        } else if (courseLearnState == COURSE_ON_LEARNED) {
            // 正在学习
            return "已学" + learnPercentage + "%";
        } else {
            return "";
        }
    }

    /**
     * Text lessons carry no percentage, so in-progress and learned states give the same 已学习 label.
     */
    private String getLearnTextCoursePercentageTip() {
        if (courseLearnState == COURSE_UN_LEARNED) {
            // 未学习没有进度
            return "";
        } else if (courseLearnState == COURSE_LEARNED || courseLearnState == COURSE_ON_LEARNED) {
            // 已学习或正在学习
            return "已学习";
        } else {
            return "";
        }
    }

    public String getLearnPercentageTip() {
        // Calling equals on the constant means a null courseType falls through to "" instead of
        // throwing.
        if (TEXT_COURSE.equals(getCourseType())) {
            return getLearnTextCoursePercentageTip();
        } else if (VIDEO_COURSE.equals(getCourseType())) {
            return getLearnVideoCoursePercentageTip();
        } else {
            return "";
        }
    }

    public void setLearnPercentage(String learnPercentage) {
        this.learnPercentage = learnPercentage;
    }

    public String getVideoCourseTime() {
        return videoCourseTime;
    }

    public void setVideoCourseTime(String videoCourseTime) {
        this.videoCourseTime = videoCourseTime;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }
}
