/*
 * Loads chat information for one post and one jobUserId with an HTTP GET on IM_CHAT_INFO_BOSS and
 * models the parsed reply. getBossChatInfo turns the request bean into a parameter map through
 * getParams and passes it to the base class with BossChatInfoResultBean as the parse target, so
 * the result reaches the caller only through the callback. The reply nests two beans, one holding
 * post fields and one holding résumé fields. Every class in the reply implements Serializable, so
 * the whole object graph can be written by Java serialization. Defaults on several fields decide
 * what a missing key leaves behind.
 */
package com.syvibex.mproduct.Api.Recruitment.ChatApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.io.Serializable;
import java.util.HashMap;

public class BossChatInfoApi extends BaseUwaRecruitmentApi {

    /**
     * requestBean must be non-null because getParams is called on it. Both keys are sent on every
     * call, since getParams adds them without any condition.
     */
    public void getBossChatInfo(BossChatInfoRequestBean requestBean, UwaRecruitmentApiCallback<BossChatInfoResultBean> callback)
    {
        String apiName = UwaApiNames.IM_CHAT_INFO_BOSS;
        requestDataWithHttpGet(apiName,requestBean.getParams(),BossChatInfoResultBean.class,callback);
    }
    /**
     * postId starts as "" and jobSeekerUserId as -1. A bean sent without calling its setters still
     * produces both keys, with "" and -1 as their values.
     */
    public static class BossChatInfoRequestBean{
        @SerializedName("postId") private String postId = "";

        /**
         * The Java field is jobSeekerUserId, but its JSON key, and the key getParams writes, is
         * jobUserId. Keep these two strings equal when changing either one.
         */
        @SerializedName("jobUserId")
        private Integer jobSeekerUserId = -1;

        public void setPostId(String postId) {
            this.postId = postId;
        }

        /**
         * Accepts null, which getParams then puts into the map as a null value for jobUserId in
         * place of the -1 default.
         */
        public void setJobSeekerUserId(Integer jobSeekerUserId) {
            this.jobSeekerUserId = jobSeekerUserId;
        }

        public String getPostId() {
            return this.postId;
        }
        public Integer getJobSeekerUserId() {
            return this.jobSeekerUserId;
        }

        public HashMap<String,Object> getParams(){
            HashMap<String,Object> params = new HashMap<>();
            params.put("postId",getPostId());
            params.put("jobUserId",getJobSeekerUserId());
            return params;
        }
    }

    /**
     * Java serialization requires every non-transient field's type to be Serializable. String and
     * Integer are, and both nested bean classes implement it, so adding a field of any other type
     * makes writing this object throw NotSerializableException. No serialVersionUID is declared,
     * so the runtime computes one from the class structure, and copies written before a field
     * change cannot be read back after it.
     */
    public static class BossChatInfoResultBean implements Serializable {
        /**
         * firstChatTime is filled from the "firstTime" key and kept as a raw String. This class
         * never parses it into a date.
         */
        @SerializedName("firstTime")
        private String firstChatTime;

        /**
         * postChatInfo and resumeChatInfo stay null when the reply lacks them, so callers must
         * check for null before reading nested fields.
         */
        @SerializedName("postChatInfo")
        private PostChatInfoBean postChatInfo;

        @SerializedName("top")
        private Integer top;

        /**
         * block, resumeReply and postReply start at -1 rather than null, so unboxing them to int
         * does not throw when their keys are missing. top, first and resumeSendStatus have no
         * default and are null in that case.
         */
        @SerializedName("block")
        private Integer block = -1;

        @SerializedName("resumeReply")
        private Integer resumeReply = -1;
        @SerializedName("postReply")
        private Integer postReply = -1;
        /**
         * Returns -1 both when the reply omitted the key and when the server sent -1, so the two
         * cases cannot be told apart from this value.
         */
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
         * These three fields are declared after their accessors. Their JSON names come only from
         * the annotations, so where they sit in the source does not change how they are parsed.
         */
        @SerializedName("resumeChatInfo")
        private ResumeChatInfoBean resumeChatInfo;

        @SerializedName("first")
        private Integer first;

        @SerializedName("resumeSendStatus")
        private Integer resumeSendStatus;

        /**
         * Holds the post fields of the reply. Each JSON key equals its Java field name, and every
         * field is null when missing except avatarUrl, which starts as "".
         */
        public static class PostChatInfoBean implements Serializable {
            @SerializedName("recruitDuty")

            private String recruitDuty;
            @SerializedName("postCategoryId")

            private String postCategoryId;
            @SerializedName("regionName")

            private String regionName;
            @SerializedName("companyName")

            private String companyName;
            /**
             * The salary values here are Strings, while ResumeChatInfoBean holds salaryNum,
             * salaryMin and salaryMax as Integers, so any code comparing the two must convert one
             * side.
             */
            @SerializedName("salaryNum")

            private String salaryNum;
            /**
             * postOwnerId is an Integer while postId and postCategoryId are Strings. If one of
             * these String fields is changed to Integer, Gson will fail on any reply that sends a
             * non-numeric string for it.
             */
            @SerializedName("postOwnerId")

            private Integer postOwnerId;
            @SerializedName("scaleId")

            private Integer scaleId;
            @SerializedName("minEducation")

            private Integer minEducation;
            @SerializedName("postId")

            private String postId;
            @SerializedName("postCategoryName")

            private String postCategoryName;
            @SerializedName("salaryMax")

            private String salaryMax;
            @SerializedName("recruitName")

            private String recruitName;
            @SerializedName("regionId")

            private String regionId;
            @SerializedName("avatarUrl")

            private String avatarUrl = "";
            @SerializedName("experienceYear")

            private Integer experienceYear;
            @SerializedName("name")

            private String name;
            @SerializedName("desText")

            private String desText;
            @SerializedName("salaryMin")

            private String salaryMin;
            /**
             * emUsername has no default and is null when absent. ResumeChatInfoBean has its own
             * emUsername under the same key, so the two values are read from separate nested
             * objects.
             */
            @SerializedName("emUsername")
            private String emUsername;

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
        * Holds the résumé fields of the reply. Like PostChatInfoBean, it must stay Serializable
        * for the outer bean to be written, and only avatarUrl has a non-null default.
        */
       public static class ResumeChatInfoBean implements Serializable{
            @SerializedName("advantage")

            private String advantage;
            /**
             * degree and sex are Integer codes whose meanings are not defined in this class, and
             * both are null when the reply omits them.
             */
            @SerializedName("degree")

            private Integer degree;
            @SerializedName("topCompanyName")

            private String topCompanyName;
            @SerializedName("salaryNum")

            private Integer salaryNum;
            /**
             * userId is an Integer, the same type the request sends under jobUserId, so a value
             * read here can be passed to setJobSeekerUserId without conversion.
             */
            @SerializedName("userId")

            private Integer userId;
            @SerializedName("userName")

            private String userName;
            @SerializedName("salaryMax")

            private Integer salaryMax;
            @SerializedName("emUsername")

            private String emUsername;
            @SerializedName("salaryMin")

            private Integer salaryMin;
            @SerializedName("topCompanyPositionName")

            private String topCompanyPositionName;
            /**
             * resumeId is a String while userId is an Integer, so the two ids are not
             * interchangeable in code.
             */
            @SerializedName("resumeId")

            private String resumeId;

            @SerializedName("avatarUrl")
            private String avatarUrl = "";
            @SerializedName("sex")

            private Integer sex;
            @SerializedName("expectPositionName")
            private String expectPositionName;
            @SerializedName("secCompanyName")

            private String secCompanyName;
           /**
            * secCompanyName and secCompanyPositionName sit beside topCompanyName and
            * topCompanyPositionName under separate keys, and each one is null on its own when
            * missing.
            */
           @SerializedName("secCompanyPositionName")

           private String secCompanyPositionName;
           @SerializedName("expectPostCategoryId")
            private String expectPostCategoryId;
            @SerializedName("expectPostCategoryName")
            private String expectPostCategoryName;

            /**
             * jobMonth is null when absent, so unboxing it to int throws a NullPointerException
             * unless it is checked first. The same holds for every Integer field in this bean.
             */
            @SerializedName("jobMonth")
            private Integer jobMonth;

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
