/*
 * Fetches an employee's resume preview with one HTTP GET and defines the JSON shape the reply is
 * mapped onto. The single request method gives three things to the inherited GET helper: the
 * endpoint constant, the result class and the caller's callback. The result groups four sections.
 * One is a flat profile summary; the other three are education, project and job histories, and
 * each of those pairs a tips string with a list of entries. Every field carries a Gson
 * @SerializedName key, so JSON keys are matched by that string rather than by Java name. No bean
 * holds logic beyond getters and setters.
 */
package com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.io.Serializable;
import java.util.List;

/**
 * requestDataWithHttpGet is called unqualified with no static imports, so it comes from
 * BaseUwaRecruitmentApi; this class only binds one endpoint constant to one result type.
 */
public class EmployeeResumePreviewApi extends BaseUwaRecruitmentApi {




    /**
     * Returns nothing itself; the parsed reply is meant for the callback, whose type parameter
     * names the same result class passed below.
     */
    public void requestResumePreviewRequest(ResumePreviewRequestBean params, UwaRecruitmentApiCallback<ResumePreviewResultBean> callback) {

        // ResumePreviewResultBean.class is the type token telling the helper which class to build
        // from the reply; keep it in step with the callback's type parameter when changing the
        // result type.
        requestDataWithHttpGet(UwaApiNames.EMPLOYEE_RESUME_PREVIEW, null, ResumePreviewResultBean.class, callback);
    }


    public static class ResumePreviewRequestBean {

    }
    /**
     * Top-level reply body with four section objects. Under Gson, a section whose key is absent
     * stays null, so callers should null-check a section before calling its getters. Unlike the
     * entry beans, this class does not implement Serializable.
     */
    public static class ResumePreviewResultBean {


        @SerializedName("educationExperience")
        private EducationExperienceBean educationExperience;
        /**
         * Unlike the three history sections, the summary holds scalar fields directly rather than
         * a tips-plus-list pair.
         */
        @SerializedName("resumeTinyPreview")
        private ResumeTinyPreviewBean resumeTinyPreview;
        @SerializedName("jobExperience")
        private JobExperienceBean jobExperience;
        @SerializedName("projectExperience")
        private ProjectExperienceBean projectExperience;

        public EducationExperienceBean getEducationExperience() {
            return educationExperience;
        }

        /**
         * When Gson deserializes this class, it writes the private fields by reflection and does
         * not call these setters, so logic added to any setter here would not run on parsed data.
         */
        public void setEducationExperience(EducationExperienceBean educationExperience) {
            this.educationExperience = educationExperience;
        }

        public ResumeTinyPreviewBean getResumeTinyPreview() {
            return resumeTinyPreview;
        }

        public void setResumeTinyPreview(ResumeTinyPreviewBean resumeTinyPreview) {
            this.resumeTinyPreview = resumeTinyPreview;
        }

        public JobExperienceBean getJobExperience() {
            return jobExperience;
        }

        public void setJobExperience(JobExperienceBean jobExperience) {
            this.jobExperience = jobExperience;
        }

        public ProjectExperienceBean getProjectExperience() {
            return projectExperience;
        }

        public void setProjectExperience(ProjectExperienceBean projectExperience) {
            this.projectExperience = projectExperience;
        }

        /**
         * Flat profile summary. Numeric fields are boxed Integer, so a missing key leaves null
         * instead of 0, and unboxing one into an int without a null check throws
         * NullPointerException. It implements Serializable, and every field is a String, an
         * Integer or the Serializable JobExpectRespBean, so the whole summary can be written with
         * Java serialization.
         */
        public static class ResumeTinyPreviewBean implements Serializable {

            @SerializedName("isComplete")
            private Integer isComplete;
            @SerializedName("age")
            private Integer age;
            @SerializedName("identity")
            private Integer identity;
            @SerializedName("expectCityId")
            private Integer expectCityId;
            @SerializedName("provinceId")
            private Integer provinceId;
            /**
             * resumeId is a String while userId is an Integer. A String field also accepts a JSON
             * number, which Gson reads as its text, but an Integer field given non-numeric text
             * makes Gson throw JsonSyntaxException and the whole reply fails to parse.
             */
            @SerializedName("resumeId")
            private String resumeId;
            @SerializedName("userId")
            private Integer userId;
            @SerializedName("cityId")
            private Integer cityId;
            @SerializedName("degree")
            private Integer degree;
            /**
             * Paired with expectSalaryMin, declared further down. That field defaults to 0, while
             * this one stays null when its key is absent, so code comparing the pair must handle
             * null here.
             */
            @SerializedName("expectSalaryMax")
            private Integer expectSalaryMax;
            @SerializedName("expectCityName")
            private String expectCityName;
            @SerializedName("isOpen")
            private Integer isOpen;
            @SerializedName("cityName")
            private String cityName;
            @SerializedName("phone")
            private String phone;
            /**
             * The initializer runs in the implicit no-arg constructor, which Gson uses, so a reply
             * without an avatarUrl key yields "" rather than null. An explicit JSON null still
             * overwrites it, because Gson assigns null to non-primitive fields.
             */
            @SerializedName("avatarUrl")
            private String avatarUrl="";
            @SerializedName("advantage")
            private String advantage;
            @SerializedName("sex")
            private Integer sex;
            @SerializedName("jobIdentity")
            private Integer jobIdentity;
            @SerializedName("name")
            private String name;
            @SerializedName("expectProvinceId")
            private Integer expectProvinceId;
            @SerializedName("expectPostCategoryId")
            private String expectPostCategoryId;

            @SerializedName("jobMonth")
            private Integer jobMonth;
            /**
             * Nested JSON object decoded into JobExpectRespBean; null when the key is missing, so
             * check this reference before reading its category names.
             */
            @SerializedName("jobExpectResp")
            private JobExpectRespBean jobExpectResp;
            @SerializedName("expectProvinceName")
            private String expectProvinceName;
            @SerializedName("jobStatus")
            private Integer jobStatus;

            @SerializedName("jobTime")
            private String jobTime;
            @SerializedName("email")
            private String email;

            /**
             * Stored exactly as sent; nothing in this class derives the tips text from the other
             * fields.
             */
            @SerializedName("basicInfoTips")
            private String basicInfoTips;

            @SerializedName("provinceName")
            private String provinceName;

            /**
             * Dates such as birthday and jobTime are kept as raw strings with no parsing or format
             * check here, so any date arithmetic must first parse them in the server's format.
             */
            @SerializedName("birthday")
            private String birthday;
            @SerializedName("expectPositionName")
            private String expectPositionName;
            @SerializedName("expectPostCategoryName")
            private String expectPostCategoryName;

            @SerializedName("expectSalaryNum")
            private Integer expectSalaryNum;

            @SerializedName("advantageTips")
            private String advantageTips;

            public String getAdvantageTips() {
                return advantageTips;
            }

            public void setAdvantageTips(String advantageTips) {
                this.advantageTips = advantageTips;
            }

            public String getBasicInfoTips() {
                return basicInfoTips;
            }

            public void setBasicInfoTips(String basicInfoTips) {
                this.basicInfoTips = basicInfoTips;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public Integer getJobStatus() {
                return jobStatus;
            }

            public void setJobStatus(Integer jobStatus) {
                this.jobStatus = jobStatus;
            }

            public String getExpectPositionName() {
                return expectPositionName;
            }

            public void setExpectPositionName(String expectPositionName) {
                this.expectPositionName = expectPositionName;
            }

            public Integer getCityId() {
                return cityId;
            }

            public void setCityId(Integer cityId) {
                this.cityId = cityId;
            }

            public String getExpectProvinceName() {
                return expectProvinceName;
            }

            public void setExpectProvinceName(String expectProvinceName) {
                this.expectProvinceName = expectProvinceName;
            }

            public Integer getExpectSalaryNum() {
                return expectSalaryNum;
            }

            public void setExpectSalaryNum(Integer expectSalaryNum) {
                this.expectSalaryNum = expectSalaryNum;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getResumeId() {
                return resumeId;
            }

            public void setResumeId(String resumeId) {
                this.resumeId = resumeId;
            }

            public Integer getIdentity() {
                return identity;
            }

            public void setIdentity(Integer identity) {
                this.identity = identity;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public Integer getExpectSalaryMin() {
                return expectSalaryMin;
            }

            public void setExpectSalaryMin(Integer expectSalaryMin) {
                this.expectSalaryMin = expectSalaryMin;
            }
            /**
             * Declared after its accessors, which Java permits, and the initializer still runs at
             * construction. Example: a reply with expectSalaryMax 8000 and no expectSalaryMin key
             * gives getExpectSalaryMin() == 0 and getExpectSalaryMax() == 8000.
             */
            @SerializedName("expectSalaryMin")
            private Integer expectSalaryMin = 0;


            public String getJobTime() {
                return jobTime;
            }

            public void setJobTime(String jobTime) {
                this.jobTime = jobTime;
            }

            public Integer getJobIdentity() {
                return jobIdentity;
            }

            public void setJobIdentity(Integer jobIdentity) {
                this.jobIdentity = jobIdentity;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            /**
             * Accepts null, which replaces the empty-string default, so getAvatarUrl() can still
             * return null after this call.
             */
            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public String getAdvantage() {
                return advantage;
            }

            public void setAdvantage(String advantage) {
                this.advantage = advantage;
            }

            public Integer getSex() {
                return sex;
            }

            public void setSex(Integer sex) {
                this.sex = sex;
            }

            public Integer getDegree() {
                return degree;
            }

            public void setDegree(Integer degree) {
                this.degree = degree;
            }

            public Integer getExpectProvinceId() {
                return expectProvinceId;
            }

            public void setExpectProvinceId(Integer expectProvinceId) {
                this.expectProvinceId = expectProvinceId;
            }

            public String getExpectPostCategoryName() {
                return expectPostCategoryName;
            }

            public void setExpectPostCategoryName(String expectPostCategoryName) {
                this.expectPostCategoryName = expectPostCategoryName;
            }

            public String getExpectCityName() {
                return expectCityName;
            }

            public void setExpectCityName(String expectCityName) {
                this.expectCityName = expectCityName;
            }

            public Integer getUserId() {
                return userId;
            }

            public void setUserId(Integer userId) {
                this.userId = userId;
            }

            public Integer getProvinceId() {
                return provinceId;
            }

            public void setProvinceId(Integer provinceId) {
                this.provinceId = provinceId;
            }

            public Integer getExpectSalaryMax() {
                return expectSalaryMax;
            }

            public void setExpectSalaryMax(Integer expectSalaryMax) {
                this.expectSalaryMax = expectSalaryMax;
            }

            /**
             * Returns an Integer code rather than a boolean; comparing it to an int literal
             * unboxes it and throws NullPointerException when the key was absent.
             */
            public Integer getIsOpen() {
                return isOpen;
            }

            public void setIsOpen(Integer isOpen) {
                this.isOpen = isOpen;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getExpectPostCategoryId() {
                return expectPostCategoryId;
            }

            public void setExpectPostCategoryId(String expectPostCategoryId) {
                this.expectPostCategoryId = expectPostCategoryId;
            }

            public Integer getExpectCityId() {
                return expectCityId;
            }

            public void setExpectCityId(Integer expectCityId) {
                this.expectCityId = expectCityId;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }

            /**
             * Returns the value as parsed; nothing here computes age from birthday, so the two
             * fields are independent of each other.
             */
            public Integer getAge() {
                return age;
            }

            public void setAge(Integer age) {
                this.age = age;
            }

            public Integer getJobMonth() {
                return jobMonth;
            }

            public void setJobMonth(Integer jobMonth) {
                this.jobMonth = jobMonth;
            }

            public Integer getIsComplete() {
                return isComplete;
            }

            public void setIsComplete(Integer isComplete) {
                this.isComplete = isComplete;
            }

            public JobExpectRespBean getJobExpectResp() {
                return jobExpectResp;
            }

            public void setJobExpectResp(JobExpectRespBean jobExpectResp) {
                this.jobExpectResp = jobExpectResp;
            }

            /**
             * Holds two category names for the expected job, read from the nested jobExpectResp
             * object; both stay null when absent. It must stay Serializable, because a non-null
             * field of a non-serializable type would make writing the enclosing summary fail with
             * NotSerializableException.
             */
            public static class JobExpectRespBean implements Serializable {
                @SerializedName("postGradeCategoryName")
                private String postGradeCategoryName;
                @SerializedName("postSecCategoryName")
                private String postSecCategoryName;

                public String getPostSecCategoryName() {
                    return postSecCategoryName;
                }

                public void setPostSecCategoryName(String postSecCategoryName) {
                    this.postSecCategoryName = postSecCategoryName;
                }

                public String getPostGradeCategoryName() {
                    return postGradeCategoryName;
                }

                public void setPostGradeCategoryName(String postGradeCategoryName) {
                    this.postGradeCategoryName = postGradeCategoryName;
                }
            }
        }



        /**
         * Education section with a tips string plus the entry list. The list is null when the key
         * is missing and empty when the JSON array is empty, so callers iterating it must handle
         * both cases.
         */
        public static class EducationExperienceBean {
            @SerializedName("tips")
            private String tips;
            /**
             * Gson builds a concrete list from the JSON array in array order; the entries' orderBy
             * values are not applied anywhere here, so any sorting by them is up to the caller.
             */
            @SerializedName("list")
            private List<EducationExpBean> list;

            public List<EducationExpBean> getList() {
                return list;
            }

            /**
             * Stores the given reference without copying, so later changes to the caller's list
             * show through getList().
             */
            public void setList(List<EducationExpBean> list) {
                this.list = list;
            }

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            /**
             * One education entry. Its own Serializable marker lets a single entry be written with
             * Java serialization even though the enclosing section is not Serializable, and all
             * its fields are String or Integer.
             */
            public static class EducationExpBean implements Serializable {
                @SerializedName("degree")
                private Integer degree;
                /**
                 * Null when absent, so a Comparator built on getOrderBy() must decide where nulls
                 * go or it throws NullPointerException during sorting.
                 */
                @SerializedName("orderBy")
                private Integer orderBy;
                @SerializedName("startTime")
                private String startTime;
                @SerializedName("educationExperienceId")
                private String educationExperienceId;
                @SerializedName("endTime")
                private String endTime;
                @SerializedName("schoolName")
                private String schoolName;
                @SerializedName("userId")
                private Integer userId;
                @SerializedName("fieldOfStudy")
                private String fieldOfStudy;

                public String getResumeId() {
                    return resumeId;
                }

                public void setResumeId(String resumeId) {
                    this.resumeId = resumeId;
                }

                @SerializedName("resumeId")
                private String resumeId;

                public Integer getIsEndToday() {
                    return isEndToday;
                }

                public void setIsEndToday(Integer isEndToday) {
                    this.isEndToday = isEndToday;
                }

                /**
                 * Kept independent of endTime; nothing in this class derives one from the other.
                 */
                @SerializedName("isEndToday")
                private Integer isEndToday;

                public Integer getDegree() {
                    return degree;
                }

                public void setDegree(Integer degree) {
                    this.degree = degree;
                }

                public Integer getOrderBy() {
                    return orderBy;
                }

                public void setOrderBy(Integer orderBy) {
                    this.orderBy = orderBy;
                }

                public String getStartTime() {
                    return startTime;
                }

                public void setStartTime(String startTime) {
                    this.startTime = startTime;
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

                public String getSchoolName() {
                    return schoolName;
                }

                public void setSchoolName(String schoolName) {
                    this.schoolName = schoolName;
                }

                public Integer getUserId() {
                    return userId;
                }

                public void setUserId(Integer userId) {
                    this.userId = userId;
                }

                public String getFieldOfStudy() {
                    return fieldOfStudy;
                }

                public void setFieldOfStudy(String fieldOfStudy) {
                    this.fieldOfStudy = fieldOfStudy;
                }


            }
        }





        /**
         * Project section with the same tips-plus-list layout as the education and job sections.
         * The three wrappers differ only in their list element type, so a change to that shared
         * layout has to be made in all three classes.
         */
        public static class ProjectExperienceBean {

            @SerializedName("tips")
            private String tips;
            @SerializedName("list")
            private List<ProjectExpBean> list;

            public List<ProjectExpBean> getList() {
                return list;
            }

            public void setList(List<ProjectExpBean> list) {
                this.list = list;
            }

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            /**
             * One project entry. name, duty, desc and result are free text, and result is the only
             * one given a default value.
             */
            public static class ProjectExpBean implements Serializable {
                @SerializedName("duty")
                private String duty;
                @SerializedName("isEndToday")
                private Integer isEndToday;
                @SerializedName("projectExperienceId")
                private String projectExperienceId;
                @SerializedName("desc")
                private String desc;
                @SerializedName("orderBy")
                private Integer orderBy;
                @SerializedName("userId")
                private Integer userId;
                @SerializedName("name")
                private String name;

                public String getResumeId() {
                    return resumeId;
                }

                public void setResumeId(String resumeId) {
                    this.resumeId = resumeId;
                }

                @SerializedName("resumeId")

                private String resumeId;
                public String getResult() {
                    return result;
                }

                public void setResult(String result) {
                    this.result = result;
                }

                /**
                 * A reply without a result key yields "" here, while name, duty and desc yield
                 * null; an explicit JSON null still sets this field to null.
                 */
                @SerializedName("result")
                private String result="";
                public Integer getIsEndToday() {
                    return isEndToday;
                }

                public void setIsEndToday(Integer isEndToday) {
                    this.isEndToday = isEndToday;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                @SerializedName("startTime")
                private String startTime;
                @SerializedName("endTime")
                private String endTime;

                public String getDuty() {
                    return duty;
                }

                public void setDuty(String duty) {
                    this.duty = duty;
                }

                public Integer getOrderBy() {
                    return orderBy;
                }

                public void setOrderBy(Integer orderBy) {
                    this.orderBy = orderBy;
                }

                public String getProjectExperienceId() {
                    return projectExperienceId;
                }

                public void setProjectExperienceId(String projectExperienceId) {
                    this.projectExperienceId = projectExperienceId;
                }

                public String getStartTime() {
                    return startTime;
                }

                public void setStartTime(String startTime) {
                    this.startTime = startTime;
                }

                public String getEndTime() {
                    return endTime;
                }

                public void setEndTime(String endTime) {
                    this.endTime = endTime;
                }

                public Integer getUserId() {
                    return userId;
                }

                public void setUserId(Integer userId) {
                    this.userId = userId;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }
            }
        }



        /**
         * Job history section, again a tips string plus an entry list that is null when its key is
         * missing.
         */
        public static class JobExperienceBean {

            @SerializedName("tips")
            private String tips;
            @SerializedName("list")
            private List<JobExpBean> list;

            public List<JobExpBean> getList() {
                return list;
            }

            public void setList(List<JobExpBean> list) {
                this.list = list;
            }

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            /**
             * One job entry. Identifiers mix types: postCategoryId and jobExperienceId are Strings
             * while userId and monthSalary are Integers, so the Integer fields are the ones that
             * reject non-numeric JSON text.
             */
            public static class JobExpBean implements Serializable {
                @SerializedName("postCategoryId")
                private String postCategoryId;
                @SerializedName("companyName")
                private String companyName;
                @SerializedName("orderBy")
                private Integer orderBy;
                @SerializedName("userId")
                private Integer userId;
                @SerializedName("postCategoryName")
                private String postCategoryName;
                @SerializedName("isEndToday")
                private Integer isEndToday;
                @SerializedName("content")
                private String content;
                @SerializedName("endTime")
                private String endTime;
                @SerializedName("jobExperienceId")
                private String jobExperienceId;
                @SerializedName("positionName")
                private String positionName;
                public String getResumeId() {
                    return resumeId;
                }

                public void setResumeId(String resumeId) {
                    this.resumeId = resumeId;
                }

                /**
                 * As with the project entry, the blank line does not stop this annotation from
                 * applying to resumeId.
                 */
                @SerializedName("resumeId")

                private String resumeId;
                /**
                 * Parsed as an int. A value above Integer.MAX_VALUE (2147483647) fails, and so
                 * does one with a fractional part such as 1.5, while 1.0 is accepted. A missing
                 * key leaves null.
                 */
                @SerializedName("monthSalary")
                private Integer monthSalary;
                @SerializedName("startTime")
                private String startTime;

                public Integer getIsEndToday() {
                    return isEndToday;
                }

                public void setIsEndToday(Integer isEndToday) {
                    this.isEndToday = isEndToday;
                }

                public String getPostCategoryId() {
                    return postCategoryId;
                }

                public void setPostCategoryId(String postCategoryId) {
                    this.postCategoryId = postCategoryId;
                }

                public String getCompanyName() {
                    return companyName;
                }

                public void setCompanyName(String companyName) {
                    this.companyName = companyName;
                }

                public Integer getOrderBy() {
                    return orderBy;
                }

                public void setOrderBy(Integer orderBy) {
                    this.orderBy = orderBy;
                }

                public Integer getUserId() {
                    return userId;
                }

                public void setUserId(Integer userId) {
                    this.userId = userId;
                }

                public String getPostCategoryName() {
                    return postCategoryName;
                }

                public void setPostCategoryName(String postCategoryName) {
                    this.postCategoryName = postCategoryName;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getJobExperienceId() {
                    return jobExperienceId;
                }

                public void setJobExperienceId(String jobExperienceId) {
                    this.jobExperienceId = jobExperienceId;
                }

                public String getPositionName() {
                    return positionName;
                }

                public void setPositionName(String positionName) {
                    this.positionName = positionName;
                }

                public Integer getMonthSalary() {
                    return monthSalary;
                }

                public void setMonthSalary(Integer monthSalary) {
                    this.monthSalary = monthSalary;
                }

                public String getStartTime() {
                    return startTime;
                }

                public void setStartTime(String startTime) {
                    this.startTime = startTime;
                }

                public String getEndTime() {
                    return endTime;
                }

                public void setEndTime(String endTime) {
                    this.endTime = endTime;
                }
            }
        }
    }

}
