/*
 * Reads the job seeker's base info with one GET to EMPLOYEE_GET_USER_INFO and parses the reply
 * into GetEmployeeInfoResultBean, a bean with getters only. The request bean has no fields and is
 * not sent.
 */
package com.syvibex.mproduct.Api.Recruitment.EmployeeApi.UserInfoApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.io.Serializable;

/**
 * Gets the base info of the job seeker; error 20305 means not registered as job seeker yet.
 */
public class GetEmployeeInfoApi extends BaseUwaRecruitmentApi {
    /**
     * requestBean is ignored and params are null, so any value, including null, gives the same
     * request.
     */
    public void requestGetEmployeeInfo(GetEmployeeInfoRequestBean requestBean, UwaRecruitmentApiCallback<GetEmployeeInfoResultBean> callback) {
        requestDataWithHttpGet(UwaApiNames.EMPLOYEE_GET_USER_INFO, null, GetEmployeeInfoResultBean.class, callback);
    }

    public static class GetEmployeeInfoRequestBean {
    }

    /**
     * Serializable, so the whole reply can be passed on through Java serialization. Its fields are
     * Strings, Integers and one int, all serializable.
     */
    public static class GetEmployeeInfoResultBean implements Serializable {
        /**
         * Named avatarUrl here but sent back as avatar in EditEmployeeInfoRequestBean.
         */
        @SerializedName("avatarUrl")
        private String avatarUrl;
        @SerializedName("birthday")
        private String birthday;
        @SerializedName("cityId")
        private Integer cityId;
        @SerializedName("cityName")
        private String cityName;
        @SerializedName("email")
        private String email;
        /**
         * Primitive int, so a reply without isComplete reads as 0 and can't be told apart from an
         * explicit 0. The boxed fields, by contrast, stay null.
         */
        @SerializedName("isComplete")
        private int isComplete;
        /**
         * Arrives as a number, while EditEmployeeInfoRequestBean sends jobIdentity as a String.
         */
        @SerializedName("jobIdentity")
        private Integer jobIdentity;
        @SerializedName("jobTime")
        private String jobTime;
        @SerializedName("name")
        private String name;
        @SerializedName("phone")
        private String phone;
        @SerializedName("provinceId")
        private Integer provinceId;
        @SerializedName("provinceName")
        private String provinceName;
        @SerializedName("sex")
        private Integer sex;
        /**
         * userId is only read from the reply; the edit body has no matching field.
         */
        @SerializedName("userId")
        private String userId;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getBirthday() {
            return birthday;
        }

        public Integer getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getEmail() {
            return email;
        }

        public int getIsComplete() {
            return isComplete;
        }

        public Integer getJobIdentity() {
            return jobIdentity;
        }

        public String getJobTime() {
            return jobTime;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public Integer getProvinceId() {
            return provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public Integer getSex() {
            return sex;
        }

        public String getUserId() {
            return userId;
        }
    }
}
