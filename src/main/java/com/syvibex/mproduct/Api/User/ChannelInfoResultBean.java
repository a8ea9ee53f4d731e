/*
 * Holds a channel's profile as returned by the channel info request: identity, avatar and
 * background, title and description, counts, city and organization, the caller's relation to the
 * channel, a project list, and nested badge info. Gson fills the fields by their @SerializedName
 * keys. The getters and setters only read and write the fields, with no parsing and no defaults
 * beyond the two false booleans.
 */
package com.syvibex.mproduct.Api.User;

import com.google.gson.annotations.SerializedName;
import com.syvibex.mproduct.Api.InfoStream.EndPoint;

import java.util.List;

public class ChannelInfoResultBean {


    /**
     * Two string constants, "display" and "none", kept beside organizationDisplay. This class
     * stores organizationDisplay as a raw string and compares it with neither constant.
     */
    public static final String displayOrg = "display";
    public static final String noneOrg = "none";
    @SerializedName("channelId")
    private String channelId;
    @SerializedName("avatar")
    private String avatar;
    /**
     * Counts arrive as strings, not numbers, and are null when their key is missing. A caller must
     * parse them, and handle null and non-numeric text, before doing arithmetic.
     */
    @SerializedName("subscribedChannelCount")
    private String subscribedChannelCount;
    /**
     * The JSON key is "subscribeCount", while the field and its accessors say subscriber, so a
     * search for the key must use the JSON spelling.
     */
    @SerializedName("subscribeCount")
    private String subscriberCount;
    @SerializedName("pubContentCount")
    private String pubContentCount;
    @SerializedName("projectCount")
    private String projectCount;
    @SerializedName("projectViewCount")
    private String projectViewCount;
    @SerializedName("projects")
    private List<ProjectBean> projects;
    @SerializedName("title")
    private String title;
    @SerializedName("descriptionText")
    private String descriptionText;
    @SerializedName("backgroundImg")
    private String backgroundImg;
    /**
     * "myself" and "follow" fill isMy and isFollow. Both are primitive and start false, so a
     * missing key reads as not mine and not followed. The accessors are isMy/setMy and
     * isFollow/setFollow.
     */
    @SerializedName("myself")
    private boolean isMy = false;
    @SerializedName("follow")
    private boolean isFollow = false;
    @SerializedName("userId")
    private String userId;
    @SerializedName("city")
    private String city;
    @SerializedName("organization")
    private String organization;
    @SerializedName("totalPoints")
    private String totalPoints;
    /**
     * badgeInfo stays null when the reply omits it, so getBadgeInfo().getBadgeList() needs a null
     * check at both levels.
     */
    @SerializedName("badgeInfo")
    private UserBadgeInfoBean badgeInfo;
    @SerializedName("organizationDisplay")
    private String organizationDisplay;

    public UserBadgeInfoBean getBadgeInfo() {
        return badgeInfo;
    }

    public void setBadgeInfo(UserBadgeInfoBean badgeInfo) {
        this.badgeInfo = badgeInfo;
    }

    public String getOrganizationDisplay() {
        return organizationDisplay;
    }

    public void setOrganizationDisplay(String organizationDisplay) {
        this.organizationDisplay = organizationDisplay;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(String totalPoints) {
        this.totalPoints = totalPoints;
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isMy() {
        return isMy;
    }

    public void setMy(boolean my) {
        isMy = my;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }





    public String getProjectCount() {
        return projectCount;
    }

    public void setProjectCount(String projectCount) {
        this.projectCount = projectCount;
    }

    public String getProjectViewCount() {
        return projectViewCount;
    }

    public void setProjectViewCount(String projectViewCount) {
        this.projectViewCount = projectViewCount;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSubscribedChannelCount() {
        return subscribedChannelCount;
    }

    public void setSubscribedChannelCount(String subscribedChannelCount) {
        this.subscribedChannelCount = subscribedChannelCount;
    }

    public String getSubscriberCount() {
        return subscriberCount;
    }

    public void setSubscriberCount(String subscriberCount) {
        this.subscriberCount = subscriberCount;
    }

    public String getPubContentCount() {
        return pubContentCount;
    }

    public void setPubContentCount(String pubContentCount) {
        this.pubContentCount = pubContentCount;
    }

    /**
     * Returns the stored list itself, not a copy, so changes through it alter this bean. It is
     * null when the reply has no projects key.
     */
    public List<ProjectBean> getProjects() {
        return projects;
    }

    public void setProjects(List<ProjectBean> projects) {
        this.projects = projects;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }





    /**
     * Nested under the "badgeInfo" key. badgeList holds BadgeInfoBean entries, and "endpoint"
     * fills endPoint, whose capital P differs from the key.
     */
    public static class UserBadgeInfoBean {

        @SerializedName("badgeList")
        private List<BadgeInfoBean> badgeList;
        @SerializedName("endpoint")
        private EndPoint endPoint;

        public List<BadgeInfoBean> getBadgeList() {
            return badgeList;
        }

        public void setBadgeList(List<BadgeInfoBean> badgeList) {
            this.badgeList = badgeList;
        }

        public EndPoint getEndPoint() {
            return endPoint;
        }

        public void setEndPoint(EndPoint endPoint) {
            this.endPoint = endPoint;
        }
    }


}
