/*
 * Fetches the detail of one posted job from the GET_POSTED_JOB_INFO endpoint and holds the parsed
 * reply. A caller fills a PostedJobInfoRequestBean, then calls either
 * requestGetPostedJobInfoByBoss or requestGetPostedJobInfoByEmployee. Each turns the bean into a
 * key/value map and hands that map, along with PostedJobInfoResultBean.class and the callback, to
 * the inherited requestDataWithHttpGet. The two paths hit the same endpoint and differ only in
 * which keys the map holds. The result bean is a flat, Serializable record of job, company and
 * recruiter fields with plain getters and setters.
 */
package com.syvibex.mproduct.Api.Recruitment.CommonApi.ViewJobInfoApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 获取招聘信息详情的接口，包括招聘信息、公司信息、招聘人信息
 */
public class PostedJobInfoApi extends BaseUwaRecruitmentApi {
    /**
     * The body is empty, so construction does only what the no-arg constructor of
     * BaseUwaRecruitmentApi does.
     */
    public PostedJobInfoApi() {

    }

    /**
     * Sends only postId, taken from getBossParam, so any resumeId set on the bean is ignored on
     * this path. postParam must not be null, because getBossParam is called on it before any
     * request is made. The reply is parsed as PostedJobInfoResultBean and handed to apiCallback.
     */
    public void requestGetPostedJobInfoByBoss(PostedJobInfoRequestBean postParam, UwaRecruitmentApiCallback<PostedJobInfoResultBean> apiCallback) {
        requestDataWithHttpGet(UwaApiNames.GET_POSTED_JOB_INFO, postParam.getBossParam(), PostedJobInfoResultBean.class, apiCallback);
    }

    /**
     * Sends both postId and resumeId from getEmployeeParam to the same endpoint as the ByBoss
     * variant. For example, postId "p1" and resumeId "r9" give {postId=p1, resumeId=r9}. If
     * resumeId was never set, the map still carries that key, mapped to null.
     */
    public void requestGetPostedJobInfoByEmployee(PostedJobInfoRequestBean postParam, UwaRecruitmentApiCallback<PostedJobInfoResultBean> apiCallback) {
        requestDataWithHttpGet(UwaApiNames.GET_POSTED_JOB_INFO, postParam.getEmployeeParam(), PostedJobInfoResultBean.class, apiCallback);
    }

    public static class PostedJobInfoRequestBean {
        @SerializedName("postId")
        private String postId;
        @SerializedName("resumeId")
        private String resumeId;

        public String getPostId() {
            return postId;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public String getResumeId() {
            return resumeId;
        }

        public void setResumeId(String resumeId) {
            this.resumeId = resumeId;
        }

        /**
         * Builds a new map on every call, so changing the returned map does not affect the bean.
         * It holds one entry. A null postId is stored as a null value, because HashMap allows null
         * values.
         */
        public HashMap<String, Object> getBossParam() {
            HashMap<String, Object> params = new HashMap<>(1);
            params.put("postId", getPostId());
            return params;
        }

        /**
         * Same as getBossParam plus resumeId. HashMap keeps no insertion order, so iterating the
         * map may yield resumeId before postId.
         */
        public HashMap<String, Object> getEmployeeParam() {
            HashMap<String, Object> params = new HashMap<>(2);
            params.put("postId", getPostId());
            params.put("resumeId", getResumeId());
            return params;
        }
    }

    public static class PostedJobInfoResultBean implements Serializable {

        /**
         * 招聘信息的检测状态
         */
        @SerializedName("checkStatus")
        private Integer checkStatus;
        /**
         * 职位收藏状态
         * 1. 未收藏
         * 0. 已收藏
         */
        @SerializedName("collectStatus")
        private Integer collectStatus;
        /**
         * 创建时间
         */
        @SerializedName("createTime")
        private String createTime;
        /**
         * 职位描述
         */
        @SerializedName("desText")
        private String desText;
        /**
         * 要求的经验
         */
        @SerializedName("experienceYear")
        private String experienceYear;
        /**
         * 最低学历
         */
        @SerializedName("minEducation")
        private String minEducation;
        /**
         * 岗位名
         */
        @SerializedName("name")
        private String name;
        /**
         * 投递简历启用状态
         */
        @SerializedName("openStatus")
        private Integer openStatus;
        /**
         * 职位类型id
         */
        @SerializedName("postCategoryId")
        private String postCategoryId;
        /**
         * 职位类型名（岗位分类）
         */
        @SerializedName("postCategoryName")
        private String postCategoryName;
        /**
         * 岗位等级
         */
        @SerializedName("postGradeCategoryName")
        private String postGradeCategoryName;
        /**
         * 职位id
         */
        @SerializedName("postId")
        private String postId;
        /**
         * 岗位二级分类
         */
        @SerializedName("postSecCategoryName")
        private String postSecCategoryName;
        /**
         * 省行政区名
         */
        @SerializedName("provinceName")
        private String provinceName;
        /**
         * 岗位职责
         */
        @SerializedName("recruitDuty")
        private String recruitDuty;
        /**
         * 招聘人id，也就是发布招聘信息时的用户id
         */
        @SerializedName("recruitId")
        private String recruitId;
        /**
         * 招聘人的昵称
         */
        @SerializedName("recruitName")
        private String recruitName;
        /**
         * 地理id
         */
        @SerializedName("regionId")
        private String regionId;
        /**
         * 地理类型名
         */
        @SerializedName("regionName")
        private String regionName;
        /**
         * 薪资高
         */
        @SerializedName("salaryMax")
        private String salaryMax;
        /**
         * 薪资低
         */
        @SerializedName("salaryMin")
        private String salaryMin;
        /**
         * 薪资月数（如14薪）
         */
        @SerializedName("salaryNum")
        private String salaryNum;
        /**
         * 公司规模大小类型
         */
        @SerializedName("scaleId")
        private Integer scaleId;
        /**
         * 发送状态
         * 1表示未发送
         * 0表示已发送
         */
        @SerializedName("sendStatus")
        private Integer sendStatus;
        /**
         * 投递职位时使用的简历id
         */
        @SerializedName("senderId")
        private Integer senderId;
        /**
         * 企业中心（页面）id
         */
        @SerializedName("companyPageId")
        private String companyPageId = "";
        /**
         * logo URL，不一定有
         */
        @SerializedName("logoUrl")
        private String logoUrl = "";
        /**
         * 招聘公司名称
         */
        @SerializedName("companyName")
        private String companyName = "";
        /**
         * 招聘人头像URL
         */
        @SerializedName("avatarUrl")
        private String avatarUrl = "";
        /**
         * 是否为第一次点开
         * 1为false，0为true
         */
        @SerializedName("first")
        private Integer first = 0;

        /**
         * Per the field's note, 1 means not the first open and 0 means the first. Any other
         * Integer, or null, is stored as given.
         */
        public void setFirst(Integer first) {
            this.first = first;
        }

        /**
         * Returns 0 unless the reply or setFirst changed it, so an object whose reply omitted
         * first reads as a first open.
         */
        public Integer getFirst() {
            return first;
        }

        /**
         * Null when the reply has no checkStatus. Comparing it with an int unboxes it, which
         * throws NullPointerException in that case.
         */
        public Integer getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(Integer checkStatus) {
            this.checkStatus = checkStatus;
        }

        /**
         * Starts as "" rather than null. A test for a company page therefore has to check for
         * emptiness, and also for null if the reply sent the key as null.
         */
        public String getCompanyPageId() {
            return companyPageId;
        }

        public void setCompanyPageId(String companyPageId) {
            this.companyPageId = companyPageId;
        }

        /**
         * Also defaults to "". Per the field's note a job may have no logo, so an empty value is
         * an expected case.
         */
        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getPostGradeCategoryName() {
            return postGradeCategoryName;
        }

        public void setPostGradeCategoryName(String postGradeCategoryName) {
            this.postGradeCategoryName = postGradeCategoryName;
        }

        public String getPostSecCategoryName() {
            return postSecCategoryName;
        }

        public void setPostSecCategoryName(String postSecCategoryName) {
            this.postSecCategoryName = postSecCategoryName;
        }

        public String getRecruitDuty() {
            return recruitDuty;
        }

        public void setRecruitDuty(String recruitDuty) {
            this.recruitDuty = recruitDuty;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        /**
         * Defaults to "", so a reply without companyName gives an empty name rather than null.
         */
        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getPostCategoryName() {
            return postCategoryName;
        }

        public void setPostCategoryName(String postCategoryName) {
            this.postCategoryName = postCategoryName;
        }

        /**
         * salaryMin and salaryMax are Strings, not numbers. Any arithmetic or comparison on them
         * must parse them first, and parsing fails on null or non-numeric text.
         */
        public String getSalaryMax() {
            return salaryMax;
        }

        public void setSalaryMax(String salaryMax) {
            this.salaryMax = salaryMax;
        }

        public Integer getSenderId() {
            return senderId;
        }

        public void setSenderId(Integer senderId) {
            this.senderId = senderId;
        }

        public String getRecruitName() {
            return recruitName;
        }

        public void setRecruitName(String recruitName) {
            this.recruitName = recruitName;
        }

        public String getExperienceYear() {
            return experienceYear;
        }

        public void setExperienceYear(String experienceYear) {
            this.experienceYear = experienceYear;
        }

        public String getDesText() {
            return desText;
        }

        public void setDesText(String desText) {
            this.desText = desText;
        }

        public String getSalaryMin() {
            return salaryMin;
        }

        public void setSalaryMin(String salaryMin) {
            this.salaryMin = salaryMin;
        }

        public Integer getScaleId() {
            return scaleId;
        }

        public void setScaleId(Integer scaleId) {
            this.scaleId = scaleId;
        }

        public Integer getOpenStatus() {
            return openStatus;
        }

        public void setOpenStatus(Integer openStatus) {
            this.openStatus = openStatus;
        }

        /**
         * Defaults to "", like the other URL field logoUrl.
         */
        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getPostCategoryId() {
            return postCategoryId;
        }

        public void setPostCategoryId(String postCategoryId) {
            this.postCategoryId = postCategoryId;
        }

        public String getSalaryNum() {
            return salaryNum;
        }

        public void setSalaryNum(String salaryNum) {
            this.salaryNum = salaryNum;
        }

        public String getMinEducation() {
            return minEducation;
        }

        public void setMinEducation(String minEducation) {
            this.minEducation = minEducation;
        }

        public String getPostId() {
            return postId;
        }

        public void setPostId(String postId) {
            this.postId = postId;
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRecruitId() {
            return recruitId;
        }

        public void setRecruitId(String recruitId) {
            this.recruitId = recruitId;
        }

        /**
         * Per the field's note, 1 means not yet sent and 0 means sent. A test for "already sent"
         * therefore compares with 0, not 1.
         */
        public Integer getSendStatus() {
            return sendStatus;
        }

        public void setSendStatus(Integer sendStatus) {
            this.sendStatus = sendStatus;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        /**
         * Like sendStatus, 0 means collected and 1 means not collected, which is the reverse of
         * reading 1 as true.
         */
        public Integer getCollectStatus() {
            return collectStatus;
        }

        public void setCollectStatus(Integer collectStatus) {
            this.collectStatus = collectStatus;
        }
    }


}
