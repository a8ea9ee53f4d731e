/*
 * Edits an existing job posting with an HTTP PUT to the update endpoint.
 * UpDataPostedJobRequestBean carries the same fields as EditPostJobRequestBean plus postId, but
 * holds every value as a String. The reply holds only postStatus and licenceStatus, not a postId.
 */
package com.syvibex.mproduct.Api.Recruitment.BossApi.PostJobApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

/**
 * 修改已发布职位
 */
public class UpDataPostedJobApi extends BaseUwaRecruitmentApi {

    /**
     * 请求修改职位信息
     *
     * @param bean
     * @param callback
     */
    public void requestModifyPostJobInfo(UpDataPostedJobRequestBean bean,
                                         UwaRecruitmentApiCallback<UpDataPostedJobResultBean> callback) {
        // This call uses PUT, unlike create and collect, and sends the bean itself as the body.
        requestDataWithHttpPut(UwaApiNames.BOSS_UP_DATA_POSITION_INFO, bean, UpDataPostedJobResultBean.class, callback);
    }


    /**
     * {@link UpDataPostedJobApi#requestModifyPostJobInfo}的Request参数Bean
     */
    public static class UpDataPostedJobRequestBean {
        /**
         * postId picks the job to change; it has no default and stays null unless the caller sets
         * it.
         */
        @SerializedName("postId")
        private String postId;
        //职位名称
        @SerializedName("name")
        private String name;
        //工作类别
        @SerializedName("postCategoryId")
        private String postCategoryId;
        //工作经验
        @SerializedName("experienceYear")
        private String experienceYear;
        //最低学历：100：博士 , 80：硕士 , 60：本科 , 40, 专科 , 20:高中 , 0:其他
        @SerializedName("minEducation")
        private String minEducation;
        //薪资上限
        @SerializedName("salaryMax")
        private String salaryMax;
        //薪资下限
        @SerializedName("salaryMin")
        private String salaryMin;
        //薪资月份
        @SerializedName("salaryNum")
        private String salaryNum;
        //职位描述
        @SerializedName("desText")
        private String desText;
        //工作地址
        @SerializedName("regionId")
        private String regionId;

        /**
         * regionName is sent next to regionId with no check that the two agree.
         */
        @SerializedName("regionName")
        private String regionName;

        public String getPostId() {
            return postId;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPostCategoryId() {
            return postCategoryId;
        }

        public void setPostCategoryId(String postCategoryId) {
            this.postCategoryId = postCategoryId;
        }

        public String getExperienceYear() {
            return experienceYear;
        }

        /**
         * Takes a String, so a value read as Integer from EditPostJobRequestBean must be
         * converted, for example String.valueOf(3) gives "3".
         */
        public void setExperienceYear(String experienceYear) {
            this.experienceYear = experienceYear;
        }

        public String getMinEducation() {
            return minEducation;
        }

        /**
         * The education codes listed on the field go in as text, for example 60 becomes "60".
         */
        public void setMinEducation(String minEducation) {
            this.minEducation = minEducation;
        }

        public String getSalaryMax() {
            return salaryMax;
        }

        /**
         * Stores any text, with no numeric or range check against salaryMin.
         */
        public void setSalaryMax(String salaryMax) {
            this.salaryMax = salaryMax;
        }

        public String getSalaryMin() {
            return salaryMin;
        }

        /**
         * Nothing here checks that the minimum, once parsed, is at or below salaryMax.
         */
        public void setSalaryMin(String salaryMin) {
            this.salaryMin = salaryMin;
        }

        public String getSalaryNum() {
            return salaryNum;
        }

        /**
         * Salary months as text, for example "13", unlike the Integer used when creating a job.
         */
        public void setSalaryNum(String salaryNum) {
            this.salaryNum = salaryNum;
        }

        public String getDesText() {
            return desText;
        }

        public void setDesText(String desText) {
            this.desText = desText;
        }

        public String getRegionId() {
            return regionId;
        }

        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }

        public String getRegionName() {
            return regionName;
        }

        /**
         * Stores the name as given, without deriving it from regionId.
         */
        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }
    }

    /**
     * {@link UpDataPostedJobApi#requestModifyPostJobInfo}的Result数据Bean
     */
    public static class UpDataPostedJobResultBean {

        /**
         * The reply has no postId, so a caller that needs it keeps the one it sent.
         */
        @SerializedName("postStatus")
        private Integer postStatus;
        /**
         * licenceStatus is boxed and null when the reply omits it.
         */
        @SerializedName("licenceStatus")
        private Integer licenceStatus;


        /**
         * Returns null when absent, so unboxing it into an int throws NullPointerException.
         */
        public Integer getPostStatus() {
            return postStatus;
        }

        public void setPostStatus(Integer postStatus) {
            this.postStatus = postStatus;
        }

        /**
         * Null-check before comparing, since no constants for this status are defined here.
         */
        public Integer getLicenceStatus() {
            return licenceStatus;
        }

        public void setLicenceStatus(Integer licenceStatus) {
            this.licenceStatus = licenceStatus;
        }
    }

}
