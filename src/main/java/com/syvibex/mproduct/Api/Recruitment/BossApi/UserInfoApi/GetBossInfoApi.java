/*
 * Fetches a boss profile with an HTTP GET on BOSS_GET_USER_INFO and holds the parsed reply, along
 * with three named integer codes in LicenseStatus. requestGetBossInfo sends no parameters and
 * parses the reply into GetBossInfoResultBean, which reaches the caller only through the callback.
 */
package com.syvibex.mproduct.Api.Recruitment.BossApi.UserInfoApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

public class GetBossInfoApi extends BaseUwaRecruitmentApi {


    /**
     * requestBean is never read and null is passed as the parameter map, so passing null for
     * requestBean causes no dereference here. Marking callback final has no effect in this body.
     */
    public void requestGetBossInfo(GetBossInfoRequestBean requestBean, final UwaRecruitmentApiCallback<GetBossInfoResultBean> callback)
    {

        String apiName = UwaApiNames.BOSS_GET_USER_INFO;
        requestDataWithHttpGet(apiName,null,GetBossInfoResultBean.class,callback);

    }


    /**
     * Has no fields, so an instance carries nothing. It serves only as the declared parameter type
     * of requestGetBossInfo.
     */
    public static class GetBossInfoRequestBean{
    }

    public static class GetBossInfoResultBean{
        @SerializedName("scaleId")
        private Integer scaleId;
        @SerializedName("licenseUrl")
        private String licenseUrl;
        @SerializedName("scaleName")
        private String scaleName;
        @SerializedName("companyName")
        private String companyName;
        @SerializedName("name")
        private String name;
        @SerializedName("avatarUrl")
        private String avatarUrl = "";
        @SerializedName("duty")
        private String duty;
        /**
         * The reply's "checkStatus" key fills licenseCheckStatus. Because the Java name differs
         * from the JSON key, search for checkStatus when matching this field to the server's
         * reply.
         */
        @SerializedName("checkStatus")
        private Integer licenseCheckStatus;


        public Integer getScaleId() {
            return scaleId;
        }

        public void setScaleId(Integer scaleId) {
            this.scaleId = scaleId;
        }

        public String getLicenseUrl() {
            return licenseUrl;
        }

        public void setLicenseUrl(String licenseUrl) {
            this.licenseUrl = licenseUrl;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDuty() {
            return duty;
        }

        public void setDuty(String duty) {
            this.duty = duty;
        }

        public String getScaleName() {
            return scaleName;
        }

        public void setScaleName(String scaleName) {
            this.scaleName = scaleName;
        }

        public Integer getLicenseCheckStatus() {
            return licenseCheckStatus;
        }

        public void setLicenseCheckStatus(Integer licenseCheckStatus) {
            this.licenseCheckStatus = licenseCheckStatus;
        }
    }



    /**
     * Names the codes 0, 1 and 2 as noAuditType, passType and noPassType. These are compile-time
     * constants, so the compiler inlines them at each use and code that uses them must be
     * recompiled if a value changes.
     */
    public static  class LicenseStatus {
        public LicenseStatus() {
        }

        public static final int  noAuditType = 0;
        public static final int passType = 1;
        public static final int noPassType = 2;
    }

}
