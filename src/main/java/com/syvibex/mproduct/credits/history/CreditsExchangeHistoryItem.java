package com.syvibex.mproduct.credits.history;

import com.google.gson.annotations.SerializedName;

/**
 * One exchange record: what was exchanged, when, for how many points, and the record's year.
 */
public class CreditsExchangeHistoryItem {

    @SerializedName("title")
    private String title;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("points")
    private String points;
    /**
     * The year comes as its own field from the server. It is not derived from createTime anywhere
     * in this class.
     */
    @SerializedName("year")
    private String year;

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPoints() {
        return points;
    }

    public String getYear() {
        return year;
    }
}
