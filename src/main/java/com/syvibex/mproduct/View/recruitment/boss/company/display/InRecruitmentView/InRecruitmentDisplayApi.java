/*
 * Describes the request and the reply for fetching one page of a user's posted jobs.
 * InRecruitmentDisplayRequestBean holds the cursor, the page size and the user id, and turns them
 * into query parameters. requestGetInRecruitmentJobInfo sends those parameters as an HTTP GET
 * through the base API class and has the reply parsed into InRecruitmentDisplayResultBean. The
 * reply carries the page's jobs together with nextStart and more, which the caller uses to ask for
 * the following page.
 */
package com.syvibex.mproduct.View.recruitment.boss.company.display.InRecruitmentView;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.HashMap;
import java.util.List;

public class InRecruitmentDisplayApi extends BaseUwaRecruitmentApi {

    /**
     * The parameter map is built from the bean at the moment of this call. The callback then
     * receives either the parsed result or an error bean.
     */
    public void requestGetInRecruitmentJobInfo(InRecruitmentDisplayRequestBean requestBean, UwaRecruitmentApiCallback<InRecruitmentDisplayResultBean> callback){
        requestDataWithHttpGet(UwaApiNames.COMPANY_INFO_IN_RECRUITMENT_JOB, requestBean.getParam(), InRecruitmentDisplayResultBean.class,
                callback);
    }

    /**
     * Gson maps each field to the JSON key named in its SerializedName, and leaves a field null
     * when its key is absent from the reply.
     */
    public static class InRecruitmentDisplayResultBean{
        /**
         * The presenter copies this cursor into the request's currentId to fetch the following
         * page.
         */
        @SerializedName("nextStart")
        private String nextStart;

        /**
         * The model reads any nonzero value as "another page exists" and stores that as its
         * has-more flag.
         */
        @SerializedName("more")
        private Integer more;

        @SerializedName("empty")
        private Boolean empty;

        /**
         * The jobs of this page, in reply order. The presenter turns each one into one view model
         * row.
         */
        @SerializedName("result")
        private List<PostedJobState> result;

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
         * One posted job as sent by the server. The view model turns the numeric codes
         * minEducation and experienceYear into text through ArrayResUtil.
         */
        public static class PostedJobState{
            /**
             * When this is 0, the view model shows a fixed resource text instead of the count.
             */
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
            /**
             * When this value starts with "-1", the view model shows a fixed label instead of a
             * salary range.
             */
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

            public String getSalaryMax() {
                return salaryMax;
            }

            public void setSalaryMax(String salaryMax) {
                this.salaryMax = salaryMax;
            }
        }
    }

    /**
     * The defaults describe the first page: an empty cursor, a page size of 10, and an empty user
     * id until the presenter sets one.
     */
    public static class InRecruitmentDisplayRequestBean{

        /**
         * The Java field is named current, but it is serialized and sent under the key currentId.
         */
        @SerializedName("currentId")
        private String current = "";

        @SerializedName("size")
        private Integer size = 10;

        @SerializedName("userId")
        private String userId = "";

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

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Builds a new map on each call with the keys currentId, size and userId. With the
         * defaults, the map holds currentId "", size 10 and userId "".
         */
        public HashMap<String, Object> getParam(){
            HashMap<String, Object> param = new HashMap<>();
            param.put("currentId", getCurrent());
            param.put("size", getSize());
            param.put("userId", getUserId());
            return param;
        }
    }

}
