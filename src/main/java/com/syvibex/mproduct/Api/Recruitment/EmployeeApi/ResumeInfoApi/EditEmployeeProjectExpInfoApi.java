/*
 * Covers the project experiences of a resume through one endpoint, EMPLOYEE_EDIT_PROJECT_EXP, with
 * the HTTP method choosing the action: GET lists, POST adds, PUT updates and DELETE removes. The
 * list reply gives each entry's projectExperienceId. The update and delete bodies carry that id to
 * name their target, so those two calls depend on an earlier list. Add, update and delete replies
 * parse into types with no fields, so only the list call returns data.
 */
package com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.io.Serializable;
import java.util.List;

/**
 * Project experiences of the resume: list (GET), add (POST), update (PUT), delete (DELETE).
 */
public class EditEmployeeProjectExpInfoApi extends BaseUwaRecruitmentApi {
    /**
     * The DELETE body holds just projectExperienceId; an id never set stays null in the bean.
     */
    public void requestDeleteEditProjectExp(EditDeleteRequestBean requestBean, UwaRecruitmentApiCallback<EditDeleteResultBean> callback) {
        requestDataWithHttpDelete(UwaApiNames.EMPLOYEE_EDIT_PROJECT_EXP, requestBean, EditDeleteResultBean.class, callback);
    }

    /**
     * requestBean is not read and params are null. The reply holds the whole list in one field,
     * with no page token to follow.
     */
    public void requestGetAllEditProjectExp(EditGetAllRequestBean requestBean, UwaRecruitmentApiCallback<EditGetAllResultBean> callback) {
        requestDataWithHttpGet(UwaApiNames.EMPLOYEE_EDIT_PROJECT_EXP, null, EditGetAllResultBean.class, callback);
    }

    /**
     * The save body has no projectExperienceId field, so an added entry can only be addressed
     * later by the id a list reply gives it.
     */
    public void requestSaveEditProjectExp(EditSaveRequestBean requestBean, UwaRecruitmentApiCallback<EditSaveResultBean> callback) {
        requestDataWithHttpPost(UwaApiNames.EMPLOYEE_EDIT_PROJECT_EXP, requestBean, EditSaveResultBean.class, callback);
    }

    /**
     * PUT to the same endpoint as the other three calls. EditUpDataRequestBean differs from the
     * save body only by carrying projectExperienceId.
     */
    public void requestUpDataEditProjectExp(EditUpDataRequestBean requestBean, UwaRecruitmentApiCallback<EditUpDataResultBean> callback) {
        requestDataWithHttpPut(UwaApiNames.EMPLOYEE_EDIT_PROJECT_EXP, requestBean, EditUpDataResultBean.class, callback);
    }

    public static class EditDeleteRequestBean {
        @SerializedName("projectExperienceId")
        private String projectExperienceId;

        public void setProjectExperienceId(String projectExperienceId) {
            this.projectExperienceId = projectExperienceId;
        }
    }

    /**
     * Like the save and update reply types, it has no fields, so the reply body is dropped.
     */
    public static class EditDeleteResultBean {
    }

    public static class EditGetAllRequestBean {
    }

    public static class EditGetAllResultBean {
        @SerializedName("list")
        private List<EditGetAllResultBean.ProjectExpBean> list;

        public List<EditGetAllResultBean.ProjectExpBean> getList() {
            return list;
        }

        /**
         * Serializable, so one entry can be passed on whole through Java serialization; all its
         * fields are Strings or an Integer.
         */
        public static class ProjectExpBean implements Serializable {
            @SerializedName("description")
            private String description;
            @SerializedName("duty")
            private String duty;
            /**
             * Start and end times stay the strings the JSON holds; nothing here parses or checks
             * them.
             */
            @SerializedName("endTime")
            private String endTime;
            /**
             * A boxed Integer here but a primitive int in the save and update bodies. Copying a
             * missing value into setIsEndToday therefore throws NullPointerException on unboxing.
             */
            @SerializedName("isEndToday")
            private Integer isEndToday;
            @SerializedName("name")
            private String name;
            @SerializedName("projectExperienceId")
            private String projectExperienceId;
            @SerializedName("result")
            private String result;
            @SerializedName("startTime")
            private String startTime;

            public String getDescription() {
                return description;
            }

            public String getDuty() {
                return duty;
            }

            public String getEndTime() {
                return endTime;
            }

            public Integer getIsEndToday() {
                return isEndToday;
            }

            public String getName() {
                return name;
            }

            public String getProjectExperienceId() {
                return projectExperienceId;
            }

            public String getResult() {
                return result;
            }

            public String getStartTime() {
                return startTime;
            }
        }
    }

    /**
     * Body for adding: the ProjectExpBean keys without projectExperienceId.
     */
    public static class EditSaveRequestBean {
        @SerializedName("description")
        private String description;
        @SerializedName("duty")
        private String duty;
        @SerializedName("endTime")
        private String endTime;
        /**
         * Primitive int, so a flag never set is still sent, as 0.
         */
        @SerializedName("isEndToday")
        private int isEndToday;
        @SerializedName("name")
        private String name;
        @SerializedName("result")
        private String result;
        @SerializedName("startTime")
        private String startTime;

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDuty(String duty) {
            this.duty = duty;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setIsEndToday(int isEndToday) {
            this.isEndToday = isEndToday;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }

    public static class EditSaveResultBean {
    }

    public static class EditUpDataRequestBean {
        @SerializedName("description")
        private String description;
        @SerializedName("duty")
        private String duty;
        @SerializedName("endTime")
        private String endTime;
        @SerializedName("isEndToday")
        private int isEndToday;
        @SerializedName("name")
        private String name;
        /**
         * Same key the list reply uses for each entry's id, so a value read from ProjectExpBean
         * maps over unchanged.
         */
        @SerializedName("projectExperienceId")
        private String projectExperienceId;
        @SerializedName("result")
        private String result;
        @SerializedName("startTime")
        private String startTime;

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDuty(String duty) {
            this.duty = duty;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setIsEndToday(int isEndToday) {
            this.isEndToday = isEndToday;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProjectExperienceId(String projectExperienceId) {
            this.projectExperienceId = projectExperienceId;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }

    public static class EditUpDataResultBean {
    }
}
