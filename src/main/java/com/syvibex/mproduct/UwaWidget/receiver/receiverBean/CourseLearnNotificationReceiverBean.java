/*
 * Gson maps the JSON key "cursorId" onto courseId. A missing key or a JSON null leaves it null.
 */
package com.syvibex.mproduct.UwaWidget.receiver.receiverBean;

import com.google.gson.annotations.SerializedName;

public class CourseLearnNotificationReceiverBean extends BaseReceiverBean {

    @SerializedName("cursorId")
    private Integer courseId;

    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }
}
