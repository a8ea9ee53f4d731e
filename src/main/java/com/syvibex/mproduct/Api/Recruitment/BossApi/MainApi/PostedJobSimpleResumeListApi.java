/*
 * Requests a page of short resume entries tied to one posted job from the endpoint named
 * POST_JOB_SIMPLE_RESUME_INFO_LIST. A request bean holds the job id, a list type taken from the
 * ResumeInfoType codes, a current id and a page size. Its getParams turns these into the query map
 * that the request method passes, with the result class, to the inherited requestDataWithHttpGet.
 * The response is parsed into a result bean that holds the entries plus more, nextStart and empty,
 * and each entry bean mirrors one resume summary. The request bean must be filled in before the
 * call, because its values are read only at that moment.
 */
package com.syvibex.mproduct.Api.Recruitment.BossApi.MainApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.HashMap;
import java.util.List;

public class PostedJobSimpleResumeListApi extends BaseUwaRecruitmentApi {
    
    
    /**
     * Throws NullPointerException if requestBean is null, because getParams is called on it
     * directly. A new map is built on each call, so later changes to the bean do not touch a map
     * already passed on.
     */
    public void requestEmployeeSimpleInfoList(PostedJobSimpleResumeListRequestBean requestBean,
                                              UwaRecruitmentApiCallback<PostedJobSimpleResumeListResultBean> apiCallback) {
        requestDataWithHttpGet(UwaApiNames.POST_JOB_SIMPLE_RESUME_INFO_LIST, requestBean.getParams() , PostedJobSimpleResumeListResultBean.class, apiCallback);
    }
    
    
    /**
     * These are plain int codes for listType rather than an enum, so any Integer can be set on the
     * request bean. The values are not contiguous: recommend is -1 and watched jumps to 10.
     */
    public static class ResumeInfoType{
        public static final int recommend = -1;// 推荐
        public static final int deliver = 1;// 投递
        public static final int invited = 2;// 邀约
        public static final int focus = 3;// 收藏
        public static final int watched = 10;// 浏览
    }
    
    public static class PostedJobSimpleResumeListRequestBean {
        
        
        /**
         * Has no default. If it is never set, getParams still puts the postId key with a null
         * value, which HashMap accepts.
         */
        @SerializedName("postId")
        private String postId;//	职位id
        
        @SerializedName("listType")
        private Integer listType = ResumeInfoType.recommend;//-1推荐列表 1投递列表 2邀约列表 3收藏列表 10浏览列表
        
        @SerializedName("currentId")
        private String currentId = "" ;//	当前最后简历id值
        
        @SerializedName("size")
        private Integer size = 10;//	每次请求个个数(默认10)
        
        
        /**
         * The map keys repeat the SerializedName values, so the same names reach the server
         * whether the bean is serialized or turned into params. The capacity of 4 matches the four
         * keys put. Null values stay in the map as entries. Example: a fresh bean with only
         * setPostId("7") gives postId=7, listType=-1, currentId empty and size=10.
         */
        public HashMap<String, Object> getParams() {
            HashMap<String, Object> params =new HashMap<>(4);
            params.put("postId", getPostId());
            params.put("listType", getListType());
            params.put("currentId", getCurrentId());
            params.put("size", getSize());
            return params;
        
        }
        public String getPostId() {
            return postId;
        }
        
        public void setPostId(String postId) {
            this.postId = postId;
        }
        
        public Integer getListType() {
            return listType;
        }
        
        public void setListType(Integer listType) {
            this.listType = listType;
        }
        
        public String getCurrentId() {
            return currentId;
        }
        
        public void setCurrentId(String currentId) {
            this.currentId = currentId;
        }
        
        public Integer getSize() {
            return size;
        }
        
        public void setSize(Integer size) {
            this.size = size;
        }
    }
    
    
    /**
     * All fields are boxed types or String, so a missing key leaves more and empty null rather
     * than 0 or false. This class only carries these values. It does not derive one from another
     * or from the size of the result list.
     */
    public static class PostedJobSimpleResumeListResultBean {
        
        @SerializedName("result")
        private List<SimpleInfoBean> result;
        
        @SerializedName("more")
        private Integer more;
        
        @SerializedName("nextStart")
        private String nextStart;
        
        @SerializedName("empty")
        private Boolean empty;
        
        
        
        public List<SimpleInfoBean> getResult() {
            return result;
        }
        
        public void setResult(List<SimpleInfoBean> result) {
            this.result = result;
        }
        
        public Integer getMore() {
            return more;
        }
        
        public void setMore(Integer more) {
            this.more = more;
        }
        
        public String getNextStart() {
            return nextStart;
        }
        
        public void setNextStart(String nextStart) {
            this.nextStart = nextStart;
        }
        
        public Boolean getEmpty() {
            return empty;
        }
        
        public void setEmpty(Boolean empty) {
            this.empty = empty;
        }
        
        /**
         * One resume summary. Unlike the posted-job bean, several String fields start non-null,
         * and sex, jobIdentity and eduIsEndToday start with set numbers. Gson builds the object
         * through its no-arg constructor, so these defaults survive when a key is absent. A JSON
         * null still overwrites any of them with null.
         */
        public static class SimpleInfoBean {
        
            @SerializedName("advantage")
            private String advantage;
        
            @SerializedName("degree")
            private Integer degree;
        
            /**
             * salaryNum, salaryMin and salaryMax are Integer here but String in the posted-job
             * bean of the same package, so a value moved between the two must be converted.
             */
            @SerializedName("salaryNum")
            private Integer salaryNum;
        
            @SerializedName("jobMonth")
            private Integer jobMonth;
        
            @SerializedName("topCompanyName")
            private String topCompanyName = "";
        
            @SerializedName("userName")
            private String userName;
        
            @SerializedName("secCompanyPositionName")
            private String secCompanyPositionName = "";
        
            @SerializedName("topCompanyPositionName")
            private String topCompanyPositionName = "";
        
            @SerializedName("resumeId")
            private String resumeId;
        
            @SerializedName("userId")
            private Integer userId;
        
            @SerializedName("salaryMin")
            private Integer salaryMin;
        
            @SerializedName("salaryMax")
            private Integer salaryMax;
            
            @SerializedName("avatarUrl")
            private String avatarUrl = "";
            
            @SerializedName("secCompanyName")
            private String secCompanyName = "";
            
            /**
             * 0 is the value kept when the key is absent. This class does not define the codes for
             * sex.
             */
            @SerializedName("sex")
            private Integer sex = 0;
        
            /**
             * -1 lies outside the 0 and 1 listed in the trailing comment, so it reads -1 when the
             * response had no jobIdentity key.
             */
            @SerializedName("jobIdentity")
            private Integer jobIdentity = -1;// 0 学生， 1 社会人
            
            @SerializedName("fieldOfStudy")
            private String fieldOfStudy = "";// 学校类型
            
            /**
             * Starts at -1, like jobIdentity, so an entry without this key reads -1 rather than
             * null.
             */
            @SerializedName("eduIsEndToday")
            private Integer eduIsEndToday = -1;// 学校是否结束
            
            @SerializedName("eduStartTime")
            private String eduStartTime = "";
            
            @SerializedName("eduEndTime")
            private String eduEndTime = "";
            
            @SerializedName("schoolName")
            private String schoolName = "";
            
        
            /**
             * Each accessor below only reads or writes its field. Getters of the defaulted fields
             * return the default until a parsed value or a setter replaces it, and that includes
             * null if null is passed.
             */
            public String getFieldOfStudy() {
                return fieldOfStudy;
            }
        
            public void setFieldOfStudy(String fieldOfStudy) {
                this.fieldOfStudy = fieldOfStudy;
            }
        
        
            public Integer getEduIsEndToday() {
                return eduIsEndToday;
            }
        
            public void setEduIsEndToday(Integer eduIsEndToday) {
                this.eduIsEndToday = eduIsEndToday;
            }
        
            public String getEduStartTime() {
                return eduStartTime;
            }
        
            public void setEduStartTime(String eduStartTime) {
                this.eduStartTime = eduStartTime;
            }
        
            public String getEduEndTime() {
                return eduEndTime;
            }
        
            public void setEduEndTime(String eduEndTime) {
                this.eduEndTime = eduEndTime;
            }
        
            public String getSchoolName() {
                return schoolName;
            }
        
            public void setSchoolName(String schoolName) {
                this.schoolName = schoolName;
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
            
            public String getAvatarUrl() {
                return avatarUrl;
            }
            
            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }
        
        
        
        
            public Integer getDegree() {
                return degree;
            }
        
            public void setDegree(Integer degree) {
                this.degree = degree;
            }
            
            public String getSecCompanyName() {
                return secCompanyName;
            }
            
            public void setSecCompanyName(String secCompanyName) {
                this.secCompanyName = secCompanyName;
            }
        
            public Integer getSalaryNum() {
                return salaryNum;
            }
        
            public void setSalaryNum(Integer salaryNum) {
                this.salaryNum = salaryNum;
            }
        
        
            public String getAdvantage() {
                return advantage;
            }
        
            public void setAdvantage(String advantage) {
                this.advantage = advantage;
            }
        
            public String getUserName() {
                return userName;
            }
        
            public void setUserName(String userName) {
                this.userName = userName;
            }
        
        
            public String getSecCompanyPositionName() {
                return secCompanyPositionName;
            }
        
            public void setSecCompanyPositionName(String secCompanyPositionName) {
                this.secCompanyPositionName = secCompanyPositionName;
            }
        
            public Integer getUserId() {
                return userId;
            }
        
            public void setUserId(Integer userId) {
                this.userId = userId;
            }
        
        
            public Integer getSalaryMax() {
                return salaryMax;
            }
        
            public void setSalaryMax(Integer salaryMax) {
                this.salaryMax = salaryMax;
            }
        
            public String getTopCompanyName() {
                return topCompanyName;
            }
        
            public void setTopCompanyName(String topCompanyName) {
                this.topCompanyName = topCompanyName;
            }
        
            public String getResumeId() {
                return resumeId;
            }
        
            public void setResumeId(String resumeId) {
                this.resumeId = resumeId;
            }
        
        
            public String getTopCompanyPositionName() {
                return topCompanyPositionName;
            }
        
            public void setTopCompanyPositionName(String topCompanyPositionName) {
                this.topCompanyPositionName = topCompanyPositionName;
            }
        
        
            public Integer getSalaryMin() {
                return salaryMin;
            }
        
            public void setSalaryMin(Integer salaryMin) {
                this.salaryMin = salaryMin;
            }
        
            public Integer getJobMonth() {
                return jobMonth;
            }
        
            public void setJobMonth(Integer jobMonth) {
                this.jobMonth = jobMonth;
            }
        }


    }
}
