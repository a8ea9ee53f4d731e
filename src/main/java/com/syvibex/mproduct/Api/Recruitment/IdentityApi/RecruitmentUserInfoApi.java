/*
 * Gives two calls for the signed-in user's own data. A GET of USER_INFO_ALL fills
 * RecruitmentUserInfoResultBean, and a POST of a new avatar to USER_AVATAR_INFO parses its reply
 * into that same type. The result bean nests other beans, among them the learning badge defined
 * here and AccountLauncherPanesBean. Several of its fields accept two JSON key names, and all
 * counts in it are kept as Strings.
 */
package com.syvibex.mproduct.Api.Recruitment.IdentityApi;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.ApiName.UwaApiNames;
import com.syvibex.mproduct.Api.InfoStream.InfoTag;
import com.syvibex.mproduct.Api.User.ChannelInfoResultBean;
import com.syvibex.mproduct.Api.User.status.UserStatusBean;
import com.syvibex.mproduct.Base.BaseApi.recruitment.BaseUwaRecruitmentApi;

import java.util.ArrayList;

/**
 * The signed-in user's own info (account page, editors) and the change of the user's avatar.
 */
public class RecruitmentUserInfoApi extends BaseUwaRecruitmentApi {

    /**
     * @param requestBean may be null; the request has no parameters
     */
    public void getUserInfoBean(RecruitmentUserInfoRequestBean requestBean, UwaRecruitmentApiCallback<RecruitmentUserInfoResultBean> callback) {
        // The whole reply, nested beans included, is parsed into one RecruitmentUserInfoResultBean
        // for the callback.
        requestDataWithHttpGet(UwaApiNames.USER_INFO_ALL, null, RecruitmentUserInfoResultBean.class, callback);
    }

    /**
     * Posts only the avatar string, yet the callback gets the same RecruitmentUserInfoResultBean
     * type as getUserInfoBean. Any fields the reply omits stay null.
     */
    public void editUserInfo(EditUserInfoRequestBean requestBean, UwaRecruitmentApiCallback<RecruitmentUserInfoResultBean> callback) {
        requestDataWithHttpPost(UwaApiNames.USER_AVATAR_INFO, requestBean, RecruitmentUserInfoResultBean.class, callback);
    }

    /**
     * Has no fields; it only gives getUserInfoBean a parameter type.
     */
    public static class RecruitmentUserInfoRequestBean {
    }

    public static class EditUserInfoRequestBean {
        @SerializedName("avatar")
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    /**
     * Learning badge shown on the account page entry.
     */
    public static class LearningObjectBean {
        /**
         * The badge text and both colour values are plain strings; nothing here parses or checks
         * the colour format.
         */
        @SerializedName("badgeText")
        private String badgeText;
        @SerializedName("badgeTextColor")
        private String badgeTextColor;
        @SerializedName("badgeTextBgColor")
        private String badgeTextBgColor;

        public String getBadgeText() {
            return badgeText;
        }

        public void setBadgeText(String badgeText) {
            this.badgeText = badgeText;
        }

        public String getBadgeTextColor() {
            return badgeTextColor;
        }

        public void setBadgeTextColor(String badgeTextColor) {
            this.badgeTextColor = badgeTextColor;
        }

        public String getBadgeTextBgColor() {
            return badgeTextBgColor;
        }

        public void setBadgeTextBgColor(String badgeTextBgColor) {
            this.badgeTextBgColor = badgeTextBgColor;
        }
    }

    /**
     * Has getters only, so its values come from parsing and code can't change them through this
     * class.
     */
    public static class RecruitmentUserInfoResultBean {
        @SerializedName("userId")
        private String userId;
        @SerializedName("userName")
        private String userName;
        @SerializedName("userAvatar")
        private String userAvatar;
        @SerializedName("account")
        private String account;
        /**
         * Counts such as subscriberCount, totalPoints and couponNum are Strings, so any numeric
         * use needs parsing. A missing key gives null rather than 0.
         */
        @SerializedName("subscriberCount")
        private String subscriberCount;
        @SerializedName("subscribedChannelCount")
        private String subscribedChannelCount;
        @SerializedName("totalPoints")
        private String totalPoints;
        @SerializedName("couponNum")
        private String couponNum;
        /**
         * Declared as ArrayList, so Gson builds an ArrayList for it, and getInterestTags returns
         * that list itself, not a copy.
         */
        @SerializedName("interestTags")
        private ArrayList<InfoTag> interestTags;
        @SerializedName("badgeInfo")
        private ChannelInfoResultBean.UserBadgeInfoBean badgeInfo;
        /**
         * This field and the two after it each read either of two JSON keys; Gson writes only the
         * first, value key when serializing.
         */
        @SerializedName(value = "learningObject", alternate = {"learningObjectBean"})
        private LearningObjectBean learningObjectBean;
        @SerializedName(value = "launcherPanes", alternate = {"launcherPanesBean"})
        private AccountLauncherPanesBean launcherPanesBean;
        @SerializedName(value = "userStatus", alternate = {"userStatusBean"})
        private UserStatusBean userStatusBean;
        /**
         * Both links are kept as raw strings; nothing here checks them.
         */
        @SerializedName("collectionUrl")
        private String collectionUrl;
        @SerializedName("messageCenterUrl")
        private String messageCenterUrl;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getAccount() {
            return account;
        }

        public String getSubscriberCount() {
            return subscriberCount;
        }

        public String getSubscribedChannelCount() {
            return subscribedChannelCount;
        }

        public String getTotalPoints() {
            return totalPoints;
        }

        public String getCouponNum() {
            return couponNum;
        }

        public ArrayList<InfoTag> getInterestTags() {
            return interestTags;
        }

        public ChannelInfoResultBean.UserBadgeInfoBean getBadgeInfo() {
            return badgeInfo;
        }

        public LearningObjectBean getLearningObjectBean() {
            return learningObjectBean;
        }

        public AccountLauncherPanesBean getLauncherPanesBean() {
            return launcherPanesBean;
        }

        public UserStatusBean getUserStatusBean() {
            return userStatusBean;
        }

        public String getCollectionUrl() {
            return collectionUrl;
        }

        public String getMessageCenterUrl() {
            return messageCenterUrl;
        }
    }
}
