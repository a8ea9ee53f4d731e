/*
 * Holds four optional values read from JSON under days, forcedDisplay, times and type. All are
 * boxed Integers, so a missing key yields null, and unboxing that null throws.
 */
package com.syvibex.mproduct.Api.Common.activity_popup;

import com.google.gson.annotations.SerializedName;

public class LimitBean {
    @SerializedName("days")
    private Integer days;
    @SerializedName("forcedDisplay")
    private Integer forcedDisplay;
    @SerializedName("times")
    private Integer times;
    @SerializedName("type")
    private Integer type;

    public Integer getDays() {
        return days;
    }

    public Integer getForcedDisplay() {
        return forcedDisplay;
    }

    public Integer getTimes() {
        return times;
    }

    public Integer getType() {
        return type;
    }
}
