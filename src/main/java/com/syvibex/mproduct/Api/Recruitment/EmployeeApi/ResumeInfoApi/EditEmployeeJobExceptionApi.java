/*
 * Wraps the calls that read and save the resume's job expectation. Each call hands four things to
 * the request helpers of BaseUwaRecruitmentApi: an endpoint name, a body or null, the class to
 * parse the reply into, and the caller's callback. The create and edit calls both POST the same
 * EditEmployeeJobExceptionRequestBean and differ only in endpoint. The read call does a GET on the
 * edit endpoint and fills GetEmployeeJobExceptionResultBean. Request and reply use different key
 * names and types for some fields, so values copied from a read into a save body need mapping by
 * hand.
 */
package com.syvibex.mproduct.Api.Recruitment.EmployeeApi.ResumeInfoApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

/**
 * Job expectation of the resume: read, save, and the first save of a new resume.
 */
public class EditEmployeeJobExceptionApi extends BaseUwaRecruitmentApi {
    /**
     * POSTs to the _NEW endpoint. The reply parses into a type with no fields, so the callback
     * gets no data back, only the outcome of the call.
     */
    public void requestCreateEmployeeJobExceptionNew(EditEmployeeJobExceptionRequestBean requestBean, UwaRecruitmentApiCallback<EditEmployeeJobExceptionResultBean> callback) {
        requestDataWithHttpPost(UwaApiNames.EMPLOYEE_EDIT_JOB_EXCEPTION_NEW, requestBean, EditEmployeeJobExceptionResultBean.class, callback);
    }

    /**
     * Takes the same body and reply type as the create call; only the endpoint name differs. The
     * caller's choice of method alone selects first save or later save.
     */
    public void requestEditEmployeeJobException(EditEmployeeJobExceptionRequestBean requestBean, UwaRecruitmentApiCallback<EditEmployeeJobExceptionResultBean> callback) {
        requestDataWithHttpPost(UwaApiNames.EMPLOYEE_EDIT_JOB_EXCEPTION, requestBean, EditEmployeeJobExceptionResultBean.class, callback);
    }

    /**
     * requestBean is not read: the GET goes out with null params to the same endpoint the edit
     * call posts to. Only the HTTP method tells reading from saving.
     */
    public void requestGetEmployeeJobException(GetEmployeeJobExceptionRequestBean requestBean, UwaRecruitmentApiCallback<GetEmployeeJobExceptionResultBean> callback) {
        requestDataWithHttpGet(UwaApiNames.EMPLOYEE_EDIT_JOB_EXCEPTION, null, GetEmployeeJobExceptionResultBean.class, callback);
    }

    public static class EditEmployeeJobExceptionRequestBean {
        @SerializedName("cityName")
        private String cityName;
        @SerializedName("jobStatus")
        private Integer jobStatus;
        /**
         * Sent under the key phoneNum, while the read reply carries the number as phoneNumber.
         * Copying one into the other goes through getPhoneNumber and setPhoneNum, not a shared
         * key.
         */
        @SerializedName("phoneNum")
        private String phoneNum;
        /**
         * The three salary fields are primitive ints, so one never set is still serialized, as 0.
         * Passing a null Integer from GetEmployeeJobExceptionResultBean into their setters throws
         * NullPointerException on unboxing.
         */
        @SerializedName("salaryMax")
        private int salaryMax;
        @SerializedName("salaryMin")
        private int salaryMin;
        @SerializedName("salaryNum")
        private int salaryNum;
        @SerializedName("userName")
        private String userName;
        /**
         * From cityId on, fields have setters but no getters, so they can be written into the body
         * but not read back from it.
         */
        @SerializedName("cityId")
        private Integer cityId;
        @SerializedName("positionName")
        private String positionName;
        @SerializedName("postCategoryId")
        private String postCategoryId;
        @SerializedName("postCategoryName")
        private String postCategoryName;
        @SerializedName("provinceId")
        private Integer provinceId;
        @SerializedName("provinceName")
        private String provinceName;

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public Integer getJobStatus() {
            return jobStatus;
        }

        public void setJobStatus(Integer jobStatus) {
            this.jobStatus = jobStatus;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public void setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
        }

        public int getSalaryMax() {
            return salaryMax;
        }

        public void setSalaryMax(int salaryMax) {
            this.salaryMax = salaryMax;
        }

        public int getSalaryMin() {
            return salaryMin;
        }

        public void setSalaryMin(int salaryMin) {
            this.salaryMin = salaryMin;
        }

        public int getSalaryNum() {
            return salaryNum;
        }

        public void setSalaryNum(int salaryNum) {
            this.salaryNum = salaryNum;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setCityId(Integer cityId) {
            this.cityId = cityId;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public void setPostCategoryId(String postCategoryId) {
            this.postCategoryId = postCategoryId;
        }

        public void setPostCategoryName(String postCategoryName) {
            this.postCategoryName = postCategoryName;
        }

        public void setProvinceId(Integer provinceId) {
            this.provinceId = provinceId;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }
    }

    /**
     * Has no fields, so anything in the body of a save reply is dropped when parsed.
     */
    public static class EditEmployeeJobExceptionResultBean {
    }

    /**
     * Has no fields and is never read; the read call sends no parameters.
     */
    public static class GetEmployeeJobExceptionRequestBean {
    }

    /**
     * Every number here is a boxed Integer, so a key absent from the reply stays null and must be
     * checked before unboxing or arithmetic. For example, a reply without salaryMin gives null,
     * not 0.
     */
    public static class GetEmployeeJobExceptionResultBean {
        @SerializedName("cityId")
        private Integer cityId;
        @SerializedName("cityName")
        private String cityName;
        @SerializedName("jobStatus")
        private Integer jobStatus;
        @SerializedName("phoneNumber")
        private String phoneNumber;
        @SerializedName("positionName")
        private String positionName;
        @SerializedName("postCategoryId")
        private String postCategoryId;
        @SerializedName("postCategoryName")
        private String postCategoryName;
        @SerializedName("provinceId")
        private Integer provinceId;
        @SerializedName("provinceName")
        private String provinceName;
        @SerializedName("salaryMax")
        private Integer salaryMax;
        @SerializedName("salaryMin")
        private Integer salaryMin;
        @SerializedName("salaryNum")
        private Integer salaryNum;
        @SerializedName("userName")
        private String userName;

        public Integer getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public Integer getJobStatus() {
            return jobStatus;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getPositionName() {
            return positionName;
        }

        public String getPostCategoryId() {
            return postCategoryId;
        }

        public String getPostCategoryName() {
            return postCategoryName;
        }

        public Integer getProvinceId() {
            return provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public Integer getSalaryMax() {
            return salaryMax;
        }

        public Integer getSalaryMin() {
            return salaryMin;
        }

        public Integer getSalaryNum() {
            return salaryNum;
        }

        public String getUserName() {
            return userName;
        }
    }
}
