package com.syvibex.mproduct.user_account.UserFollow;

import com.syvibex.mproduct.Api.User.FollowInfoApi;

/**
 * One row of the follow / follower list, built from the server item. Only the follow state
 * changes afterwards, when a follow toggle succeeds.
 */
public class FollowInfoItem {

    private final String avatarUrl;
    private final String channelTitle;
    private final String channelDescription;
    private final String channelId;
    private final String channelUserId;
    private final boolean myself;
    /**
     * following is the only field that changes after construction.
     */
    private boolean following;

    /**
     * bean must not be null. Each value is copied once here, so reassigning the bean's fields
     * afterwards does not change this row.
     */
    public FollowInfoItem(FollowInfoApi.FollowItemsBean bean) {
        avatarUrl = bean.getAvatarUrl();
        channelTitle = bean.getChannelTitle();
        channelDescription = bean.getChannelDescriptionText();
        channelId = bean.getChannelId();
        channelUserId = bean.getChannelUserId();
        // The flags are boxed and may be absent.
        myself = Boolean.TRUE.equals(bean.getMyself());
        // A missing or null follow flag reads as not following. A missing or null myself flag
        // reads as not the current user.
        following = Boolean.TRUE.equals(bean.getFollow());
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public String getChannelDescription() {
        return channelDescription;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelUserId() {
        return channelUserId;
    }

    public boolean isMyself() {
        return myself;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }
}
