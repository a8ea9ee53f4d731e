/*
 * Sends one lesson's watch progress as an HTTP POST through the recruitment base API. The caller
 * fills a ReportCourseLearnInfoRequestBean with the lesson, its course, the current learning time
 * and the lesson duration, then passes it with a callback typed on NullBean.
 */
package com.syvibex.mproduct.Api.Edu.CourseLearnApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

/**
 * Reports how far a lesson has been watched (times in seconds).
 */
public class ReportCourseLearnStateApi extends BaseUwaRecruitmentApi {
    public void postCourseLearnInfo(ReportCourseLearnInfoRequestBean requestBean, UwaRecruitmentApiCallback<NullBean> callback) {
        requestDataWithHttpPost(UwaApiNames.COURSE_LEARN_REPORT, requestBean, NullBean.class, callback);
    }

    public static class ReportCourseLearnInfoRequestBean {
        @SerializedName("currentLearningTime")
        private String currentLearningTime;
        @SerializedName("lessonDuration")
        private String lessonDuration;
        /**
         * lessonId and courseId are strings here, whereas LessonApi's result gives both ids as
         * int, so those values must be turned into strings before they are set.
         */
        @SerializedName("lessonId")
        private String lessonId;
        @SerializedName("courseId")
        private String courseId;
        /**
         * An int, so it holds 0 until setType is called.
         */
        @SerializedName("type")
        private int type;

        public String getCurrentLearningTime() {
            return currentLearningTime;
        }

        public void setCurrentLearningTime(String currentLearningTime) {
            this.currentLearningTime = currentLearningTime;
        }

        public String getLessonDuration() {
            return lessonDuration;
        }

        public void setLessonDuration(String lessonDuration) {
            this.lessonDuration = lessonDuration;
        }

        public String getLessonId() {
            return lessonId;
        }

        public void setLessonId(String lessonId) {
            this.lessonId = lessonId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
