/*
 * Requests a boss's short profile from the recruitment API over HTTP GET, and holds both the
 * request and the parsed reply. Both calls pass the base class four things: the BOSS_SIMPLE_INFO
 * api name, a parameter map or null, BossSimpleResultBean as the class to parse into, and the
 * caller's callback. The result therefore reaches the caller only through that callback. The
 * nested request bean builds the query map, and the result bean holds the fields named by its
 * @SerializedName keys.
 */
package com.syvibex.mproduct.Api.Recruitment.BossApi.UserInfoApi;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.HashMap;

public class BossSimpleInfoApi extends BaseUwaRecruitmentApi {


    /**
     * Sends no parameters. The request bean is not read and null is passed as the parameter map,
     * so no userId reaches this request.
     */
    public  void getBossSimpleInfo(BossSimpleRequestBean requestBean,UwaRecruitmentApiCallback<BossSimpleResultBean> callback)
    {
        String apiName = UwaApiNames.BOSS_SIMPLE_INFO;
        requestDataWithHttpGet(apiName,null,BossSimpleResultBean.class,callback);
    }
    /**
     * Uses the same endpoint as getBossSimpleInfo, but the query comes from
     * requestBean.getParam(). requestBean must not be null, because calling getParam on null
     * throws a NullPointerException before any request is made.
     */
    public  void getBossSimpleInfoFromEmployee(BossSimpleRequestBean requestBean,UwaRecruitmentApiCallback<BossSimpleResultBean> callback)
    {
        String apiName = UwaApiNames.BOSS_SIMPLE_INFO;
        requestDataWithHttpGet(apiName,requestBean.getParam(),BossSimpleResultBean.class,callback);
    }

    public static class BossSimpleRequestBean{
        @SerializedName("userId")
        private String userId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Builds a new map on every call and adds userId only when TextUtils.isEmpty finds it
         * neither null nor empty. For example, userId "42" gives {userId=42}, while null or ""
         * gives an empty map and no userId is sent.
         */
        public HashMap<String, Object> getParam() {
            HashMap<String, Object> param = new HashMap<>();
            if(!TextUtils.isEmpty(getUserId())) {
                param.put("userId", this.getUserId());
            }
            return param;
        }
    }

    public static class BossSimpleResultBean{
        /**
         * companyName, companyPageId and avatarUrl start as "", so when a key is missing and Gson
         * builds the bean through its no-argument constructor they read as "" rather than null.
         * The other strings and every Integer field start as null.
         */
        @SerializedName("companyName")
        private String companyName = "";
        @SerializedName("companyPageId")
        private String companyPageId = "";
        @SerializedName("duty")
        private String duty;
        @SerializedName("avatarUrl")
        private String avatarUrl = "";
        @SerializedName("licenseStatus")
        private Integer licenseStatus;
        @SerializedName("name")
        private String name;
        @SerializedName("browse")
        private Integer browse;

        public String getCompanyPageId() {
            return companyPageId;
        }

        public void setCompanyPageId(String companyPageId) {
            this.companyPageId = companyPageId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getDuty() {
            return duty;
        }

        public void setDuty(String duty) {
            this.duty = duty;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public Integer getLicenseStatus() {
            return licenseStatus;
        }

        public void setLicenseStatus(Integer licenseStatus) {
            this.licenseStatus = licenseStatus;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @SerializedName("focus")
        private Integer focus;

        public Integer getFocus() {
            return focus;
        }

        public void setFocus(Integer focus) {
            this.focus = focus;
        }

        @SerializedName("invite")

        private Integer invite;

        public Integer getInvite() {
            return invite;
        }

        public void setInvite(Integer invite) {
            this.invite = invite;
        }

        /**
         * userId is parsed here as an Integer, while the request bean sends userId as a String, so
         * moving an id from one to the other needs a conversion.
         */
        @SerializedName("userId")
        private Integer userId;

        public Integer getUserId() {
            return userId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        @SerializedName("interview")

        private Integer interview;

        public Integer getInterview() {
            return interview;
        }

        public void setInterview(Integer interview) {
            this.interview = interview;
        }

        public Integer getBrowse() {
            return browse;
        }

        public void setBrowse(Integer browse) {
            this.browse = browse;
        }
    }

}
