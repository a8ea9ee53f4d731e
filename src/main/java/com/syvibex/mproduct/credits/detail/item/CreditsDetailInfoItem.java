package com.syvibex.mproduct.credits.detail.item;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the credits detail: what earned or spent the points, when, and the signed amount.
 */
public class CreditsDetailInfoItem {

    @SerializedName("title")
    private String title;
    @SerializedName("createTime")
    private String createTime;
    /**
     * Points arrive as the server's string, sign included, and are shown as given. Nothing here
     * parses them.
     */
    @SerializedName("points")
    private String points;

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPoints() {
        return points;
    }
}
