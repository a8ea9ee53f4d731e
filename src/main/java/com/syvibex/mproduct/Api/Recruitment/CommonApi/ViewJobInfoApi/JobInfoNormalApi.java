/*
 * Loads a posted job's details through the endpoint that needs no login token. The post id is
 * placed in a request bean, turned into a one-entry parameter map by getParams and sent as a GET
 * to GET_POSTED_JOB_INFO_WHIT_NO_TOKEN. The reply is parsed into PostedJobInfoApi's result bean
 * and passed to the caller's callback.
 */
package com.syvibex.mproduct.Api.Recruitment.CommonApi.ViewJobInfoApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.HashMap;

/*无Token的协议*/
public class JobInfoNormalApi extends BaseUwaRecruitmentApi {

    /**
     * The callback is typed to PostedJobInfoApi.PostedJobInfoResultBean, matching the class passed
     * to the GET helper.
     */
    public void getJobInfo(PostedJobInfoRequestBean infoRequestBean,
                           UwaRecruitmentApiCallback<PostedJobInfoApi.PostedJobInfoResultBean> recruitmentApiCallback){
        // getParams is called directly on infoRequestBean, so passing a null bean throws
        // NullPointerException before any request is made.
        requestDataWithHttpGet(UwaApiNames.GET_POSTED_JOB_INFO_WHIT_NO_TOKEN,
                infoRequestBean.getParams(),PostedJobInfoApi.PostedJobInfoResultBean.class, recruitmentApiCallback);
    }

    /*
    * 请求参数Bean
    * */
    public static class PostedJobInfoRequestBean{

        private String postId;

        public HashMap<String, Object> getParams(){
            // A new map is built on every call. If postId was never set, the map still holds the
            // "postId" key with a null value, since HashMap allows null values.
            HashMap<String, Object> stringObjectHashMap = new HashMap<>();
            stringObjectHashMap.put("postId",getPostId());
            return stringObjectHashMap;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }

    /*
     * 返回的参数Bean
     * */
    public static class PostedJobInfoResultBean{

        /**
         * Gson fills these fields from the reply keys named in the annotations. Keys missing from
         * the reply leave the fields null.
         */
        @SerializedName("recruitDuty")
        private String recruitDuty;

        @SerializedName("logoUrl")
        private String logoUrl;

        @SerializedName("emUserName")
        private String emUserName;

        @SerializedName("companyPageId")
        private String companyPageId;

        @SerializedName("companyName")
        private String companyName;

        /**
         * salaryMax, salaryMin and salaryNum are kept as strings exactly as received, so any
         * numeric comparison needs parsing by the caller.
         */
        @SerializedName("salaryMax")
        private String salaryMax;

        @SerializedName("experienceYear")
        private String experienceYear;

        @SerializedName("recruitName")
        private String recruitName;

        /**
         * postId here has the same String type as the request's postId, so a reply's value can be
         * fed back into getParams unchanged.
         */
        @SerializedName("postId")
        private String postId;

        @SerializedName("salaryNum")
        private String salaryNum;

        @SerializedName("avatarUrl")
        private String avatarUrl;

        /**
         * senderId is an Integer, like CollectPostJobRequestBean's senderId, so it can be passed
         * to that request without conversion.
         */
        @SerializedName("senderId")
        private Integer senderId;

        @SerializedName("salaryMin")
        private String salaryMin;

        @SerializedName("minEducation")
        private String minEducation;

        @SerializedName("provinceName")
        private String provinceName;

        @SerializedName("recruitId")
        private String recruitId;

        @SerializedName("desText")
        private String desText;

        @SerializedName("regionName")
        private String regionName;

        @SerializedName("regionId")
        private String regionId;

        /**
         * scaleId and openStatus are boxed, so they are null when their keys are missing. Callers
         * must check before unboxing to int.
         */
        @SerializedName("scaleId")
        private Integer scaleId;

        @SerializedName("openStatus")
        private Integer openStatus;

        @SerializedName("name")
        private String name;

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

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getSalaryMax() {
            return salaryMax;
        }

        public void setSalaryMax(String salaryMax) {
            this.salaryMax = salaryMax;
        }

        /**
         * This can return null when the reply had no senderId.
         */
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

        /**
         * This can return null, so comparing the result with == against an int risks a
         * NullPointerException from unboxing.
         */
        public Integer getOpenStatus() {
            return openStatus;
        }

        public void setOpenStatus(Integer openStatus) {
            this.openStatus = openStatus;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getCompanyPageId() {
            return companyPageId;
        }

        public void setCompanyPageId(String companyPageId) {
            this.companyPageId = companyPageId;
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

        public String getEmUserName() {
            return emUserName;
        }

        public void setEmUserName(String emUserName) {
            this.emUserName = emUserName;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getRegionId() {
            return regionId;
        }

        public void setRegionId(String regionId) {
            this.regionId = regionId;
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

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }
    }

}
