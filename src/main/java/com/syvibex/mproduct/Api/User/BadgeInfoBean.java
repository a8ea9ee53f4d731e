/*
 * One badge entry in a user's badge list: whether the badge is valid, and its image string, read
 * from the keys badgeValid and badgeImg.
 */
package com.syvibex.mproduct.Api.User;

import com.google.gson.annotations.SerializedName;

public class BadgeInfoBean  {

    /**
     * badgeValid is a primitive boolean, so a missing key reads as false.
     */
    @SerializedName("badgeValid")
    private boolean badgeValid;
    @SerializedName("badgeImg")
    private String badgeImg;


    public boolean isBadgeValid() {
        return badgeValid;
    }

    public void setBadgeValid(boolean badgeValid) {
        this.badgeValid = badgeValid;
    }

    public String getBadgeImg() {
        return badgeImg;
    }

    public void setBadgeImg(String badgeImg) {
        this.badgeImg = badgeImg;
    }
}
