/*
 * Manages the education entries of the employee's resume through one endpoint name, picking the
 * operation by HTTP method. The list call sends no parameters and returns every entry with its
 * educationExperienceId; that id is what the delete and update beans need, and a save returns the
 * id it created. The save and update beans carry the same fields except that only the update bean
 * has the id. So an entry read from the list can be copied into EditUpDataRequestBean field by
 * field to edit it.
 */
package com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.io.Serializable;
import java.util.List;

/**
 * Education experiences of the resume: list (GET), add (POST), update (PUT), delete (DELETE).
 */
public class EditEmployeeEduExpInfoApi extends BaseUwaRecruitmentApi {
    /**
     * Delete sends the whole bean, so its only field, educationExperienceId, must be set. The
     * result bean has no fields, so nothing from the reply body is kept.
     */
    public void requestDeleteEditEduExp(EditDeleteRequestBean requestBean, UwaRecruitmentApiCallback<EditDeleteResultBean> callback) {
        requestDataWithHttpDelete(UwaApiNames.EMPLOYEE_EDIT_EDU_EXP, requestBean, EditDeleteResultBean.class, callback);
    }

    /**
     * The request bean is ignored and may be null, because null is passed as the parameter map.
     */
    public void requestGetAllEditEduExp(EditGetAllRequestBean requestBean, UwaRecruitmentApiCallback<EditGetAllResultBean> callback) {
        requestDataWithHttpGet(UwaApiNames.EMPLOYEE_EDIT_EDU_EXP, null, EditGetAllResultBean.class, callback);
    }

    /**
     * No id is sent for a new entry. The id returned in EditSaveResultBean is the one that later
     * update and delete calls use.
     */
    public void requestSaveEditEduExp(EditSaveRequestBean requestBean, UwaRecruitmentApiCallback<EditSaveResultBean> callback) {
        requestDataWithHttpPost(UwaApiNames.EMPLOYEE_EDIT_EDU_EXP, requestBean, EditSaveResultBean.class, callback);
    }

    /**
     * Update needs an educationExperienceId from the list or from a save; without it, the bean's
     * id stays null. The result bean is empty, so nothing from the reply body is kept.
     */
    public void requestUpDataEditEduExp(EditUpDataRequestBean requestBean, UwaRecruitmentApiCallback<EditUpDataResultBean> callback) {
        requestDataWithHttpPut(UwaApiNames.EMPLOYEE_EDIT_EDU_EXP, requestBean, EditUpDataResultBean.class, callback);
    }

    public static class EditDeleteRequestBean {
        @SerializedName("educationExperienceId")
        private String educationExperienceId;

        public void setEducationExperienceId(String educationExperienceId) {
            this.educationExperienceId = educationExperienceId;
        }
    }

    public static class EditDeleteResultBean {
    }

    public static class EditGetAllRequestBean {
    }

    public static class EditGetAllResultBean {
        @SerializedName("list")
        private List<EditGetAllResultBean.EduExpBean> list;

        public List<EditGetAllResultBean.EduExpBean> getList() {
            return list;
        }

        /**
         * Serializable, so a single entry can be passed through Java serialization. Every field is
         * a String, int or Integer, and all of those types serialize.
         */
        public static class EduExpBean implements Serializable {
            @SerializedName("degree")
            private int degree;
            @SerializedName("educationExperienceId")
            private String educationExperienceId;
            /**
             * The start and end times are plain strings in whatever format the server sends;
             * nothing here parses or compares them.
             */
            @SerializedName("endTime")
            private String endTime;
            @SerializedName("fieldOfStudy")
            private String fieldOfStudy;
            /**
             * isEndToday is an Integer, so it is null when absent; compare it with equals, or
             * unbox it only after a null check.
             */
            @SerializedName("isEndToday")
            private Integer isEndToday;
            @SerializedName("schoolName")
            private String schoolName;
            @SerializedName("startTime")
            private String startTime;

            public int getDegree() {
                return degree;
            }

            public String getEducationExperienceId() {
                return educationExperienceId;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getFieldOfStudy() {
                return fieldOfStudy;
            }

            public Integer getIsEndToday() {
                return isEndToday;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public String getStartTime() {
                return startTime;
            }
        }
    }

    /**
     * Every field is a String or a wrapper type, so any field left unset holds null rather than 0.
     */
    public static class EditSaveRequestBean {
        @SerializedName("degree")
        private Integer degree;
        @SerializedName("endTime")
        private String endTime;
        @SerializedName("fieldOfStudy")
        private String fieldOfStudy;
        @SerializedName("isEndToday")
        private Integer isEndToday;
        @SerializedName("schoolName")
        private String schoolName;
        @SerializedName("startTime")
        private String startTime;

        public Integer getDegree() {
            return degree;
        }

        public void setDegree(Integer degree) {
            this.degree = degree;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getFieldOfStudy() {
            return fieldOfStudy;
        }

        public void setFieldOfStudy(String fieldOfStudy) {
            this.fieldOfStudy = fieldOfStudy;
        }

        public Integer getIsEndToday() {
            return isEndToday;
        }

        public void setIsEndToday(Integer isEndToday) {
            this.isEndToday = isEndToday;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }

    public static class EditSaveResultBean {
        @SerializedName("educationExperienceId")
        private String educationExperienceId;

        public String getEducationExperienceId() {
            return educationExperienceId;
        }
    }

    /**
     * Same fields as EditSaveRequestBean plus educationExperienceId, which picks the entry to
     * change. Fields left unset stay null.
     */
    public static class EditUpDataRequestBean {
        @SerializedName("degree")
        private Integer degree;
        @SerializedName("educationExperienceId")
        private String educationExperienceId;
        @SerializedName("endTime")
        private String endTime;
        @SerializedName("fieldOfStudy")
        private String fieldOfStudy;
        @SerializedName("isEndToday")
        private Integer isEndToday;
        @SerializedName("schoolName")
        private String schoolName;
        @SerializedName("startTime")
        private String startTime;

        public Integer getDegree() {
            return degree;
        }

        public void setDegree(Integer degree) {
            this.degree = degree;
        }

        public String getEducationExperienceId() {
            return educationExperienceId;
        }

        public void setEducationExperienceId(String educationExperienceId) {
            this.educationExperienceId = educationExperienceId;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getFieldOfStudy() {
            return fieldOfStudy;
        }

        public void setFieldOfStudy(String fieldOfStudy) {
            this.fieldOfStudy = fieldOfStudy;
        }

        public Integer getIsEndToday() {
            return isEndToday;
        }

        public void setIsEndToday(Integer isEndToday) {
            this.isEndToday = isEndToday;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }

    public static class EditUpDataResultBean {
    }
}
