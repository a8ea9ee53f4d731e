/*
 * Fetches one page of a boss's posted jobs with an HTTP GET and maps the reply into typed beans. A
 * caller fills a BossCenterJobListRequestBean, and requestGetJobInfo flattens it through getParam
 * into a key/value map. It then hands that map, the endpoint constant and the result class to the
 * inherited requestDataWithHttpGet, which delivers a BossCenterJobListResultBean to the callback.
 * The reply carries a list of PostedJobState rows plus the paging fields more, nextStart and
 * empty. BossCenterJobListType holds the numeric codes that checkStatus and openStatus take in
 * both the request and the rows.
 */
package com.syvibex.mproduct.Api.Recruitment.BossApi.PostJobApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.HashMap;
import java.util.List;

/**
 * 用Boss-职位管理-头部在招职位列表
 */
public class BossCenterJobListApi extends BaseUwaRecruitmentApi {

    /**
     * 请求职位信息
     *
     * @param bean
     * @param callback
     */
    public void requestGetJobInfo(BossCenterJobListRequestBean bean,
                                  UwaRecruitmentApiCallback<BossCenterJobListResultBean> callback) {
        // Only the map from getParam is sent, not the bean, so the query holds the bean's values
        // at the moment of this call. A null bean throws NullPointerException here, before any
        // request is made.
        requestDataWithHttpGet(UwaApiNames.BOSS_CENTER_POSTED_JOB_LIST, bean.getParam(), BossCenterJobListResultBean.class, callback);
    }

    /**
     * {@link BossCenterJobListApi#requestGetJobInfo}的Request参数Bean
     */
    public static class BossCenterJobListRequestBean {
        /**
         * The JSON name "currentId" differs from the field name current, and getParam repeats the
         * same key by hand, so a rename must change both places.
         */
        @SerializedName("currentId")
        private String current;

        @SerializedName("size")
        private Integer size;

        @SerializedName("checkStatus")
        private Integer checkStatus;

        @SerializedName("openStatus")
        private Integer openStatus;

        /**
         * A bean created and sent without setters asks for size 10 with checkStatus 0 and
         * openStatus 0, which are Audit_Ing and Job_Open in BossCenterJobListType. current starts
         * as an empty string rather than null.
         */
        public BossCenterJobListRequestBean() {
            current = "";
            size = 10;
            checkStatus = 0;
            openStatus = 0;
        }

        public String getCurrent() {
            return current;
        }

        public void setCurrent(String current) {
            this.current = current;
        }

        public Integer getSize() {
            return size;
        }

        public void setSize(Integer size) {
            this.size = size;
        }

        public Integer getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(Integer checkStatus) {
            this.checkStatus = checkStatus;
        }

        public Integer getOpenStatus() {
            return openStatus;
        }

        public void setOpenStatus(Integer openStatus) {
            this.openStatus = openStatus;
        }

        public HashMap<String, Object> getParam() {
            HashMap<String, Object> map = new HashMap<>();
            map.put("currentId", getCurrent());
            map.put("size", getSize());
            map.put("checkStatus", getCheckStatus());
            map.put("openStatus", getOpenStatus());
            return map;
        }
    }

    public static class BossCenterJobListResultBean {

        /**
         * The list itself is null, not empty, when the reply has no "result" key, so check for
         * null before iterating.
         */
        @SerializedName("result")
        private List<PostedJobState> result;

        /**
         * more is an Integer rather than a Boolean, so callers compare it to a number.
         */
        @SerializedName("more")
        private Integer more;

        @SerializedName("nextStart")
        private String nextStart;

        @SerializedName("empty")
        private Boolean empty;

        public List<PostedJobState> getResult() {
            return result;
        }

        public void setResult(List<PostedJobState> result) {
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
         * One job row in the list. checkStatus and openStatus compare against the
         * BossCenterJobListType constants, for example checkStatus 2 is Audit_Fail. The salary
         * fields are kept as strings here, whereas EditPostJobRequestBean sends them as Integer.
         */
        public static class PostedJobState {
            @SerializedName("checkStatus")
            private Integer checkStatus;
            @SerializedName("openStatus")
            private Integer openStatus;
            @SerializedName("experienceYear")
            private Integer experienceYear;
            @SerializedName("regionName")
            private String regionName;
            @SerializedName("name")
            private String name;
            @SerializedName("count")
            private Integer count;
            @SerializedName("salaryNum")
            private String salaryNum;
            @SerializedName("minEducation")
            private Integer minEducation;
            @SerializedName("postId")
            private String postId;
            @SerializedName("salaryMin")
            private String salaryMin;
            @SerializedName("salaryMax")
            private String salaryMax;

            public Integer getCheckStatus() {
                return checkStatus;
            }

            public void setCheckStatus(Integer checkStatus) {
                this.checkStatus = checkStatus;
            }

            /**
             * Returns the boxed value, so a comparison such as == BossCenterJobListType.Job_Open
             * unboxes it and throws when the row had no openStatus.
             */
            public Integer getOpenStatus() {
                return openStatus;
            }

            public void setOpenStatus(Integer openStatus) {
                this.openStatus = openStatus;
            }

            public Integer getExperienceYear() {
                return experienceYear;
            }

            public void setExperienceYear(Integer experienceYear) {
                this.experienceYear = experienceYear;
            }

            public String getRegionName() {
                return regionName;
            }

            public void setRegionName(String regionName) {
                this.regionName = regionName;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Integer getCount() {
                return count;
            }

            public void setCount(Integer count) {
                this.count = count;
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

            public String getPostId() {
                return postId;
            }

            public void setPostId(String postId) {
                this.postId = postId;
            }

            public String getSalaryMin() {
                return salaryMin;
            }

            public void setSalaryMin(String salaryMin) {
                this.salaryMin = salaryMin;
            }

            /**
             * Salary values come back as raw strings; parse them before any arithmetic, for
             * example comparing against salaryMin.
             */
            public String getSalaryMax() {
                return salaryMax;
            }

            public void setSalaryMax(String salaryMax) {
                this.salaryMax = salaryMax;
            }
        }
    }

    /**
     * 职位状态：0:在招中，1，下架
     * 审核状态：0:审核中，1:已通过，2:已拒绝
     */
    public static class BossCenterJobListType {
        //审核中
        public static final int Audit_Ing = 0;
        //已通过
        public static final int Audit_Pass = 1;
        //已拒绝
        public static final int Audit_Fail = 2;

        //职位上架
        public static final int Job_Open = 0;
        //职位下架
        public static final int Job_Close = 1;
    }
}
