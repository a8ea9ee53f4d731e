/*
 * Sends edits to a boss profile as an HTTP POST and holds the edited fields and the reply.
 * requestEditBossInfo hands the whole request bean to the base class, not a map, together with the
 * BOSS_EDIT_USER_INFO api name. The bean's @SerializedName keys therefore set the names in the
 * body, and the reply is parsed into EditBossInfoResultBean and passed to the callback.
 */
package com.syvibex.mproduct.Api.Recruitment.BossApi.UserInfoApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

public class EditBossInfoApi extends BaseUwaRecruitmentApi {

    public void requestEditBossInfo(EditBossInfoRequestBean requestBean, UwaRecruitmentApiCallback<EditBossInfoResultBean> callback)
    {

        String apiName = UwaApiNames.BOSS_EDIT_USER_INFO;
        requestDataWithHttpPost(apiName,requestBean,EditBossInfoResultBean.class,callback);
    }

    /**
     * Only avatarUrl has a starting value (""). Every other field stays null until its setter
     * runs, and scaleId is an Integer so it can also be left null.
     */
    public static class EditBossInfoRequestBean{
        @SerializedName("name")
        private String name;
        @SerializedName("etag")
        private String etag;
        @SerializedName("avatarUrl")
        private String avatarUrl = "";
        @SerializedName("licenseUrl")
        private String licenseUrl;
        @SerializedName("companyName")
        private String companyName;
        @SerializedName("scaleId")
        private Integer scaleId;
        @SerializedName("duty")
        private String duty;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEtag() {
            return etag;
        }

        public void setEtag(String etag) {
            this.etag = etag;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getLicenseUrl() {
            return licenseUrl;
        }

        public void setLicenseUrl(String licenseUrl) {
            this.licenseUrl = licenseUrl;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public Integer getScaleId() {
            return scaleId;
        }

        public void setScaleId(Integer scaleId) {
            this.scaleId = scaleId;
        }

        public String getDuty() {
            return duty;
        }

        public void setDuty(String duty) {
            this.duty = duty;
        }
    }

    /**
     * Holds a single value, recruitId, read from the reply's "recruitId" key. It stays null when
     * the reply lacks that key.
     */
    public static class EditBossInfoResultBean{
        public String getRecruitId() {
            return recruitId;
        }

        public void setRecruitId(String recruitId) {
            this.recruitId = recruitId;
        }

        @SerializedName("recruitId")

        private String recruitId;


    }

}
