/*
 * Gson-mapped row of the points ranking. Every value is a string, and with no setters or
 * constructor the fields are filled only by deserialisation.
 */
package com.syvibex.mproduct.credits.ranking;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the credits ranking. rankImage (top places) and integralImg are optional images.
 */
public class CreditsRankViewItem {

    /**
     * Field names differ from the JSON keys here: "rank" fills position, "title" fills nickname
     * and "points" fills totalPoints. Renaming a field keeps the mapping, but changing an
     * annotation value breaks it.
     */
    @SerializedName("rank")
    private String position;
    @SerializedName("title")
    private String nickname;
    @SerializedName("points")
    private String totalPoints;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("rankImage")
    private String ranKImage;
    @SerializedName("integralImg")
    private String integralImg;
    @SerializedName("channelId")
    private String channelId;
    @SerializedName("channelUserId")
    private String channelUserId;

    public String getPosition() {
        return position;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTotalPoints() {
        return totalPoints;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRanKImage() {
        return ranKImage;
    }

    public String getIntegralImg() {
        return integralImg;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelUserId() {
        return channelUserId;
    }
}
