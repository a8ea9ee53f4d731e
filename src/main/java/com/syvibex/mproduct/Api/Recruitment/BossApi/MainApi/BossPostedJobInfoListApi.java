/*
 * Requests a list of posted job records from the endpoint named BOSS_POSTED_JOB_INFO_LIST and
 * describes the JSON it returns. The single request method passes the endpoint name, no query
 * parameters and the result class to the inherited requestDataWithHttpGet, which reports back
 * through the typed callback. The nested result bean wraps a list under the key result. Each
 * element bean mirrors one job record field by field through Gson's SerializedName mapping. This
 * class declares no fields of its own, so nothing carries over between calls.
 */
package com.syvibex.mproduct.Api.Recruitment.BossApi.MainApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.List;

public class BossPostedJobInfoListApi extends BaseUwaRecruitmentApi {
    
    /**
     * The requestBean argument is not read and the GET is sent with a null parameter map, so
     * nothing set on a request bean changes what the server receives. The type argument of
     * apiCallback must match the class passed here, because that class is what the response body
     * is parsed into.
     */
    public void requestBossPostedJobInfoList(BossPostedJobInfoListRequestBean requestBean, UwaRecruitmentApiCallback<BossPostedJobInfoListResultBean> apiCallback){
        requestDataWithHttpGet(UwaApiNames.BOSS_POSTED_JOB_INFO_LIST, null, BossPostedJobInfoListResultBean.class, apiCallback);
    }
    
    /**
     * Declares no fields or methods, so a caller has nothing to set on it.
     */
    public static class BossPostedJobInfoListRequestBean{
    }
    
    /**
     * Top-level JSON object of the response. Only its result array is mapped; Gson drops any other
     * keys in the body when it parses.
     */
    public static class BossPostedJobInfoListResultBean{
        
        /**
         * Stays null if the response has no result key, so check it before iterating. An empty
         * JSON array gives an empty list instead.
         */
        @SerializedName("result")
        private List<BossPostedJobInfoBean> result;
        
        public List<BossPostedJobInfoBean> getResult() {
            return result;
        }
        
        public void setResult(List<BossPostedJobInfoBean> result) {
            this.result = result;
        }
        
        /**
         * One posted job. Every field is a boxed type or a String, so a key missing from the JSON
         * leaves the field null rather than zero. Code that unboxes the Integer fields must allow
         * for that.
         */
        public static class BossPostedJobInfoBean{
        
            @SerializedName("address")
            private String address;
            
            /**
             * checkStatus, isDelete and openStatus are Integer codes. Nothing in this class
             * interprets their values or checks their range.
             */
            @SerializedName("checkStatus")
            private Integer checkStatus;
            
            @SerializedName("createTime")
            private String createTime;
            
            @SerializedName("isDelete")
            private Integer isDelete;
            
            @SerializedName("openStatus")
            private Integer openStatus;//是否有效(积极招聘)
            
            @SerializedName("postCategoryId")
            private String postCategoryId;
            
            /**
             * The salary values here arrive as strings. The resume list bean in the same package
             * maps its salary keys to Integer, so code that compares the two must convert.
             */
            @SerializedName("salaryNum")
            private String salaryNum;
            
            @SerializedName("skillId")
            private String skillId;
            
            /**
             * senderId and checkerId are numeric, while the other ids in this bean, such as
             * postId, recruitId and skillId, are strings.
             */
            @SerializedName("senderId")
            private Integer senderId;
            
            @SerializedName("industryId")
            private String industryId;
            
            @SerializedName("regionId")
            private String regionId;
            
            @SerializedName("experienceYear")
            private Integer experienceYear;
        
            @SerializedName("name")
            private String name;
            
            @SerializedName("checkerId")
            private Integer checkerId;
        
            @SerializedName("recruitId")
            private String recruitId;
        
            @SerializedName("minEducation")
            private Integer minEducation;
        
            @SerializedName("desText")
            private String desText;
        
            @SerializedName("salaryMin")
            private String salaryMin;
        
            @SerializedName("salaryMax")
            private String salaryMax;
        
            @SerializedName("postId")
            private String postId;
        
            @SerializedName("updateTime")
            private String updateTime;
        
        
            /**
             * Each getter and setter below only reads or writes its matching field, with no checks
             * or conversion. They appear in a different order from the field declarations.
             */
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
        
        
        
            public Integer getIsDelete() {
                return isDelete;
            }
        
            public void setIsDelete(Integer isDelete) {
                this.isDelete = isDelete;
            }
        
        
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
        
            public String getSalaryMin() {
                return salaryMin;
            }
        
            public void setSalaryMin(String salaryMin) {
                this.salaryMin = salaryMin;
            }
        }
    }
    
    
    
}
