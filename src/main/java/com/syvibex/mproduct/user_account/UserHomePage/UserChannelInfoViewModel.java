/*
 * Converts a channel info response into the plain values a user home page reads. All fields are
 * filled once in the constructor. The constructor also maps project entries to
 * ProjectItemViewModel and keeps only valid badges. The getters and setters expose these values
 * with no further logic.
 */
package com.syvibex.mproduct.user_account.UserHomePage;

import com.syvibex.mproduct.Api.InfoStream.EndPoint;
import com.syvibex.mproduct.Api.User.BadgeInfoBean;
import com.syvibex.mproduct.Api.User.ChannelInfoResultBean;
import com.syvibex.mproduct.Api.User.ProjectBean;
import com.syvibex.mproduct.Utils.EmptyHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class UserChannelInfoViewModel {
    /**
     * Counts are kept as the strings the response gives and are never parsed here.
     */
    private String channelId, bgUrl, headUrl, followUserCount, uerFollowUserCount, userPublishCount, userName, userDes, userId;
    private String projectCount, projectViewCount;
    private List<ProjectItemViewModel> projectItemList;
    private boolean isMy = false, isFollow = false;
    private String userAddress;
    private List<BadgeInfoBean> badgeInfoBeanList;
    private String userCompany;
    private boolean isDisplayCompany = false;
    private EndPoint badgesPoint;

    /**
     * With a null bean every field keeps its default: strings and lists null, flags false.
     */
    public UserChannelInfoViewModel(ChannelInfoResultBean bean) {
        if (bean != null) {
            // The response names map across: published count comes from total points, follow count
            // from subscribed channels, and follower count from subscribers.
            setUserPublishCount(bean.getTotalPoints());
            setFollowUserCount(bean.getSubscribedChannelCount());
            setUerFollowUserCount(bean.getSubscriberCount());
            setUserDes(bean.getDescriptionText());
            setUserName(bean.getTitle());
            setHeadUrl(bean.getAvatar());
            setBgUrl(bean.getBackgroundImg());
            setChannelId(bean.getChannelId());
            setUserId(bean.getUserId());
            setProjectCount(bean.getProjectCount());
            setProjectViewCount(bean.getProjectViewCount());
            setMy(bean.isMy());
            setFollow(bean.isFollow());
            setUserAddress(bean.getCity());
            setUserCompany(bean.getOrganization());
            // Only the exact string "display" turns the company on. Null or any other value leaves
            // it hidden.
            setDisplayCompany("display".equals(bean.getOrganizationDisplay()));
            List<ProjectBean> projectBeanList = bean.getProjects();
            // When the bean is non-null, the project list is always non-null, even when the
            // response has no projects.
            List<ProjectItemViewModel> list = new ArrayList<>();
            if (projectBeanList != null) {
                for (ProjectBean data : projectBeanList) {
                    // 异常的Item直接弃用
                    if (data == null) {
                        continue;
                    }

                    list.add(new ProjectItemViewModel(data));
                }
            }
            setProjectItemList(list);
            // Without badge info, both the badge end point and the badge list stay null.
            if (bean.getBadgeInfo() != null) {
                setBadgesPoint(bean.getBadgeInfo().getEndPoint());
                List<BadgeInfoBean> badgeInfoList = bean.getBadgeInfo().getBadgeList();
                // A non-empty list is copied with null and invalid badges removed, so [valid,
                // null, invalid] becomes [valid]. A list EmptyHelper reports as empty is stored as
                // received, possibly null.
                setBadgeInfoBeanList(!EmptyHelper.isEmpty(badgeInfoList) ? badgeInfoList.stream().filter(item -> {
                    if (item != null) {
                        return item.isBadgeValid();
                    } else {
                        return false;
                    }
                }).collect(Collectors.toList()) : badgeInfoList);
            }
        }

    }

    public EndPoint getBadgesPoint() {
        return badgesPoint;
    }

    public void setBadgesPoint(EndPoint badgesPoint) {
        this.badgesPoint = badgesPoint;
    }

    public boolean isDisplayCompany() {
        return isDisplayCompany;
    }

    public void setDisplayCompany(boolean displayCompany) {
        isDisplayCompany = displayCompany;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getUserCompany() {
        return userCompany;
    }

    public void setUserCompany(String userCompany) {
        this.userCompany = userCompany;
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

    public String getProjectViewCount() {
        return projectViewCount;
    }

    public void setProjectViewCount(String projectViewCount) {
        this.projectViewCount = projectViewCount;
    }

    public void setProjectCount(String projectCount) {
        this.projectCount = projectCount;
    }

    public String getProjectCount() {
        return projectCount;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getFollowUserCount() {
        return followUserCount;
    }

    public void setFollowUserCount(String followUserCount) {
        this.followUserCount = followUserCount;
    }

    public String getUerFollowUserCount() {
        return uerFollowUserCount;
    }

    public void setUerFollowUserCount(String uerFollowUserCount) {
        this.uerFollowUserCount = uerFollowUserCount;
    }

    public String getUserPublishCount() {
        return userPublishCount;
    }

    public void setUserPublishCount(String userPublishCount) {
        this.userPublishCount = userPublishCount;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserDes() {
        return userDes;
    }

    public void setUserDes(String userDes) {
        this.userDes = userDes;
    }

    /**
     * Null only when the constructor got a null bean. Otherwise it holds the non-null project
     * entries in response order.
     */
    public List<ProjectItemViewModel> getProjectItemList() {
        return projectItemList;
    }

    public void setProjectItemList(List<ProjectItemViewModel> projectItemList) {
        this.projectItemList = projectItemList;
    }

    /**
     * May be null, either from missing badge info or from a null badge list passed through
     * unchanged.
     */
    public List<BadgeInfoBean> getBadgeInfoBeanList() {
        return badgeInfoBeanList;
    }

    public void setBadgeInfoBeanList(List<BadgeInfoBean> badgeInfoBeanList) {
        this.badgeInfoBeanList = badgeInfoBeanList;
    }
}
