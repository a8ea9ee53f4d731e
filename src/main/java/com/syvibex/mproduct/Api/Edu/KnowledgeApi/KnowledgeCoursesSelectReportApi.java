/*
 * Reports course selections within a major over three POST endpoints. The partial-selection
 * endpoint takes a major, a knowledge id and a list of course ids, and the select-all endpoint
 * takes a major and a boolean flag. The single-course path sends one major/course pair to either
 * the select or the unselect endpoint, depending on a boolean argument. Each call posts its bean
 * as the JSON body and expects no payload back, so the callback is typed with NullBean.
 */
package com.syvibex.mproduct.Api.Edu.KnowledgeApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.AbstractBaseApi;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeCoursesSelectReportApi extends BaseUwaRecruitmentApi {

    /**
     * 选择课程
     *
     * @param requestBean request
     * @param callback    回调函数
     */
    public void reportKnowledgeCoursesSelect(ReportKnowledgeCoursesSelectInfoBean requestBean, final UwaRecruitmentApiCallback<AbstractBaseApi.NullBean> callback) {
        requestDataWithHttpPost(UwaApiNames.EDU_KNOWLEDGE_COURSES_SELECT_REPORT, requestBean, AbstractBaseApi.NullBean.class, callback);
    }


    /**
     * 全选课程
     *
     * @param requestBean requestBean
     * @param callback    callback
     */
    public void reportSelectAllKnowledgeCourse(EditAllKnowledgeCoursesSelectRequestBean requestBean, final UwaRecruitmentApiCallback<AbstractBaseApi.NullBean> callback) {
        requestDataWithHttpPost(UwaApiNames.EDU_KNOWLEDGE_COURSE_EDIT_SELECT_ALL, requestBean, AbstractBaseApi.NullBean.class, callback);
    }

    /**
     * 选择单个课程
     *
     * @param isSelectCourse true：选择课程  false：取消选择课程
     * @param requestBean    请求JSON
     * @param callback       回调函数
     */
    public void reportEditSelectKnowledgeCourse(boolean isSelectCourse, SingleCourseEditSelectRequestBean requestBean, final UwaRecruitmentApiCallback<AbstractBaseApi.NullBean> callback) {
        // The flag only picks the endpoint; both branches send the same
        // SingleCourseEditSelectRequestBean. Selecting and then unselecting the same course
        // therefore sends identical bodies to two different endpoint names.
        if (isSelectCourse) {
            requestDataWithHttpPost(UwaApiNames.EDU_KNOWLEDGE_SINGLE_COURSE_SELECT, requestBean, AbstractBaseApi.NullBean.class, callback);
        } else {
            requestDataWithHttpPost(UwaApiNames.EDU_KNOWLEDGE_SINGLE_COURSE_UNSELECT, requestBean, AbstractBaseApi.NullBean.class, callback);
        }
    }


    //选择单个课程请求bean
    public static class SingleCourseEditSelectRequestBean {
        @SerializedName("majorId")
        private String majorId;

        @SerializedName("courseId")
        private String courseId;

        public String getMajorId() {
            return majorId;
        }

        public void setMajorId(String majorId) {
            this.majorId = majorId;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }
    }


    //选择所有课程json
    public static class EditAllKnowledgeCoursesSelectRequestBean {
        @SerializedName("majorId")
        private String majorId;

        /**
         * selectAll is a boxed Boolean, so a bean whose setter was never called holds null rather
         * than false.
         */
        @SerializedName("selectAll")
        private Boolean selectAll;


        public String getMajorId() {
            return majorId;
        }

        public void setMajorId(String majorId) {
            this.majorId = majorId;
        }

        public Boolean getSelectAll() {
            return selectAll;
        }

        public void setSelectAll(Boolean selectAll) {
            this.selectAll = selectAll;
        }
    }


    //选择部分课程
    public static class ReportKnowledgeCoursesSelectInfoBean {
        /**
         * majorId : 1
         * knowledgeId : 1
         * courseIds : [1,2,33]
         */
        @SerializedName("majorId")
        private String majorId;
        @SerializedName("knowledgeId")
        private String knowledgeId;
        /**
         * Starts as an empty list, so a bean with no courses added still has a non-null list to
         * read or send. There is no setter; callers fill the list through addCourseIds or by
         * changing the list that getCourseIds returns.
         */
        @SerializedName("courseIds")
        private List<Integer> courseIds = new ArrayList<>();

        public String getKnowledgeId() {
            return knowledgeId;
        }

        public void setKnowledgeId(String knowledgeId) {
            this.knowledgeId = knowledgeId;
        }

        public String getMajorId() {
            return majorId;
        }

        public void setMajorId(String majorId) {
            this.majorId = majorId;
        }


        /**
         * Returns the live list, not a copy, so any changes the caller makes to it are what gets
         * posted.
         */
        public List<Integer> getCourseIds() {
            return courseIds;
        }

        /**
         * Appends one id per call, first recreating the list if it was left null, for example by
         * deserialization. Duplicates are kept: addCourseIds(1), addCourseIds(2), addCourseIds(1)
         * yields [1, 2, 1].
         */
        public void addCourseIds(Integer courseIds) {
            if (this.courseIds == null) {
                this.courseIds = new ArrayList<>();
            }
            this.courseIds.add(courseIds);
        }
    }

}
