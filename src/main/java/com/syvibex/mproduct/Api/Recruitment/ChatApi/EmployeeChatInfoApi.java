/*
 * Sends a GET for the details of one chat between a job post and a job seeker, and models the
 * reply as a Serializable tree. getBossChatInfo turns EmployeeChatInfoRequestBean into the postId
 * and jobUserId query parameters and passes them, with the endpoint name and result class, to the
 * inherited requestDataWithHttpGet. The reply combines chat flags and reply states with a
 * PostChatInfoBean describing the post and a ResumeChatInfoBean describing the resume. This class
 * does not override the GET helper, so the response rewriting defined in ChatStatusInfoApi does
 * not run here.
 */
package com.syvibex.mproduct.Api.Recruitment.ChatApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.io.Serializable;
import java.util.HashMap;

public class EmployeeChatInfoApi extends BaseUwaRecruitmentApi {


    /**
     * Returns nothing: the Call the helper returns is dropped, and the outcome reaches the caller
     * only through callback.
     */
    public void getBossChatInfo(
            EmployeeChatInfoRequestBean employeeChatInfoRequestBean,
            UwaRecruitmentApiCallback<EmployeeChatInfoResultBean> callback) {
        // The result class tells the helper which bean to build from the response body.
        requestDataWithHttpGet(
                UwaApiNames.IM_CHAT_INFO_EMPLOYEE
                , employeeChatInfoRequestBean.getParams()
                , EmployeeChatInfoResultBean.class
                , callback);
    }

    /**
     * Both fields have defaults, an empty postId and -1 for the seeker id, so a bean sent without
     * setters still produces both parameters with those values.
     */
    public static class EmployeeChatInfoRequestBean {

        @SerializedName("postId")
        private String postId = "";


        /**
         * The Java name and the JSON key differ: the field is jobSeekerUserId, but both the
         * serialized name and the query key in getParams are jobUserId.
         */
        @SerializedName("jobUserId")
        private Integer jobSeekerUserId = -1;

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public void setJobSeekerUserId(Integer jobSeekerUserId) {
            this.jobSeekerUserId = jobSeekerUserId;
        }

        public String getPostId() {
            return postId;
        }

        public Integer getJobSeekerUserId() {
            return jobSeekerUserId;
        }

        /**
         * Uses the default HashMap capacity, unlike the sized maps in the other request beans, and
         * still yields a two-entry map; a null passed to either setter goes in as a null value.
         */
        public HashMap<String, Object> getParams() {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("postId", getPostId());
            hashMap.put("jobUserId", getJobSeekerUserId());
            return hashMap;
        }
    }


    /**
     * The bean, both nested beans and every field type (Integer, String) are serializable, so the
     * whole reply can be written with Java serialization. No serialVersionUID is declared, so the
     * runtime derives one from the class shape; adding, removing or retyping a field makes copies
     * serialized earlier unreadable.
     */
    public static class EmployeeChatInfoResultBean implements Serializable {

        /**
         * top, block, first and resumeSendStatus are raw Integer codes with no initial value, so
         * they start as null; the shown code gives their values no meaning.
         */
        @SerializedName("top")
        private Integer top;

        @SerializedName("block")
        private Integer block;

        @SerializedName("resumeChatInfo")
        private ResumeChatInfoBean resumeChatInfo;

        /**
         * The JSON key is firstTime while the Java name is firstChatTime; the value is kept as
         * text and not parsed as a time.
         */
        @SerializedName("firstTime")
        private String firstChatTime;

        @SerializedName("postChatInfo")
        private PostChatInfoBean postChatInfo;

        @SerializedName("first")
        private Integer first;

        @SerializedName("resumeSendStatus")
        private Integer resumeSendStatus;

        /**
         * resumeReply and postReply start at -1 rather than null, so until they are set a caller
         * reads -1 and never has to check for null.
         */
        @SerializedName("resumeReply")
        private Integer resumeReply = -1;

        @SerializedName("postReply")
        private Integer postReply = -1;

        public Integer getPostReply() {
            return postReply;
        }

        public void setPostReply(Integer postReply) {
            this.postReply = postReply;
        }

        public Integer getResumeReply() {
            return resumeReply;
        }

        public void setResumeReply(Integer resumeReply) {
            this.resumeReply = resumeReply;
        }

        public String getFirstChatTime() {
            return firstChatTime;
        }

        public void setFirstChatTime(String firstChatTime) {
            this.firstChatTime = firstChatTime;
        }

        public PostChatInfoBean getPostChatInfo() {
            return postChatInfo;
        }

        public void setPostChatInfo(PostChatInfoBean postChatInfo) {
            this.postChatInfo = postChatInfo;
        }

        public Integer getTop() {
            return top;
        }

        public void setTop(Integer top) {
            this.top = top;
        }

        public Integer getBlock() {
            return block;
        }

        public void setBlock(Integer block) {
            this.block = block;
        }

        public ResumeChatInfoBean getResumeChatInfo() {
            return resumeChatInfo;
        }

        public void setResumeChatInfo(ResumeChatInfoBean resumeChatInfo) {
            this.resumeChatInfo = resumeChatInfo;
        }

        public Integer getFirst() {
            return first;
        }

        public void setFirst(Integer first) {
            this.first = first;
        }

        public Integer getResumeSendStatus() {
            return resumeSendStatus;
        }

        public void setResumeSendStatus(Integer resumeSendStatus) {
            this.resumeSendStatus = resumeSendStatus;
        }


        /**
         * Describes the post side of the chat. Its salary fields are Strings, while
         * ResumeChatInfoBean uses Integer for the same keys salaryMax, salaryMin and salaryNum, so
         * comparing the two needs a conversion.
         */
        public static class PostChatInfoBean implements Serializable {

            @SerializedName("postCategoryName")
            private String postCategoryName;

            @SerializedName("postCategoryId")
            private String postCategoryId;

            @SerializedName("recruitName")
            private String recruitName;

            @SerializedName("regionName")
            private String regionName;

            @SerializedName("companyName")
            private String companyName;

            @SerializedName("regionId")
            private String regionId;

            /**
             * experienceYear, minEducation and scaleId are raw Integer codes; the shown code
             * attaches no meaning to their values.
             */
            @SerializedName("experienceYear")
            private Integer experienceYear;

            @SerializedName("name")
            private String name;

            @SerializedName("desText")
            private String desText;

            @SerializedName("salaryMax")
            private String salaryMax;

            @SerializedName("salaryMin")
            private String salaryMin;

            /**
             * The key is emUsername with a lowercase n. ChatStatusInfoApi's rewrite to emUserName
             * lives only in that class's own GET override, so it never touches this key.
             */
            @SerializedName("emUsername")
            private String emUsername;

            @SerializedName("salaryNum")
            private String salaryNum;

            /**
             * An Integer id, like ResumeChatInfoBean.userId and the request's jobUserId, whereas
             * postId, postCategoryId and regionId are Strings.
             */
            @SerializedName("postOwnerId")
            private Integer postOwnerId;

            @SerializedName("minEducation")
            private Integer minEducation;

            @SerializedName("postId")
            private String postId;

            @SerializedName("recruitDuty")
            private String recruitDuty;

            @SerializedName("scaleId")
            private Integer scaleId;

            /**
             * Starts as an empty string rather than null; it is the only field in this bean with
             * an initial value.
             */
            @SerializedName("avatarUrl")
            private String avatarUrl = "";

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public Integer getScaleId() {
                return scaleId;
            }

            public void setScaleId(Integer scaleId) {
                this.scaleId = scaleId;
            }

            public String getRecruitDuty() {

                return recruitDuty;
            }

            public void setRecruitDuty(String recruitDuty) {
                this.recruitDuty = recruitDuty;
            }

            public String getPostCategoryId() {
                return postCategoryId;
            }

            public void setPostCategoryId(String postCategoryId) {
                this.postCategoryId = postCategoryId;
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

            public String getSalaryNum() {
                return salaryNum;
            }

            public void setSalaryNum(String salaryNum) {
                this.salaryNum = salaryNum;
            }

            public Integer getPostOwnerId() {
                return postOwnerId;
            }

            public void setPostOwnerId(Integer postOwnerId) {
                this.postOwnerId = postOwnerId;
            }

            public Integer getMinEducation() {
                return minEducation;
            }

            public void setMinEducation(Integer minEducation) {
                this.minEducation = minEducation;
            }

            public String getPostId() {
                return postId;
            }

            public void setPostId(String postId) {
                this.postId = postId;
            }

            public String getPostCategoryName() {
                return postCategoryName;
            }

            public void setPostCategoryName(String postCategoryName) {
                this.postCategoryName = postCategoryName;
            }

            public String getSalaryMax() {
                return salaryMax;
            }

            public void setSalaryMax(String salaryMax) {
                this.salaryMax = salaryMax;
            }

            public String getRecruitName() {
                return recruitName;
            }

            public void setRecruitName(String recruitName) {
                this.recruitName = recruitName;
            }

            public String getRegionId() {
                return regionId;
            }

            public void setRegionId(String regionId) {
                this.regionId = regionId;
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

            public String getEmUsername() {
                return emUsername;
            }

            public void setEmUsername(String emUsername) {
                this.emUsername = emUsername;
            }
        }

        /**
         * Describes the resume side of the chat: identity (resumeId, userId, userName,
         * emUsername), expected category and position, a salary range, and two company and
         * position pairs named top and sec.
         */
        public static class ResumeChatInfoBean implements Serializable {

            @SerializedName("resumeId")
            private String resumeId;

            @SerializedName("userId")
            private Integer userId;

            @SerializedName("userName")
            private String userName;

            @SerializedName("advantage")
            private String advantage;

            /**
             * degree, sex and jobMonth are raw Integer codes; the shown code attaches no meaning
             * to their values.
             */
            @SerializedName("degree")
            private Integer degree;

            /**
             * salaryMax, salaryMin and salaryNum are Integers here but Strings in
             * PostChatInfoBean.
             */
            @SerializedName("salaryMax")
            private Integer salaryMax;

            @SerializedName("topCompanyPositionName")
            private String topCompanyPositionName;

            @SerializedName("expectPostCategoryName")
            private String expectPostCategoryName;

            @SerializedName("expectPostCategoryId")
            private String expectPostCategoryId;

            @SerializedName("topCompanyName")
            private String topCompanyName;

            /**
             * The sec company and position pair mirrors the top pair, and each field can be null
             * independently of the others.
             */
            @SerializedName("secCompanyName")
            private String secCompanyName;

            @SerializedName("secCompanyPositionName")
            private String secCompanyPositionName;

            @SerializedName("expectPositionName")
            private String expectPositionName;

            @SerializedName("salaryMin")
            private Integer salaryMin;

            /**
             * Uses the same lowercase-n key as PostChatInfoBean.emUsername.
             */
            @SerializedName("emUsername")
            private String emUsername;

            @SerializedName("sex")
            private Integer sex;

            @SerializedName("salaryNum")
            private Integer salaryNum;

            @SerializedName("jobMonth")
            private Integer jobMonth;

            /**
             * Like the post bean, avatarUrl starts empty instead of null and is the only field
             * with an initial value here.
             */
            @SerializedName("avatarUrl")
            private String avatarUrl = "";

            public String getSecCompanyName() {
                return secCompanyName;
            }

            public void setSecCompanyName(String secCompanyName) {
                this.secCompanyName = secCompanyName;
            }

            public String getSecCompanyPositionName() {
                return secCompanyPositionName;
            }

            public void setSecCompanyPositionName(String secCompanyPositionName) {
                this.secCompanyPositionName = secCompanyPositionName;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public String getExpectPositionName() {
                return expectPositionName;
            }

            public void setExpectPositionName(String expectPositionName) {
                this.expectPositionName = expectPositionName;
            }

            public String getExpectPostCategoryName() {
                return expectPostCategoryName;
            }

            public void setExpectPostCategoryName(String expectPostCategoryName) {
                this.expectPostCategoryName = expectPostCategoryName;
            }

            public String getExpectPostCategoryId() {
                return expectPostCategoryId;
            }

            public void setExpectPostCategoryId(String expectPostCategoryId) {
                this.expectPostCategoryId = expectPostCategoryId;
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

            public Integer getSalaryNum() {
                return salaryNum;
            }

            public void setSalaryNum(Integer salaryNum) {
                this.salaryNum = salaryNum;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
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

            public String getEmUsername() {
                return emUsername;
            }

            public void setEmUsername(String emUsername) {
                this.emUsername = emUsername;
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
