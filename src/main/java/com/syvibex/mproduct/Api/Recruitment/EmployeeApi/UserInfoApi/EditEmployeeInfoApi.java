/*
 * Sends the job seeker's base info in one POST to EMPLOYEE_EDIT_USER_INFO and keeps nothing from
 * the reply, since the reply type has no fields. In places the body's keys and types differ from
 * those of GetEmployeeInfoApi's reply. A form filled from a read therefore needs field-by-field
 * copying with conversions.
 */
package com.syvibex.mproduct.Api.Recruitment.EmployeeApi.UserInfoApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

/**
 * Saves the base info of the job seeker.
 */
public class EditEmployeeInfoApi extends BaseUwaRecruitmentApi {
    /**
     * The callback receives an empty EditEmployeeInfoResultBean, so updated values have to come
     * from a separate read.
     */
    public void requestEditEmployeeInfo(EditEmployeeInfoRequestBean requestBean, UwaRecruitmentApiCallback<EditEmployeeInfoResultBean> callback) {
        requestDataWithHttpPost(UwaApiNames.EMPLOYEE_EDIT_USER_INFO, requestBean, EditEmployeeInfoResultBean.class, callback);
    }

    public static class EditEmployeeInfoRequestBean {
        @SerializedName("birthday")
        private String birthday;
        @SerializedName("cityName")
        private String cityName;
        @SerializedName("email")
        private String email;
        /**
         * A String here but an Integer in GetEmployeeInfoResultBean, so copying a read value needs
         * a conversion. For example, String.valueOf on a null Integer yields the four-letter text
         * null rather than a null field.
         */
        @SerializedName("jobIdentity")
        private String jobIdentity;
        @SerializedName("jobTime")
        private String jobTime;
        @SerializedName("name")
        private String name;
        @SerializedName("phone")
        private String phone;
        @SerializedName("provinceName")
        private String provinceName;
        /**
         * Boxed, so an unset sex stays null instead of defaulting to 0.
         */
        @SerializedName("sex")
        private Integer sex;
        /**
         * The read reply names the picture avatarUrl, but this body sends it as avatar.
         */
        @SerializedName("avatar")
        private String avatar;
        /**
         * cityId and provinceId are boxed Integers sent beside the plain-text cityName and
         * provinceName. Each of the four is set separately, and nothing here keeps an id and its
         * name consistent.
         */
        @SerializedName("cityId")
        private Integer cityId;
        @SerializedName("etag")
        private String etag;
        @SerializedName("provinceId")
        private Integer provinceId;

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getJobIdentity() {
            return jobIdentity;
        }

        public void setJobIdentity(String jobIdentity) {
            this.jobIdentity = jobIdentity;
        }

        public String getJobTime() {
            return jobTime;
        }

        public void setJobTime(String jobTime) {
            this.jobTime = jobTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public Integer getSex() {
            return sex;
        }

        public void setSex(Integer sex) {
            this.sex = sex;
        }

        /**
         * avatar, cityId, etag and provinceId have setters only, so code can write them into the
         * body but not read them back.
         */
        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCityId(Integer cityId) {
            this.cityId = cityId;
        }

        public void setEtag(String etag) {
            this.etag = etag;
        }

        public void setProvinceId(Integer provinceId) {
            this.provinceId = provinceId;
        }
    }

    public static class EditEmployeeInfoResultBean {
    }
}
