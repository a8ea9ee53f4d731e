/*
 * Creates a new job posting with an HTTP POST to the create endpoint. The caller fills
 * EditPostJobRequestBean with the job's name, category, experience, education, salary range,
 * description and region, and passes it as the body. The reply returns the new job's postId
 * together with postStatus and licenceStatus. The request bean has no constructor, so every field
 * left unset is null when sent.
 */
package com.syvibex.mproduct.Api.Recruitment.BossApi.PostJobApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

/**
 * 创建职位
 */
public class EditPostJobApi extends BaseUwaRecruitmentApi {

    /**
     * 请求创建职位
     *
     * @param bean
     * @param callback
     */
    public void requestCreatePostJobInfo(EditPostJobRequestBean bean,
                                         UwaRecruitmentApiCallback<EditPostJobResultBean> callback) {
        // The bean is passed as the body, so its annotated names decide the JSON keys, and its
        // state at this moment is what is sent.
        requestDataWithHttpPost(UwaApiNames.BOSS_CREATE_POSITION_INFO, bean, EditPostJobResultBean.class, callback);
    }

    /**
     * {@link EditPostJobApi#requestCreatePostJobInfo}的Result数据Bean
     */
    public static class EditPostJobResultBean {

        /**
         * postId uses the same JSON name as postId in UpDataPostedJobRequestBean and
         * CollectPostJobRequestBean.
         */
        @SerializedName("postId")
        private String postId;
        /**
         * postStatus and licenceStatus are boxed and have no constants in this class, so
         * null-check them before comparing with a number.
         */
        @SerializedName("postStatus")
        private Integer postStatus;
        @SerializedName("licenceStatus")
        private Integer licenceStatus;

        public String getPostId() {
            return postId;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public Integer getPostStatus() {
            return postStatus;
        }

        public void setPostStatus(Integer postStatus) {
            this.postStatus = postStatus;
        }

        public Integer getLicenceStatus() {
            return licenceStatus;
        }

        public void setLicenceStatus(Integer licenceStatus) {
            this.licenceStatus = licenceStatus;
        }
    }


    /**
     * {@link EditPostJobApi#requestCreatePostJobInfo}的Request参数Bean
     */
    public static class EditPostJobRequestBean {
        //职位名称
        @SerializedName("name")
        private String name;
        //工作类别
        @SerializedName("postCategoryId")
        private String postCategoryId;
        //工作经验
        @SerializedName("experienceYear")
        private Integer experienceYear;
        //最低学历：100：博士 , 80：硕士 , 60：本科 , 40, 专科 , 20:高中 , 0:其他
        @SerializedName("minEducation")
        private Integer minEducation;
        //薪资上限
        @SerializedName("salaryMax")
        private Integer salaryMax;
        //薪资下限
        @SerializedName("salaryMin")
        private Integer salaryMin;
        //薪资月份
        @SerializedName("salaryNum")
        private Integer salaryNum;
        //职位描述
        @SerializedName("desText")
        private String desText;
        //工作地址
        @SerializedName("regionId")
        private String regionId;

        /**
         * Both regionId and regionName are sent as set, and nothing here checks that the two
         * describe the same region.
         */
        @SerializedName("regionName")
        private String regionName;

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

        public Integer getExperienceYear() {
            return experienceYear;
        }

        public void setExperienceYear(Integer experienceYear) {
            this.experienceYear = experienceYear;
        }

        public Integer getMinEducation() {
            return minEducation;
        }

        public void setMinEducation(Integer minEducation) {
            this.minEducation = minEducation;
        }

        /**
         * Salary fields are Integer here, so 15000 is sent as a JSON number, while
         * UpDataPostedJobRequestBean holds the same value as the string "15000".
         */
        public Integer getSalaryMax() {
            return salaryMax;
        }

        /**
         * Stores any value, null included, and does not check it against salaryMin.
         */
        public void setSalaryMax(Integer salaryMax) {
            this.salaryMax = salaryMax;
        }

        public Integer getSalaryMin() {
            return salaryMin;
        }

        /**
         * No check keeps salaryMin at or below salaryMax; for example min 20000 with max 10000 is
         * sent unchanged.
         */
        public void setSalaryMin(Integer salaryMin) {
            this.salaryMin = salaryMin;
        }

        public Integer getSalaryNum() {
            return salaryNum;
        }

        /**
         * salaryNum is the count of salary months as an Integer, for example 13, stored without a
         * range check.
         */
        public void setSalaryNum(Integer salaryNum) {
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
         * Stores the name as given, without looking it up from regionId.
         */
        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }
    }
}
