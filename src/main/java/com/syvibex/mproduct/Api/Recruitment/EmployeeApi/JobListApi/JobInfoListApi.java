/*
 * Fetches one page of job summaries for a job seeker from EMPLOYEE_GET_JOB_INFO_LIST. A
 * JobInfoListRequestBean holds a cursor, a list type and a page size. requestGetJobInfoList turns
 * it into a map with getParam and passes that map, along with JobInfoListResultBean.class and the
 * callback, to the inherited requestDataWithHttpGet. The reply carries paging data and a list of
 * JobInfoBean entries. JobInfoType holds named int codes, and the request's default type of 1
 * equals JobInfoType.recommend.
 */
package com.syvibex.mproduct.Api.Recruitment.EmployeeApi.JobListApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.HashMap;
import java.util.List;

public class JobInfoListApi extends BaseUwaRecruitmentApi {
    /**
     * The body is empty, so construction does only what the no-arg constructor of
     * BaseUwaRecruitmentApi does.
     */
    public JobInfoListApi() {

    }

    public void requestGetJobInfoList(JobInfoListRequestBean postParam, UwaRecruitmentApiCallback<JobInfoListResultBean> apiCallback) {
        requestDataWithHttpGet(UwaApiNames.EMPLOYEE_GET_JOB_INFO_LIST, postParam.getParam(), JobInfoListResultBean.class, apiCallback);
    }

    /**
     * With no setters called, the bean sends currentId "", size 10 and type 1, which is
     * JobInfoType.recommend. Setting any field to null puts a null value into the map rather than
     * dropping the key.
     */
    public static class JobInfoListRequestBean {
        /**
         * Named current in Java but sent as currentId, both here and in getParam. It is a String,
         * unlike the Integer current of JobInfoListResultBean, so the two are not interchangeable
         * without conversion.
         */
        @SerializedName("currentId")
        private String current = "";
        @SerializedName("type")
        private Integer type = 1;
        /**
         * Number of entries asked for per page. It stays 10 unless setSize is called.
         */
        @SerializedName("size")
        private Integer size = 10;

        public String getCurrent() {
            return current;
        }

        public void setCurrent(String current) {
            this.current = current;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public Integer getSize() {
            return size;
        }

        public void setSize(Integer size) {
            this.size = size;
        }

        /**
         * Rebuilds the map on each call. For example, after setType(JobInfoType.deliver) and
         * setSize(20) the map is {currentId="", size=20, type=2}. HashMap may iterate these
         * entries in any order.
         */
        public HashMap<String, Object> getParam() {
            HashMap<String, Object> params = new HashMap<>(3);
            params.put("currentId", getCurrent());
            params.put("size", getSize());
            params.put("type", getType());
            return params;
        }
    }

    public static class JobInfoListResultBean {

        /**
         * 当前页
         */
        @SerializedName("current")
        private Integer current;
        /**
         * 是否为空
         */
        @SerializedName("empty")
        private Boolean empty;
        /**
         * 是否有下一页
         */
        @SerializedName("more")
        private Integer more;
        /**
         * 下一页的起始位置
         */
        @SerializedName("nextStart")
        private String nextStart;
        /**
         * The entries of this page. No empty list is preset, so a loop over it needs a null check
         * first.
         */
        @SerializedName("result")
        private List<JobInfoBean> result;

        public List<JobInfoBean> getResult() {
            return result;
        }

        public void setResult(List<JobInfoBean> result) {
            this.result = result;
        }

        public Integer getCurrent() {
            return current;
        }

        public void setCurrent(Integer current) {
            this.current = current;
        }

        /**
         * Unlike empty, this is an Integer, so a has-next-page test compares numbers rather than
         * reading a boolean. It is null when the reply omits it.
         */
        public Integer getMore() {
            return more;
        }

        public void setMore(Integer more) {
            this.more = more;
        }

        /**
         * The reply's start position for the next page, kept as a String. It is null when absent.
         */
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
         * One job summary in the list. Four fields start as "": logoUrl, avatarUrl, sendTime and
         * collectTime. They read as empty rather than null when the reply omits them, because Gson
         * builds the object through the implicit no-arg constructor. Every other field is null
         * when its key is absent.
         */
        public static class JobInfoBean {

            /**
             * 头像id
             */
            @SerializedName("avatarId")
            private Integer avatarId;
            /**
             * 招聘公司名称
             */
            @SerializedName("companyName")
            private String companyName;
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
             * 职位id
             */
            @SerializedName("postId")
            private String postId;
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
             * 关联状态：投递状态属于关联状态
             * 1表示投递/收藏
             */
            @SerializedName("relateStatus")
            private Integer relateStatus;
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
             * Read as an Integer and null when the reply omits it. It is a separate field from the
             * String recruitId and is not derived from it here.
             */
            @SerializedName("userId")
            private Integer userId;
            /**
             * logo URL
             */
            @SerializedName("logoUrl")
            private String logoUrl = "";
            /**
             * 头像URL
             */
            @SerializedName("avatarUrl")
            private String avatarUrl = "";
            /**
             * 投递时间
             */
            @SerializedName("sendTime")
            private String sendTime = "";
            /**
             * 收藏时间
             */
            @SerializedName("collectTime")
            private String collectTime = "";

            public String getLogoUrl() {
                return logoUrl;
            }

            public void setLogoUrl(String logoUrl) {
                this.logoUrl = logoUrl;
            }

            /**
             * Empty unless the reply carries collectTime, so a null check alone does not show
             * whether a time came back.
             */
            public String getCollectTime() {
                return collectTime;
            }

            public void setCollectTime(String collectTime) {
                this.collectTime = collectTime;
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

            public Integer getAvatarId() {
                return avatarId;
            }

            public void setAvatarId(Integer avatarId) {
                this.avatarId = avatarId;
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

            public Integer getUserId() {
                return userId;
            }

            public void setUserId(Integer userId) {
                this.userId = userId;
            }

            public String getRegionId() {
                return regionId;
            }

            public void setRegionId(String regionId) {
                this.regionId = regionId;
            }

            /**
             * Same rule as collectTime: it is "" by default, so an empty check is needed rather
             * than only a null check.
             */
            public String getSendTime() {
                return sendTime;
            }

            public void setSendTime(String sendTime) {
                this.sendTime = sendTime;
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
             * Per the field's note, 1 marks a delivered or collected entry. This is the opposite
             * sense from collectStatus in PostedJobInfoResultBean, where 0 means collected.
             */
            public Integer getRelateStatus() {
                return relateStatus;
            }

            public void setRelateStatus(Integer relateStatus) {
                this.relateStatus = relateStatus;
            }
        }
    }

    /**
     * Plain int constants rather than an enum, so setType accepts any Integer and nothing checks a
     * value against this list. The values are not in declaration order: recommend is 1, deliver 2,
     * invited 3, focus 4 and watched 10.
     */
    public static class JobInfoType {

        /**
         * 投递记录
         */
        public static final int deliver = 2;
        /**
         * 收藏
         */
        public static final int focus = 4;
        /**
         * 面试记录
         */
        public static final int invited = 3;
        /**
         * 推荐职位
         */
        public static final int recommend = 1;
        /**
         * 查看职位
         */
        public static final int watched = 10;

    }
}
