/*
 * Fetches the full resume a boss is viewing and maps the response into nested beans.
 * requestGetResumeInfoWithBoss turns a BossGetResumeRequestBean into a query map through getParam
 * and hands it, with the BOSS_GET_RESUME_INFO endpoint name and the BossGetResumeResultBean class,
 * to the inherited GET helper, which answers through the supplied callback. The result bean holds
 * a base-info section plus education, job and project sections, each wrapping a list of entries,
 * and the Gson SerializedName keys decide which JSON key fills which field. The request bean must
 * be filled through its setters before the call, because getParam reads them at that moment.
 */
package com.syvibex.mproduct.Api.Recruitment.BossApi.ResumeApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.HashMap;
import java.util.List;

public class BossGetResumeApi extends BaseUwaRecruitmentApi {


    // 老板查看简历  获取简历的详细信息
    public void requestGetResumeInfoWithBoss(BossGetResumeRequestBean bean, UwaRecruitmentApiCallback<BossGetResumeResultBean> callback) {
        // getParam is evaluated before the helper runs, so a null bean throws NullPointerException
        // here. Setting the bean again afterwards does not change the map already built for this
        // request.
        requestDataWithHttpGet(UwaApiNames.BOSS_GET_RESUME_INFO, bean.getParam(), BossGetResumeResultBean.class, callback);
    }


    /**
     * Two int codes named for the unfocused (0) and focused (1) states. Being compile-time
     * constants, their values are copied into the code that uses them, so changing one means
     * recompiling every class that reads it.
     */
    public static class BossWithEmployeeType {
        public static final int un_focus = 0;
        public static final int focus = 1;
    }


    /**
     * Holds the two identifiers that pick which resume to show and for which post. getParam writes
     * literal key strings rather than reading these annotations, so renaming a key has to be done
     * in both places.
     */
    public static class BossGetResumeRequestBean {

        @SerializedName("postId")
        private String postId;
        @SerializedName("resumeId")
        private String resumeId;

        public String getResumeId() {
            return resumeId;
        }

        public void setResumeId(String resumeId) {
            this.resumeId = resumeId;
        }

        public String getPostId() {
            return postId;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        /**
         * Builds a fresh map on every call. A field never set goes in as a null value rather than
         * being left out. For example, with only resumeId set to "r1" the map is {resumeId=r1,
         * postId=null}.
         */
        public HashMap<String, Object> getParam() {
            HashMap<String, Object> param = new HashMap<>(2);
            param.put("resumeId", getResumeId());
            param.put("postId", getPostId());
            return param;
        }
    }

    /**
     * Top-level shape of the response data: the scalar first plus four sections, each filled from
     * the JSON key in its annotation. A section missing from the response stays null, so callers
     * check it before reading its list.
     */
    public static class BossGetResumeResultBean {

        /**
         * Starts at 0, so getFirst returns a number instead of null when the object is built
         * through its constructor and the key is absent.
         */
        @SerializedName("first")
        private Integer first = 0;

        @SerializedName("educationExperience")
        private EducationExperienceBean educationExperience;

        /**
         * The JSON key resumeTinyPreview fills a field with a different Java name. The annotation
         * string is what ties them together, so the field and its accessors can be renamed, but
         * the string must keep matching the response key.
         */
        @SerializedName("resumeTinyPreview")
        private EmployeeBaseInfoBean employeeBaseInfoBean;

        @SerializedName("jobExperience")
        private JobExperienceBean jobExperience;

        @SerializedName("projectExperience")
        private ProjectExperienceBean projectExperience;

        public Integer getFirst() {
            return first;
        }

        public void setFirst(Integer first) {
            this.first = first;
        }

        /**
         * Returns the section read from educationExperience, or null when that key was absent.
         */
        public EducationExperienceBean getEducationExperience() {
            return educationExperience;
        }

        public void setEducationExperience(EducationExperienceBean educationExperience) {
            this.educationExperience = educationExperience;
        }

        /**
         * Returns the section read from resumeTinyPreview, or null when that key was absent.
         */
        public EmployeeBaseInfoBean getEmployeeBaseInfoBean() {
            return employeeBaseInfoBean;
        }

        public void setEmployeeBaseInfoBean(EmployeeBaseInfoBean employeeBaseInfoBean) {
            this.employeeBaseInfoBean = employeeBaseInfoBean;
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
         * Flat profile and job-preference data for one candidate. Only expectSalaryMin, avatarUrl
         * and advantage have initial values (0, "" and ""), so those three read as non-null when
         * their keys are absent, while every other field reads null. Integer codes such as sex,
         * degree, jobStatus, identity, follow and isOpen pass through as received; this class
         * translates none of them.
         */
        public static class EmployeeBaseInfoBean {
            @SerializedName("expectSalaryMin")
            private Integer expectSalaryMin = 0;
            @SerializedName("avatarUrl")
            private String avatarUrl = "";

            public String getAdvantage() {
                return advantage;
            }

            public void setAdvantage(String advantage) {
                this.advantage = advantage;
            }

            /**
             * Returns "" rather than null when no avatarUrl key came back, so callers test for an
             * empty string as well as null.
             */
            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            /**
             * Declared after its accessors. Where a field sits in the class has no effect on
             * matching, which goes by the annotation name.
             */
            @SerializedName("advantage")
            private String advantage = "";
            /**
             * birthday stays an unparsed String, and age is a separate Integer taken from its own
             * key. Nothing here derives one from the other.
             */
            @SerializedName("birthday")
            private String birthday;
            @SerializedName("jobStatus")
            private Integer jobStatus;
            @SerializedName("expectPositionName")
            private String expectPositionName;
            @SerializedName("cityId")
            private Integer cityId;
            @SerializedName("expectProvinceName")
            private String expectProvinceName;
            @SerializedName("expectSalaryNum")
            private Integer expectSalaryNum;
            /**
             * Identifier types differ across the beans. resumeId and expectPostCategoryId are
             * Strings here, while userId is an Integer. Passing userId on to
             * FocusEmployeeRequestBean, which holds it as a String, needs a conversion.
             * InviteEmployeeResumeRequestBean takes the Integer as it is.
             */
            @SerializedName("resumeId")
            private String resumeId;
            @SerializedName("cityName")
            private String cityName;
            @SerializedName("identity")
            private Integer identity;
            @SerializedName("email")
            private String email;
            @SerializedName("jobTime")
            private String jobTime;
            @SerializedName("jobIdentity")
            private Integer jobIdentity;
            @SerializedName("sex")
            private Integer sex;
            @SerializedName("degree")
            private Integer degree;
            @SerializedName("expectProvinceId")
            private Integer expectProvinceId;
            @SerializedName("expectPostCategoryName")
            private String expectPostCategoryName;
            @SerializedName("expectCityName")
            private String expectCityName;
            @SerializedName("follow")
            private Integer follow;
            @SerializedName("userId")
            private Integer userId;
            @SerializedName("provinceId")
            private Integer provinceId;
            /**
             * Unlike expectSalaryMin this has no initial value, so an absent key gives null, and
             * unboxing it into an int throws NullPointerException. The two bounds are stored
             * independently, and this class imposes no order between them.
             */
            @SerializedName("expectSalaryMax")
            private Integer expectSalaryMax;
            @SerializedName("isOpen")
            private Integer isOpen;
            @SerializedName("phone")
            private String phone;
            @SerializedName("name")
            private String name;
            @SerializedName("expectPostCategoryId")
            private String expectPostCategoryId;
            @SerializedName("expectCityId")
            private Integer expectCityId;
            @SerializedName("provinceName")
            private String provinceName;
            @SerializedName("age")
            private Integer age;
            @SerializedName("jobMonth")
            private Integer jobMonth;
            @SerializedName("isComplete")
            private Integer isComplete;
            @SerializedName("status")
            private Integer status;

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

            public String getResumeId() {
                return resumeId;
            }

            public void setResumeId(String resumeId) {
                this.resumeId = resumeId;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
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

            /**
             * Returns 0 rather than null when the key was missing, so a 0 here cannot by itself be
             * told apart from a zero sent by the server.
             */
            public Integer getExpectSalaryMin() {
                return expectSalaryMin;
            }

            public void setExpectSalaryMin(Integer expectSalaryMin) {
                this.expectSalaryMin = expectSalaryMin;
            }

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

            public Integer getFollow() {
                return follow;
            }

            public void setFollow(Integer follow) {
                this.follow = follow;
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

            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }
        }

        /**
         * Wraps the education array one level deep, so the expected JSON is
         * {"educationExperience": {"list": [ ... ]}}. list is null when the key is missing and
         * empty when the array is empty, and callers need to handle both cases.
         */
        public static class EducationExperienceBean {

            @SerializedName("list")
            private List<EduBean> list;

            /**
             * Returns the list object held by this bean, not a copy, so changes made through it
             * alter the bean itself.
             */
            public List<EduBean> getList() {
                return list;
            }

            public void setList(List<EduBean> list) {
                this.list = list;
            }

            /**
             * One education entry. Entries keep the array order of the response. orderBy is stored
             * on each entry, but nothing in these classes sorts by it. startTime and endTime stay
             * unparsed Strings, and isEndToday is an Integer passed through as received.
             */
            public static class EduBean {
                @SerializedName("degree")
                private Integer degree;
                @SerializedName("fieldOfStudy")
                private String fieldOfStudy;
                @SerializedName("endTime")
                private String endTime;
                @SerializedName("educationExperienceId")
                private String educationExperienceId;
                @SerializedName("schoolName")
                private String schoolName;
                @SerializedName("startTime")
                private String startTime;
                @SerializedName("userId")
                private Integer userId;
                @SerializedName("resumeId")
                private String resumeId;
                @SerializedName("orderBy")
                private Integer orderBy;
                @SerializedName("isEndToday")
                private Integer isEndToday;

                public String getResumeId() {
                    return resumeId;
                }

                public void setResumeId(String resumeId) {
                    this.resumeId = resumeId;
                }

                public Integer getIsEndToday() {
                    return isEndToday;
                }

                public void setIsEndToday(Integer isEndToday) {
                    this.isEndToday = isEndToday;
                }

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
         * Same wrapping as the education section, read from {"jobExperience": {"list": [ ... ]}};
         * list may be null or empty.
         */
        public static class JobExperienceBean {

            @SerializedName("list")
            private List<JobBean> list;

            /**
             * Hands out this bean's own list, so edits through it are visible to every holder of
             * the bean.
             */
            public List<JobBean> getList() {
                return list;
            }

            public void setList(List<JobBean> list) {
                this.list = list;
            }

            /**
             * One work entry. monthSalary is an Integer that is null when absent. content and the
             * two time fields are Strings kept as received. postCategoryId is a String, matching
             * expectPostCategoryId in the base info.
             */
            public static class JobBean {
                @SerializedName("positionName")
                private String positionName;
                @SerializedName("monthSalary")
                private Integer monthSalary;
                @SerializedName("endTime")
                private String endTime;
                @SerializedName("companyName")
                private String companyName;
                @SerializedName("orderBy")
                private Integer orderBy;
                @SerializedName("userId")
                private Integer userId;
                @SerializedName("postCategoryName")
                private String postCategoryName;
                @SerializedName("resumeId")
                private String resumeId;
                @SerializedName("jobExperienceId")
                private String jobExperienceId;
                @SerializedName("startTime")
                private String startTime;
                @SerializedName("isEndToday")
                private Integer isEndToday;
                @SerializedName("postCategoryId")
                private String postCategoryId;
                @SerializedName("content")
                private String content;

                public String getPositionName() {
                    return positionName;
                }

                public void setPositionName(String positionName) {
                    this.positionName = positionName;
                }

                /**
                 * May return null, so unbox only after a null check.
                 */
                public Integer getMonthSalary() {
                    return monthSalary;
                }

                public void setMonthSalary(Integer monthSalary) {
                    this.monthSalary = monthSalary;
                }

                public String getResumeId() {
                    return resumeId;
                }

                public void setResumeId(String resumeId) {
                    this.resumeId = resumeId;
                }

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

                public String getStartTime() {
                    return startTime;
                }

                public void setStartTime(String startTime) {
                    this.startTime = startTime;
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

                public String getEndTime() {
                    return endTime;
                }

                public void setEndTime(String endTime) {
                    this.endTime = endTime;
                }
            }
        }

        /**
         * Same wrapping again, read from {"projectExperience": {"list": [ ... ]}}; list may be
         * null or empty.
         */
        public static class ProjectExperienceBean {

            @SerializedName("list")
            private List<ProjectBean> list;

            public List<ProjectBean> getList() {
                return list;
            }

            public void setList(List<ProjectBean> list) {
                this.list = list;
            }

            /**
             * One project entry. Its name field is filled from the name key inside each project
             * object and is separate from the candidate name in EmployeeBaseInfoBean. desc, duty
             * and result are free-form Strings kept as received.
             */
            public static class ProjectBean {
                @SerializedName("startTime")
                private String startTime;
                @SerializedName("duty")
                private String duty;
                @SerializedName("endTime")
                private String endTime;
                @SerializedName("name")
                private String name;
                @SerializedName("desc")
                private String desc;
                @SerializedName("result")
                private String result;
                @SerializedName("userId")
                private Integer userId;
                @SerializedName("resumeId")
                private String resumeId;
                @SerializedName("isEndToday")
                private Integer isEndToday;
                @SerializedName("orderBy")
                private Integer orderBy;
                @SerializedName("projectExperienceId")
                private String projectExperienceId;

                public String getResult() {
                    return result;
                }

                public void setResult(String result) {
                    this.result = result;
                }

                public String getResumeId() {
                    return resumeId;
                }

                public void setResumeId(String resumeId) {
                    this.resumeId = resumeId;
                }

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
    }
}
