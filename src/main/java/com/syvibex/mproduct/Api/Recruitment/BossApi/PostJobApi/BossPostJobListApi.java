/*
 * Defines only data types for the boss's job list: a request bean with no fields and a result
 * bean. The result bean's "result" list holds one ResultBean per job. Each ResultBean keeps every
 * field as received, with times as strings and most ids as strings, and does no parsing or checks.
 */
package com.syvibex.mproduct.Api.Recruitment.BossApi.PostJobApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.List;

/**
 * 用Boss-招聘职位列表
 */
public class BossPostJobListApi extends BaseUwaRecruitmentApi {

    /**
     * Has no fields, so an instance carries no parameters at all.
     */
    public static class BossPostJobListRequestBean {

    }

    /**
     * 招聘职位列表的Result数据Bean
     */
    public static class BossPostJobListResultBean {

        /**
         * The list is null, not empty, when the reply has no "result" key, so check for null
         * before iterating.
         */
        @SerializedName("result")
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        /**
         * One full job record with about twenty fields, all boxed or String, so any key missing
         * from the reply leaves its field null. Its checkStatus and openStatus share their JSON
         * names with PostedJobState in BossCenterJobListApi.
         */
        public static class ResultBean {

            @SerializedName("address")
            private String address;
            @SerializedName("checkStatus")
            private Integer checkStatus;
            /**
             * checkerId and senderId are Integer while the other ids are String, so a numeric
             * value outside the int range cannot be bound to these two fields the way a string id
             * can.
             */
            @SerializedName("checkerId")
            private Integer checkerId;
            /**
             * createTime and updateTime stay as the raw text received; nothing here turns them
             * into dates, so sorting or comparing them needs parsing first.
             */
            @SerializedName("createTime")
            private String createTime;
            @SerializedName("desText")
            private String desText;
            @SerializedName("experienceYear")
            private Integer experienceYear;
            @SerializedName("industryId")
            private String industryId;
            /**
             * isDelete is a numeric flag held as Integer; it is null when absent rather than 0.
             */
            @SerializedName("isDelete")
            private Integer isDelete;
            @SerializedName("minEducation")
            private Integer minEducation;
            @SerializedName("name")
            private String name;
            @SerializedName("openStatus")
            private Integer openStatus;
            @SerializedName("postCategoryId")
            private String postCategoryId;
            @SerializedName("postId")
            private String postId;
            @SerializedName("recruitId")
            private String recruitId;
            @SerializedName("regionId")
            private String regionId;
            /**
             * salaryMax, salaryMin and salaryNum are strings in this record, unlike
             * EditPostJobRequestBean where they are Integer, so convert, for example
             * Integer.parseInt("8000"), before doing math.
             */
            @SerializedName("salaryMax")
            private String salaryMax;
            @SerializedName("salaryMin")
            private String salaryMin;
            @SerializedName("salaryNum")
            private String salaryNum;
            @SerializedName("senderId")
            private Integer senderId;
            @SerializedName("skillId")
            private String skillId;
            @SerializedName("updateTime")
            private String updateTime;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public Integer getOpenStatus() {
                return openStatus;
            }

            public void setOpenStatus(Integer openStatus) {
                this.openStatus = openStatus;
            }

            public String getPostCategoryId() {
                return postCategoryId;
            }

            public void setPostCategoryId(String postCategoryId) {
                this.postCategoryId = postCategoryId;
            }

            /**
             * Returns the boxed value, so getIsDelete() == 1 unboxes and throws
             * NullPointerException when the flag was absent.
             */
            public Integer getIsDelete() {
                return isDelete;
            }

            public void setIsDelete(Integer isDelete) {
                this.isDelete = isDelete;
            }

            /**
             * Returns the text as received, so a caller that multiplies it by a monthly salary
             * must parse it first.
             */
            public String getSalaryNum() {
                return salaryNum;
            }

            public void setSalaryNum(String salaryNum) {
                this.salaryNum = salaryNum;
            }

            public Integer getMinEducation() {
                return minEducation;
            }

            public void setMinEducation(Integer minEducation) {
                this.minEducation = minEducation;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getPostId() {
                return postId;
            }

            public void setPostId(String postId) {
                this.postId = postId;
            }

            public String getSalaryMax() {
                return salaryMax;
            }

            public void setSalaryMax(String salaryMax) {
                this.salaryMax = salaryMax;
            }

            public String getSkillId() {
                return skillId;
            }

            public void setSkillId(String skillId) {
                this.skillId = skillId;
            }

            public Integer getSenderId() {
                return senderId;
            }

            public void setSenderId(Integer senderId) {
                this.senderId = senderId;
            }

            public String getIndustryId() {
                return industryId;
            }

            public void setIndustryId(String industryId) {
                this.industryId = industryId;
            }

            /**
             * Returns null when the reply had no checkStatus, so compare with
             * Integer.valueOf(...).equals(...) or null-check first.
             */
            public Integer getCheckStatus() {
                return checkStatus;
            }

            public void setCheckStatus(Integer checkStatus) {
                this.checkStatus = checkStatus;
            }

            public String getRegionId() {
                return regionId;
            }

            public void setRegionId(String regionId) {
                this.regionId = regionId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public Integer getExperienceYear() {
                return experienceYear;
            }

            public void setExperienceYear(Integer experienceYear) {
                this.experienceYear = experienceYear;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * checkerId is a number here while postId and recruitId are strings, so do not mix
             * them in one id type.
             */
            public Integer getCheckerId() {
                return checkerId;
            }

            public void setCheckerId(Integer checkerId) {
                this.checkerId = checkerId;
            }

            public String getRecruitId() {
                return recruitId;
            }

            public void setRecruitId(String recruitId) {
                this.recruitId = recruitId;
            }

            public String getDesText() {
                return desText;
            }

            public void setDesText(String desText) {
                this.desText = desText;
            }

            /**
             * Returns the raw string unchanged, so an empty or non-numeric value reaches the
             * caller as it came.
             */
            public String getSalaryMin() {
                return salaryMin;
            }

            public void setSalaryMin(String salaryMin) {
                this.salaryMin = salaryMin;
            }
        }
    }
}
