/*
 * Gson data holder for a course comment message: each field is filled from the JSON key named in
 * its SerializedName annotation, and the getters and setters read or replace those values; fields
 * are boxed Integers, so a key absent from the JSON leaves null rather than zero.
 */
package com.syvibex.mproduct.UwaWidget.receiver.receiverBean;

import com.google.gson.annotations.SerializedName;

/**
 * Extends BaseReceiverBean, so any shared fields come from that parent.
 */
public class CourseCommentReceiverBean extends BaseReceiverBean {

    @SerializedName("webviewUrl")
    private String webviewUrl;
    @SerializedName("cursorId")
    private Integer cursorId;
    @SerializedName("lessonId")
    private Integer lessonId;
    @SerializedName("cursorType")
    private Integer cursorType;

    public String getWebviewUrl() {
        return webviewUrl;
    }

    public void setWebviewUrl(String webviewUrl) {
        this.webviewUrl = webviewUrl;
    }

    public Integer getCursorId() {
        return cursorId;
    }

    public void setCursorId(Integer cursorId) {
        this.cursorId = cursorId;
    }

    public Integer getLessonId() {
        return lessonId;
    }

    public void setLessonId(Integer lessonId) {
        this.lessonId = lessonId;
    }

    public Integer getCursorType() {
        return cursorType;
    }

    public void setCursorType(Integer cursorType) {
        this.cursorType = cursorType;
    }
}
