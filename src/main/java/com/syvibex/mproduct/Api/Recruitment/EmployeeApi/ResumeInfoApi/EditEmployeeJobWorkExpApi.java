/*
 * Manages a list of work-experience entries through one endpoint,
 * UwaApiNames.EMPLOYEE_EDIT_JOB_EXP, choosing the operation by HTTP verb: GET lists the entries,
 * POST creates one, PUT changes one and DELETE removes one. Each method hands the endpoint, a
 * body, the result class and the callback to an inherited helper of BaseUwaRecruitmentApi, and the
 * @SerializedName fields fix the JSON keys on both sides. The jobExperienceId ties the calls
 * together: POST returns it in EditSaveResultBean, GET returns it on each WorkExpBean, and PUT and
 * DELETE send it back to name the entry they act on.
 */
package com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.io.Serializable;
import java.util.List;

public class EditEmployeeJobWorkExpApi extends BaseUwaRecruitmentApi {

    /**
     * Passes null as the request data rather than the bean; the reply's list key is parsed into
     * EditGetAllResultBean, which holds zero or more WorkExpBean entries.
     */
    public void requestGetAllEditWorkExp(EditGetAllRequestBean bean,
                                         UwaRecruitmentApiCallback<EditGetAllResultBean> callback) {
        requestDataWithHttpGet(UwaApiNames.EMPLOYEE_EDIT_JOB_EXP,
                null,
                EditGetAllResultBean.class,
                callback);
    }

    /**
     * Uses PUT on the same path as the other three calls; jobExperienceId is the only field in the
     * bean that names an existing entry, and its value comes from a WorkExpBean or an
     * EditSaveResultBean.
     */
    public void requestUpDataEditWorkExp(EditUpDataRequestBean bean,
                                         UwaRecruitmentApiCallback<EditUpDataResultBean> callback) {
        requestDataWithHttpPut(UwaApiNames.EMPLOYEE_EDIT_JOB_EXP,
                bean,
                EditUpDataResultBean.class,
                callback);
    }

    /**
     * Sends a body holding only jobExperienceId with the DELETE; the result type has no fields, so
     * nothing from the reply body is mapped.
     */
    public void requestDeleteEditWorkExp(EditDeleteRequestBean bean,
                                         UwaRecruitmentApiCallback<EditDeleteResultBean> callback) {
        requestDataWithHttpDelete(UwaApiNames.EMPLOYEE_EDIT_JOB_EXP,
                bean,
                EditDeleteResultBean.class,
                callback);
    }

    /**
     * Creates an entry from a bean that has no jobExperienceId; the new id arrives in
     * EditSaveResultBean, and keeping it lets a later PUT or DELETE target this entry without
     * listing again.
     */
    public void requestSaveEditWorkExp(EditSaveRequestBean bean,
                                       UwaRecruitmentApiCallback<EditSaveResultBean> callback) {
        requestDataWithHttpPost(UwaApiNames.EMPLOYEE_EDIT_JOB_EXP,
                bean,
                EditSaveResultBean.class,
                callback);
    }

    /* --请求转换实体-- */
    public static class EditGetAllRequestBean {

    }

    /**
     * Body for the PUT: the entry fields of EditSaveRequestBean without industryId, plus salaryNum
     * and the jobExperienceId of the entry being changed.
     */
    public static class EditUpDataRequestBean {

        @SerializedName("companyName")
        private String companyName;
        @SerializedName("startTime")
        private String startTime;
        @SerializedName("endTime")
        private String endTime;
        /**
         * Boxed Integer so the value can stay null when unset; a primitive int would hold 0 even
         * when never assigned.
         */
        @SerializedName("isEndToday")
        private Integer isEndToday;
        @SerializedName("postCategoryId")
        private String postCategoryId;
        /**
         * Sent together with postCategoryId here and in EditSaveRequestBean, and returned in
         * WorkExpBean, so both the id and its name travel with each entry.
         */
        @SerializedName("postCategoryName")
        private String postCategoryName;
        @SerializedName("positionName")
        private String positionName;
        /**
         * Integer in both request beans, while WorkExpBean holds monthSalary as a String, so a
         * salary read from the GET must be converted before it is set here.
         */
        @SerializedName("monthSalary")
        private Integer monthSalary;
        /**
         * Present only in this update body; EditSaveRequestBean and WorkExpBean have no salaryNum
         * key.
         */
        @SerializedName("salaryNum")
        private Integer salaryNum;
        @SerializedName("content")
        private String content;
        /**
         * Key of the entry to change, copied from WorkExpBean.getJobExperienceId or from
         * EditSaveResultBean after a create.
         */
        @SerializedName("jobExperienceId")
        private String jobExperienceId;

        public String getPostCategoryName() {
            return postCategoryName;
        }

        public void setPostCategoryName(String postCategoryName) {
            this.postCategoryName = postCategoryName;
        }

        public String getJobExperienceId() {
            return this.jobExperienceId;
        }

        public void setJobExperienceId(String jobExperienceId) {
            this.jobExperienceId = jobExperienceId;
        }

        public String getCompanyName() {
            return this.companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getStartTime() {
            return this.startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return this.endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public Integer getIsEndToday() {
            return this.isEndToday;
        }

        public void setIsEndToday(Integer isEndToday) {
            this.isEndToday = isEndToday;
        }

        public String getPostCategoryId() {
            return this.postCategoryId;
        }

        public void setPostCategoryId(String postCategoryId) {
            this.postCategoryId = postCategoryId;
        }

        public String getPositionName() {
            return this.positionName;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public Integer getMonthSalary() {
            return this.monthSalary;
        }

        public void setMonthSalary(Integer monthSalary) {
            this.monthSalary = monthSalary;
        }

        public Integer getSalaryNum() {
            return this.salaryNum;
        }

        public void setSalaryNum(Integer salaryNum) {
            this.salaryNum = salaryNum;
        }

        public String getContent() {
            return this.content;
        }

        public void setContent(String content) {
            this.content = content;
        }

    }

    /**
     * Body for the DELETE call; jobExperienceId is its single key, taken from a listed WorkExpBean
     * or a create result.
     */
    public static class EditDeleteRequestBean {

        @SerializedName("jobExperienceId")
        private String jobExperienceId;

        public String getJobExperienceId() {
            return this.jobExperienceId;
        }

        public void setJobExperienceId(String jobExperienceId) {
            this.jobExperienceId = jobExperienceId;
        }

    }

    /**
     * Body for the POST create: carries industryId, which the update bean lacks, and no
     * jobExperienceId, since that id only comes back in EditSaveResultBean.
     */
    public static class EditSaveRequestBean {

        @SerializedName("companyName")
        private String companyName;
        /**
         * WorkExpBean has no industryId field, so a value sent here is not mapped back from the
         * GET, and the PUT body has no key to change it.
         */
        @SerializedName("industryId")
        private String industryId;
        /**
         * Times travel as plain strings; no parsing, format check or start-before-end check
         * happens in this class, so the caller decides what is sent.
         */
        @SerializedName("startTime")
        private String startTime;
        @SerializedName("endTime")
        private String endTime;
        /**
         * Same Integer type as isEndToday in EditUpDataRequestBean and WorkExpBean, so a value can
         * be copied between them without conversion.
         */
        @SerializedName("isEndToday")
        private Integer isEndToday;
        @SerializedName("postCategoryId")
        private String postCategoryId;
        @SerializedName("postCategoryName")
        private String postCategoryName;
        @SerializedName("positionName")
        private String positionName;
        @SerializedName("monthSalary")
        private Integer monthSalary;
        @SerializedName("content")
        private String content;

        public String getPostCategoryName() {
            return postCategoryName;
        }

        public void setPostCategoryName(String postCategoryName) {
            this.postCategoryName = postCategoryName;
        }

        public String getCompanyName() {
            return this.companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getIndustryId() {
            return this.industryId;
        }

        public void setIndustryId(String industryId) {
            this.industryId = industryId;
        }

        public String getStartTime() {
            return this.startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return this.endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public Integer getIsEndToday() {
            return this.isEndToday;
        }

        public void setIsEndToday(Integer isEndToday) {
            this.isEndToday = isEndToday;
        }

        public String getPostCategoryId() {
            return this.postCategoryId;
        }

        public void setPostCategoryId(String postCategoryId) {
            this.postCategoryId = postCategoryId;
        }

        public String getPositionName() {
            return this.positionName;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public Integer getMonthSalary() {
            return this.monthSalary;
        }

        public void setMonthSalary(Integer monthSalary) {
            this.monthSalary = monthSalary;
        }

        public String getContent() {
            return this.content;
        }

        public void setContent(String content) {
            this.content = content;
        }

    }

    /* --结果转换实体-- */
    public static class EditGetAllResultBean {

        /**
         * Holds the reply's list key as received; no sorting or filtering happens here, and an
         * empty reply list gives an empty List.
         */
        @SerializedName("list")
        private List<WorkExpBean> list;

        public List<WorkExpBean> getList() {
            return this.list;
        }

        public void setList(List<WorkExpBean> list) {
            this.list = list;
        }

        /**
         * One stored entry as returned by the GET; it implements Serializable, and every field is
         * a String or Integer, both of which are Serializable too, so an instance can go through
         * Java object serialization.
         */
        public static class WorkExpBean implements Serializable{
            /**
             * Numeric ordering value from the reply; the class never sorts by it, so any ordering
             * by this value is up to the caller.
             */
            @SerializedName("orderBy")
            private Integer orderBy;
            @SerializedName("startTime")
            private String startTime;
            @SerializedName("endTime")
            private String endTime;
            @SerializedName("content")
            private String content;
            @SerializedName("userId")
            private Integer userId;
            /**
             * Integer like isEndToday in both request beans, so a value read here can be passed
             * straight to their setIsEndToday.
             */
            @SerializedName("isEndToday")
            private Integer isEndToday;
            @SerializedName("resumeId")
            private String resumeId;
            /**
             * Identifies this entry for the PUT and DELETE calls; copy it into setJobExperienceId
             * of EditUpDataRequestBean or EditDeleteRequestBean.
             */
            @SerializedName("jobExperienceId")
            private String jobExperienceId;
            @SerializedName("postCategoryId")
            private String postCategoryId;
            @SerializedName("postCategoryName")
            private String postCategoryName;
            @SerializedName("positionName")
            private String positionName;
            /**
             * String here, unlike the Integer monthSalary of both request beans; reusing it in a
             * request needs a conversion such as Integer.valueOf, which throws
             * NumberFormatException for text that is not a plain integer, for example "5000"
             * becomes 5000 but "5k" fails.
             */
            @SerializedName("monthSalary")
            private String monthSalary;
            @SerializedName("companyName")
            private String companyName;

            public String getPostCategoryName() {
                return postCategoryName;
            }

            public void setPostCategoryName(String postCategoryName) {
                this.postCategoryName = postCategoryName;
            }

            /**
             * Returns the raw string from the reply, which is null if the reply had no monthSalary
             * key.
             */
            public String getMonthSalary() {
                return monthSalary;
            }

            public void setMonthSalary(String monthSalary) {
                this.monthSalary = monthSalary;
            }

            public String getPositionName() {
                return positionName;
            }

            public void setPositionName(String positionName) {
                this.positionName = positionName;
            }

            public String getResumeId() {
                return this.resumeId;
            }

            public void setResumeId(String resumeId) {
                this.resumeId = resumeId;
            }

            public Integer getIsEndToday() {
                return this.isEndToday;
            }

            public void setIsEndToday(Integer isEndToday) {
                this.isEndToday = isEndToday;
            }

            public String getPostCategoryId() {
                return this.postCategoryId;
            }

            public void setPostCategoryId(String postCategoryId) {
                this.postCategoryId = postCategoryId;
            }

            public String getCompanyName() {
                return this.companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public Integer getOrderBy() {
                return this.orderBy;
            }

            public void setOrderBy(Integer orderBy) {
                this.orderBy = orderBy;
            }

            public String getStartTime() {
                return this.startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return this.endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public Integer getUserId() {
                return this.userId;
            }

            public void setUserId(Integer userId) {
                this.userId = userId;
            }

            public String getContent() {
                return this.content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getJobExperienceId() {
                return this.jobExperienceId;
            }

            public void setJobExperienceId(String jobExperienceId) {
                this.jobExperienceId = jobExperienceId;
            }

        }
    }

    /**
     * Result of the POST create; its jobExperienceId is the handle for the new entry and is the
     * value to place into EditUpDataRequestBean or EditDeleteRequestBean.
     */
    public static class EditSaveResultBean {

        @SerializedName("jobExperienceId")
        private String jobExperienceId;

        public String getJobExperienceId() {
            return this.jobExperienceId;
        }

        public void setJobExperienceId(String jobExperienceId) {
            this.jobExperienceId = jobExperienceId;
        }
    }

    /**
     * Declares no fields, so no data from the DELETE reply body is mapped into it.
     */
    public static class EditDeleteResultBean {

    }

    /**
     * Declares no fields, so no data from the PUT reply body is mapped into it.
     */
    public static class EditUpDataResultBean {

    }


}
