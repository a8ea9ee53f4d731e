/*
 * Gson data model for the points summary response, mapping the JSON keys totalPoints,
 * availablePoints and noteText onto string fields; the exchange screen shows availablePoint as the
 * balance and availablePointExpire as the note under it.
 */
package com.syvibex.mproduct.credits.detail.item;

import com.google.gson.annotations.SerializedName;

public class CreditsCountInfoItem {

    @SerializedName("totalPoints")
    private String totalPoint;
    @SerializedName("availablePoints")
    private String availablePoint;
    /**
     * The JSON key is noteText, so this field holds whatever text the server sends there, not a
     * parsed date.
     */
    @SerializedName("noteText")
    private String availablePointExpire;

    public String getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(String totalPoint) {
        this.totalPoint = totalPoint;
    }

    public String getAvailablePoint() {
        return availablePoint;
    }

    public void setAvailablePoint(String availablePoint) {
        this.availablePoint = availablePoint;
    }

    public String getAvailablePointExpire() {
        return availablePointExpire;
    }

    public void setAvailablePointExpire(String availablePointExpire) {
        this.availablePointExpire = availablePointExpire;
    }
}
