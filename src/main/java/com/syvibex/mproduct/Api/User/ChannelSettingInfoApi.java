/*
 * Reads and edits the logged-in user's channel settings and fetches a list of background images,
 * each through the recruitment base class's GET or POST helpers. The read and background calls
 * send no params. The edit call POSTs an EditChannelInfoRequestBean, and its reply keeps only a
 * PopupInfoBean.
 */
package com.syvibex.mproduct.Api.User;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;
import com.syvibex.mproduct.Utils.Helper.Popup.bean.PopupInfoBean;

import java.util.List;

/**
 * Channel settings of the logged-in user: read, edit, and the suggested home-page backgrounds.
 */
public class ChannelSettingInfoApi extends BaseUwaRecruitmentApi {
    /**
     * The reply is parsed into EditChannelInfoResultBean, so popupInfoBean is its only field the
     * callback can read.
     */
    public void editChannelSettingInfo(EditChannelInfoRequestBean requestBean, UwaRecruitmentApiCallback<EditChannelInfoResultBean> callback) {
        requestDataWithHttpPost(UwaApiNames.EDIT_USER_CHANNEL_SETTING_INFO, requestBean, EditChannelInfoResultBean.class, callback);
    }

    /**
     * requestBean is ignored; the GET goes out with null params.
     */
    public void getChannelBgListInfo(GetUserChannelBgRequestBean requestBean, UwaRecruitmentApiCallback<UserChannelBgResultBean> callback) {
        requestDataWithHttpGet(UwaApiNames.USER_CHANNEL_INFO_BG_LIST, null, UserChannelBgResultBean.class, callback);
    }

    /**
     * Takes no request bean at all. ChannelInfoResultBean is not defined in this file and is not
     * imported, so it resolves from this package.
     */
    public void getChannelSettingInfo(UwaRecruitmentApiCallback<ChannelInfoResultBean> callback) {
        requestDataWithHttpGet(UwaApiNames.GET_USER_CHANNEL_SETTING_INFO, null, ChannelInfoResultBean.class, callback);
    }

    /**
     * Has no fields or methods, so any use of it can rest only on its type.
     */
    public static class ChannelInfoSettingEvent {
    }

    /**
     * Setters only: each field left unset stays null, and the numeric ids are boxed Integers, so
     * they can be null too.
     */
    public static class EditChannelInfoRequestBean {
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("backgroundImg")
        private String backgroundImg;
        /**
         * cityId and cityName, like provinceId and provinceName, are set one by one; nothing here
         * keeps an id and its name in step.
         */
        @SerializedName("cityId")
        private Integer cityId;
        @SerializedName("cityName")
        private String cityName;
        @SerializedName("descriptionText")
        private String descriptionText;
        @SerializedName("name")
        private String name;
        @SerializedName("organization")
        private String organization;
        @SerializedName("organizationDisplay")
        private String organizationDisplay;
        @SerializedName("provinceId")
        private Integer provinceId;
        @SerializedName("provinceName")
        private String provinceName;

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBackgroundImg(String backgroundImg) {
            this.backgroundImg = backgroundImg;
        }

        public void setCityId(Integer cityId) {
            this.cityId = cityId;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setDescriptionText(String descriptionText) {
            this.descriptionText = descriptionText;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setOrganizationDisplay(String organizationDisplay) {
            this.organizationDisplay = organizationDisplay;
        }

        public void setProvinceId(Integer provinceId) {
            this.provinceId = provinceId;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }
    }

    public static class EditChannelInfoResultBean {
        @SerializedName("popupInfoBean")
        private PopupInfoBean popupInfoBean;

        public PopupInfoBean getPopupInfoBean() {
            return popupInfoBean;
        }
    }

    public static class GetUserChannelBgRequestBean {
    }

    public static class UserChannelBgResultBean {
        /**
         * ImageInfoBean is not imported, so it resolves from this package. The list is null when
         * the reply has no beanList key.
         */
        @SerializedName("beanList")
        private List<ImageInfoBean> beanList;

        public List<ImageInfoBean> getBeanList() {
            return beanList;
        }
    }
}
